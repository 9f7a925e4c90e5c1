/*
 * Gson exclusion strategy that skips any field carrying @GsonExclude and never skips whole
 * classes. GsonUtils applies it through setExclusionStrategies.
 */
package network.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 过滤掉被{@link GsonExclude} 标识的字段，这些字段将不参与Gson的序列化
 *
 */
public class GsonExcludeStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(GsonExclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}

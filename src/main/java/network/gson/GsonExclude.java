/*
 * Field-only marker kept at runtime, so GsonExcludeStrategy can find it by reflection through
 * FieldAttributes.
 */
package network.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
/**
 * 如果需要标志此字段不参与序列化 请在字段添加{@link GsonExclude}
 *
 */
public @interface GsonExclude {
}

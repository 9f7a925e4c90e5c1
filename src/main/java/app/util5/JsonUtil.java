/*
 * Independent helpers for JSON and values: a key-sorted JSONObject copy, a positive-finite check,
 * a message envelope builder and a color normalizer to hex form.
 */
package app.util5;

import android.text.TextUtils;

import com.talvetra.mwc.sdk.modules.canvas.ColorValues;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    // 对 json 的 key 进行排序
    static public JSONObject sortedCopy(JSONObject object) {
        // A null input gives an empty object rather than null, and so does any exception while
        // copying.
        if (object == null) return new JSONObject();
        try {
            Iterator<String> iterator = object.keys();
            // TreeMap orders keys by String natural order, so {"b":1,"a":2} is rebuilt with "a"
            // first.
            TreeMap<String, Object> newMap = new TreeMap<>();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                newMap.put(key, object.opt(key));
            }
            return new JSONObject(newMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }


    // 检查是否是正数
    static public boolean isPositiveFinite(float i) {
        // Rejects zero, negatives, NaN and both infinities; negative infinity already fails i > 0,
        // so only positive infinity needs its own test.
        return i > 0 && !Float.isNaN(i) && i != Float.POSITIVE_INFINITY;
    }

    static public String buildMessage(String name, String workerId, JSONObject data) {
        // The three puts run in an instance initializer of an anonymous JSONObject subclass, and
        // the object is returned serialized.
        return new JSONObject() {{
            try {
                put("name", name);
                put("workerId", workerId);
                put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }}.toString();
    }

    /**
     * 得到 16 色
     * <p>
     * 过程有
     * 1. 查询 Color 表得到结果
     * 2. 判断是否是 #xxx , #xxxxxx, #xxxxxxxx 值
     * 3. 把 xxx 转成 xxxxxx
     *
     * @param color 颜色
     * @return 颜色值, 不合法时为 null
     */
    @Nullable
    public static String normalizeColor(String color) {
        if (TextUtils.isEmpty(color)) return null;
        color = color.trim();
        // A color found by the lookup is returned as it is; the hex rules below apply only when
        // the lookup yields an empty value.
        String hex = ColorValues.getHexValue(color);
        if (TextUtils.isEmpty(hex)) {
            if (!Pattern.matches("^#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$", color)) {
                return null;
            }
            if (color.length() == 4) {
                // #xxx -> #xxxxxx  #000 -> #000000
                char[] chars = color.toCharArray();
                // Each digit is doubled, so "#0f8" becomes "#00ff88"; letter case is kept.
                color = String.format("#%s%s%s%s%s%s", chars[1], chars[1], chars[2], chars[2], chars[3], chars[3]);
            } else if (color.length() == 7 || color.length() == 9) {
                // 已经是 6 位或 8 位的了
            } else {
                return null;
            }
            return color;
        }
        return hex;
    }
}

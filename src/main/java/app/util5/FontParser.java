/*
 * Parses a CSS font shorthand such as "italic bold 12px/1.5 Arial" into a FontConfig holding
 * style, variant, weight, size, line height and family. parse maps system-font keywords to a fixed
 * string, finds the size with a regex, takes everything after it as the family and classifies each
 * word before it. The collected keys go to the FontConfig constructor, which keeps a field's
 * initial value for any key not found, so an unparseable string yields all defaults.
 */
package app.util5;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontParser {
    /**
     * Copies only the keys present in the map; each absent key leaves its field at the initial
     * value declared below.
     */
    public static final class FontConfig {
        public String variant = "normal";
        public String weight = "400";
        public String style = "normal";
        public String size = "10px";
        public String lineHeight = "normal";
        public String family = "sans-serif";

        public FontConfig(Map<String, String> fontConfig) {
            if (fontConfig.containsKey("font-variant")) {
                variant = fontConfig.get("font-variant");
            }
            if (fontConfig.containsKey("font-weight")) {
                weight = fontConfig.get("font-weight");
            }
            if (fontConfig.containsKey("font-style")) {
                style = fontConfig.get("font-style");
            }
            if (fontConfig.containsKey("font-size")) {
                size = fontConfig.get("font-size");
            }
            if (fontConfig.containsKey("line-height")) {
                lineHeight = fontConfig.get("line-height");
            }
            if (fontConfig.containsKey("font-family")) {
                family = fontConfig.get("font-family");
            }
        }
    }

    public static FontConfig parse(String font) {
        String fontStr = font.trim();
        Map<String, String> fontConfig = new HashMap<>();
        // Each system-font keyword is replaced by the same "400 10px sans-serif" string; any other
        // input passes through unchanged.
        switch (fontStr) {
            case "caption":         // 标题文字，如按钮上的文字等。
                fontStr = "400 10px sans-serif";
                break;
            case "icon":            // 图标标记。
                fontStr = "400 10px sans-serif";
                break;
            case "menu":            // 下拉菜单和菜单列表。
                fontStr = "400 10px sans-serif";
                break;
            case "message-box":     // 对话框中的文字。
                fontStr = "400 10px sans-serif";
                break;
            case "small-caption":   // 描述小控制标签的文字
                fontStr = "400 10px sans-serif";
                break;
            case "status-bar":      // 窗口的状态条文字。
                fontStr = "400 10px sans-serif";
                break;
        }
        String[] styles = new String[] {
                "normal",
                "italic",
                "oblique",
        };
        String[] weights = new String[] {
                "normal",
                "bold",
                "lighter",
                "bolder",
        };

        String[] variants = new String[]{
                "normal",
                "small-caps",
        };
      // font: [font-style] [font-variant] [font-weight] [font-size/line-height] font-family

      Pattern pattern = Pattern.compile(String.format("\\s((%s%s)|(%s))(\\s*/\\s*((%s(%s)?)|(normal)))?\\s",
                    "\\+?((\\d+(\\.\\d+)?)|((\\d+)?\\.\\d+))",
                    "(px|em|px|%|ex|pt|cm|mm|in|pc|vw|vh|vmin|vmax|ch|rem|pc)",
                    "0|xx-small|x-small|small|medium|large|x-large|xx-large|larger|smaller",
                    "\\+?((\\d+(\\.\\d+)?)|((\\d+)?\\.\\d+))",
                    "(px|em|px|%|ex|pt|cm|mm|in|pc|vw|vh|vmin|vmax|ch|rem|pc)"));
       System.out.println("font=" + fontStr + "\n\n");
       String item = " " + fontStr; //必须给字符串加空格，不然匹配不到[0-9]了
       Matcher matcher = pattern.matcher(item);   //和生成器类似，生成Matcher对象，里面要写明对哪个字符串进行匹配
       boolean isFind = matcher.find();         //find，寻找在字符串中下一个符合规则的字符串。注意是下一个！！！
       // The body always ends in a break or a return, so only the first size match is used.
       while(isFind){
          //匹配到了内容的情况

          System.out.println("start(): "+matcher.start());				  //开始匹配位置下标
          System.out.println("end(): "+matcher.end());					  //结束匹配位置下标
          System.out.println("group(): "+matcher.group()+"\n\n");		  //整体匹配结果（0只有一组的时候，只写0）
          String fontSize = matcher.group(0);
          if ((fontSize == null || TextUtils.isEmpty(fontSize))) {
             return new FontConfig(fontConfig);
          }
          // 最后一个匹配的\s后面匹配的一定是font-family
          fontConfig.put("font-family", item.substring(matcher.end()));
          // Without a slash, the size is stored as matched, with surrounding spaces trimmed.
          fontConfig.put("font-size", fontSize.trim());
          // Trace for " italic bold 12px/1.5 Arial": the match is " 12px/1.5 ", the family is
          // "Arial", and the split gives size "12px" and line height "1.5".
          String[] fontSlice = fontSize.split("/");
          if (fontSlice.length > 1) {
             fontConfig.put("font-size", fontSlice[0].trim());
             fontConfig.put("line-height", fontSlice[1].trim());
          }
          // A match at index 0 means no words precede the size, so only size, line height and
          // family are set.
          if (matcher.start() <= 0) {
             break;
          }
          String style = item.substring(0, matcher.start()).trim();
          String[] styleList = style.split(" ");

          // 全部都是 normal 时无需逐个解析
          boolean hasWrongParams = new HashSet<>(Arrays.asList(styleList)).size() == 1 && styleList[0].equals("normal");
          // hasWrongParams is true only when every prefix word is "normal"; the style, variant and
          // weight defaults then stay without a loop.
          if (!hasWrongParams) {
             for (int index = 0; index < styleList.length; index++) {
               String key = styleList[index].trim();
               System.out.println("---word:" + key);
                // "normal" could be a style, variant or weight, so it sets nothing and the
                // defaults stay.
                if (key.equals("normal")) { continue; }
                // A word is tested as style, then variant, then weight, so the first list
                // containing it wins.
                if(Arrays.asList(styles).contains(key)) {
                    if (key.equals("oblique")) {
                       if (index + 1 < styleList.length ) {
                          String dig = styleList[index + 1].trim();
                          // "oblique" followed by an angle such as "10deg" is stored as "oblique
                          // 10deg", and the loop skips the angle word.
                          if (dig.endsWith("deg")) {
                             fontConfig.put("font-style", key + " " + dig);
                             //由somehing deg，那么多需要走一次index++
                             index += 1;
                             continue;
                          }
                       }
                    }
                    fontConfig.put("font-style", key);
                } else if(Arrays.asList(variants).contains(key)) {
                    fontConfig.put("font-variant", key);
                } else if (Arrays.asList(weights).contains(key)) {
                    fontConfig.put("font-weight", key);
                } else {
                   // A bare number such as "600" is accepted as a numeric weight.
                   Pattern pt = Pattern.compile("^\\+?((\\d+(\\.\\d+)?)|((\\d+)?\\.\\d+))$");
                   Matcher ma = pt.matcher(key);   //和生成器类似，生成Matcher对象，里面要写明对哪个字符串进行匹配
                   if(ma.find()) {
                      fontConfig.put("font-weight", key);
                   } else {
                       // Clearing the map also discards the size and family found above, so one
                       // unknown word makes every field fall back to its default.
                       fontConfig.clear();
                       System.err.println("这个配置单词不对:" + key + ",被视为不合法的font语句");
                       break;
                   }
                }
             }
          }
          break;
       }

       System.out.println(String.format("font parse:\n%s\n↓\n%s", item, fontConfig.toString()));
       return new FontConfig(fontConfig);
    }
}

/*
 * Maps numeric profile codes to Chinese display labels for education, feeling, gender, meeting
 * acceptance, general acceptance, marriage intent and smoking. Each method switches on the code.
 * Unknown codes fall back to the code-0 label, except in `educationLabel`, which returns an empty
 * string.
 */
package app.ui.labels;

public class LabelText {

    /**
     * Code 5 has no case, so it and any other unlisted code give an empty string, while 6 maps to
     * doctorate.
     */
    public static String educationLabel(int education) {
        switch (education) {
            case 0:
               return "研究生";
            case 1:
                return "本科";
            case 2:
               return "大专";
            case 3:
                return "中专";
            case 4:
               return "高中及以下";
            case 6:
                return "博士";
        }
        return "";
    }

    public static String feelingLabel(int feeling) {
        switch (feeling) {
            // `default` shares the case-0 branch, so any code other than 1 or 2 shows "often".
            case 0:
            default:
                return "经常";
            case 1:
                return "偶尔";
            case 2:
               return "从不";
        }
    }

    /**
     * Any code other than 1 shows male.
     */
    public static String genderLabel(int gender) {
        switch (gender) {
            case 0:
                return "男性";
            case 1:
                return "女性";
        }
        return "男性";
    }

    /**
     * Here 1 is the middle answer, "occasionally", and 2 is refusal; in `acceptLabel`, by
     * contrast, 1 is refusal.
     */
    public static String meetAcceptLabel(int meetAccept) {
        switch (meetAccept) {
            case 0:
                return "接受";
            case 2:
                return "不接受";
            case 1:
                return "接受偶尔";
        }
        return "接受";
    }

    public static String acceptLabel(int accept) {
        switch (accept) {
            case 0:
                return "接受";
            case 1:
                return "不接受";
        }
        return "接受";
    }

    public static String marriageIntentLabel(int marriageIntent) {
        switch (marriageIntent) {
            // `default` falls into case 0, so for example code 7 shows the dating label, and code
            // 2, not 1, means seeking a marriage partner.
            default:
            case 0:
                return "谈恋爱";
            case 2:
                return "找结婚对象";
            case 1:
                return "谈恋爱，合适结婚";
            case 3:
                return "不透露";
        }
    }

    /**
     * Only code 1 reads "never"; 0 and every other code show the smoking label.
     */
    public static String smokingLabel(int smoking) {
        switch (smoking) {
            case 1:
                return "从不";
            case 0:
                return "吸烟";
        }
        return "吸烟";
    }

}

/*
 * Formats a consent line from a template, filling in a privacy-policy label, a user-agreement
 * label and an operator agreement title picked by operatorType. It then marks each of the three in
 * the result as a ClickableSpan.
 */
package app.quicklogin;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class AgreementText {
    public static final String CMCC_AGREEMENT_URL = "https://wap.cmpassport.com/resources/html/contract1.html";

    public static final String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/show.do?order=1&type=main&appKey=&hidetop=true";

    public static final String UNICOM_DISCLAIMER_URL = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";

    private static SpannableString buildAgreementText(String template, int operatorType) {
        // An operatorType of 1, 2 or 3 picks one of three operator titles; any other value keeps
        // the empty default.
        String operator = "";
        if (operatorType==1) {
            operator = "中国移动认证服务协议";
        } else if (operatorType==2) {
            operator = "中国电信认证服务协议";
        } else if (operatorType==3) {
            operator = "中国联通认证服务协议";
        }
        // The template must take three string arguments in this order, for example "Read %s, %s
        // and %s".
        String content = String.format(template, "隐私政策", "用户协议", operator);
        int start1 = content.indexOf("隐私政策");
        // 4 is the length of each fixed label. If a label is absent from the formatted text,
        // indexOf gives -1 and setSpan rejects the negative start.
        int end1 = start1 + 4;
        int start2 = content.indexOf("用户协议");
        int end2 = start2 + 4;
        int start3 = content.indexOf(operator);
        int end3 = start3 + operator.length();
        SpannableString builder = new SpannableString(content);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at a label's edges out of the link;
        // the inherited drawing colors and underlines the label.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}

/*
 * Builds StaticLayouts that cut a text to a line limit and append an ellipsis, sometimes with an
 * extra caller-given string and a tappable part marked by ExpandClickableSpan. Every builder
 * follows the same path. It measures the suffix, removes characters from the end of the last
 * allowed line until that line plus the suffix fit, drops one trailing newline through
 * trimTrailingNewline, appends the suffix, attaches the span and lays the result out again.
 * onSpanTouch takes a widget's touch events and uses the text's Selection to mark the span on
 * press and fire its listener on release.
 */
package ui.text.ellipsis;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import app.config4.AppResources;
import app.device4.DisplayUtils;

import com.talvetra.momo.android.view.textview.LayoutTextView;

import androidx.annotation.NonNull;

import app.util.StringUtil;

import ui.AtomicSpan;

/**
 * @Title: 文本结尾自定义省略
 * @Description: 自定义 ClickableSpan
 */
public class EllipsizeHelper {
    
    /**
     * Shared suffix. EXPAND_LABEL must stay equal to its tail, because span positions are found by
     * counting EXPAND_LABEL.length() characters back from the end.
     */
    public static final String ELLIPSIS_EXPAND = " ...全文";
    
    /**
     * Plain suffix used by truncateLines, truncateLinesWithSpan and ellipsizeStartWithExpand. In
     * the last two, all four of its characters form the tappable part.
     */
    private static final String ELLIPSIS = " ...";
    
    private static final String EXPAND_LABEL = "全文";
    
    /**
     * 若 end 落在 span 内部，则把 mayAdjust 回退到该 span 之前
     */
    private static int adjustForSpan(int mayAdjust, int end, CharSequence cs) {
        if (cs instanceof Spanned) {
            Spanned sp = (Spanned) cs;
            // getSpans at a single point also returns spans that only start or end there, hence
            // the containment test below. Example: a span covering [10, 15), with end 12 and
            // mayAdjust 12, gives 12 - 3 = 9, the index just before the span. Only the first span
            // that contains end is applied, and non-Spanned text comes back unchanged.
            AtomicSpan spans[] = sp.getSpans(end, end, AtomicSpan.class);
            
            if (spans == null) {
                return mayAdjust;
            }
            
            for (AtomicSpan span : spans) {
                int start = sp.getSpanStart(span);
                int finish = sp.getSpanEnd(span);
                
                // Span ends are exclusive, so an end equal to the span's end counts as outside it.
                if (end >= start && end < finish) {
                    mayAdjust = mayAdjust - (end - start + 1);
                    return mayAdjust;
                }
            }
        }
        return mayAdjust;
    }
    
    /**
     * 查找手指位置（即 event 发生）的 ExpandClickableSpan
     */
    private static ExpandClickableSpan findSpanAt(View widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        
        // Touch coordinates become layout coordinates by removing the padding and adding the
        // scroll offset. The layout then maps them to a line and a character offset.
        x -= widget.getPaddingLeft();
        y -= widget.getPaddingTop();
        
        x += widget.getScrollX();
        y += widget.getScrollY();
        
        // Only a LayoutTextView provides the layout used here; any other widget yields no span.
        if (widget instanceof LayoutTextView) {
            Layout layout = ((LayoutTextView) widget).getLayout();
            
            // Returns a vertical line number, the line number is relative to that should be displayed on the vertical coordinates.
            int _line = layout.getLineForVertical(y);
            //返回字符在文本区域的偏移位置，要显示的坐标位于偏移处。
            int _off = layout.getOffsetForHorizontal(_line, x);
            
            // Only the first span found at that offset is used.
            ExpandClickableSpan[] links = buffer.getSpans(_off, _off, ExpandClickableSpan.class);
            
            if (links.length > 0) {
                return links[0];
            }
        }
        return null;
    }
    
    /**
     * 查找当前选中区域（即按下时选中）的 ExpandClickableSpan
     */
    private static ExpandClickableSpan findSelectedSpan(Spannable buffer) {
        int start = Selection.getSelectionStart(buffer);
        int end = Selection.getSelectionEnd(buffer);
        // A missing or empty selection means no span is currently pressed.
        if (start < 0 || start == end) {
            return null;
        }
        ExpandClickableSpan[] links = buffer.getSpans(start, end, ExpandClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
    
    /**
     * 构建文本省略处理
     * 截断后的文本末尾拼接 ellipsisString + " ...全文"
     * 仅处理 ellipsizeEnd
     */
    public static StaticLayout ellipsizeWithExpand(int availableWith, int lineCount, @NonNull CharSequence ellipsisString,
                                                   int spacingPx, @NonNull StaticLayout srcLayout, ExpandClickListener listener) {
        // The suffix is always appended. Trimming happens only when the source has at least
        // lineCount lines; otherwise the whole text is kept in front of the suffix.
        CharSequence srcCS = srcLayout.getText();
        TextPaint textPaint = srcLayout.getPaint();
        
        // spacingPx is already in pixels and is used as the extra line spacing as it is.
        int spacingPadding = spacingPx;
        
        String expandStr = ELLIPSIS_EXPAND;
        
        float expandWidth = textPaint.measureText(expandStr);// " ...全文" 对应宽度
        
        // Width left for ellipsisString after the suffix and a small margin; TextUtils.ellipsize
        // cuts the string at its end to fit this width.
        float firstEllipsizeWidth = availableWith - expandWidth - DisplayUtils.pxToDp(3.0F);
        
        CharSequence ellipsisCS = TextUtils.ellipsize(ellipsisString, textPaint, firstEllipsizeWidth, TextUtils.TruncateAt.END);
        
        float ellipsisPx = textPaint.measureText(ellipsisCS, 0, ellipsisCS.length());
        
        // fullWidth is the room reserved on the last line for the cut ellipsisString plus the
        // suffix, capped at availableWith.
        float fullWidthPx = ellipsisPx + textPaint.measureText(expandStr);
        int fullWidth = (int) fullWidthPx;
        
        if (fullWidth > availableWith) {
            fullWidth = availableWith;
        }
        
        CharSequence srcEllipsizeCS = srcLayout.getText();
        
        if (srcLayout.getLineCount() >= lineCount) {
            int lastLine = lineCount - 1;
            int lastLineStart = srcLayout.getLineStart(lastLine);
            int lastLineEnd = srcLayout.getLineEnd(lastLine);
            // The fit is checked against the source layout's own width, while the final layout
            // below uses availableWith.
            int enableWidth = srcLayout.getWidth();
            
            int lastLineMeasure = fullWidth;
            CharSequence lastCS = srcCS.subSequence(lastLineStart, lastLineEnd);
            float lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            
            // Characters are removed from the end of line lineCount - 1 until its measured width
            // plus the reserved room fits. If not even one character fits, the loop stops at the
            // line start and that line ends up empty.
            while (lastCSWidth + lastLineMeasure > enableWidth) {
                lastLineEnd--;
                if (lastLineEnd <= lastLineStart) {
                    //文本最后字符的宽高也不够
                    break;
                }
                lastCS = srcCS.subSequence(lastLineStart, lastLineEnd);
                lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            }
            
            // One trailing newline is dropped so the appended parts continue on the same line.
            srcEllipsizeCS = trimTrailingNewline(srcCS.subSequence(0, lastLineEnd));
        }
        
        //省略部分要显色
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(srcEllipsizeCS)
                .append(ellipsisCS)
                .append(expandStr);
        
        // Example: source "abc" and cut ellipsisString "xy" build "abcxy ...全文", 11 characters
        // long, so the span covers 9..11, just the label.
        int spanFrom = spannableStringBuilder.length() - EXPAND_LABEL.length();
        // Exclusive on both ends, so text inserted at either edge does not join the span.
        spannableStringBuilder.setSpan(new ExpandClickableSpan(listener), spanFrom, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        // Laid out again at availableWith, with line spacing multiplier 1 and spacingPadding added
        // as extra pixels between lines.
        StaticLayout resultLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(),
                textPaint, availableWith,
                Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
        
        return resultLayout;
    }
    
    /**
     * Uses 1 px of extra line spacing.
     */
    public static StaticLayout ellipsizeWithExpand(int availableWith, int lineCount, @NonNull CharSequence ellipsisString,
                                                   @NonNull StaticLayout srcLayout, ExpandClickListener listener) {
        return ellipsizeWithExpand(availableWith, lineCount, ellipsisString, 1, srcLayout, listener);
    }
    
    /**
     * 构建文本省略处理
     * 截断后的文本末尾先拼接 " ...全文"，再拼接 ellipsisString
     * 仅处理 ellipsizeEnd
     */
    public static StaticLayout ellipsizeWithExpandLeading(int availableWith, int lineCount, @NonNull CharSequence ellipsisString,
                                                          int spacingPx, @NonNull StaticLayout srcLayout, ExpandClickListener listener) {
        // Same measuring and trimming as ellipsizeWithExpand; only the order of the appended parts
        // and the span position differ.
        CharSequence srcCS = srcLayout.getText();
        TextPaint textPaint = srcLayout.getPaint();
        
        int spacingPadding = spacingPx;
        
        String expandStr = ELLIPSIS_EXPAND;
        
        float expandWidth = textPaint.measureText(expandStr);
        
        float firstEllipsizeWidth = availableWith - expandWidth - DisplayUtils.pxToDp(3.0F);
        
        CharSequence ellipsisCS = TextUtils.ellipsize(ellipsisString, textPaint, firstEllipsizeWidth, TextUtils.TruncateAt.END);
        
        float ellipsisPx = textPaint.measureText(ellipsisCS, 0, ellipsisCS.length());
        
        float fullWidthPx = ellipsisPx + textPaint.measureText(expandStr);
        int fullWidth = (int) fullWidthPx;
        
        if (fullWidth > availableWith) {
            fullWidth = availableWith;
        }
        
        CharSequence srcEllipsizeCS = srcLayout.getText();
        
        if (srcLayout.getLineCount() >= lineCount) {
            int lastLine = lineCount - 1;
            int lastLineStart = srcLayout.getLineStart(lastLine);
            int lastLineEnd = srcLayout.getLineEnd(lastLine);
            int enableWidth = srcLayout.getWidth();
            
            int lastLineMeasure = fullWidth;
            CharSequence lastCS = srcCS.subSequence(lastLineStart, lastLineEnd);
            float lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            
            while (lastCSWidth + lastLineMeasure > enableWidth) {
                lastLineEnd--;
                if (lastLineEnd <= lastLineStart) {
                    //文本最后字符的宽高也不够
                    break;
                }
                lastCS = srcCS.subSequence(lastLineStart, lastLineEnd);
                lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            }
            
            srcEllipsizeCS = trimTrailingNewline(srcCS.subSequence(0, lastLineEnd));
        }
        
        //省略部分要显色
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(srcEllipsizeCS)
                .append(expandStr)
                .append(ellipsisCS);
        
        // The span is placed by counting back from ellipsisCS with a fixed 2, the length of the
        // label. For example, "abc" + " ...全文" + "xy" is 11 characters long, so spanTo is 9 and
        // the span covers 7..9.
        int spanTo = spannableStringBuilder.length() - ellipsisCS.length();
        spannableStringBuilder.setSpan(new ExpandClickableSpan(listener), spanTo - 2, spanTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        StaticLayout resultLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(),
                textPaint, availableWith,
                Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
        
        return resultLayout;
    }
    
    public static StaticLayout ellipsizeWithExpandLeading(int availableWith, int lineCount, @NonNull CharSequence ellipsisString,
                                                          @NonNull StaticLayout srcLayout, ExpandClickListener listener) {
        return ellipsizeWithExpandLeading(availableWith, lineCount, ellipsisString, 1, srcLayout, listener);
    }
    
    /**
     * 构建文本省略处理
     * 超过 lineNum 行时截断, 在文本最后一行的文本末尾追加 " ...全文" 并设置 ExpandClickableSpan
     */
    public static StaticLayout truncateLinesWithExpand(int avaiableWidth, int lineNum, int spacingPx, StaticLayout layoutSrc, ExpandClickListener listener) {
        // 测量文本的长度，如果大于屏幕的长度则进行截取。从后往前找，找到开始截取的节点位置
        CharSequence cs = layoutSrc.getText();
        // Empty or null text returns the source layout unchanged.
        if (TextUtils.isEmpty(cs)) {
            return layoutSrc;
        }
        
        TextPaint textPaint = layoutSrc.getPaint();
        
        int spacingPadding = spacingPx;
        
        StaticLayout layout = layoutSrc;
        // The text is laid out again only when the widths differ, so that the line breaks match
        // avaiableWidth.
        if (avaiableWidth != layout.getWidth()) {
            layout = new StaticLayout(
                    cs, textPaint, avaiableWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
        }
        
        int lineCount = layout.getLineCount();
        if (lineNum >= 0 && lineCount > lineNum) {
            int lastLine = lineNum - 1;
            int lastLineStart = layout.getLineStart(lastLine);
            int lastLineEnd = layout.getLineEnd(lastLine);
            
            // Room for the whole " ...全文" suffix, truncated to whole pixels.
            int lineWidth = (int) textPaint.measureText(ELLIPSIS_EXPAND);
            int lastLineMeasure = lineWidth;
            int enableWidth = layout.getWidth();
            
            CharSequence lastCS = cs.subSequence(lastLineStart, lastLineEnd);
            float lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            
            while (lastCSWidth + lastLineMeasure > enableWidth) {
                lastLineEnd--;
                if (lastLineEnd <= lastLineStart) {
                    //文本最后字符的宽高也不够
                    break;
                }
                lastCS = cs.subSequence(lastLineStart, lastLineEnd);
                lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            }
            
            CharSequence csResult = trimTrailingNewline(cs.subSequence(0, lastLineEnd));
            csResult = new SpannableStringBuilder(csResult).append(ELLIPSIS_EXPAND);
            
            // The span covers only the trailing label, as in ellipsizeWithExpand.
            int spanFrom = csResult.length() - EXPAND_LABEL.length();
            ((SpannableStringBuilder) csResult).setSpan(new ExpandClickableSpan(listener), spanFrom, csResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            StaticLayout result = new StaticLayout(csResult, 0, csResult.length(),
                    textPaint, avaiableWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
            return result;
        } else {
            return layout;
        }
    }
    
    public static StaticLayout truncateLinesWithExpand(int avaiableWidth, int lineNum, StaticLayout layoutSrc, ExpandClickListener listener) {
        // Uses 1 px of extra line spacing.
        return truncateLinesWithExpand(avaiableWidth, lineNum, 1, layoutSrc, listener);
    }
    
    /**
     * Same cut as truncateLinesWithExpand, but it appends the plain " ..." suffix and attaches no
     * span.
     */
    public static StaticLayout truncateLines(int avaiableWidth, int lineNum, int spacingPx, StaticLayout layoutSrc, ExpandClickListener listener) {
        // 测量文本的长度，如果大于屏幕的长度则进行截取。从后往前找，找到开始截取的节点位置
        CharSequence cs = layoutSrc.getText();
        if (TextUtils.isEmpty(cs)) {
            return layoutSrc;
        }
        
        TextPaint textPaint = layoutSrc.getPaint();
        
        int spacingPadding = spacingPx;
        
        StaticLayout layout = layoutSrc;
        if (avaiableWidth != layout.getWidth()) {
            layout = new StaticLayout(
                    cs, textPaint, avaiableWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
        }
        
        int lineCount = layout.getLineCount();
        if (lineNum >= 0 && lineCount > lineNum) {
            int lastLine = lineNum - 1;
            int lastLineStart = layout.getLineStart(lastLine);
            int lastLineEnd = layout.getLineEnd(lastLine);
            
            int lineWidth = (int) textPaint.measureText(ELLIPSIS);
            int lastLineMeasure = lineWidth;
            int enableWidth = layout.getWidth();
            
            // The full line is measured before anything is removed, so a line that already fits
            // with the suffix is kept whole. The loop ends at the line start at the latest.
            do {
                CharSequence lastSpanCs = cs.subSequence(lastLineStart, lastLineEnd);
                float lastSpanCsPX = Layout.getDesiredWidth(lastSpanCs, textPaint);
                
                if (lastSpanCsPX + lastLineMeasure <= enableWidth) {
                    break;
                }
                lastLineEnd--;
            } while (lastLineEnd > lastLineStart);
            
            CharSequence csResult = trimTrailingNewline(cs.subSequence(0, lastLineEnd));
            csResult = new SpannableStringBuilder(csResult).append(ELLIPSIS);
            
            StaticLayout result = new StaticLayout(csResult, 0, csResult.length(),
                    textPaint, avaiableWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
            return result;
        } else {
            return layout;
        }
    }
    
    public static StaticLayout truncateLines(int avaiableWidth, int lineNum, StaticLayout layoutSrc, ExpandClickListener listener) {
        return truncateLines(avaiableWidth, lineNum, 1, layoutSrc, listener);
    }
    
    /**
     * 构建文本省略处理
     * 在文本开头拼接 ellipsisString，末尾追加 " ..." 并对 " ..." 设置 ExpandClickableSpan
     */
    public static StaticLayout ellipsizeStartWithExpand(int availableWith, int lineCount, @NonNull CharSequence ellipsisString,
                                                        int spacingPad, @NonNull StaticLayout srcLayout, ExpandClickListener listener) {
        // ellipsisString goes in front as a prefix and only " ..." follows the text. Even so, the
        // room reserved on the last line covers both the prefix and " ...", since fullWidth adds
        // their widths.
        CharSequence srcCS = srcLayout.getText();
        TextPaint textPaint = srcLayout.getPaint();
        
        int spacingPadding = spacingPad;
        
        float ellipsisWidth = textPaint.measureText(ELLIPSIS);
        
        float firstEllipsizeWidth = availableWith - ellipsisWidth - DisplayUtils.pxToDp(3.0F);
        
        CharSequence ellipsisCS = TextUtils.ellipsize(ellipsisString, textPaint, firstEllipsizeWidth, TextUtils.TruncateAt.END);
        
        float ellipsisPx = textPaint.measureText(ellipsisCS, 0, ellipsisCS.length());
        
        float fullWidthPx = ellipsisPx + ellipsisWidth;
        int fullWidth = (int) fullWidthPx;
        
        if (fullWidth > availableWith) {
            fullWidth = availableWith;
        }
        
        CharSequence srcEllipsizeCS = srcLayout.getText();
        
        if (srcLayout.getLineCount() >= lineCount) {
            int lastLine = lineCount - 1;
            int lastLineStart = srcLayout.getLineStart(lastLine);
            int lastLineEnd = srcLayout.getLineEnd(lastLine);
            int enableWidth = srcLayout.getWidth();
            
            int lastLineMeasure = fullWidth;
            CharSequence lastCS = srcCS.subSequence(lastLineStart, lastLineEnd);
            float lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            
            while (lastCSWidth + lastLineMeasure > enableWidth) {
                lastLineEnd--;
                if (lastLineEnd <= lastLineStart) {
                    //文本最后字符的宽高也不够
                    break;
                }
                lastCS = srcCS.subSequence(lastLineStart, lastLineEnd);
                lastCSWidth = Layout.getDesiredWidth(lastCS, textPaint);
            }
            
            srcEllipsizeCS = trimTrailingNewline(srcCS.subSequence(0, lastLineEnd));
        }
        
        // The order is prefix, trimmed text, then " ...". The span covers all of " ...", not a
        // label.
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ellipsisCS)
                .append(srcEllipsizeCS)
                .append(ELLIPSIS);
        
        int spanFrom = spannableStringBuilder.length() - ELLIPSIS.length();
        spannableStringBuilder.setSpan(new ExpandClickableSpan(listener), spanFrom, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        StaticLayout resultLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(),
                textPaint, availableWith,
                Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
        
        return resultLayout;
    }
    
    public static StaticLayout ellipsizeStartWithExpand(int availableWith, int lineCount, @NonNull CharSequence ellipsisString,
                                                        @NonNull StaticLayout srcLayout, ExpandClickListener listener) {
        return ellipsizeStartWithExpand(availableWith, lineCount, ellipsisString, 1, srcLayout, listener);
    }
    
    /**
     * Like truncateLines, except that the appended " ..." carries an ExpandClickableSpan so the
     * ellipsis itself can be tapped.
     */
    public static StaticLayout truncateLinesWithSpan(int avaiableWidth, int lineNum, int spacingPx, StaticLayout layoutSrc, ExpandClickListener listener) {
        // 测量文本的长度，如果大于屏幕的长度则进行截取。从后往前找，找到开始截取的节点位置
        CharSequence cs = layoutSrc.getText();
        if (TextUtils.isEmpty(cs)) {
            return layoutSrc;
        }
        
        TextPaint textPaint = layoutSrc.getPaint();
        
        int spacingPadding = spacingPx;
        
        StaticLayout layout = layoutSrc;
        if (avaiableWidth != layout.getWidth()) {
            layout = new StaticLayout(
                    cs, textPaint, avaiableWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
        }
        
        int lineCount = layout.getLineCount();
        if (lineNum >= 0 && lineCount > lineNum) {
            int lastLine = lineNum - 1;
            int lastLineStart = layout.getLineStart(lastLine);
            int lastLineEnd = layout.getLineEnd(lastLine);
            
            int lineWidth = (int) textPaint.measureText(ELLIPSIS);
            int lastLineMeasure = lineWidth;
            int enableWidth = layout.getWidth();
            
            while(true) {
                CharSequence lastSpanCs = cs.subSequence(lastLineStart, lastLineEnd);
                float lastSpanCsPX = Layout.getDesiredWidth(lastSpanCs, textPaint);
                
                if (lastSpanCsPX + lastLineMeasure <= enableWidth) {
                    break;
                }
                lastLineEnd--;
                
                if (lastLineEnd <= lastLineStart) {
                    break;
                }
            }
            
            CharSequence csResult = trimTrailingNewline(cs.subSequence(0, lastLineEnd));
            csResult = new SpannableStringBuilder(csResult).append(ELLIPSIS);
            
            int spanFrom = csResult.length() - ELLIPSIS.length();
            ((SpannableStringBuilder) csResult).setSpan(new ExpandClickableSpan(listener), spanFrom, csResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            StaticLayout result = new StaticLayout(csResult, 0, csResult.length(),
                    textPaint, avaiableWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, spacingPadding, true);
            return result;
        } else {
            return layout;
        }
    }
    
    public static StaticLayout truncateLinesWithSpan(int avaiableWidth, int lineNum, StaticLayout layoutSrc, ExpandClickListener listener) {
        return truncateLinesWithSpan(avaiableWidth, lineNum, 1, layoutSrc, listener);
    }
    
    /**
     * 处理触摸事件：按下时选中 ExpandClickableSpan，抬起时回调点击
     */
    public static boolean onSpanTouch(View widget, Spannable buffer,
                                      MotionEvent event) {
        // Returns true only when a span press, a click or a selection change on move has consumed
        // the event.
        boolean ret = false;
        // The span under the finger is looked up for every action, and it is null for widgets
        // other than LayoutTextView.
        ExpandClickableSpan touchedSpan = findSpanAt(widget, buffer, event);
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (touchedSpan != null) {
                    // Selecting the span's range marks it as pressed, and findSelectedSpan reads
                    // that range back during a move.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(touchedSpan),
                            buffer.getSpanEnd(touchedSpan));
                    ret = true;
                } else {
                    Selection.removeSelection(buffer);
                }
                break;
            }
            
            case MotionEvent.ACTION_UP: {
                if (touchedSpan != null) {
                    // The click fires for whichever span is under the finger on release, and then
                    // the pressed state is cleared.
                    touchedSpan.onClick(widget);
                    Selection.removeSelection(buffer);
                    ret = true;
                }
                break;
            }
            
            case MotionEvent.ACTION_MOVE: {
                ExpandClickableSpan _touchedSpan = findSelectedSpan(buffer);
                
                // If the finger has left the pressed span, for no span or a different one, the
                // press mark is removed and the event is consumed.
                if (_touchedSpan != null && _touchedSpan != touchedSpan) {
                    Selection.removeSelection(buffer);
                    ret = true;
                }
                break;
            }
            // Other actions, such as ACTION_CANCEL, clear the selection only when the finger is
            // over a span.
            default: {
                if (touchedSpan != null) {
                    Selection.removeSelection(buffer);
                }
                break;
            }
        }
        
        return ret;
    }
    
    /**
     * Null or empty input gives "". Only one trailing newline is removed, so "ab\n\n" becomes
     * "ab\n".
     */
    public static CharSequence trimTrailingNewline(CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return "";
        }
        
        int len = cs.length();
        if (len > 0) {
            String s = StringUtil.newBuilder("")
                    .append(cs.charAt(len - 1))
                    .toString();
            if (TextUtils.equals("\n", s)) {
                cs = cs.subSequence(0, len - 1);
            }
        }
        
        return cs;
    }
    
    /**
     * Marks the tappable part of a suffix. Clicks are forwarded to the listener, or ignored when
     * the listener is null, and the text is drawn in the theme link color without an underline.
     */
    public static class ExpandClickableSpan extends ClickableSpan {
        
        private final ExpandClickListener listener;
        private int linkColor;
        
        public ExpandClickableSpan(ExpandClickListener listener) {
            this.listener = listener;
            linkColor = DisplayUtils.getColor(AppResources.ThemeColors.LINK_TEXT);
        }
        
        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }
        
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies ClickableSpan's default link styling first; the color and underline
            // are then overridden.
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
    
    /**
     * Callback for taps on an ExpandClickableSpan; it receives the widget that was touched.
     */
    public interface ExpandClickListener {
        
        void onClick(View view);
    }
    
}

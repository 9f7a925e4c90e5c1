/*
 * Rewrites text before a TextBalloon stores it.
 */
package balloon.popup;

public interface TextTransformer {

    CharSequence transform(CharSequence text);

}

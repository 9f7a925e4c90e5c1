/*
 * Text balloon whose text wraps over several lines and can be rewritten by a transformer before it
 * is stored.
 */
package balloon.popup;

public class TextBalloon extends BalloonDrawable implements TextBalloonBuilder {

    private TextTransformer transformer;

    public TextBalloon() {
    }

    @Override
    public TextDrawable createTextDrawable() {
        return new StaticLayoutTextDrawable();
    }

    /**
     * Null text, and text set before a transformer is added, pass through unchanged; the
     * transformer is not reapplied to text already set.
     */
    @Override
    public TextBalloonBuilder setText(CharSequence text) {
        if (transformer != null && text != null) {
            super.setText(transformer.transform(text));
        } else {
            super.setText(text);
        }

        return this;
    }

    @Override
    public TextBalloonBuilder setTextTransformer(TextTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

}

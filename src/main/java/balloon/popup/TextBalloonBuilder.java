/*
 * Balloon builder that adds an optional text transformer.
 */
package balloon.popup;

public interface TextBalloonBuilder extends BalloonBuilder {

    TextBalloonBuilder setTextTransformer(TextTransformer transformer);

}

/*
 * Holds an image and its repetition string plus a cached value. setValue records the current
 * hashCode, and getValue returns the value only while hashCode still equals that record, otherwise
 * null.
 */
package app.canvas;

import com.talvetra.mwc.sdk.modules.ImageModule;

public class CanvasPattern {
    public Object value;
    private int hash;
    private final ImageModule.Image image;
    private final String repetition;

    public CanvasPattern(ImageModule.Image image, String repetition) {
        this.image = image;
        this.repetition = repetition;
    }

    private boolean isUnchanged() {
        return hash == hashCode();
    }

    public void setValue(Object value) {
        hash = hashCode();
        this.value = value;
    }

    public Object getValue() {
        return isUnchanged() ? value : null;
    }

    public ImageModule.Image getImage(){
        return image;
    }

    public String getRepetition(){
        return repetition;
    }
}

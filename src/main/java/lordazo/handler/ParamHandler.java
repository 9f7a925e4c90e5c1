package lordazo.handler;

import analytics.point.PointInfo;

import java.lang.annotation.Annotation;

/**
 * Copies an annotated method argument into a log point.
 */
public abstract class ParamHandler {
    /**
     * Both fields are set before handle runs; handle checks their types itself.
     */
    public Annotation annotation;
    public Object value;

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * @return an error message, or null when the value was applied or is null
     */
    public abstract String handle(PointInfo pointInfo);
}

package lordazo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose call is logged as a click event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ClickEvent {
    // Each value defaults to empty; a click point is rejected when handled if page, action or
    // requireId is still empty.
    String page() default "";
    String action() default "";
    String requireId() default "";
    String logId() default "";
}

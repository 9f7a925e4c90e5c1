/*
 * Runtime method annotation for exposure log points, with string fields for page, action, require
 * id and log id.
 */
package lordazo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose call is logged as an exposure event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ExposureTrack {
    // ExposureHandler treats RECOMMEND as a recommend exposure and any other int, not only NORMAL,
    // as a normal one.
    int type() default ExposureType.NORMAL;
    String page() default "";
    String action() default "";
    String requireId() default "";
    String logId() default "";

    interface ExposureType {
        int NORMAL = 0;
        int RECOMMEND = 1;
    }
}

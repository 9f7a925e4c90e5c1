/*
 * Runtime method annotation for task log points; besides page, action, require id and log id it
 * carries free-form status and type strings.
 */
package lordazo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose call is logged as a task event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface TaskTrack {
    String page() default "";
    String action() default "";
    String requireId() default "";
    String logId() default "";
    String status() default "";
    String type() default "";

    // These are suggested status values; status is a plain String, so other values are not
    // rejected.
    interface TaskStatus {
        String SUCCESS = "suc";
        String FAIL = "fail";
    }
}

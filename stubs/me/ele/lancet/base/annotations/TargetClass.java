/*
 * Stand-in for me.ele.lancet.base.annotations.TargetClass (Lancet weaving, not available here).
 * Names the class whose method calls a @Proxy hook replaces.
 */
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TargetClass {
    String value();
}

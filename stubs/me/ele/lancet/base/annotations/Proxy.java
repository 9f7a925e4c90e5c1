/*
 * Stand-in for me.ele.lancet.base.annotations.Proxy (Lancet weaving, a build-time plugin that is
 * not available here). Marks a static hook that replaces calls to the named method. Without the
 * weaver nothing is replaced; the app calls the hook methods directly.
 */
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Proxy {
    String value();
}

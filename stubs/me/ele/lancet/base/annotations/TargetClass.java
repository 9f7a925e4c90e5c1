// Stand-in for the Lancet bytecode-weaving library's annotation (not served by a registry): names the
// class whose calls a @Proxy method replaces. No weaving runs in this build.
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

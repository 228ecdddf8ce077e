/*
 * Stand-in for ActivityRouter's @Router (com.github.mzule.activityrouter), which no registry
 * serves. It marks an activity as the screen of one or more routes, such as "call/:callId"; a
 * ":name" segment becomes the string extra "name", or an int or boolean extra when listed in
 * intParams or booleanParams. Routers reads it at run time.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] intParams() default {};

    String[] booleanParams() default {};
}

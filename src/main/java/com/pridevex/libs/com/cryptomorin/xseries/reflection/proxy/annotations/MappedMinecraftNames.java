/*
 * Holds several MappedMinecraftName entries, each for a version range, on one type or method;
 * runtime retention keeps them readable through reflection.
 */
package com.pridevex.libs.com.cryptomorin.xseries.reflection.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MappedMinecraftNames {
    /**
     * Names by version ranges.
     */
    MappedMinecraftName[] value();
}

/*
 * Holds several ReflectName entries, each for a version range, on one type or method; runtime
 * retention keeps them readable through reflection, and the type is marked internal API.
 */
package com.pridevex.libs.com.cryptomorin.xseries.reflection.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.ApiStatus;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@ApiStatus.Internal
public @interface ReflectNames {
    /**
     * Names by version ranges.
     */
    ReflectName[] value();
}

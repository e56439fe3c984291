/*
 * Runtime-retained field annotation that tags a field with a FieldGroup, NOUN unless given, and a
 * required int title.
 */
package com.cyvirel.apmb.app.annotations;

import com.cyvirel.apmb.app.enums.FieldGroup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomAnnotation {
    FieldGroup value() default FieldGroup.NOUN;

    int title();
}

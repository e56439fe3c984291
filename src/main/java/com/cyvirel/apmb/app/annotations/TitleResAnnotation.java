/*
 * Package-private runtime field annotation carrying one required int, so only code in this package
 * can name it.
 */
package com.cyvirel.apmb.app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@interface TitleResAnnotation {
	int value();
}

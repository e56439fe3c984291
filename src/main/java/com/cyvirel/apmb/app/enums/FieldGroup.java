/*
 * Groups a field can belong to; CustomAnnotation defaults to NOUN.
 */
package com.cyvirel.apmb.app.enums;

public enum FieldGroup {
    MAIN, EXTRA, NOUN
}

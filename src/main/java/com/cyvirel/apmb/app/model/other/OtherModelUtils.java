/*
 * Final class with no members, holding no state or methods.
 */
package com.cyvirel.apmb.app.model.other;

public final class OtherModelUtils {
}

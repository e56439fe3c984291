/*
 * True for null or zero-length text; whitespace alone counts as non-empty.
 */
package app.util;

public class TextUtils2 {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}

/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package ui.wheel;

public final class WheelIds {
    public static final int wheel_background = 2131231244;
    public static final int wheel_val = 2131231245;
}

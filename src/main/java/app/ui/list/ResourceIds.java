/*
 * Integer constants named after layouts. ViewItem and ViewItemVariant return interval_view from
 * getLayoutRes(), and ItemAdapter inflates that layout.
 */
package app.ui.list;

public final class ResourceIds {
    public static final int interval_view = 2131558654;

    public static final int notification_action = 2131558765;

    public static final int notification_action_tombstone = 2131558766;

    public static final int notification_template_custom_big = 2131558773;

    public static final int notification_template_icon_group = 2131558774;

    public static final int notification_template_part_chronometer = 2131558778;

    public static final int notification_template_part_time = 2131558779;
}

package app.tooltip;

import com.bki.mobilebanking.android.R;

/** 
 *  Provides access to resources generated from integer resources values xml files. 
 */
public final class IntegerResources
{
	/**
	 * Resource IDs; read the actual values with Resources.getInteger.
	 */
	public static final int simpletooltip_animation_duration = R.integer.simpletooltip_animation_duration;

	public static final int simpletooltip_overlay_alpha = R.integer.simpletooltip_overlay_alpha;
}

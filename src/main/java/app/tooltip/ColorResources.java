package app.tooltip;

import com.bki.mobilebanking.android.R;

/** 
 *  Provides access to resources generated from color resources values xml files. 
 */
public final class ColorResources
{
	/**
	 * These are resource IDs, not colour values; resolve them through Resources first.
	 */
	public static final int colorAccent = R.color.colorAccent;

	public static final int simpletooltip_arrow = R.color.simpletooltip_arrow;

	public static final int simpletooltip_background = R.color.simpletooltip_background;

	public static final int simpletooltip_text = R.color.simpletooltip_text;
}

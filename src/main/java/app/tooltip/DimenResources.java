/*
 * Gives the tooltip code named handles to the dimension resource ids in the app's R class. Each
 * field holds only the id that a Resources lookup turns into a size, not a pixel value itself.
 */
package app.tooltip;

import com.bki.mobilebanking.android.R;

/** 
 *  Provides access to resources generated from dimension resources values xml files. 
 */
public final class DimenResources
{
	public static final int simpletooltip_animation_padding = R.dimen.simpletooltip_animation_padding;

	public static final int simpletooltip_arrow_height = R.dimen.simpletooltip_arrow_height;

	public static final int simpletooltip_arrow_width = R.dimen.simpletooltip_arrow_width;

	public static final int simpletooltip_margin = R.dimen.simpletooltip_margin;

	public static final int simpletooltip_overlay_offset = R.dimen.simpletooltip_overlay_offset;

	public static final int simpletooltip_padding = R.dimen.simpletooltip_padding;
}

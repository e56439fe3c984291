package app.tooltip;

import com.bki.mobilebanking.android.R;

/** 
 *  Provides access to resources generated from style resources values xml files. 
 */
public final class StyleResources
{
	/**
	 * Style resource ID, to be passed where a style or theme ID is expected.
	 */
	public static final int simpletooltip_default = R.style.simpletooltip_default;
}

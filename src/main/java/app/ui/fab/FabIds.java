/*
 * Re-exports resource ids from the app's R class as constants, so code in this package can refer
 * to them by these short names.
 */
package app.ui.fab;

import com.bki.mobilebanking.android.R;

/**
 * IDs for Expand Menu Button
 */
public final class FabIds {
  
  public static final int up = R.id.up;

  public static final int down = R.id.down;

  public static final int left = R.id.left;

  public static final int right = R.id.right;

  public static final int mini = R.id.mini;

  public static final int normal = R.id.normal;

  public static final int fab_expand_menu_button = R.id.fab_expand_menu_button;

  public static final int fab_label = R.id.fab_label;
}

package app.ui.fab;

import com.bki.mobilebanking.android.R;

/**
 * Background drawables for the FAB's sizes.
 */
public final class FabDrawables {

  /**
   * Aliases of the generated R.drawable IDs, not images themselves.
   */
  public static final int fab_bg_mini = R.drawable.fab_bg_mini;

  public static final int fab_bg_normal = R.drawable.fab_bg_normal;
}

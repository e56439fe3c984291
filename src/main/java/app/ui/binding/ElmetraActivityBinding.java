/*
 * Wraps activity_elmetra, whose LinearLayout root holds a FrameLayout container and an included
 * toolbar layout. Both inflate overloads build the tree and call bind. bind finds the two children
 * by id, hands the toolbar view to ToolbarLayoutBinding.bind and keeps that nested result. The
 * first id that is not found ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bki.mobilebanking.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * References for activity_elmetra. The toolbar field holds a nested ToolbarLayoutBinding rather
 * than a view.
 */
public final class ElmetraActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Must be a FrameLayout, because bind casts the view with R.id.fragment_container to that type.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ToolbarLayoutBinding toolbarElmetraActivity;

  public ElmetraActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ToolbarLayoutBinding toolbarElmetraActivity) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarElmetraActivity = toolbarElmetraActivity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElmetraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no parent to build the root's layout
    // params from and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElmetraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the LinearLayout root rather than parent, so bind searches
    // and casts the right view.
    View root = inflater.inflate(R.layout.activity_elmetra, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElmetraActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The container is checked first, so if both children are missing its id is the one
      // reported.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_elmetraActivity;
      // Kept as a plain View because it is the root of the included layout. This check only
      // confirms the include itself is present.
      View toolbarElmetraActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElmetraActivity == null) {
        break missingId;
      }
      // Runs only after both local checks pass. Children inside the toolbar are looked up by
      // ToolbarLayoutBinding.bind on the view passed here, not by this class.
      ToolbarLayoutBinding binding___toolbarElmetraActivity = ToolbarLayoutBinding.bind(toolbarElmetraActivity);

      return new ElmetraActivityBinding((LinearLayout) rootView, fragmentContainer,
          binding___toolbarElmetraActivity);
    }
    // id is the last id assigned, that is, whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_one_time_password layout. Each inflate overload
 * builds the view tree and passes its root to bind. bind finds the fragment container, help button
 * and toolbar beneath that root and wraps the toolbar in its own ToolbarLayoutBinding. It returns
 * an instance whose references are final, or throws a NullPointerException naming the first view
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

public final class ActivityOneTimePasswordBinding {
  public final LinearLayout rootView;

  public final FrameLayout fragmentContainer;

  public final ImageButton helpButton;

  /**
   * Nested binding for the toolbar view, so the toolbar's own children are reached through it
   * rather than through a raw View.
   */
  public final ToolbarLayoutBinding toolbar;

  public ActivityOneTimePasswordBinding(LinearLayout rootView, FrameLayout fragmentContainer,
      ImageButton helpButton, ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.helpButton = helpButton;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOneTimePasswordBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  public static ActivityOneTimePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always done with attachToRoot false, so inflate returns the layout root and not
    // the parent, which is what bind needs. Attaching is done by hand below, and that requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_time_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOneTimePasswordBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Each step sets id and then leaves the block on null, so if several views are missing only
    // the first in this order is reported.
    missingId: {
      id = R.id.frameLayout_oneTimePasswordActivity_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageButton_oneTimePasswordActivity_help;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.toolbar_oneTimePasswordActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOneTimePasswordBinding((LinearLayout) rootView, fragmentContainer,
          helpButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_profile layout. inflate builds the tree and
 * passes its root to bind, which checks for the fragment container and the toolbar. It then wraps
 * the toolbar in its own ToolbarLayoutBinding and returns both with the root. If either view is
 * absent, bind throws a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

public final class ActivityProfileBinding {
  public final LinearLayoutCompat rootView;

  public final FrameLayout fragmentContainer;

  public final ToolbarLayoutBinding toolbar;

  public ActivityProfileBinding(LinearLayoutCompat rootView, FrameLayout fragmentContainer,
      ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfileBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only once the fragment container was found; if both views are missing, the
      // container's id is the one named in the exception.
      id = R.id.toolbar_profileActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root must be a LinearLayoutCompat for this cast to succeed; otherwise
      // ClassCastException is thrown instead of the NullPointerException below.
      return new ActivityProfileBinding((LinearLayoutCompat) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

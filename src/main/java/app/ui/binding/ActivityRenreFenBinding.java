/*
 * Gives typed access to the views of the activity_offline_otp layout. inflate builds the tree and
 * passes its root to bind, which locates the fragment container and the toolbar. The toolbar is
 * bound through a nested ToolbarLayoutBinding. The result keeps final references to all three. A
 * missing view ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

public final class ActivityRenreFenBinding {
  public final LinearLayoutCompat rootView;

  public final FrameLayout fragmentContainer;

  public final ToolbarLayoutBinding toolbar;

  public ActivityRenreFenBinding(LinearLayoutCompat rootView, FrameLayout fragmentContainer,
      ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityRenreFenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRenreFenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated is activity_offline_otp, and bind expects that tree to contain
    // fragment_container and toolbar_renreFenActivity.
    View root = inflater.inflate(R.layout.activity_offline_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRenreFenBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Set only after the container was found, so a failure here names toolbar_renreFenActivity.
      id = R.id.toolbar_renreFenActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityRenreFenBinding((LinearLayoutCompat) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a full name of the form package:type/entry, so the
    // message shows which lookup above failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

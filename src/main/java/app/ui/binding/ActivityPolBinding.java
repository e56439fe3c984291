/*
 * Gives typed access to the views of the activity_pol layout. inflate builds the tree and hands it
 * to bind, which finds the fragment container and the toolbar beneath the root. The toolbar is
 * then wrapped in a ToolbarLayoutBinding. A missing view stops binding with a NullPointerException
 * that carries the missing resource's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

public final class ActivityPolBinding {
  public final LinearLayoutCompat rootView;

  public final FrameLayout fragmentContainer;

  public final ToolbarLayoutBinding toolbar;

  public ActivityPolBinding(LinearLayoutCompat rootView, FrameLayout fragmentContainer,
      ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityPolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPolBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned View is the inflated root itself. parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPolBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // fragment_container is also used as an id by other layouts shown here, so the search starts
      // at rootView and only this layout's tree is searched.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_polActivity;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar's children is delegated, so a failure inside the toolbar surfaces from
      // ToolbarLayoutBinding.bind rather than from this method's own message.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityPolBinding((LinearLayoutCompat) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

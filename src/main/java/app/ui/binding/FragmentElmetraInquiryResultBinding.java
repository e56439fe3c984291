/*
 * Inflates fragment_elmetra_inquiry_result and checks that its RecyclerView is present, returning
 * it together with the ConstraintLayout root. Both inflate overloads end in bind, which can also
 * be called on a tree that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

/**
 * Binding for fragment_elmetra_inquiry_result; its only child field is the result list.
 */
public final class FragmentElmetraInquiryResultBinding {
  /**
   * The same reference getRoot returns, typed as the ConstraintLayout that bind casts the root to.
   */
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public FragmentElmetraInquiryResultBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentElmetraInquiryResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentElmetraInquiryResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root and not the parent; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_elmetra_inquiry_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElmetraInquiryResultBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup, so whenever the exception below is reached id holds this
      // resource.
      id = R.id.recyclerView_elmetraInquiryResultFragment;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // NullPointerException below.
      return new FragmentElmetraInquiryResultBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

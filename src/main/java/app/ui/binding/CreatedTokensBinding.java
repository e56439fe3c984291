/*
 * Holds the views of the fragment_created_tokens layout: a floating add button, a RecyclerView and
 * an empty-state text under a ConstraintLayout root. inflate creates the layout and always ends in
 * bind, which looks the three children up in order and throws for the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class CreatedTokensBinding {
  public final ConstraintLayout root;

  public final FloatingActionButton addTokenButton;

  public final RecyclerView createdTokensList;

  public final CustomTextView emptyStateText;

  public CreatedTokensBinding(ConstraintLayout root, FloatingActionButton addTokenButton,
      RecyclerView createdTokensList, CustomTextView emptyStateText) {
    this.root = root;
    this.addTokenButton = addTokenButton;
    this.createdTokensList = createdTokensList;
    this.emptyStateText = emptyStateText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static CreatedTokensBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload passes a null parent with false, so addView is skipped on that
   * path. Passing attachToParent true with a null parent makes parent.addView throw.
   */
  public static CreatedTokensBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_created_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatedTokensBinding bind(View rootView) {
    int id;
    // A break out of this labelled block, taken when any lookup returns null, leads to the
    // exception below. The success path returns from inside the block and never reaches it.
    missingId: {
      id = R.id.floatingActionButton_CreatedTokensFragment_addToken;
      FloatingActionButton addTokenButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addTokenButton != null) {
        id = R.id.recyclerView_createdTokensFragment;
        RecyclerView createdTokensList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (createdTokensList != null) {
          id = R.id.textView_createdTokensFragment_nothingFound;
          CustomTextView emptyStateText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
          if (emptyStateText != null) {
            return new CreatedTokensBinding((ConstraintLayout) rootView, addTokenButton, createdTokensList, emptyStateText);
          }
        }
      }
      break missingId;
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // statement labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

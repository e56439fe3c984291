/*
 * Inflates item_holder_cheque and binds its name, national code and type texts plus a divider
 * under a ConstraintLayout root. inflate takes the parent explicitly and passes the inflated root
 * to bind. bind checks the four children in that order and stops at the first missing one. In that
 * case it throws a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

public final class ItemHolderChequeBinding {
  public final ConstraintLayout rootView;

  public final TextView nameText;

  public final TextView nationalCodeText;

  public final TextView typeText;

  /**
   * Held as a plain View, so the divider's actual view type does not matter to binding.
   */
  public final View divider;

  public ItemHolderChequeBinding(ConstraintLayout rootView, TextView nameText,
      TextView nationalCodeText, TextView typeText, View divider) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.nationalCodeText = nationalCodeText;
    this.typeText = typeText;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHolderChequeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the item root is returned; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_holder_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHolderChequeBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The order of the checks is name, national code, type, divider; with both the name and the
    // divider missing, only textView_holderChequeItem_name is named.
    missingId: {
      id = R.id.textView_holderChequeItem_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.textView_holderChequeItem_nationalCode;
      TextView nationalCodeText = ViewBindings.findChildViewById(rootView, id);
      if (nationalCodeText == null) {
        break missingId;
      }

      id = R.id.textView_holderChequeItem_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.view_holderChequeItem;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The three TextViews share a type, so the arguments must stay in the constructor's order; a
      // swap would compile and bind the wrong text to each field.
      return new ItemHolderChequeBinding((ConstraintLayout) rootView, nameText, nationalCodeText,
          typeText, divider);
    }
    // Resolves the id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

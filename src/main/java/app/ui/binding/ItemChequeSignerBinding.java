/*
 * Inflates item_cheque_signer and binds a name text and a divider view under a ConstraintLayout
 * root. inflate takes the parent explicitly and passes the inflated root to bind. bind returns the
 * binding only when both children are found. Otherwise it throws a NullPointerException naming the
 * missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

public final class ItemChequeSignerBinding {
  public final ConstraintLayout rootView;

  public final TextView nameText;

  /**
   * Held as a plain View, so the layout may use any view type under view_signerChequeItem.
   */
  public final View divider;

  public ItemChequeSignerBinding(ConstraintLayout rootView, TextView nameText, View divider) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChequeSignerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind gets the item root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cheque_signer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChequeSignerBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.textView_signerChequeItem_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_signerChequeItem;
      // Looked up as a plain View, so only its absence, never its type, can stop binding at this
      // step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new ItemChequeSignerBinding((ConstraintLayout) rootView, nameText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

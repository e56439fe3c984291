/*
 * Holds typed references into the view tree inflated from
 * fragment_token_details_bottom_sheet_dialog, whose root is a ConstraintLayout: two KeyValueView
 * entries and a header TextView. inflate creates the root and may attach it to a parent, then
 * passes it to bind. bind resolves the login-id view, then the serial-number view, then the
 * header. It builds the binding only when all three exist and otherwise throws a
 * NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

import androidx.viewbinding.ViewBindings;

public final class TokenDetailsBottomSheetBinding {
  public final KeyValueView loginIdView;

  public final KeyValueView serialNoView;

  public final TextView headerText;

  public final ConstraintLayout root;

  public TokenDetailsBottomSheetBinding(ConstraintLayout root, KeyValueView loginIdView,
      KeyValueView serialNoView, TextView headerText) {
    this.root = root;
    this.loginIdView = loginIdView;
    this.serialNoView = serialNoView;
    this.headerText = headerText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static TokenDetailsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TokenDetailsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own, so the view is added to a parent only by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_token_details_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TokenDetailsBottomSheetBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error message. If both the serial-number view and the header are
      // missing, the loop stops at the serial-number id and reports only that one.
      id = R.id.keyValueView_tokenDetailsBottomSheetDialogFragment_loginId;
      // The cast requires this id to belong to a KeyValueView, and any other class throws
      // ClassCastException.
      KeyValueView loginIdView = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
      if (loginIdView == null) {
        break missingId;
      }

      id = R.id.keyValueView_tokenDetailsBottomSheetDialogFragment_serialNo;
      KeyValueView serialNoView = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
      if (serialNoView == null) {
        break missingId;
      }

      id = R.id.textView_tokenDetailsBottomSheetDialogFragment_header;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // All three references are non-null here, and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new TokenDetailsBottomSheetBinding((ConstraintLayout) rootView, loginIdView,
          serialNoView, headerText);
    }
    // getResourceName converts the numeric id left by the block into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

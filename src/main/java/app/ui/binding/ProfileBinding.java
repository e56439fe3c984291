/*
 * Binds the five children of the fragment_profile layout: two CustomEditText views, two
 * FloatLabeledEditText views and a confirm button, all under a ScrollView root. Both inflate paths
 * end in bind. bind returns a binding only when all five children are found; otherwise it throws
 * and names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public final class ProfileBinding {
  public final ScrollView root;

  public final CustomButton confirmButton;

  public final CustomEditText accountEditText;

  public final CustomEditText emailEditText;

  public final FloatLabeledEditText accountLabeledEditText;

  public final FloatLabeledEditText emailLabeledEditText;

  public ProfileBinding(ScrollView root, CustomButton confirmButton,
      CustomEditText accountEditText, CustomEditText emailEditText,
      FloatLabeledEditText accountLabeledEditText, FloatLabeledEditText emailLabeledEditText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.accountEditText = accountEditText;
    this.emailEditText = emailEditText;
    this.accountLabeledEditText = accountLabeledEditText;
    this.emailLabeledEditText = emailLabeledEditText;
  }

  public ScrollView getRoot() {
    return root;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation. With attachToParent true, the root is added to
   * parent afterwards, which requires parent to be non-null.
   */
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in this order: confirm button, account edit text, email edit text, then the
   * two labeled views. A null at any step breaks out of the block with id left on that step's id.
   */
  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.customButton_profileFragment_confirm;
      CustomButton confirmButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton != null) {
        id = R.id.customEditText_profileFragment_account;
        CustomEditText accountEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
        if (accountEditText != null) {
          id = R.id.customEditText_profileFragment_email;
          CustomEditText emailEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
          if (emailEditText != null) {
            id = R.id.floatLabeledEditText_profileFragment_account;
            FloatLabeledEditText accountLabeledEditText = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (accountLabeledEditText != null) {
              id = R.id.floatLabeledEditText_profileFragment_email;
              FloatLabeledEditText emailLabeledEditText = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
              if (emailLabeledEditText != null) {
                // The root is cast to ScrollView without a check, so any other root type throws
                // ClassCastException here.
                return new ProfileBinding((ScrollView) rootView, confirmButton, accountEditText, emailEditText, accountLabeledEditText, emailLabeledEditText);
              }
            }
          }
        }
      }
      break missingId;
    }
    // Example: if only floatLabeledEditText_profileFragment_email is missing, four lookups succeed
    // and the message names that fifth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the add-new-card dialog layout, so callers avoid repeated
 * ID lookups and casts. Either inflate overload builds the tree from
 * R.layout.fragment_add_new_card_dialog and hands its root to bind. bind resolves twelve child
 * views by ID and then creates the instance through the constructor. All fields are final and set
 * once, and the instance keeps no other state. bind stops with a NullPointerException naming the
 * first absent ID, so an instance exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class AddNewCardDialogBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each labeled wrapper and its inner edit field (for example cardNumberLayout and
   * cardNumberEdit) is bound by its own ID, so both views must exist in the layout.
   */
  @NonNull
  public final FloatLabeledEditText cardNumberLayout;

  @NonNull
  public final FloatLabeledEditText cvv2NumberLayout;

  @NonNull
  public final FloatLabeledEditText expireDateLayout;

  @NonNull
  public final FloatLabeledEditText passwordLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CustomButton dynamicPassButton;

  @NonNull
  public final CustomEditText cardNumberEdit;

  @NonNull
  public final CustomEditText cvv2NumberEdit;

  @NonNull
  public final CustomEditText expireDateEdit;

  @NonNull
  public final CustomEditText passwordEdit;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Only stores the views it is given; no lookup or null check runs here, so a caller other than
   * bind must pass non-null views itself.
   */
  public AddNewCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatLabeledEditText cardNumberLayout,
      @NonNull FloatLabeledEditText cvv2NumberLayout,
      @NonNull FloatLabeledEditText expireDateLayout,
      @NonNull FloatLabeledEditText passwordLayout, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull CustomButton dynamicPassButton,
      @NonNull CustomEditText cardNumberEdit, @NonNull CustomEditText cvv2NumberEdit,
      @NonNull CustomEditText expireDateEdit, @NonNull CustomEditText passwordEdit,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.cardNumberLayout = cardNumberLayout;
    this.cvv2NumberLayout = cvv2NumberLayout;
    this.expireDateLayout = expireDateLayout;
    this.passwordLayout = passwordLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dynamicPassButton = dynamicPassButton;
    this.cardNumberEdit = cardNumberEdit;
    this.cvv2NumberEdit = cvv2NumberEdit;
    this.expireDateEdit = expireDateEdit;
    this.passwordEdit = passwordEdit;
    this.titleText = titleText;
  }

  /**
   * Returns the root stored at construction, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static AddNewCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the inflated layout rather than the
    // parent; the parent, when given, only supplies LayoutParams for the root, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_add_new_card_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind throws if any expected child ID is absent from the inflated layout.
    return bind(root);
  }

  @NonNull
  public static AddNewCardDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    // When a lookup returns null, id still holds the ID that failed; for example, an absent
    // confirm button leaves id equal to R.id.button_addNewCardDialogFragment_confirm, and the five
    // lookups after it never run.
    missingId: {
      id = R.id.FloatLabeledEditText_addNewCardDialogFragment_cardNumber;
      // findChildViewById searches the descendants of rootView; the cast throws ClassCastException
      // if the view under this ID is not a FloatLabeledEditText.
      FloatLabeledEditText cardNumberLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.FloatLabeledEditText_addNewCardDialogFragment_cvv2Number;
      FloatLabeledEditText cvv2NumberLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (cvv2NumberLayout == null) {
        break missingId;
      }

      id = R.id.FloatLabeledEditText_addNewCardDialogFragment_expireDate;
      FloatLabeledEditText expireDateLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (expireDateLayout == null) {
        break missingId;
      }

      id = R.id.FloatLabeledEditText_addNewCardDialogFragment_password;
      FloatLabeledEditText passwordLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.button_addNewCardDialogFragment_cancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_addNewCardDialogFragment_confirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.customButton_addNewCardDialogFragment_dynamicPass;
      CustomButton dynamicPassButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (dynamicPassButton == null) {
        break missingId;
      }

      id = R.id.customEditText_addNewCardDialogFragment_cardNumber;
      CustomEditText cardNumberEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEdit == null) {
        break missingId;
      }

      id = R.id.customEditText_addNewCardDialogFragment_cvv2Number;
      CustomEditText cvv2NumberEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (cvv2NumberEdit == null) {
        break missingId;
      }

      id = R.id.customEditText_addNewCardDialogFragment_expireDate;
      CustomEditText expireDateEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (expireDateEdit == null) {
        break missingId;
      }

      id = R.id.customEditText_addNewCardDialogFragment_password;
      CustomEditText passwordEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.customTextView_addNewCardDialogFragment_title;
      CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view
      // exception.
      return new AddNewCardDialogBinding((ConstraintLayout) rootView, cardNumberLayout,
          cvv2NumberLayout, expireDateLayout, passwordLayout, cancelButton, confirmButton,
          dynamicPassButton, cardNumberEdit, cvv2NumberEdit, expireDateEdit, passwordEdit,
          titleText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

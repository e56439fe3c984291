/*
 * Gives typed access to the 23 required child views of the fragment_pol_transfer layout, plus its
 * ScrollView root. The children are a checkbox, a submit button, edit texts and their wrappers,
 * seven caption text views, a pin section bound through PinCodeBinding, a CardView, a plain
 * separator view and seven value text views. inflate builds the layout and passes it to bind. bind
 * looks the children up one by one and either returns a complete binding or throws for the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class PolTransferBinding {
  public final ScrollView root;

  public final AppCompatCheckBox addToFrequentlyUsedCheckBox;

  public final CustomButton submitButton;

  public final CustomEditText paymentIdEditText;

  public final CustomEditText ownerNameEditText;

  public final FloatLabeledEditText idEditText;

  public final TextInputLayout ownerNameLayout;

  /**
   * The seven lbl_ caption views are looked up in bind in this same field order.
   */
  public final CustomTextView fromAccountNumberLabel;

  public final CustomTextView toAccountNumberLabel;

  public final CustomTextView accountStatusLabel;

  public final CustomTextView accountTypeLabel;

  public final CustomTextView amountLabel;

  public final CustomTextView destinationBankLabel;

  public final CustomTextView sourceIbanLabel;

  /**
   * Wraps the lyt_pin child through PinCodeBinding rather than exposing the raw view, so callers
   * reach the pin views through this object.
   */
  public final PinCodeBinding pinSection;

  public final CardView inquiryResultCard;

  /**
   * Held as a plain View, so its lookup applies no cast and any view type satisfies its id.
   */
  public final View separator;

  /**
   * The seven txt_ value views; each one matches a caption above by name, as fromAccountNumberText
   * pairs with fromAccountNumberLabel.
   */
  public final CustomTextView fromAccountNumberText;

  public final CustomTextView toAccountNumberText;

  public final CustomTextView accountStatusText;

  public final CustomTextView accountTypeText;

  public final CustomTextView amountText;

  public final CustomTextView destinationBankText;

  public final CustomTextView sourceIbanText;

  /**
   * The constructor only stores its 24 arguments and does no null checks. bind is the path that
   * guarantees each argument is present.
   */
  public PolTransferBinding(ScrollView root, AppCompatCheckBox addToFrequentlyUsedCheckBox,
      CustomButton submitButton, CustomEditText paymentIdEditText,
      CustomEditText ownerNameEditText, FloatLabeledEditText idEditText,
      TextInputLayout ownerNameLayout, CustomTextView fromAccountNumberLabel,
      CustomTextView toAccountNumberLabel, CustomTextView accountStatusLabel,
      CustomTextView accountTypeLabel, CustomTextView amountLabel,
      CustomTextView destinationBankLabel, CustomTextView sourceIbanLabel, PinCodeBinding pinSection,
      CardView inquiryResultCard, View separator, CustomTextView fromAccountNumberText,
      CustomTextView toAccountNumberText, CustomTextView accountStatusText,
      CustomTextView accountTypeText, CustomTextView amountText,
      CustomTextView destinationBankText, CustomTextView sourceIbanText) {
    this.root = root;
    this.addToFrequentlyUsedCheckBox = addToFrequentlyUsedCheckBox;
    this.submitButton = submitButton;
    this.paymentIdEditText = paymentIdEditText;
    this.ownerNameEditText = ownerNameEditText;
    this.idEditText = idEditText;
    this.ownerNameLayout = ownerNameLayout;
    this.fromAccountNumberLabel = fromAccountNumberLabel;
    this.toAccountNumberLabel = toAccountNumberLabel;
    this.accountStatusLabel = accountStatusLabel;
    this.accountTypeLabel = accountTypeLabel;
    this.amountLabel = amountLabel;
    this.destinationBankLabel = destinationBankLabel;
    this.sourceIbanLabel = sourceIbanLabel;
    this.pinSection = pinSection;
    this.inquiryResultCard = inquiryResultCard;
    this.separator = separator;
    this.fromAccountNumberText = fromAccountNumberText;
    this.toAccountNumberText = toAccountNumberText;
    this.accountStatusText = accountStatusText;
    this.accountTypeText = accountTypeText;
    this.amountText = amountText;
    this.destinationBankText = destinationBankText;
    this.sourceIbanText = sourceIbanText;
  }

  public ScrollView getRoot() {
    return root;
  }

  public static PolTransferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload arrives here with a null parent and false, so nothing is attached
   * on that path.
   */
  public static PolTransferBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent rather than the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_pol_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks 23 ids in the same order as the constructor's parameters after root. id is
   * reassigned before each lookup, so it names whichever view was missing when control breaks out
   * of the nesting.
   */
  public static PolTransferBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_add_to_frequentlu_used;
      // The casts in these lookups are unchecked. If a view with the id exists but has another
      // type, the call fails with ClassCastException instead of the missing-view exception.
      AppCompatCheckBox addToFrequentlyUsedCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (addToFrequentlyUsedCheckBox != null) {
        id = R.id.customButton_polTransfer_submit;
        CustomButton submitButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
          id = R.id.customEditText_paymentId;
          CustomEditText paymentIdEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
          if (paymentIdEditText != null) {
            id = R.id.customEditText_polTransfer_OwnerName;
            CustomEditText ownerNameEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (ownerNameEditText != null) {
              id = R.id.floatLabeledEditText_polTransfer_id;
              FloatLabeledEditText idEditText = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
              if (idEditText != null) {
                id = R.id.floatLabeledEditText_polTransfer_OwnerName;
                // The view under floatLabeledEditText_polTransfer_OwnerName is cast to
                // TextInputLayout, so that id must be on a TextInputLayout. The id just above,
                // with the same prefix, holds a FloatLabeledEditText.
                TextInputLayout ownerNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (ownerNameLayout != null) {
                  id = R.id.lbl_accountNUmber_from;
                  CustomTextView fromAccountNumberLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                  if (fromAccountNumberLabel != null) {
                    id = R.id.lbl_accountNUmber_to;
                    CustomTextView toAccountNumberLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                    if (toAccountNumberLabel != null) {
                      id = R.id.lbl_accountStatus;
                      CustomTextView accountStatusLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                      if (accountStatusLabel != null) {
                        id = R.id.lbl_accountType;
                        CustomTextView accountTypeLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                        if (accountTypeLabel != null) {
                          id = R.id.lbl_amount;
                          CustomTextView amountLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                          if (amountLabel != null) {
                            id = R.id.lbl_destinationBank;
                            CustomTextView destinationBankLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                            if (destinationBankLabel != null) {
                              id = R.id.lbl_sourceIban;
                              CustomTextView sourceIbanLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                              if (sourceIbanLabel != null) {
                                id = R.id.lyt_pin;
                                // The pin section is found as a plain View and handed to
                                // PinCodeBinding.bind, which does its own lookups inside it.
                                View pinSection = ViewBindings.findChildViewById(rootView, id);
                                if (pinSection != null) {
                                  // PinCodeBinding.bind runs before the remaining lookups, so an
                                  // exception thrown from it stops bind before inquiryResultCard
                                  // or any txt_ view is checked.
                                  PinCodeBinding binding_pinSection = PinCodeBinding.bind(pinSection);
                                  id = R.id.polTransfer_iquiryResult;
                                  CardView inquiryResultCard = (CardView) ViewBindings.findChildViewById(rootView, id);
                                  if (inquiryResultCard != null) {
                                    id = R.id.sep;
                                    View separator = ViewBindings.findChildViewById(rootView, id);
                                    if (separator != null) {
                                      id = R.id.txt_accountNUmber_from;
                                      CustomTextView fromAccountNumberText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                      if (fromAccountNumberText != null) {
                                        id = R.id.txt_accountNUmber_to;
                                        CustomTextView toAccountNumberText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (toAccountNumberText != null) {
                                          id = R.id.txt_accountStatus;
                                          CustomTextView accountStatusText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                          if (accountStatusText != null) {
                                            id = R.id.txt_accountType;
                                            CustomTextView accountTypeText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (accountTypeText != null) {
                                              id = R.id.txt_amount;
                                              CustomTextView amountText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                              if (amountText != null) {
                                                id = R.id.txt_destinationBank;
                                                CustomTextView destinationBankText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (destinationBankText != null) {
                                                  id = R.id.txt_sourceIban;
                                                  CustomTextView sourceIbanText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                  if (sourceIbanText != null) {
                                                    // The arguments follow the constructor's parameter
                                                    // order. Most of them are CustomTextView, so
                                                    // swapping two of them would still compile and would
                                                    // silently put a view under the wrong field.
                                                    return new PolTransferBinding((ScrollView) rootView, addToFrequentlyUsedCheckBox, submitButton, paymentIdEditText, ownerNameEditText, idEditText, ownerNameLayout, fromAccountNumberLabel, toAccountNumberLabel, accountStatusLabel, accountTypeLabel, amountLabel, destinationBankLabel, sourceIbanLabel, binding_pinSection, inquiryResultCard, separator, fromAccountNumberText, toAccountNumberText, accountStatusText, accountTypeText, amountText, destinationBankText, sourceIbanText);
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some lookup above returned null; the return inside the nesting skips
      // this line on success.
      break missingId;
    }
    // Example: if every view is present except txt_amount, twenty lookups succeed, id ends as
    // R.id.txt_amount, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_pol_inquiry layout, rooted at a ScrollView, to typed fields. These cover its
 * account number, amount and reason inputs, their labeled wrappers, a confirm button, a
 * LinearLayout and a nested binding. The inflate overloads create the tree and pass its root to
 * bind. bind first resolves the container view, passes it to PayaDorsaLinBinding.bind and keeps
 * the result, then resolves the remaining eight IDs in order. Only when every lookup succeeds is
 * the root cast to ScrollView and the instance built; the first absent ID ends the sequence with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public final class PolInquiryBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A binding object rather than a view: it wraps the subtree found under
   * container_edt_destination_iban and is created inside bind.
   */
  @NonNull
  public final PayaDorsaLinBinding destinationIbanContainer;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final CustomEditText accountNumberEdit;

  @NonNull
  public final CustomEditText amountEdit;

  @NonNull
  public final CustomEditText reasonEdit;

  @NonNull
  public final FloatLabeledEditText accountNumberLayout;

  @NonNull
  public final FloatLabeledEditText amountLayout;

  @NonNull
  public final FloatLabeledEditText reasonLayout;

  /**
   * Typed as LinearLayout to match the cast in bind, so the view under this ID must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout receiverIbanLayout;

  /**
   * Stores the views and the nested binding as given; no checks run here.
   */
  public PolInquiryBinding(@NonNull ScrollView rootView,
      @NonNull PayaDorsaLinBinding destinationIbanContainer,
      @NonNull CustomButton confirmButton, @NonNull CustomEditText accountNumberEdit,
      @NonNull CustomEditText amountEdit, @NonNull CustomEditText reasonEdit,
      @NonNull FloatLabeledEditText accountNumberLayout,
      @NonNull FloatLabeledEditText amountLayout, @NonNull FloatLabeledEditText reasonLayout,
      @NonNull LinearLayout receiverIbanLayout) {
    this.rootView = rootView;
    this.destinationIbanContainer = destinationIbanContainer;
    this.confirmButton = confirmButton;
    this.accountNumberEdit = accountNumberEdit;
    this.amountEdit = amountEdit;
    this.reasonEdit = reasonEdit;
    this.accountNumberLayout = accountNumberLayout;
    this.amountLayout = amountLayout;
    this.reasonLayout = reasonLayout;
    this.receiverIbanLayout = receiverIbanLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PolInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned root is the inflated ScrollView; when
    // attachToParent is true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.fragment_pol_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolInquiryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.container_edt_destination_iban;
      // Kept as a plain View because it is handed to PayaDorsaLinBinding.bind rather than cast
      // here.
      View destinationIbanContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationIbanContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining eight
      // lookups of this layout.
      PayaDorsaLinBinding binding_destinationIbanContainer = PayaDorsaLinBinding.bind(destinationIbanContainer);

      // If the confirm button is absent, id is R.id.customButton_polFragment_confirm at the break
      // even though the nested binding was already created; that binding is then dropped along
      // with the exception.
      id = R.id.customButton_polFragment_confirm;
      CustomButton confirmButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.customEditText_polFragment_accountNumber;
      CustomEditText accountNumberEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEdit == null) {
        break missingId;
      }

      id = R.id.customEditText_polFragment_amount;
      CustomEditText amountEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.customEditText_polFragment_reason;
      CustomEditText reasonEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_polFragment_accountNumber;
      FloatLabeledEditText accountNumberLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_polFragment_amount;
      FloatLabeledEditText amountLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_polFragment_reason;
      FloatLabeledEditText reasonLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_polFragment_receiverIban;
      LinearLayout receiverIbanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (receiverIbanLayout == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all nine lookups succeed; a root of another type
      // fails with ClassCastException.
      return new PolInquiryBinding((ScrollView) rootView, binding_destinationIbanContainer,
          confirmButton, accountNumberEdit, amountEdit, reasonEdit, accountNumberLayout,
          amountLayout, reasonLayout, receiverIbanLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

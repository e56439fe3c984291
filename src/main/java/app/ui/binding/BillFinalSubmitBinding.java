/*
 * Wraps the views of the fragment_bill_final_submit layout in final fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout, which then binds it, or call
 * bind on a view that already exists. bind finds each required child in a fixed order and stops at
 * the first one that is missing. Four of the children are sections that bind hands to their own
 * binding classes, so nested lookups happen inside them. A binding returned by bind holds no null
 * field, because it is only built after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;

public final class BillFinalSubmitBinding {
  public final ScrollView root;

  public final CustomButton submitButton;

  public final RecyclerView cardRecyclerView;

  public final LinearLayout accountPinContainer;

  public final LinearLayout cardDataContainer;

  /**
   * These four fields hold section bindings rather than views: bind finds each section view and
   * wraps it with that section's own bind method.
   */
  public final PinCodeBinding accountPinSection;

  public final CardExpiryBinding expDateSection;

  public final SecondPassBinding secondPassSection;

  public final CardSourceBinding sourceSection;

  public BillFinalSubmitBinding(ScrollView root, CustomButton submitButton,
      RecyclerView cardRecyclerView, LinearLayout accountPinContainer,
      LinearLayout cardDataContainer, PinCodeBinding accountPinSection,
      CardExpiryBinding expDateSection, SecondPassBinding secondPassSection,
      CardSourceBinding sourceSection) {
    this.root = root;
    this.submitButton = submitButton;
    this.cardRecyclerView = cardRecyclerView;
    this.accountPinContainer = accountPinContainer;
    this.cardDataContainer = cardDataContainer;
    this.accountPinSection = accountPinSection;
    this.expDateSection = expDateSection;
    this.secondPassSection = secondPassSection;
    this.sourceSection = sourceSection;
  }

  public ScrollView getRoot() {
    return root;
  }

  public static BillFinalSubmitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false so that the inflated root itself is
   * returned; it is added to parent by hand afterwards. With attachToParent true, parent must be
   * non-null, because addView is then called on it.
   */
  public static BillFinalSubmitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bill_final_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last id tried, so when a lookup returns null, the code after the labelled
   * block can name that id in the exception.
   */
  public static BillFinalSubmitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pay_bill_submit;
      CustomButton submitButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton != null) {
        id = R.id.card_view;
        RecyclerView cardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (cardRecyclerView != null) {
          id = R.id.container_account_pin;
          LinearLayout accountPinContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (accountPinContainer != null) {
            id = R.id.container_card_data;
            LinearLayout cardDataContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardDataContainer != null) {
              id = R.id.lyt_account_pin;
              View accountPinSection = ViewBindings.findChildViewById(rootView, id);
              if (accountPinSection != null) {
                PinCodeBinding binding_accountPinSection = PinCodeBinding.bind(accountPinSection);
                id = R.id.lyt_exp_date;
                View expDateSection = ViewBindings.findChildViewById(rootView, id);
                if (expDateSection != null) {
                  CardExpiryBinding binding_expDateSection = CardExpiryBinding.bind(expDateSection);
                  id = R.id.lyt_second_pass_section;
                  View secondPassSection = ViewBindings.findChildViewById(rootView, id);
                  if (secondPassSection != null) {
                    // SecondPassBinding.bind casts this view to LinearLayout and throws its own
                    // NullPointerException if btn_dynamic_pass, edt_pin2 or lbl_pin2 is missing
                    // inside it. A failure here therefore names the inner id, not
                    // lyt_second_pass_section.
                    SecondPassBinding binding_secondPassSection = SecondPassBinding.bind(secondPassSection);
                    id = R.id.lyt_source;
                    View sourceSection = ViewBindings.findChildViewById(rootView, id);
                    if (sourceSection != null) {
                      CardSourceBinding binding_sourceSection = CardSourceBinding.bind(sourceSection);
                      // The root is cast without a check, so a layout whose top view is not a
                      // ScrollView fails here with ClassCastException rather than with the
                      // missing-view message.
                      return new BillFinalSubmitBinding((ScrollView) rootView, submitButton,
                          cardRecyclerView, accountPinContainer, cardDataContainer,
                          binding_accountPinSection, binding_expDateSection,
                          binding_secondPassSection, binding_sourceSection);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // Example: if card_view is absent, id still equals R.id.card_view, and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Typed references to the views in the fragment_accounting layout: account and date inputs, their
 * floating-label wrappers, deposit and withdrawal cards, a month list and a pager. All fields are
 * non-null after bind.
 */
public final class FragmentAccountingBinding {
  public final ConstraintLayout rootView;

  public final CardView cardViewInquiryDetailsFragmentDeposit;

  public final CardView cardViewInquiryDetailsFragmentWithdrawal;

  public final CustomEditText customEditTextAccountingFragmentAccounts;

  public final CustomEditText customEditTextAccountingFragmentDateFrom;

  public final CustomEditText customEditTextAccountingFragmentToDate;

  public final CustomTextView customTextViewAccountingFragmentNoTransactionFound;

  public final FloatLabeledEditText floatLabeledEditTextAccountingFragment;

  public final FloatLabeledEditText floatLabeledEditTextAccountingFragmentDateFrom;

  public final FloatLabeledEditText floatLabeledEditTextAccountingFragmentToDate;

  public final LinearLayout linearLayoutAccountingFragment;

  public final LinearLayout linearLayoutAccountingFragmentDates;

  public final RecyclerView recyclerViewAccountingFragmentMonth;

  public final ViewPager2 viewPagerAccountingFragment;

  /**
   * Many parameters share a type: three CustomEditText, three FloatLabeledEditText, two CardView
   * and two LinearLayout. Reordered arguments would compile and silently bind the wrong view.
   */
  public FragmentAccountingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewInquiryDetailsFragmentDeposit,
      @NonNull CardView cardViewInquiryDetailsFragmentWithdrawal,
      @NonNull CustomEditText customEditTextAccountingFragmentAccounts,
      @NonNull CustomEditText customEditTextAccountingFragmentDateFrom,
      @NonNull CustomEditText customEditTextAccountingFragmentToDate,
      @NonNull CustomTextView customTextViewAccountingFragmentNoTransactionFound,
      @NonNull FloatLabeledEditText floatLabeledEditTextAccountingFragment,
      @NonNull FloatLabeledEditText floatLabeledEditTextAccountingFragmentDateFrom,
      @NonNull FloatLabeledEditText floatLabeledEditTextAccountingFragmentToDate,
      @NonNull LinearLayout linearLayoutAccountingFragment,
      @NonNull LinearLayout linearLayoutAccountingFragmentDates,
      @NonNull RecyclerView recyclerViewAccountingFragmentMonth,
      @NonNull ViewPager2 viewPagerAccountingFragment) {
    this.rootView = rootView;
    this.cardViewInquiryDetailsFragmentDeposit = cardViewInquiryDetailsFragmentDeposit;
    this.cardViewInquiryDetailsFragmentWithdrawal = cardViewInquiryDetailsFragmentWithdrawal;
    this.customEditTextAccountingFragmentAccounts = customEditTextAccountingFragmentAccounts;
    this.customEditTextAccountingFragmentDateFrom = customEditTextAccountingFragmentDateFrom;
    this.customEditTextAccountingFragmentToDate = customEditTextAccountingFragmentToDate;
    this.customTextViewAccountingFragmentNoTransactionFound = customTextViewAccountingFragmentNoTransactionFound;
    this.floatLabeledEditTextAccountingFragment = floatLabeledEditTextAccountingFragment;
    this.floatLabeledEditTextAccountingFragmentDateFrom = floatLabeledEditTextAccountingFragmentDateFrom;
    this.floatLabeledEditTextAccountingFragmentToDate = floatLabeledEditTextAccountingFragmentToDate;
    this.linearLayoutAccountingFragment = linearLayoutAccountingFragment;
    this.linearLayoutAccountingFragmentDates = linearLayoutAccountingFragmentDates;
    this.recyclerViewAccountingFragmentMonth = recyclerViewAccountingFragmentMonth;
    this.viewPagerAccountingFragment = viewPagerAccountingFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is not attached and gets no container layout params.
   */
  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so its layout params apply and the call returns the
    // inflated root. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_accounting, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen views in the order listed and stops at the first id not found, so only
   * that one is reported. If a view's type differs from its cast, for example where the layout no
   * longer holds a RecyclerView or ViewPager2, the cast throws ClassCastException instead.
   */
  @NonNull
  public static FragmentAccountingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // These two ids carry the inquiryDetailsFragment prefix rather than accountingFragment. They
      // must exist under exactly those names in this layout.
      id = R.id.cardView_inquiryDetailsFragment_deposit;
      CardView cardViewInquiryDetailsFragmentDeposit = (CardView) v1.a_2.a(rootView, id);
      if (cardViewInquiryDetailsFragmentDeposit == null) {
        break missingId;
      }

      id = R.id.cardView_inquiryDetailsFragment_withdrawal;
      CardView cardViewInquiryDetailsFragmentWithdrawal = (CardView) v1.a_2.a(rootView, id);
      if (cardViewInquiryDetailsFragmentWithdrawal == null) {
        break missingId;
      }

      id = R.id.customEditText_accountingFragment_accounts;
      CustomEditText customEditTextAccountingFragmentAccounts = (CustomEditText) v1.a_2.a(rootView, id);
      if (customEditTextAccountingFragmentAccounts == null) {
        break missingId;
      }

      id = R.id.customEditText_accountingFragment_dateFrom;
      CustomEditText customEditTextAccountingFragmentDateFrom = (CustomEditText) v1.a_2.a(rootView, id);
      if (customEditTextAccountingFragmentDateFrom == null) {
        break missingId;
      }

      id = R.id.customEditText_accountingFragment_toDate;
      CustomEditText customEditTextAccountingFragmentToDate = (CustomEditText) v1.a_2.a(rootView, id);
      if (customEditTextAccountingFragmentToDate == null) {
        break missingId;
      }

      id = R.id.customTextView_accountingFragment_noTransactionFound;
      CustomTextView customTextViewAccountingFragmentNoTransactionFound = (CustomTextView) v1.a_2.a(rootView, id);
      if (customTextViewAccountingFragmentNoTransactionFound == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_accountingFragment;
      FloatLabeledEditText floatLabeledEditTextAccountingFragment = (FloatLabeledEditText) v1.a_2.a(rootView, id);
      if (floatLabeledEditTextAccountingFragment == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_accountingFragment_dateFrom;
      FloatLabeledEditText floatLabeledEditTextAccountingFragmentDateFrom = (FloatLabeledEditText) v1.a_2.a(rootView, id);
      if (floatLabeledEditTextAccountingFragmentDateFrom == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_accountingFragment_toDate;
      FloatLabeledEditText floatLabeledEditTextAccountingFragmentToDate = (FloatLabeledEditText) v1.a_2.a(rootView, id);
      if (floatLabeledEditTextAccountingFragmentToDate == null) {
        break missingId;
      }

      id = R.id.linearLayout_accountingFragment;
      LinearLayout linearLayoutAccountingFragment = (LinearLayout) v1.a_2.a(rootView, id);
      if (linearLayoutAccountingFragment == null) {
        break missingId;
      }

      id = R.id.linearLayout_accountingFragment_dates;
      LinearLayout linearLayoutAccountingFragmentDates = (LinearLayout) v1.a_2.a(rootView, id);
      if (linearLayoutAccountingFragmentDates == null) {
        break missingId;
      }

      id = R.id.recyclerView_accountingFragment_month;
      RecyclerView recyclerViewAccountingFragmentMonth = (RecyclerView) v1.a_2.a(rootView, id);
      if (recyclerViewAccountingFragmentMonth == null) {
        break missingId;
      }

      id = R.id.viewPager_accountingFragment;
      ViewPager2 viewPagerAccountingFragment = (ViewPager2) v1.a_2.a(rootView, id);
      if (viewPagerAccountingFragment == null) {
        break missingId;
      }

      // The root is cast only here. A layout whose root is not a ConstraintLayout passes every
      // lookup and then fails with ClassCastException.
      return new FragmentAccountingBinding((ConstraintLayout) rootView,
          cardViewInquiryDetailsFragmentDeposit, cardViewInquiryDetailsFragmentWithdrawal,
          customEditTextAccountingFragmentAccounts, customEditTextAccountingFragmentDateFrom,
          customEditTextAccountingFragmentToDate, customTextViewAccountingFragmentNoTransactionFound,
          floatLabeledEditTextAccountingFragment, floatLabeledEditTextAccountingFragmentDateFrom,
          floatLabeledEditTextAccountingFragmentToDate, linearLayoutAccountingFragment,
          linearLayoutAccountingFragmentDates, recyclerViewAccountingFragmentMonth,
          viewPagerAccountingFragment);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_last_five_transaction: a ConstraintLayout root holding a load-data card, two date
 * inputs with matching floating-label layouts, a no-transactions text, a SimpleRecyclerView and a
 * ViewPager2. inflate produces the tree and passes the root to bind. bind looks up the eight
 * children by their long resource ids and gives them to the constructor, which stores them under
 * shorter field names. The first child not found stops bind with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bki.mobilebanking.android.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class LastFiveTransactionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names are shorter than the ids: this one comes from
   * R.id.cardView_lastFiveTransactionFragment_loadData, and each other field takes the value of
   * the constructor parameter assigned to it.
   */
  @NonNull
  public final CardView loadDataCard;

  /**
   * dateToEditText and fromDateEditText share a type, as do dateToLayout and fromDateLayout. Only
   * argument position keeps each date field on the right view.
   */
  @NonNull
  public final CustomEditText dateToEditText;

  @NonNull
  public final CustomEditText fromDateEditText;

  /**
   * Bound from R.id.customTextView_lastFiveTransactionFragment_noTransactionFound.
   */
  @NonNull
  public final CustomTextView noTransactionText;

  @NonNull
  public final FloatLabeledEditText dateToLayout;

  @NonNull
  public final FloatLabeledEditText fromDateLayout;

  /**
   * Bound from R.id.simpleRecyclerView_lastFiveTransactionFragment and typed as the library's
   * SimpleRecyclerView.
   */
  @NonNull
  public final SimpleRecyclerView transactionList;

  /**
   * Bound from R.id.viewPager_lastFiveTransactionFragment_account, the last of the eight lookups
   * in bind.
   */
  @NonNull
  public final ViewPager2 accountPager;

  /**
   * Parameters carry names based on the resource ids and are stored under the short field names
   * below. Argument order must match the call in bind, because neighbouring parameters of the same
   * type would accept a swap without a compile error.
   */
  public LastFiveTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewLastFiveTransactionFragmentLoadData,
      @NonNull CustomEditText customEditTextLastFiveTransactionFragmentDateTo,
      @NonNull CustomEditText customEditTextLastFiveTransactionFragmentFromDate,
      @NonNull CustomTextView customTextViewLastFiveTransactionFragmentNoTransactionFound,
      @NonNull FloatLabeledEditText floatLabeledEditTextLastFiveTransactionFragmentDateTo,
      @NonNull FloatLabeledEditText floatLabeledEditTextLastFiveTransactionFragmentFromDate,
      @NonNull SimpleRecyclerView simpleRecyclerViewLastFiveTransactionFragment,
      @NonNull ViewPager2 viewPagerLastFiveTransactionFragmentAccount) {
    // Plain assignments with no null checks. The @NonNull fields are non-null because bind has
    // already rejected any null lookup.
    this.rootView = rootView;
    this.loadDataCard = cardViewLastFiveTransactionFragmentLoadData;
    this.dateToEditText = customEditTextLastFiveTransactionFragmentDateTo;
    this.fromDateEditText = customEditTextLastFiveTransactionFragmentFromDate;
    this.noTransactionText = customTextViewLastFiveTransactionFragmentNoTransactionFound;
    this.dateToLayout = floatLabeledEditTextLastFiveTransactionFragmentDateTo;
    this.fromDateLayout = floatLabeledEditTextLastFiveTransactionFragmentFromDate;
    this.transactionList = simpleRecyclerViewLastFiveTransactionFragment;
    this.accountPager = viewPagerLastFiveTransactionFragmentAccount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastFiveTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so no parent layout params are generated and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastFiveTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated ConstraintLayout rather than
    // parent; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_last_five_transaction, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since parent is dereferenced here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastFiveTransactionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in constructor-argument order. The card is checked first, so its id is
      // reported whenever it is missing, even if later children are missing too.
      id = R.id.cardView_lastFiveTransactionFragment_loadData;
      CardView cardViewLastFiveTransactionFragmentLoadData = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewLastFiveTransactionFragmentLoadData == null) {
        break missingId;
      }

      id = R.id.customEditText_lastFiveTransactionFragment_dateTo;
      CustomEditText customEditTextLastFiveTransactionFragmentDateTo = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (customEditTextLastFiveTransactionFragmentDateTo == null) {
        break missingId;
      }

      id = R.id.customEditText_lastFiveTransactionFragment_fromDate;
      CustomEditText customEditTextLastFiveTransactionFragmentFromDate = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (customEditTextLastFiveTransactionFragmentFromDate == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionFragment_noTransactionFound;
      CustomTextView customTextViewLastFiveTransactionFragmentNoTransactionFound = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionFragmentNoTransactionFound == null) {
        break missingId;
      }

      // The floating-label layouts are checked after both edit texts and the no-transactions text,
      // which decides which id is reported when several are absent.
      id = R.id.floatLabeledEditText_lastFiveTransactionFragment_dateTo;
      FloatLabeledEditText floatLabeledEditTextLastFiveTransactionFragmentDateTo = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextLastFiveTransactionFragmentDateTo == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_lastFiveTransactionFragment_fromDate;
      FloatLabeledEditText floatLabeledEditTextLastFiveTransactionFragmentFromDate = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextLastFiveTransactionFragmentFromDate == null) {
        break missingId;
      }

      // Cast to SimpleRecyclerView: a view of another class carrying this id raises
      // ClassCastException instead of the missing-view error.
      id = R.id.simpleRecyclerView_lastFiveTransactionFragment;
      SimpleRecyclerView simpleRecyclerViewLastFiveTransactionFragment = (SimpleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (simpleRecyclerViewLastFiveTransactionFragment == null) {
        break missingId;
      }

      id = R.id.viewPager_lastFiveTransactionFragment_account;
      ViewPager2 viewPagerLastFiveTransactionFragmentAccount = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLastFiveTransactionFragmentAccount == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only after all eight children were
      // found.
      return new LastFiveTransactionBinding((ConstraintLayout) rootView,
          cardViewLastFiveTransactionFragmentLoadData, customEditTextLastFiveTransactionFragmentDateTo,
          customEditTextLastFiveTransactionFragmentFromDate, customTextViewLastFiveTransactionFragmentNoTransactionFound,
          floatLabeledEditTextLastFiveTransactionFragmentDateTo,
          floatLabeledEditTextLastFiveTransactionFragmentFromDate,
          simpleRecyclerViewLastFiveTransactionFragment, viewPagerLastFiveTransactionFragmentAccount);
    }
    // id names the child whose lookup failed, since each assignment precedes its null check. For
    // example, a layout without the pager gives R.id.viewPager_lastFiveTransactionFragment_account
    // in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

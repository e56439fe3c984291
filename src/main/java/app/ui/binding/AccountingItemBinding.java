/*
 * Binds the item_accounting layout, a LinearLayout root with month and year text views, to typed
 * fields. inflate creates the tree and passes its root to bind, which finds both children by id
 * and builds the instance, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class AccountingItemBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from R.id.customTextView_AccountingItem_month; the id uses a capital A, unlike the field
   * name.
   */
  @NonNull
  public final CustomTextView customTextViewAccountingItemMonth;

  @NonNull
  public final CustomTextView customTextViewAccountingItemYear;

  /**
   * Month comes before year as both are CustomTextView, so a swapped call compiles and binds each
   * text to the other's field.
   */
  public AccountingItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView customTextViewAccountingItemMonth,
      @NonNull CustomTextView customTextViewAccountingItemYear) {
    this.rootView = rootView;
    this.customTextViewAccountingItemMonth = customTextViewAccountingItemMonth;
    this.customTextViewAccountingItemYear = customTextViewAccountingItemYear;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root that bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_accounting, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here. The add happens before bind, so a later bind
      // failure leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Month is checked before year, so when both are missing only the month id is reported.
      id = R.id.customTextView_AccountingItem_month;
      CustomTextView customTextViewAccountingItemMonth = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewAccountingItemMonth == null) {
        break missingId;
      }

      id = R.id.customTextView_AccountingItem_year;
      CustomTextView customTextViewAccountingItemYear = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewAccountingItemYear == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a root of another type
      // gives ClassCastException here, not earlier.
      return new AccountingItemBinding((LinearLayout) rootView,
          customTextViewAccountingItemMonth, customTextViewAccountingItemYear);
    }
    // id holds the id whose lookup returned null, which getResourceName turns into package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

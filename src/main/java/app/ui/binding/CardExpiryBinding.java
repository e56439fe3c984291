/*
 * Maps a card-expiry view tree rooted at a LinearLayout to typed fields. These are the month, year
 * and CVV2 edit fields, their labeled wrappers, a RelativeLayout container and two text views. The
 * class offers only bind, so the caller must supply a view that is already inflated and reads the
 * root through the rootView field. bind resolves nine IDs in order and builds the instance only
 * when all are found. The first absent ID is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class CardExpiryBinding {
  /**
   * The bound root itself; this public field is the binding's only way to reach it, as the class
   * has no getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomEditText cvv2Edit;

  @NonNull
  public final CustomEditText expireMonthEdit;

  @NonNull
  public final CustomEditText expireYearEdit;

  @NonNull
  public final FloatLabeledEditText expireMonthLayout;

  @NonNull
  public final FloatLabeledEditText expireYearLayout;

  @NonNull
  public final FloatLabeledEditText cvv2Layout;

  /**
   * Unlike the other wrapper fields this is a RelativeLayout, so the view under lyt_expire_date
   * must be that type or the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout expireDateLayout;

  @NonNull
  public final CustomTextView slashText;

  @NonNull
  public final CustomTextView expireDateText;

  /**
   * Assigns fields only; no lookups or null checks run here.
   */
  public CardExpiryBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText cvv2Edit,
      @NonNull CustomEditText expireMonthEdit, @NonNull CustomEditText expireYearEdit,
      @NonNull FloatLabeledEditText expireMonthLayout,
      @NonNull FloatLabeledEditText expireYearLayout,
      @NonNull FloatLabeledEditText cvv2Layout, @NonNull RelativeLayout expireDateLayout,
      @NonNull CustomTextView slashText, @NonNull CustomTextView expireDateText) {
    this.rootView = rootView;
    this.cvv2Edit = cvv2Edit;
    this.expireMonthEdit = expireMonthEdit;
    this.expireYearEdit = expireYearEdit;
    this.expireMonthLayout = expireMonthLayout;
    this.expireYearLayout = expireYearLayout;
    this.cvv2Layout = cvv2Layout;
    this.expireDateLayout = expireDateLayout;
    this.slashText = slashText;
    this.expireDateText = expireDateText;
  }

  @NonNull
  public static CardExpiryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    // For example, when tvSlash is absent, the first seven lookups (three edits, three labels and
    // the container) succeed, the break leaves id at R.id.tvSlash, and txt_expire_date is never
    // looked up.
    missingId: {
      id = R.id.edt_cvv2;
      CustomEditText cvv2Edit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (cvv2Edit == null) {
        break missingId;
      }

      id = R.id.edt_expire_month;
      CustomEditText expireMonthEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (expireMonthEdit == null) {
        break missingId;
      }

      id = R.id.edt_expire_year;
      CustomEditText expireYearEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (expireYearEdit == null) {
        break missingId;
      }

      id = R.id.lbl_expire_month;
      FloatLabeledEditText expireMonthLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (expireMonthLayout == null) {
        break missingId;
      }

      id = R.id.lbl_expire_year;
      FloatLabeledEditText expireYearLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (expireYearLayout == null) {
        break missingId;
      }

      id = R.id.lyt_cvv2;
      FloatLabeledEditText cvv2Layout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (cvv2Layout == null) {
        break missingId;
      }

      id = R.id.lyt_expire_date;
      RelativeLayout expireDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (expireDateLayout == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      CustomTextView slashText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (slashText == null) {
        break missingId;
      }

      id = R.id.txt_expire_date;
      CustomTextView expireDateText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      // The cast to LinearLayout follows all nine lookups; a root of another type throws
      // ClassCastException here.
      return new CardExpiryBinding((LinearLayout) rootView, cvv2Edit, expireMonthEdit, expireYearEdit,
          expireMonthLayout, expireYearLayout, cvv2Layout, expireDateLayout, slashText,
          expireDateText);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

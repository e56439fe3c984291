/*
 * Holds typed references to the views of the item_pol_history layout. These are text views for
 * amount, destination bank, name, date, time, IBAN, reason, type, tracking number and status; six
 * labels; twelve views typed only as View; and a Button plus two ImageButtons. inflate inflates
 * the layout and passes its root to bind. bind looks up thirty-seven child views by id in a fixed
 * order, throws a NullPointerException naming the first one missing, and otherwise builds the
 * binding. rootContainer is not looked up: it is the root itself, so rootView and rootContainer
 * always refer to the same ConstraintLayout. There is no inflater-only inflate overload, so
 * callers always supply the parent argument, which may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class ItemPolHistoryBinding {
  public final ConstraintLayout rootView;

  /**
   * A plain platform Button, unlike the CustomTextView text fields; bind casts the view under
   * btn_load_more to Button.
   */
  public final Button btnLoadMore;

  public final CardView cardViewHistory;

  /**
   * Holds the image button found under copy_tracking_number.
   */
  public final ImageButton copyTrackingNumberButton;

  public final CustomTextView customTextViewPolHistoryItemAmount;

  public final CustomTextView customTextViewPolHistoryItemAmountTitle;

  /**
   * Holds the text view found under customTextView_polHistoryItem_destinationBank.
   */
  public final CustomTextView polDestinationBank;

  public final CustomTextView customTextViewPolHistoryItemDestinationBankTitle;

  /**
   * Holds the text view found under customTextView_polHistoryItem_name.
   */
  public final CustomTextView polName;

  public final CustomTextView customTextViewPolHistoryItemNameTitle;

  public final ConstraintLayout dataContainer;

  public final CustomTextView label1;

  public final CustomTextView label2;

  public final CustomTextView label3;

  public final CustomTextView label4;

  public final CustomTextView label5;

  public final CustomTextView label6;

  /**
   * line1 to line8, polStatusSeperator and sep to sep3 are typed as plain View, so bind does no
   * cast for them and any view type under those ids is accepted.
   */
  public final View line1;

  public final View line2;

  public final View line3;

  public final View line4;

  public final View line5;

  public final View line6;

  public final View line7;

  public final View line8;

  public final CustomTextView polDate;

  public final CustomTextView polDestinationIban;

  public final CustomTextView polReason;

  public final View polStatusSeperator;

  public final CustomTextView polTime;

  public final CustomTextView polTrackingNumber;

  /**
   * A LinearLayout, looked up separately from polTrackingNumber; bind requires both to exist.
   */
  public final LinearLayout polTrackingNumberContainer;

  public final CustomTextView polType;

  /**
   * The same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  public final ConstraintLayout rootContainer;

  public final View sep;

  public final View sep2;

  public final View sep3;

  /**
   * Holds the image button found under share_pol.
   */
  public final ImageButton sharePolButton;

  public final CustomTextView textStatus;

  /**
   * There are 39 parameters in the same order as the lookups in bind, with rootContainer placed
   * among them. Many share a type, such as the CustomTextViews and the plain Views, so an argument
   * order mismatch would still compile but store views in the wrong fields.
   */
  public ItemPolHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoadMore,
      @NonNull CardView cardViewHistory, @NonNull ImageButton copyTrackingNumber,
      @NonNull CustomTextView customTextViewPolHistoryItemAmount,
      @NonNull CustomTextView customTextViewPolHistoryItemAmountTitle,
      @NonNull CustomTextView customTextViewPolHistoryItemDestinationBank,
      @NonNull CustomTextView customTextViewPolHistoryItemDestinationBankTitle,
      @NonNull CustomTextView customTextViewPolHistoryItemName,
      @NonNull CustomTextView customTextViewPolHistoryItemNameTitle,
      @NonNull ConstraintLayout dataContainer, @NonNull CustomTextView label1,
      @NonNull CustomTextView label2, @NonNull CustomTextView label3, @NonNull CustomTextView label4,
      @NonNull CustomTextView label5, @NonNull CustomTextView label6, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line7, @NonNull View line8, @NonNull CustomTextView polDate,
      @NonNull CustomTextView polDestinationIban, @NonNull CustomTextView polReason,
      @NonNull View polStatusSeperator, @NonNull CustomTextView polTime,
      @NonNull CustomTextView polTrackingNumber,
      @NonNull LinearLayout polTrackingNumberContainer, @NonNull CustomTextView polType,
      @NonNull ConstraintLayout rootContainer, @NonNull View sep, @NonNull View sep2,
      @NonNull View sep3, @NonNull ImageButton sharePol, @NonNull CustomTextView textStatus) {
    this.rootView = rootView;
    this.btnLoadMore = btnLoadMore;
    this.cardViewHistory = cardViewHistory;
    // copyTrackingNumber and sharePol are stored under names ending in Button, and the
    // destinationBank and name views are stored as polDestinationBank and polName; the other
    // parameters keep their names.
    this.copyTrackingNumberButton = copyTrackingNumber;
    this.customTextViewPolHistoryItemAmount = customTextViewPolHistoryItemAmount;
    this.customTextViewPolHistoryItemAmountTitle = customTextViewPolHistoryItemAmountTitle;
    this.polDestinationBank = customTextViewPolHistoryItemDestinationBank;
    this.customTextViewPolHistoryItemDestinationBankTitle = customTextViewPolHistoryItemDestinationBankTitle;
    this.polName = customTextViewPolHistoryItemName;
    this.customTextViewPolHistoryItemNameTitle = customTextViewPolHistoryItemNameTitle;
    this.dataContainer = dataContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.polDate = polDate;
    this.polDestinationIban = polDestinationIban;
    this.polReason = polReason;
    this.polStatusSeperator = polStatusSeperator;
    this.polTime = polTime;
    this.polTrackingNumber = polTrackingNumber;
    this.polTrackingNumberContainer = polTrackingNumberContainer;
    this.polType = polType;
    this.rootContainer = rootContainer;
    this.sep = sep;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.sharePolButton = sharePol;
    this.textStatus = textStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned root is the item's own ConstraintLayout.
    View root = inflater.inflate(R.layout.item_pol_history, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // A break jumps past the return to the throw, so the throw runs only after a failed lookup;
    // remaining lookups are skipped.
    missingId: {
      // Lookups run in the sort order of the id names. If several views are missing, the one
      // reported is the first in that order; for example, if both label3 and sep are missing,
      // label3 is named.
      id = R.id.btn_load_more;
      Button btnLoadMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.card_view_history;
      CardView cardViewHistory = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistory == null) {
        break missingId;
      }

      id = R.id.copy_tracking_number;
      ImageButton copyTrackingNumber = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (copyTrackingNumber == null) {
        break missingId;
      }

      id = R.id.customTextView_polHistoryItem_amount;
      CustomTextView customTextViewPolHistoryItemAmount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewPolHistoryItemAmount == null) {
        break missingId;
      }

      id = R.id.customTextView_polHistoryItem_amountTitle;
      CustomTextView customTextViewPolHistoryItemAmountTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewPolHistoryItemAmountTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_polHistoryItem_destinationBank;
      CustomTextView customTextViewPolHistoryItemDestinationBank = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewPolHistoryItemDestinationBank == null) {
        break missingId;
      }

      id = R.id.customTextView_polHistoryItem_destinationBankTitle;
      CustomTextView customTextViewPolHistoryItemDestinationBankTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewPolHistoryItemDestinationBankTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_polHistoryItem_name;
      CustomTextView customTextViewPolHistoryItemName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewPolHistoryItemName == null) {
        break missingId;
      }

      id = R.id.customTextView_polHistoryItem_nameTitle;
      CustomTextView customTextViewPolHistoryItemNameTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewPolHistoryItemNameTitle == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      ConstraintLayout dataContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.label1;
      CustomTextView label1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      CustomTextView label2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      CustomTextView label3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      CustomTextView label4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      CustomTextView label5 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      CustomTextView label6 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // line1 and line3 resolve through the material library's R class, not the app's, so the
      // layout has to give those views the ids that class defines; line2 and line4 to line8 use
      // the app's R.
      id = com.google.android.material.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // As with line1, this id comes from the material library's R class.
      id = com.google.android.material.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.pol_date;
      CustomTextView polDate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (polDate == null) {
        break missingId;
      }

      id = R.id.pol_destination_iban;
      CustomTextView polDestinationIban = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (polDestinationIban == null) {
        break missingId;
      }

      id = R.id.pol_reason;
      CustomTextView polReason = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (polReason == null) {
        break missingId;
      }

      // The id keeps the spelling pol_status_seperator, and the field uses the same spelling;
      // renaming either side breaks the lookup or the field name.
      id = R.id.pol_status_seperator;
      View polStatusSeperator = ViewBindings.findChildViewById(rootView, id);
      if (polStatusSeperator == null) {
        break missingId;
      }

      id = R.id.pol_time;
      CustomTextView polTime = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (polTime == null) {
        break missingId;
      }

      id = R.id.pol_tracking_number;
      CustomTextView polTrackingNumber = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (polTrackingNumber == null) {
        break missingId;
      }

      id = R.id.pol_tracking_number_container;
      LinearLayout polTrackingNumberContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (polTrackingNumberContainer == null) {
        break missingId;
      }

      id = R.id.pol_type;
      CustomTextView polType = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (polType == null) {
        break missingId;
      }

      // No lookup or id assignment happens here, so this step cannot fail. id still holds the
      // pol_type id until the next lookup overwrites it. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and it does so before sep through text_status are looked
      // up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.share_pol;
      ImageButton sharePol = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sharePol == null) {
        break missingId;
      }

      id = R.id.text_status;
      CustomTextView textStatus = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // rootView is cast from the same root again here; by this point the earlier cast has already
      // passed, so this second cast always succeeds.
      return new ItemPolHistoryBinding((ConstraintLayout) rootView, btnLoadMore, cardViewHistory,
          copyTrackingNumber, customTextViewPolHistoryItemAmount,
          customTextViewPolHistoryItemAmountTitle, customTextViewPolHistoryItemDestinationBank,
          customTextViewPolHistoryItemDestinationBankTitle, customTextViewPolHistoryItemName,
          customTextViewPolHistoryItemNameTitle, dataContainer, label1, label2, label3, label4,
          label5, label6, line1, line2, line3, line4, line5, line6, line7, line8, polDate,
          polDestinationIban, polReason, polStatusSeperator, polTime, polTrackingNumber,
          polTrackingNumberContainer, polType, rootContainer, sep, sep2, sep3, sharePol, textStatus);
    }
    // getResourceName gives the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

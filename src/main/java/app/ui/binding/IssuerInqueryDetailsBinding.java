/*
 * Declares, as a data-binding base class, public final references to every id-bearing view of
 * fragment_issuer_inquery_details: card views, a content ConstraintLayout, a details LinearLayout,
 * many TextViews, a RecyclerView and a set of plain divider Views. The fields are filled only
 * through the constructor, which a generated subclass calls with views it has already located.
 * Static inflate goes through ViewDataBinding.inflateInternal with no parent and no attachment. It
 * casts the result back to this type, so the binding created for that layout must extend this
 * class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public abstract class IssuerInqueryDetailsBinding extends ViewDataBinding {
  /**
   * chequeAmount is the only field typed CustomTextView. The subclass casts slot 48 to that class,
   * so the view with the matching id must be one.
   */
  public final CustomTextView chequeAmount;

  public final TextView chequeBlockStatus;

  public final TextView chequeBranch;

  public final TextView chequeCurrency;

  public final TextView chequeCurrencyTitle;

  public final TextView chequeDescription;

  public final TextView chequeDetailsTitle;

  public final TextView chequeDueDate;

  public final TextView chequeId;

  public final TextView chequeMediaDescription;

  public final TextView chequeMediaDescriptionTitle;

  public final TextView chequeReceiver;

  public final TextView chequeSeries;

  public final TextView chequeSheba;

  public final TextView chequeStatus;

  public final TextView chequeType;

  public final TextView chequeTypeTitle;

  public final TextView chequeTypeValue;

  public final CardView cardBack;

  public final CardView cardShare;

  public final CardView cardTitle;

  public final CardView cardView;

  public final ConstraintLayout contentLayout;

  public final TextView resultText;

  public final TextView guaranteeStatusDescription;

  public final TextView guaranteeStatusDescriptionTitle;

  public final TextView idCard;

  /**
   * These divider fields are typed as plain View. The subclass fills them from the slots of the
   * line ids, and divider1 comes from the Material library's line1 id.
   */
  public final View divider1;

  public final View divider11;

  public final View divider12;

  public final View divider13;

  public final View divider14;

  public final View divider15;

  public final View divider2;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  public final View divider77;

  public final View divider8;

  public final View divider9;

  public final LinearLayout detailsLayout;

  public final TextView nameText;

  public final TextView itemTitle1;

  public final TextView itemTitle10;

  public final TextView itemTitle2;

  public final TextView itemTitle4;

  public final TextView itemTitle5;

  public final TextView itemTitle6;

  public final TextView itemTitle7;

  public final TextView itemTitle77;

  public final TextView itemTitle8;

  public final TextView itemTitle9;

  public final RecyclerView receiversList;

  public final View separator;

  /**
   * Parameters arrive in a different order from the field declarations. Callers must follow the
   * parameter order exactly, because many adjacent parameters share the type TextView or View, and
   * a swap would compile but bind the wrong view to a field.
   */
  public IssuerInqueryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTitle, CardView cardView, CardView cardBack, CardView cardShare,
      ConstraintLayout contentLayout, TextView idCard, View divider1, View divider11,
      View divider12, View divider13, View divider14, View divider15, View divider2,
      View divider4, View divider5, View divider6, View divider7, View divider77, View divider8,
      View divider9, LinearLayout detailsLayout, TextView nameText, RecyclerView receiversList,
      View separator, TextView chequeCurrency, TextView chequeCurrencyTitle,
      TextView chequeDetailsTitle, TextView chequeMediaDescription,
      TextView chequeMediaDescriptionTitle, TextView chequeReceiver, TextView chequeType,
      TextView chequeTypeTitle, TextView guaranteeStatusDescription,
      TextView guaranteeStatusDescriptionTitle, TextView itemTitle1, TextView itemTitle10,
      TextView itemTitle2, TextView itemTitle4, TextView itemTitle5, TextView itemTitle6,
      TextView itemTitle7, TextView itemTitle77, TextView itemTitle8, TextView itemTitle9,
      CustomTextView chequeAmount, TextView chequeBlockStatus, TextView chequeBranch,
      TextView chequeDescription, TextView chequeDueDate, TextView chequeId,
      TextView chequeSeries, TextView chequeSheba, TextView chequeStatus, TextView resultText,
      TextView chequeTypeValue) {
    // _localFieldCount sizes the observable-field tracking in ViewDataBinding. The subclass passes
    // 0 because this layout tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeAmount = chequeAmount;
    this.chequeBlockStatus = chequeBlockStatus;
    this.chequeBranch = chequeBranch;
    this.chequeCurrency = chequeCurrency;
    this.chequeCurrencyTitle = chequeCurrencyTitle;
    this.chequeDescription = chequeDescription;
    this.chequeDetailsTitle = chequeDetailsTitle;
    this.chequeDueDate = chequeDueDate;
    this.chequeId = chequeId;
    this.chequeMediaDescription = chequeMediaDescription;
    this.chequeMediaDescriptionTitle = chequeMediaDescriptionTitle;
    this.chequeReceiver = chequeReceiver;
    this.chequeSeries = chequeSeries;
    this.chequeSheba = chequeSheba;
    this.chequeStatus = chequeStatus;
    this.chequeType = chequeType;
    this.chequeTypeTitle = chequeTypeTitle;
    this.chequeTypeValue = chequeTypeValue;
    this.cardBack = cardBack;
    this.cardShare = cardShare;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.resultText = resultText;
    this.guaranteeStatusDescription = guaranteeStatusDescription;
    this.guaranteeStatusDescriptionTitle = guaranteeStatusDescriptionTitle;
    this.idCard = idCard;
    this.divider1 = divider1;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider77 = divider77;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.detailsLayout = detailsLayout;
    this.nameText = nameText;
    this.itemTitle1 = itemTitle1;
    this.itemTitle10 = itemTitle10;
    this.itemTitle2 = itemTitle2;
    this.itemTitle4 = itemTitle4;
    this.itemTitle5 = itemTitle5;
    this.itemTitle6 = itemTitle6;
    this.itemTitle7 = itemTitle7;
    this.itemTitle77 = itemTitle77;
    this.itemTitle8 = itemTitle8;
    this.itemTitle9 = itemTitle9;
    this.receiversList = receiversList;
    this.separator = separator;
  }

  public static IssuerInqueryDetailsBinding inflate(LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent supplies whatever default binding component is set, so
    // callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is marked deprecated, and the single-argument inflate above forwards to it with
   * the default component.
   */
  @Deprecated
  public static IssuerInqueryDetailsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passing a null parent and attach false returns a detached tree. The caller must add getRoot
    // to a container itself.
    return ((IssuerInqueryDetailsBinding) inflateInternal(inflater,
        com.bki.mobilebanking.android.R.layout.fragment_issuer_inquery_details, null, false,
        bindingComponent));
  }
}

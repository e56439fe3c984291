/*
 * Gives typed field access to the views of the item_accounting_details layout, so callers read
 * fields instead of searching the tree each time. inflate builds the tree from that layout and
 * hands its root to bind. bind finds each required child by id in a fixed order, casts it to its
 * expected type and passes them all to the constructor, which only stores them. The root is also
 * stored as constraintLayoutContainer, so those two fields name one object. If a child is not
 * found, bind throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class AccountingDetailsItemBinding {
  /**
   * Top of the inflated item and what getRoot returns. It is the same instance as
   * constraintLayoutContainer, because bind casts the root itself into both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind assigns the cast root view here, so this field and rootView always
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final CustomTextView customTextViewAccountingDetailsItemAmount;

  @NonNull
  public final CustomTextView customTextViewAccountingDetailsItemCategoryTitle;

  @NonNull
  public final CustomTextView customTextViewAccountingDetailsItemPercent;

  /**
   * Checked like the visible children, so bind fails if the layout has no view with this id, even
   * though a Guideline draws nothing itself.
   */
  @NonNull
  public final Guideline guidelineAccountingDetailsItem;

  @NonNull
  public final ImageView imageViewAccountingDetailsItemCategoryIcon;

  @NonNull
  public final ProgressBar progressBarAccountingDetailsItem;

  /**
   * Declared as plain View, and bind stores the found view without a cast, so any view class that
   * carries the divider id satisfies it.
   */
  @NonNull
  public final View viewAccountingDetailsItemDivider;

  /**
   * Stores the arguments as given, without checks. Arguments are positional and three in a row
   * share the CustomTextView type, so swapping amount, categoryTitle and percent still compiles
   * but puts each view in the wrong field.
   */
  public AccountingDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutContainer,
      @NonNull CustomTextView customTextViewAccountingDetailsItemAmount,
      @NonNull CustomTextView customTextViewAccountingDetailsItemCategoryTitle,
      @NonNull CustomTextView customTextViewAccountingDetailsItemPercent,
      @NonNull Guideline guidelineAccountingDetailsItem,
      @NonNull ImageView imageViewAccountingDetailsItemCategoryIcon,
      @NonNull ProgressBar progressBarAccountingDetailsItem,
      @NonNull View viewAccountingDetailsItemDivider) {
    this.rootView = rootView;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.customTextViewAccountingDetailsItemAmount = customTextViewAccountingDetailsItemAmount;
    this.customTextViewAccountingDetailsItemCategoryTitle = customTextViewAccountingDetailsItemCategoryTitle;
    this.customTextViewAccountingDetailsItemPercent = customTextViewAccountingDetailsItemPercent;
    this.guidelineAccountingDetailsItem = guidelineAccountingDetailsItem;
    this.imageViewAccountingDetailsItemCategoryIcon = imageViewAccountingDetailsItemCategoryIcon;
    this.progressBarAccountingDetailsItem = progressBarAccountingDetailsItem;
    this.viewAccountingDetailsItemDivider = viewAccountingDetailsItemDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountingDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. parent only lets the inflater build
    // layout params from the root's layout_ attributes, and the returned view is the item root,
    // not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_accounting_details, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing true with a null parent throws
      // NullPointerException before bind runs. The add happens before bind, so the view stays
      // attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountingDetailsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout constraintLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.customTextView_accountingDetailsItem_amount;
      // The cast applies to whatever view carries this id. A view of another class raises
      // ClassCastException rather than the missing-view error.
      CustomTextView customTextViewAccountingDetailsItemAmount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewAccountingDetailsItemAmount == null) {
        break missingId;
      }

      id = R.id.customTextView_accountingDetailsItem_categoryTitle;
      CustomTextView customTextViewAccountingDetailsItemCategoryTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewAccountingDetailsItemCategoryTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_accountingDetailsItem_percent;
      CustomTextView customTextViewAccountingDetailsItemPercent = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewAccountingDetailsItemPercent == null) {
        break missingId;
      }

      id = R.id.guideline_accountingDetailsItem;
      Guideline guidelineAccountingDetailsItem = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountingDetailsItem == null) {
        break missingId;
      }

      id = R.id.imageView_accountingDetailsItem_categoryIcon;
      ImageView imageViewAccountingDetailsItemCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccountingDetailsItemCategoryIcon == null) {
        break missingId;
      }

      id = R.id.progressBar_accountingDetailsItem;
      ProgressBar progressBarAccountingDetailsItem = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarAccountingDetailsItem == null) {
        break missingId;
      }

      id = R.id.view_accountingDetailsItem_divider;
      View viewAccountingDetailsItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountingDetailsItemDivider == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views. Here the root is cast once
      // more to fill rootView.
      return new AccountingDetailsItemBinding((ConstraintLayout) rootView,
          constraintLayoutContainer, customTextViewAccountingDetailsItemAmount,
          customTextViewAccountingDetailsItemCategoryTitle,
          customTextViewAccountingDetailsItemPercent, guidelineAccountingDetailsItem,
          imageViewAccountingDetailsItemCategoryIcon, progressBarAccountingDetailsItem,
          viewAccountingDetailsItemDivider);
    }
    // id still holds the id of the lookup that failed, because each assignment comes before its
    // null check. For example, with the percent view absent, id is
    // R.id.customTextView_accountingDetailsItem_percent and the message ends with its
    // package:id/name form. The local String may share the label's name because Java keeps labels
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

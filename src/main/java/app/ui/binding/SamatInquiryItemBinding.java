/*
 * Binds one item_samat_inquiry row to an object of final fields for its more button, card, data
 * container, three labels, three lines, separator and three value text views. Only the
 * three-argument inflate exists, so the caller always supplies a parent argument. inflate then
 * calls bind, which checks thirteen child ids in order and throws a NullPointerException naming
 * the first one missing. On success the constructor receives the views in the same order as the
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class SamatInquiryItemBinding
{
  public final ConstraintLayout root;

  public final CustomButton moreButton;

  public final CardView historyCardView;

  public final ConstraintLayout dataContainer;

  public final CustomTextView firstLabel;

  public final CustomTextView secondLabel;

  public final CustomTextView thirdLabel;

  public final View line1;

  public final View line2;

  public final View line3;

  public final CustomTextView loanDateTextView;

  public final CustomTextView samatAmountTextView;

  public final View separator;

  public final CustomTextView branchNameTextView;

  /**
   * Holds references only; no view is created or checked here, so a direct caller can pass nulls
   * that bind would have rejected.
   */
  public SamatInquiryItemBinding(ConstraintLayout root, CustomButton moreButton,
      CardView historyCardView, ConstraintLayout dataContainer, CustomTextView firstLabel,
      CustomTextView secondLabel, CustomTextView thirdLabel, View line1, View line2, View line3,
      CustomTextView loanDateTextView, CustomTextView samatAmountTextView, View separator,
      CustomTextView branchNameTextView)
  {
    this.root=root;
    this.moreButton=moreButton;
    this.historyCardView=historyCardView;
    this.dataContainer=dataContainer;
    this.firstLabel=firstLabel;
    this.secondLabel=secondLabel;
    this.thirdLabel=thirdLabel;
    this.line1=line1;
    this.line2=line2;
    this.line3=line3;
    this.loanDateTextView=loanDateTextView;
    this.samatAmountTextView=samatAmountTextView;
    this.separator=separator;
    this.branchNameTextView=branchNameTextView;
  }

  public ConstraintLayout getRoot()
  {
    return root;
  }

  public static SamatInquiryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent)
  {
    // Inflating against the parent gives the row layout params that match it, while attaching is
    // left to the flag; a true flag with a null parent throws at addView.
    View root=inflater.inflate(R.layout.item_samat_inquiry, parent, false);
    if(attachToParent)
    {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SamatInquiryItemBinding bind(View rootView)
  {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A missing loan_date, for example, leaves id at loan_date, and samat_amount, sep and
    // txt_branch_name are never checked.
    missingId: {
      id=R.id.btnMore;
      CustomButton moreButton=ViewBindings.findChildViewById(rootView,id);
      if(moreButton==null)
      {
        break missingId;
      }

      id=R.id.card_view_history;
      CardView historyCardView=ViewBindings.findChildViewById(rootView,id);
      if(historyCardView==null)
      {
        break missingId;
      }

      id=R.id.dataContainer;
      ConstraintLayout dataContainer=ViewBindings.findChildViewById(rootView,id);
      if(dataContainer==null)
      {
        break missingId;
      }

      id=R.id.label1;
      CustomTextView firstLabel=ViewBindings.findChildViewById(rootView,id);
      if(firstLabel==null)
      {
        break missingId;
      }

      id=R.id.label2;
      CustomTextView secondLabel=ViewBindings.findChildViewById(rootView,id);
      if(secondLabel==null)
      {
        break missingId;
      }

      id=R.id.label3;
      CustomTextView thirdLabel=ViewBindings.findChildViewById(rootView,id);
      if(thirdLabel==null)
      {
        break missingId;
      }

      // line1 and line3 use the material library's id constants while line2 uses the app's own, so
      // the layout must carry the library ids on those two views.
      id=com.google.android.material.R.id.line1;
      View line1=ViewBindings.findChildViewById(rootView,id);
      if(line1==null)
      {
        break missingId;
      }

      id=R.id.line2;
      View line2=ViewBindings.findChildViewById(rootView,id);
      if(line2==null)
      {
        break missingId;
      }

      id=com.google.android.material.R.id.line3;
      View line3=ViewBindings.findChildViewById(rootView,id);
      if(line3==null)
      {
        break missingId;
      }

      id=R.id.loan_date;
      CustomTextView loanDateTextView=ViewBindings.findChildViewById(rootView,id);
      if(loanDateTextView==null)
      {
        break missingId;
      }

      id=R.id.samat_amount;
      CustomTextView samatAmountTextView=ViewBindings.findChildViewById(rootView,id);
      if(samatAmountTextView==null)
      {
        break missingId;
      }

      // The view found under the sep id is stored in the field named separator.
      id=R.id.sep;
      View separator=ViewBindings.findChildViewById(rootView,id);
      if(separator==null)
      {
        break missingId;
      }

      id=R.id.txt_branch_name;
      CustomTextView branchNameTextView=ViewBindings.findChildViewById(rootView,id);
      if(branchNameTextView==null)
      {
        break missingId;
      }

      // Runs only when every lookup found its view; the cast throws ClassCastException if the row
      // root is another layout type.
      return new SamatInquiryItemBinding((ConstraintLayout)rootView, moreButton, historyCardView,
          dataContainer, firstLabel, secondLabel, thirdLabel, line1, line2, line3, loanDateTextView,
          samatAmountTextView, separator, branchNameTextView);
    }
    // getResourceName yields the full package:type/name string for the id, and that string is
    // appended to the message.
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

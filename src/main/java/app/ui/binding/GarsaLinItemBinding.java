/*
 * Binds one item_belnotix_history row. inflate inflates the layout under a parent and passes the
 * root to bind, which fetches each required child view by id and builds one object holding them
 * all as final fields. Lookups run in a fixed order and stop at the first missing view, whose
 * resource name goes into a NullPointerException, so a layout lacking several ids reports only the
 * first of them in that order. The row root itself must be a ConstraintLayout, and no code here
 * sets text or listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Holds the views of one item_belnotix_history row; all twenty are required, and there is no inflate
 * overload without a parent argument.
 */
public final class GarsaLinItemBinding
{
  public final ConstraintLayout root;

  public final Button loadMoreButton;

  public final CardView historyCardView;

  public final ConstraintLayout dataContainer;

  public final CustomTextView requestDateValueTextView;

  public final CustomTextView requestTypeValueTextView;

  public final CustomTextView responseDateValueTextView;

  public final CustomTextView belnotixIdValueTextView;

  public final View titleSeparatorView;

  public final CustomTextView firstLabel;

  public final CustomTextView secondLabel;

  public final CustomTextView thirdLabel;

  public final CustomTextView fourthLabel;

  public final View line1;

  public final View line2;

  public final View line3;

  public final View line4;

  public final View sep;

  public final View sep2;

  public final View sep3;

  public final CustomTextView titleTextView;

  /**
   * Takes the root plus twenty children in the same order that bind passes them, and stores them
   * unchecked. A direct caller must keep that order, since many parameters share a type and a swap
   * would still compile.
   */
  public GarsaLinItemBinding(ConstraintLayout root, Button loadMoreButton,
      CardView historyCardView, ConstraintLayout dataContainer,
      CustomTextView requestDateValueTextView, CustomTextView requestTypeValueTextView,
      CustomTextView responseDateValueTextView, CustomTextView belnotixIdValueTextView,
      View titleSeparatorView, CustomTextView firstLabel, CustomTextView secondLabel,
      CustomTextView thirdLabel, CustomTextView fourthLabel, View line1, View line2, View line3,
      View line4, View sep, View sep2, View sep3, CustomTextView titleTextView)
  {
    this.root=root;
    this.loadMoreButton=loadMoreButton;
    this.historyCardView=historyCardView;
    this.dataContainer=dataContainer;
    this.requestDateValueTextView=requestDateValueTextView;
    this.requestTypeValueTextView=requestTypeValueTextView;
    this.responseDateValueTextView=responseDateValueTextView;
    this.belnotixIdValueTextView=belnotixIdValueTextView;
    this.titleSeparatorView=titleSeparatorView;
    this.firstLabel=firstLabel;
    this.secondLabel=secondLabel;
    this.thirdLabel=thirdLabel;
    this.fourthLabel=fourthLabel;
    this.line1=line1;
    this.line2=line2;
    this.line3=line3;
    this.line4=line4;
    this.sep=sep;
    this.sep2=sep2;
    this.sep3=sep3;
    this.titleTextView=titleTextView;
  }

  public ConstraintLayout getRoot()
  {
    return root;
  }

  public static GarsaLinItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent)
  {
    // Passing parent lets the inflater build layout params that fit that parent, while attaching
    // is left to the addView below so it happens only when asked; with attachToParent true, parent
    // must not be null.
    View root=inflater.inflate(R.layout.item_belnotix_history, parent, false);
    if(attachToParent)
    {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view inflated elsewhere, as long as its tree holds every id checked below;
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   */
  public static GarsaLinItemBinding bind(View rootView)
  {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With label3 absent, for example, the exception names label3, and line1 to line4, the
    // separators and the title are never looked up.
    missingId: {
      id=R.id.btn_load_more;
      Button loadMoreButton=ViewBindings.findChildViewById(rootView,id);
      if(loadMoreButton==null)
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

      id=R.id.history_request_date_value;
      CustomTextView requestDateValueTextView=ViewBindings.findChildViewById(rootView,id);
      if(requestDateValueTextView==null)
      {
        break missingId;
      }

      id=R.id.history_request_type_value;
      CustomTextView requestTypeValueTextView=ViewBindings.findChildViewById(rootView,id);
      if(requestTypeValueTextView==null)
      {
        break missingId;
      }

      id=R.id.history_response_date_value;
      CustomTextView responseDateValueTextView=ViewBindings.findChildViewById(rootView,id);
      if(responseDateValueTextView==null)
      {
        break missingId;
      }

      id=R.id.history_belnotix_id_value;
      CustomTextView belnotixIdValueTextView=ViewBindings.findChildViewById(rootView,id);
      if(belnotixIdValueTextView==null)
      {
        break missingId;
      }

      id=R.id.history_title_seperator;
      View titleSeparatorView=ViewBindings.findChildViewById(rootView,id);
      if(titleSeparatorView==null)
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

      id=R.id.label4;
      CustomTextView fourthLabel=ViewBindings.findChildViewById(rootView,id);
      if(fourthLabel==null)
      {
        break missingId;
      }

      // line1 is looked up with the material library's id constant rather than the app's own R,
      // unlike line2 and line4.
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

      // line3 also uses the material library's id, so the layout's line3 view must carry that id
      // for this lookup to find it.
      id=com.google.android.material.R.id.line3;
      View line3=ViewBindings.findChildViewById(rootView,id);
      if(line3==null)
      {
        break missingId;
      }

      id=R.id.line4;
      View line4=ViewBindings.findChildViewById(rootView,id);
      if(line4==null)
      {
        break missingId;
      }

      id=R.id.sep;
      View sep=ViewBindings.findChildViewById(rootView,id);
      if(sep==null)
      {
        break missingId;
      }

      id=R.id.sep2;
      View sep2=ViewBindings.findChildViewById(rootView,id);
      if(sep2==null)
      {
        break missingId;
      }

      id=R.id.sep3;
      View sep3=ViewBindings.findChildViewById(rootView,id);
      if(sep3==null)
      {
        break missingId;
      }

      id=R.id.text_view_history_title;
      CustomTextView titleTextView=ViewBindings.findChildViewById(rootView,id);
      if(titleTextView==null)
      {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new GarsaLinItemBinding((ConstraintLayout)rootView, loadMoreButton, historyCardView,
          dataContainer, requestDateValueTextView, requestTypeValueTextView,
          responseDateValueTextView, belnotixIdValueTextView, titleSeparatorView, firstLabel,
          secondLabel, thirdLabel, fourthLabel, line1, line2, line3, line4, sep, sep2, sep3,
          titleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message
    // names the view, for example one ending in id/sep2 when sep2 is absent.
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

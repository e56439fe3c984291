/*
 * Wraps the views of the fragment_accounting_details layout in one object of final fields, so
 * callers reach them without repeated lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind can also be called on a view that was already inflated. It looks up
 * four required child views by id in a fixed order and then calls the constructor. If a child is
 * missing, the lookup stops at the first gap and throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class AccountingDetailsBinding
{
  public final ConstraintLayout root;

  public final CustomTextView noTransactionFoundTextView;

  public final KeyValueView totalAmountKeyValueView;

  public final RecyclerView transactionsRecyclerView;

  public final View dividerView;

  /**
   * Stores the references as given, without checks; only bind guarantees that every field is
   * non-null.
   */
  public AccountingDetailsBinding(ConstraintLayout root,
      CustomTextView noTransactionFoundTextView, KeyValueView totalAmountKeyValueView,
      RecyclerView transactionsRecyclerView, View dividerView)
  {
    this.root=root;
    this.noTransactionFoundTextView=noTransactionFoundTextView;
    this.totalAmountKeyValueView=totalAmountKeyValueView;
    this.transactionsRecyclerView=transactionsRecyclerView;
    this.dividerView=dividerView;
  }

  public ConstraintLayout getRoot()
  {
    return root;
  }

  public static AccountingDetailsBinding inflate(LayoutInflater inflater)
  {
    // Passes a null parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater,null, false);
  }

  public static AccountingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent)
  {
    // Inflates with attach false even when attaching, so the parent still supplies layout params,
    // then adds the view by hand below; attachToParent true with a null parent fails at addView.
    View root=inflater.inflate(R.layout.fragment_accounting_details, parent, false);
    if(attachToParent)
    {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountingDetailsBinding bind(View rootView)
  {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id=R.id.customTextView_accountingDetailsFragment_noTransactionFound;
      CustomTextView noTransactionFoundTextView=ViewBindings.findChildViewById(rootView,id);
      if(noTransactionFoundTextView==null)
      {
        break missingId;
      }

      id=R.id.keyValueView_accountingDetailsFragment_totalAmount;
      KeyValueView totalAmountKeyValueView=ViewBindings.findChildViewById(rootView,id);
      if(totalAmountKeyValueView==null)
      {
        break missingId;
      }

      id=R.id.recyclerView_accountingDetailsFragment;
      RecyclerView transactionsRecyclerView=ViewBindings.findChildViewById(rootView,id);
      if(transactionsRecyclerView==null)
      {
        break missingId;
      }

      id=R.id.view_accountingDetailsFragment_divider;
      View dividerView=ViewBindings.findChildViewById(rootView,id);
      if(dividerView==null)
      {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and this happens
      // only after all four lookups have succeeded.
      return new AccountingDetailsBinding((ConstraintLayout)rootView, noTransactionFoundTextView,
          totalAmountKeyValueView, transactionsRecyclerView, dividerView);
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_elmetra_inquiry_result, a ConstraintLayout with five KeyValueView children and one
 * details TextView. inflate inflates the layout without attaching it, adds the view to parent
 * itself when asked, and then passes it to bind. bind looks up the six children by id in a fixed
 * order and builds the binding only if none is missing; otherwise it throws, naming the first id
 * that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

/**
 * Use the [ElmetraInquiryResultItemBinding.inflate] factory class method
 * to acquire a properly configured instance of ElmetraInquiryResultItemBinding for a view
 */
public final class ElmetraInquiryResultItemBinding {
  
  /**
   * Root of item_elmetra_inquiry_result. bind() casts the root view to this type, so the layout's
   * root element must be a ConstraintLayout.
   */
  public final ConstraintLayout root;
  
  /**
   * Bound from keyvalue_elmetraInquiryResultItem_billingDate; the other four KeyValueView fields
   * are bound from ids with the same keyvalue_elmetraInquiryResultItem_ prefix.
   */
  public final KeyValueView billingDate;
  
  public final KeyValueView billingDueDate;
  
  public final KeyValueView fullRepayAmount;
  
  public final KeyValueView repaymentAmount;
  
  public final KeyValueView rolloverPrincipal;
  
  /**
   * Bound from textView_elmetraInquiryResultItem_details, the last lookup in bind.
   */
  public final TextView details;
  
  /**
   * Arguments are positional, and five of them share the KeyValueView type, so any reordering here
   * must be matched in bind, or the fields will silently point at the wrong views.
   */
  public ElmetraInquiryResultItemBinding(final ConstraintLayout root,
      final KeyValueView billingDate, final KeyValueView billingDueDate,
      final KeyValueView fullRepayAmount, final KeyValueView repaymentAmount,
      final KeyValueView rolloverPrincipal, final TextView details) {
    this.root = root;
    this.billingDate = billingDate;
    this.billingDueDate = billingDueDate;
    this.fullRepayAmount = fullRepayAmount;
    this.repaymentAmount = repaymentAmount;
    this.rolloverPrincipal = rolloverPrincipal;
    this.details = details;
  }
  
  public ConstraintLayout getRoot() {
    return this.root;
  }
  
  /**
   * Inflates [ElmetraInquiryResultItemBinding] from the provided [parent] and optionally
   * adds the layout as a child of [parent] when [attachToParent] is true.
   */
  public static ElmetraInquiryResultItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false keeps the item
    // detached; parent may be null only when attachToParent is false, since addView is then called
    // on it.
    final View view = inflater.inflate(R.layout.item_elmetra_inquiry_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Binds the layout's root view and each view of [ElmetraInquiryResultItemBinding]
   * 	by associating them with their corresponding id.
   */
  public static ElmetraInquiryResultItemBinding bind(final View rootView) {
    // id tracks the lookup in progress, so after a break it names the view that was not found; a
    // missing repaymentAmount, for example, leaves id at
    // keyvalue_elmetraInquiryResultItem_repaymentAmount.
    int id;
    missingId: {
      id = R.id.keyvalue_elmetraInquiryResultItem_billingDate;
      final KeyValueView billingDate = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
      if (billingDate != null) {
        id = R.id.keyvalue_elmetraInquiryResultItem_billingDueDate;
        final KeyValueView billingDueDate = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
        if (billingDueDate != null) {
          id = R.id.keyvalue_elmetraInquiryResultItem_fullRepayAmount;
          final KeyValueView fullRepayAmount = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
          if (fullRepayAmount != null) {
            id = R.id.keyvalue_elmetraInquiryResultItem_repaymentAmount;
            final KeyValueView repaymentAmount = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (repaymentAmount != null) {
              id = R.id.keyvalue_elmetraInquiryResultItem_rolloverPrincipal;
              final KeyValueView rolloverPrincipal = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
              if (rolloverPrincipal != null) {
                id = R.id.textView_elmetraInquiryResultItem_details;
                final TextView details = (TextView) ViewBindings.findChildViewById(rootView, id);
                // No else here: a null details falls off the nested ifs to the end of the block
                // and reaches the throw with id still set to the details view.
                if (details != null) {
                  return new ElmetraInquiryResultItemBinding((ConstraintLayout) rootView,
                      billingDate, billingDueDate, fullRepayAmount, repaymentAmount,
                      rolloverPrincipal, details);
                }
              } else {
                break missingId;
              }
            } else {
              break missingId;
            }
          } else {
            break missingId;
          }
        } else {
          break missingId;
        }
      } else {
        break missingId;
      }
    }
    // getResourceName gives the package:type/entry form of id, so the message names the missing
    // view in readable form.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the ConstraintLayout root and four child views of the fragment_account
 * layout, so callers reach them without repeated id lookups. Either inflate method inflates the
 * layout and hands its root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes the views and the
 * root to the constructor. The fields are final and set only by the constructor, so a binding
 * always refers to a single inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class FragmentAccountBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView imageViewLastFiveTransactionAccountItem;

  /**
   * Declared as CustomTextView, unlike the two balance fields, which are KeyValueView; bind casts
   * the view under this id to CustomTextView, so the layout must provide that type here.
   */
  public final CustomTextView keyValueViewLastFiveTransactionAccountItemAccountNumber;

  public final KeyValueView keyValueViewLastFiveTransactionAccountItemAvailableBalance;

  public final KeyValueView keyValueViewLastFiveTransactionAccountItemCurrentBalance;

  public FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLastFiveTransactionAccountItem,
      @NonNull CustomTextView keyValueViewLastFiveTransactionAccountItemAccountNumber,
      @NonNull KeyValueView keyValueViewLastFiveTransactionAccountItemAvailableBalance,
      @NonNull KeyValueView keyValueViewLastFiveTransactionAccountItemCurrentBalance) {
    this.rootView = rootView;
    this.imageViewLastFiveTransactionAccountItem = imageViewLastFiveTransactionAccountItem;
    this.keyValueViewLastFiveTransactionAccountItemAccountNumber = keyValueViewLastFiveTransactionAccountItemAccountNumber;
    this.keyValueViewLastFiveTransactionAccountItemAvailableBalance = keyValueViewLastFiveTransactionAccountItemAvailableBalance;
    this.keyValueViewLastFiveTransactionAccountItemCurrentBalance = keyValueViewLastFiveTransactionAccountItemCurrentBalance;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent, when given, only supplies layout
    // params; attaching is left to the explicit addView below, which keeps the returned root the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // A break leaves this block past the return, so control reaches the throw only after a failed
    // lookup; lookups after the first failure are not attempted.
    missingId: {
      id = R.id.imageView_lastFiveTransactionAccountItem;
      ImageView imageViewLastFiveTransactionAccountItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionAccountItem == null) {
        break missingId;
      }

      id = R.id.keyValueView_lastFiveTransactionAccountItem_accountNumber;
      CustomTextView keyValueViewLastFiveTransactionAccountItemAccountNumber = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (keyValueViewLastFiveTransactionAccountItemAccountNumber == null) {
        break missingId;
      }

      id = R.id.keyValueView_lastFiveTransactionAccountItem_availableBalance;
      KeyValueView keyValueViewLastFiveTransactionAccountItemAvailableBalance = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
      if (keyValueViewLastFiveTransactionAccountItemAvailableBalance == null) {
        break missingId;
      }

      id = R.id.keyValueView_lastFiveTransactionAccountItem_currentBalance;
      KeyValueView keyValueViewLastFiveTransactionAccountItemCurrentBalance = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
      if (keyValueViewLastFiveTransactionAccountItemCurrentBalance == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type would be.
      return new FragmentAccountBinding((ConstraintLayout) rootView,
          imageViewLastFiveTransactionAccountItem, keyValueViewLastFiveTransactionAccountItemAccountNumber, keyValueViewLastFiveTransactionAccountItemAvailableBalance, keyValueViewLastFiveTransactionAccountItemCurrentBalance);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

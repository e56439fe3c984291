package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Use the [MoreDetailsItemBinding.inflate] factory class method
 * to acquire a properly configured instance of MoreDetailsItemBinding for a view
 */
public final class MoreDetailsItemBinding {
  
  /**
   * Holds the same object as card. bind() passes the cast root view for both.
   */
  public final CardView root;
  
  public final CardView card;
  
  public final ImageView icon;
  
  public final CustomTextView title;
  
  public MoreDetailsItemBinding(final CardView root, final CardView card, final ImageView icon,
      final CustomTextView title) {
    this.root = root;
    this.card = card;
    this.icon = icon;
    this.title = title;
  }
  
  public CardView getRoot() {
    return this.root;
  }
  
  /**
   * Inflates [MoreDetailsItemBinding] from the provided [parent] and optionally
   * adds the layout as a child of [parent] when [attachToParent] is true.
   */
  public static MoreDetailsItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached, so bind() receives the CardView root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    final View view = inflater.inflate(R.layout.item_more_details, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Binds the layout's root view and each view of [MoreDetailsItemBinding]
   * 	by associating them with their corresponding id.
   */
  public static MoreDetailsItemBinding bind(final View rootView) {
    // The root card serves as both the root and the card view.
    final CardView card = (CardView) rootView;
    // Every path to the throw assigns id first, so it always holds the last id checked.
    int id;
    missingId: {
      id = R.id.imageView_moreDetailsItem_icon;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Neither check has an else branch. A null result falls out of the labelled block to the
      // throw, with id naming that view.
      if (icon != null) {
        id = R.id.textView_moreDetailsItem_title;
        final CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          return new MoreDetailsItemBinding(card, card, icon, title);
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the package-qualified id name. A binding is never
    // returned with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

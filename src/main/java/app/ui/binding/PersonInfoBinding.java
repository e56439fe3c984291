/*
 * Base data binding for a layout with a ConstraintLayout root and three TextViews. Its
 * constructor, called by a generated subclass with views already located, is the only place the
 * four final references are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PersonInfoBinding extends ViewDataBinding {
  public final TextView idCard;

  public final ConstraintLayout rootLayout;

  public final TextView nameText;

  public final TextView typeText;

  public PersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idCard, ConstraintLayout rootLayout, TextView nameText, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCard = idCard;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.typeText = typeText;
  }
}

/*
 * Holds typed references to the ScrollView root and four required child views of the
 * fragment_one_time_password_login layout. Callers either inflate the layout through one of the
 * inflate methods or wrap an existing tree with bind. bind looks each view up by id and throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds the binding. The
 * constructor stores three of the views under names that differ from their ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public final class FragmentOneTimePasswordLoginBinding {
  public final ScrollView rootView;

  /**
   * Holds the button found under button_oneTimePasswordLoginFragment_login.
   */
  public final CustomButton loginButton;

  /**
   * Holds the edit text found under editText_oneTimePasswordLoginFragment_password.
   */
  public final CustomEditText passwordField;

  /**
   * Holds the image found under imageView_oneTimePasswordLoginFragment_fingerPrint.
   */
  public final ImageView fingerprintIcon;

  public final TextView textViewOneTimePasswordLoginFragmentTitle;

  public FragmentOneTimePasswordLoginBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton buttonOneTimePasswordLoginFragmentLogin,
      @NonNull CustomEditText editTextOneTimePasswordLoginFragmentPassword,
      @NonNull ImageView imageViewOneTimePasswordLoginFragmentFingerPrint,
      @NonNull TextView textViewOneTimePasswordLoginFragmentTitle) {
    this.rootView = rootView;
    this.loginButton = buttonOneTimePasswordLoginFragmentLogin;
    this.passwordField = editTextOneTimePasswordLoginFragmentPassword;
    this.fingerprintIcon = imageViewOneTimePasswordLoginFragmentFingerPrint;
    this.textViewOneTimePasswordLoginFragmentTitle = textViewOneTimePasswordLoginFragmentTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneTimePasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneTimePasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned root is the layout's own ScrollView;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_one_time_password_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneTimePasswordLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // A break skips the return and lands on the throw; lookups after the first missing view are
    // not tried.
    missingId: {
      id = R.id.button_oneTimePasswordLoginFragment_login;
      CustomButton buttonOneTimePasswordLoginFragmentLogin = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOneTimePasswordLoginFragmentLogin == null) {
        break missingId;
      }

      id = R.id.editText_oneTimePasswordLoginFragment_password;
      // Cast to CustomEditText, so the view under this id must be that type or a subclass, or the
      // cast throws ClassCastException.
      CustomEditText editTextOneTimePasswordLoginFragmentPassword = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextOneTimePasswordLoginFragmentPassword == null) {
        break missingId;
      }

      id = R.id.imageView_oneTimePasswordLoginFragment_fingerPrint;
      ImageView imageViewOneTimePasswordLoginFragmentFingerPrint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewOneTimePasswordLoginFragmentFingerPrint == null) {
        break missingId;
      }

      id = R.id.textView_oneTimePasswordLoginFragment_title;
      TextView textViewOneTimePasswordLoginFragmentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOneTimePasswordLoginFragmentTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all four lookups pass, so bind succeeds only on
      // a tree whose root is a ScrollView.
      return new FragmentOneTimePasswordLoginBinding((ScrollView) rootView,
          buttonOneTimePasswordLoginFragmentLogin, editTextOneTimePasswordLoginFragmentPassword,
          imageViewOneTimePasswordLoginFragmentFingerPrint, textViewOneTimePasswordLoginFragmentTitle);
    }
    // getResourceName yields the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

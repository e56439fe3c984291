/*
 * Binds the fragment_one_time_password_second_step layout, whose root is a ScrollView, to an
 * object holding one button, three edit texts, the three float-labeled wrappers and a text view as
 * final fields. The inflate overloads inflate the layout and delegate to bind. bind resolves the
 * eight children by id in order, stopping at the first missing one and throwing with its resource
 * name. On success it passes them to the constructor, which stores several of them under field
 * names that differ from its parameter names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class OneTimePasswordSecondStepBinding
{
  public final ScrollView root;

  public final CustomButton submitButton;

  public final CustomEditText otpCodeInput;

  public final CustomEditText tokenSerialInput;

  public final CustomEditText userNameInput;

  public final FloatLabeledEditText activationCodeLayout;

  public final FloatLabeledEditText serialNumberLayout;

  public final FloatLabeledEditText userCodeLayout;

  public final CustomTextView portTypeInput;

  /**
   * The mapping is positional: addTokenButton goes to submitButton, activationCodeEditText to
   * otpCodeInput, serialNumberEditText to tokenSerialInput, userCodeEditText to userNameInput and
   * channelTextView to portTypeInput. The three layouts keep their names, and nothing is checked
   * for null here.
   */
  public OneTimePasswordSecondStepBinding(ScrollView root, CustomButton addTokenButton,
      CustomEditText activationCodeEditText, CustomEditText serialNumberEditText,
      CustomEditText userCodeEditText, FloatLabeledEditText activationCodeLayout,
      FloatLabeledEditText serialNumberLayout, FloatLabeledEditText userCodeLayout,
      CustomTextView channelTextView)
  {
    this.root=root;
    this.submitButton=addTokenButton;
    this.otpCodeInput=activationCodeEditText;
    this.tokenSerialInput=serialNumberEditText;
    this.userNameInput=userCodeEditText;
    this.activationCodeLayout=activationCodeLayout;
    this.serialNumberLayout=serialNumberLayout;
    this.userCodeLayout=userCodeLayout;
    this.portTypeInput=channelTextView;
  }

  public ScrollView getRoot()
  {
    return root;
  }

  public static OneTimePasswordSecondStepBinding inflate(LayoutInflater inflater)
  {
    // Null parent and no attach: the root is returned detached, with no layout params derived from
    // a parent.
    return inflate(inflater,null, false);
  }

  public static OneTimePasswordSecondStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent)
  {
    // Inflated detached so that attaching happens only through the addView below; a true flag with
    // a null parent throws there.
    View root=inflater.inflate(R.layout.fragment_one_time_password_second_step, parent, false);
    if(attachToParent)
    {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OneTimePasswordSecondStepBinding bind(View rootView)
  {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, a missing serial-number edit text is reported even if the user-code views and
    // the channel text view are also absent, since those are never reached.
    missingId: {
      id=R.id.customButton_oneTimePasswordFirstStepFragment_addToken;
      CustomButton addTokenButton=ViewBindings.findChildViewById(rootView,id);
      if(addTokenButton==null)
      {
        break missingId;
      }

      id=R.id.customEditText_oneTimePasswordSecondStepFragment_activationCode;
      CustomEditText activationCodeEditText=ViewBindings.findChildViewById(rootView,id);
      if(activationCodeEditText==null)
      {
        break missingId;
      }

      id=R.id.customEditText_oneTimePasswordSecondStepFragment_serialNumber;
      CustomEditText serialNumberEditText=ViewBindings.findChildViewById(rootView,id);
      if(serialNumberEditText==null)
      {
        break missingId;
      }

      id=R.id.customEditText_oneTimePasswordSecondStepFragment_userCode;
      CustomEditText userCodeEditText=ViewBindings.findChildViewById(rootView,id);
      if(userCodeEditText==null)
      {
        break missingId;
      }

      id=R.id.floatLabeledEditText_oneTimePasswordSecondStepFragment_activationCode;
      FloatLabeledEditText activationCodeLayout=ViewBindings.findChildViewById(rootView,id);
      if(activationCodeLayout==null)
      {
        break missingId;
      }

      id=R.id.floatLabeledEditText_oneTimePasswordSecondStepFragment_serialNumber;
      FloatLabeledEditText serialNumberLayout=ViewBindings.findChildViewById(rootView,id);
      if(serialNumberLayout==null)
      {
        break missingId;
      }

      id=R.id.floatLabeledEditText_oneTimePasswordSecondStepFragment_userCode;
      FloatLabeledEditText userCodeLayout=ViewBindings.findChildViewById(rootView,id);
      if(userCodeLayout==null)
      {
        break missingId;
      }

      id=R.id.textView_oneTimePasswordSecondStepFragment_channel;
      CustomTextView channelTextView=ViewBindings.findChildViewById(rootView,id);
      if(channelTextView==null)
      {
        break missingId;
      }

      // Built only after all eight lookups succeed; the ScrollView cast fails with
      // ClassCastException for any other root type.
      return new OneTimePasswordSecondStepBinding((ScrollView)rootView, addTokenButton,
          activationCodeEditText, serialNumberEditText, userCodeEditText, activationCodeLayout,
          serialNumberLayout, userCodeLayout, channelTextView);
    }
    // The message joins the fixed prefix and the full resource name of the missing id.
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects a mobile number and a mid or end term choice, then sends opcode 5557 with them; the
 * number can be typed, taken from a picked contact, or built from the stored SIM number. The
 * sender's onError callback hands the response to onInquiryResponse, which passes its extra data,
 * the term letter and the input text to requestAction 860, while onResponse only dismisses
 * loading. Contact picking first checks READ_CONTACTS, asks for it when missing and resumes in
 * onRequestPermissionsResult; the chosen contact comes back through onActivityResult, which
 * normalises the number before filling the input.
 */
package app.ui.bill;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import app.ui.base.BaseActivity;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import permission.PermissionUtils;

public class MobileSelnoRelFragment extends BaseFragment implements OnClickListener
{
	public Button inquiryButton;
	public ImageView logoView;
	public CustomEditText phoneNumberInput;
	public RadioButton midTermRadio, endTermRadio;
	public UsefulInputStore inputStore;
	/**
	 * Static, so one value is shared by every instance and outlives the fragment; both an inquiry
	 * and a picked contact overwrite it.
	 */
	public static String phoneNumber;
	public ImageView contactButton;

	public final String[] contactPermissions = new String[]{
			Manifest.permission.READ_CONTACTS
	};
	/**
	 * Compared in onRequestPermissionsResult so that only a grant asked for by the contact button
	 * reopens the picker.
	 */
	public final int permissionRequestCode = 12976;


	public void onInquiryResponse(MpcResponse response)
	{
		if (response != null)
		{
			try
			{
				// The radio state and input text are read again when the response arrives, so
				// changes made during the request change what is forwarded.
				requestAction(860, response.getExtraData(),
						(midTermRadio.isChecked() ? "M" : "E"), phoneNumberInput.getText());
			}
			catch (Exception ignored)
			{

			}
		}
	}

	public final void pickContact()
	{
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		// Request code 0 is not checked in onActivityResult, which treats any OK result as a
		// contact pick.
		startActivityForResult(contactPickerIntent, 0);
	}

	public void launchService(View v, Object... params)
	{
		// The typed text is copied into phoneNumber even when validation fails; only the request
		// itself is skipped.
		boolean errorOccurred = !InputValidator.validateMobileNumber(phoneNumberInput);
		phoneNumber = phoneNumberInput.getText().toString();
		if (!errorOccurred)
		{
			MpcRequest request = new MpcRequest();
			String[] args = new String[2];
			args[0] = phoneNumber;
			// A checked mid-term radio sends "M"; anything else, including neither radio checked,
			// sends "E".
			args[1] = midTermRadio.isChecked() ? "M" : "E";
			request.setOpCode(5557);
			MpcRequestSender requestSender = new MpcRequestSender(getActivity(), request, args);
			try
			{
				requestSender.setCallback(new MpcListener()
				{

					@Override
					public void onError(Long RRN, MpcResponse response, String ERR)
					{
						onInquiryResponse(response);
					}

					@Override
					public void onResponse(MpcResponse response)
					{
						MobileSelnoRelFragment.this.onRequestFailed();
					}

					@Override
					public boolean onRetryable(Long RRN, String ERR, int errorCode, MpcResponse response)
					{
						return isResponseHandled(response);
					}


				});
				AppUtils.hideCurrentKeyboard(getActivity());
				showLoading(getString(R.string.retrieve_data));
				requestSender.send();
			}
			catch (Exception ignored)
			{

			}
		}

	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			Uri contactData = data.getData();
			Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
			// Only the first row of the picked contact is read, and the cursor is closed whether
			// or not a row exists.
			if (c.moveToFirst())
			{
				String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
				String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				// Phone rows are looked up by contact id only when HAS_PHONE_NUMBER reads "1".
				if (hasPhone.equalsIgnoreCase("1"))
				{
					Cursor phones = getActivity().getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
					phones.moveToFirst();
					// Only the first phone row is used; "data1" is the column holding the number
					// in the phone data table.
					phoneNumber = phones.getString(phones.getColumnIndex("data1"));
					phones.close();
					// Example: "+98 12 34" becomes "981234" and then "01234"; replaceFirst hits
					// the leading "98" because the check below guarantees it comes first.
					phoneNumber = phoneNumber.replace("+", "").replace(" ", "").trim();
					if (phoneNumber.startsWith("98"))
					{
						phoneNumber = phoneNumber.replaceFirst("98", "0");
					}
					phoneNumberInput.setText(phoneNumber);
				}
			}
			c.close();
		}
	}

	@Override
	public void onClick(View v)
	{
		String mobileNumber;
		switch (v.getId())
		{
			case R.id.btn_inquiry:
				launchService(null);
				break;
			case R.id.btn_contact:
				// Without the permission the picker is not opened now; onRequestPermissionsResult
				// opens it once the grant arrives.
				if (!PermissionUtils.hasPermissions(contactPermissions))
				{
					requestPermissions(contactPermissions, permissionRequestCode);
					return;
				}
				pickContact();
				break;
			case R.id.btn_my_sim:
				mobileNumber = AppSettings.getMobileNumber();

				// Keeps the last 10 characters behind a "0", so "981234567890" becomes
				// "01234567890"; the stored number must have at least 10 characters or substring
				// throws.
				phoneNumberInput.setText("0" + mobileNumber.substring(mobileNumber.length() - 10));
				break;
			// Tapping either label checks its radio button, as tapping the button itself would.
			case R.id.txt_mid_term:
				midTermRadio.setChecked(true);
				break;
			case R.id.txt_end_term:
				endTermRadio.setChecked(true);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_mobile_bill_inquiry, container, false);

		inputStore = new UsefulInputStore();
		phoneNumberInput = root.findViewById(R.id.edt_phone_number_purchase_charge);
		midTermRadio = root.findViewById(R.id.rdo_mid_term);
		endTermRadio = root.findViewById(R.id.rdo_end_term);

		// Suggestions are attached before the saved mobile input is written into the field; any
		// exception while loading that saved value is ignored.
		requestSuggestion(phoneNumberInput, null, ProductType.MOBILE.getId(), false);
		try
		{
			UsefulInput input =
					inputStore.findById(ProductType.MOBILE.getId());
			phoneNumberInput.silentSetText(input.getValue());
		}
		catch (Exception e)
		{

		}
		root.findViewById(R.id.btn_contact).setOnClickListener(this);
		root.findViewById(R.id.btn_my_sim).setOnClickListener(this);

		root.findViewById(R.id.txt_mid_term).setOnClickListener(this);
		root.findViewById(R.id.txt_end_term).setOnClickListener(this);


		inquiryButton = (Button) root.findViewById(R.id.btn_inquiry);
		FontManager2.applyDefaultTypeface(inquiryButton);
		inquiryButton.setOnClickListener(this);

		// 15 dp converted to pixels for the screen density, applied to all four sides.
		int padding = (int) Global.dpToPxFloat(getActivity(), 15);
		inquiryButton.setPadding(padding, padding, padding, padding);

		contactButton = (ImageView) root.findViewById(R.id.btn_contact);
		Global.tintImageView(contactButton);
		logoView = (ImageView) root.findViewById(R.id.img_logo);
		Global.tintImageView(logoView);


		((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_mobile_bill));
		return root;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// An empty result array, as after a cancelled dialog, or a denial does nothing, so the
		// user must tap the contact button again.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			if (requestCode == permissionRequestCode)
			{
				pickContact();
			}
		}
	}

	public void onRequestFailed()
	{
		dismissLoading();
	}

	public boolean isResponseHandled(MpcResponse response)
	{
		return false;
	}

}

/*
 * Takes a bill id and payment id, typed or read from a scanned 26-character barcode, checks them,
 * and sends opcode 5325 with both ids and the bill type. The inputs, billType and billList are
 * static, so all instances share them and they outlive the fragment. The sender's onError callback
 * forwards the response to onPaymentResponse, which combines extra-data fields with the current
 * input text in requestAction 800, while onResponse only dismisses loading. Camera permission is
 * checked before scanning, and a later grant starts the scan from onRequestPermissionsResult.
 */
package app.ui.bill;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.BillBarcode;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.ui.activity.BarCodeScannerActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.PayBillActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;
import permission.PermissionUtils;
import app.dialog.AlertDialogBuilder;

public class PaySelnoRelFragment extends BaseFragment implements OnClickListener
{
	public static CustomEditText paymentIdInput;
	public static CustomEditText billIdInput;
	public String helpResName = "PaySelnoRelFragment";
	public CustomTextView descriptionText;
	public Button inquiryButton, nextStepButton, barcodeButton;
	public static int billType;
	public UsefulInputStore inputStore;
	/**
	 * Searched in launchService for a bill whose pay id equals the bill id and payment id joined
	 * together.
	 */
	public static List<BillInfo> billList = new ArrayList<BillInfo>();
	public final int permissionRequestCode = 12976;
	public String[] cameraPermissions = new String[]{
			Manifest.permission.CAMERA
	};

	public void onPaymentResponse(MpcResponse response, Long RRN)
	{
		if (response != null)
		{
			try
			{
				String track2 = response.getExtraData()[0];
				String pin2 = response.getExtraData()[1];
				String cardSeq = response.getExtraData()[2];
				String amount = response.getExtraData()[3];
				// The fifth extra-data field is read only for the warning bill type; a shorter
				// array throws and the catch drops the response.
				String tempId = billType == Global.warningStatus ? response.getExtraData()[4] : "";

				// The ids come from the input fields at response time, not from the values sent,
				// so edits made during the request change what is forwarded.
				requestAction(800, billIdInput.getText().toString(), paymentIdInput.getText()
						.toString(), track2, pin2, cardSeq, amount, billType, tempId);
			}
			catch (Exception ignored)
			{

			}
		}
	}

	/**
	 * Starts a scan through BarCodeScannerActivity with rotation allowed; the text is read in
	 * onActivityResult from the SCAN_RESULT extra.
	 */
	public void startBarcodeScan()
	{
		IntentIntegrator integrator = new IntentIntegrator(getActivity());
		integrator.setOrientationLocked(false).setCaptureActivity(BarCodeScannerActivity.class).initiateScan();
	}

	public void launchService(View v, Object... params)
	{
		int warningsCount = 0;
		// Both ids must pass validateNonZeroAmount; failing either adds one warning.
		boolean errorOccurred = !(InputValidator.validateNonZeroAmount(billIdInput)
				&& InputValidator.validateNonZeroAmount(paymentIdInput));

		if (errorOccurred)
			warningsCount++;
		// Example: bill id "123" and payment id "45" give "12345", which is compared with each
		// stored bill's pay id.
		String payId = billIdInput.getText().toString() + paymentIdInput.getText().
				toString();

		for (BillInfo bill : billList)
			if (bill.getPayId().equals(payId))
			{
				AppUtils.createAlertDialog(getActivity(), getString(R.string.dialog_title_global_error), getString(R.string.duplicate_bill),
						1, 0, 10);

				// The break stops after the first match, so at most one duplicate dialog is shown.
				warningsCount++;
				break;
			}
		// Any warning skips the request entirely, and no loading indicator appears.
		if (warningsCount == 0)
		{
			MpcRequest request = new MpcRequest();
			String[] args = new String[3];
			args[0] = billIdInput.getText().toString();
			args[1] = paymentIdInput.getText().toString();
			args[2] = String.valueOf(billType);
			request.setOpCode(5325);
			MpcRequestSender requestSender = new MpcRequestSender(getActivity(), request, args);
			try
			{
				requestSender.setCallback(new MpcListener()
				{

					@Override
					public void onError(Long RRN, MpcResponse response, String ERR)
					{
						onPaymentResponse(response, RRN);
					}

					@Override
					public void onResponse(MpcResponse response)
					{
						PaySelnoRelFragment.this.onRequestFailed();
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
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any OK result is treated as a scan, since requestCode is not checked.
		if (resultCode == getActivity().RESULT_OK)
		{
			String barcode = data.getStringExtra("SCAN_RESULT");

			// Only 26-character barcodes are split into the two ids, and the inquiry then starts
			// at once without a button press.
			if (barcode.length() == 26)
			{
				BillBarcode billBarcode = new BillBarcode(barcode);
				billIdInput.setText(billBarcode.extract(BillBarcode.BarcodePart.BillId));
				paymentIdInput
						.setText(billBarcode.extract(BillBarcode.BarcodePart.PaymentId));

				launchService(null);
			}
			else
			{
				new AlertDialogBuilder().setTitle(getString(R.string.dialog_title_global_error))
						.setMessage(getString(R.string.unknown_barcode)).build(getActivity()).show();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_inquiry_pay_bill:
				launchService(null);
				break;
			// Cancel runs the same inquiry as the inquiry button.
			case R.id.btn_cancel:
				launchService(null);
				break;
			case R.id.btn_next_step:
				// Next step skips the inquiry and calls action 800 with empty ids and card fields;
				// onCreateView hides this button and gives it no listener.
				requestAction(800, "", "", "", "", "", "", billType, "");
				break;
			case R.id.btn_barcode_pay_bill:
				if (!PermissionUtils.hasPermissions(cameraPermissions))
				{
					requestPermissions(cameraPermissions, permissionRequestCode);
					return;
				}
				startBarcodeScan();

				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setHelpResName(helpResName);

		inputStore = new UsefulInputStore();
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pay_bill_inquiry, container, false);

		descriptionText = (CustomTextView) root.findViewById(R.id.txt_desc_bill_pay);

		// Any exception while loading the saved bill id is ignored, and suggestions are attached
		// after that value is written.
		billIdInput = root.findViewById(R.id.edt_bill_id);
		try
		{
			UsefulInput input =
					inputStore.findById(ProductType.BILL.getId());
			billIdInput.silentSetText(input.getValue());
		}
		catch (Exception e)
		{

		}
		requestSuggestion(billIdInput, null, ProductType.BILL.getId(), false);

		paymentIdInput = root.findViewById(R.id.edt_payment_id_bill_pay);


		inquiryButton = (Button) root.findViewById(R.id.btn_inquiry_pay_bill);
		FontManager2.applyDefaultTypeface(inquiryButton);
		inquiryButton.setOnClickListener(this);

		nextStepButton = (Button) root.findViewById(R.id.btn_next_step);
		nextStepButton.setVisibility(View.GONE);


		barcodeButton = (Button) root.findViewById(R.id.btn_barcode_pay_bill);
		FontManager2.applyDefaultTypeface(barcodeButton);
		barcodeButton.setOnClickListener(this);

		((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_pay_bill));
		// Assumes arguments are present; a missing key yields 0, the default of Bundle.getInt, and
		// the static value replaces the one any earlier instance set.
		billType = getArguments().getInt(PayBillActivity.payModeKey);
		return root;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			if (requestCode == permissionRequestCode)
			{
				startBarcodeScan();
			}
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Focus goes to the bill id each time the fragment starts.
		billIdInput.requestFocus();
	}

	public void onRequestFailed()
	{
		dismissLoading();
	}

	public boolean isResponseHandled(MpcResponse response)
	{
		// Always false, so onRetryable always answers false.
		return false;
	}
}

/*
 * Shows the bills passed in through the fragment arguments and, when confirm is pressed, sends an
 * opcode 5325 request built from the first bill's ids and the bill type. The sender's onError
 * callback forwards the response to onPaymentResponse, which reads card and amount fields from its
 * extra data and passes them with the first bill's details to requestAction 861, while onResponse
 * only dismisses the loading indicator. onCreateView must run before any click, since it fills
 * billInfos and billType and attaches the button listener.
 */
package app.ui.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.activity.financial.payment.MobileBillActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.PayBillActivity;

import quabevio.BillSelectionAdapter;
import app.input.AppUtils;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class MobileBillConfirmFragment extends BaseFragment implements OnClickListener
{

	/**
	 * Read from the arguments in onCreateView; only the first element feeds either request.
	 */
	public List<BillInfo> billInfos;
	public SecureAccountCard accountCard;
	public BillSelectionAdapter billAdapter;
	public Button confirmButton;

	/**
	 * Taken from the payModeKey argument, falling back to Global.errorStatus when the key is
	 * absent; when it equals Global.warningStatus the response must carry a fifth extra-data
	 * field.
	 */
	public int billType;

	public void onPaymentResponse(MpcResponse response, Long RRN)
	{
		if (response != null)
		{
			try
			{

				// Extra data is read by position: track2, pin2, card sequence, amount, and for the
				// warning bill type a temporary id; a shorter array throws and the catch below
				// drops the response with no message.
				String track2 = response.getExtraData()[0];
				String pin2 = response.getExtraData()[1];
				String cardSeq = response.getExtraData()[2];
				String amount = response.getExtraData()[3];
				String tempId = billType == Global.warningStatus ? response.getExtraData()[4] : "";

				requestAction(861, billInfos.get(0).getBillId(), billInfos.get(0).getPayId(), track2, pin2, cardSeq, amount, billType, tempId,
						billInfos.get(0).getTerm(), billInfos.get(0).getMobileNumber());
			}
			catch (Exception ignored)
			{

			}
		}
	}

	public void launchService(View v, Object... params)
	{

		MpcRequest request = new MpcRequest();
		String[] args = new String[3];
		args[0] = billInfos.get(0).getBillId();
		args[1] = billInfos.get(0).getPayId();
		// The bill type is sent as its decimal text, so type 3 is sent as "3".
		args[2] = String.valueOf(billType);
		request.setOpCode(5325);
		MpcRequestSender requestSender = new MpcRequestSender(getActivity(), request, args);
		try
		{
			requestSender.setCallback(new MpcListener()
			{
				@Override
				public void onResponse(MpcResponse response)
				{
					MobileBillConfirmFragment.this.onRequestFailed();
				}

				@Override
				public void onError(Long RRN, MpcResponse response, String ERR)
				{
					onPaymentResponse(response, RRN);
				}

				@Override
				public boolean onRetryable(Long RRN, String ERR, int errorCode, MpcResponse response)
				{
					// isResponseHandled always returns false here, so this answer is always false.
					return isResponseHandled(response);
				}


			});
			// The keyboard is hidden and the loading indicator shown before sending;
			// onRequestFailed, reached from onResponse, is what dismisses it.
			AppUtils.hideCurrentKeyboard(getActivity());
			showLoading(getString(R.string.retrieve_data));
			requestSender.send();
		}
		catch (Exception ignored)
		{
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_confirm:
				// launchService never reads its view argument, so null is passed.
				launchService(null);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_mobile_bill_confirm, container, false);

		if (getArguments() != null)
		{
			Serializable s = getArguments().getSerializable(PayBillActivity.sourceKey);
			// The account card is optional and is kept only when the stored object really is a
			// SecureAccountCard.
			if (s != null && (s instanceof SecureAccountCard))
				accountCard = (SecureAccountCard) s;
			// Unchecked cast: the argument is assumed to hold a serializable List of BillInfo,
			// which is handed to the adapter as it is.
			billInfos = (List<BillInfo>) getArguments().getSerializable(MobileBillActivity.billsKey);
			billType = getArguments().getInt(MobileBillActivity.payModeKey, Global.errorStatus);
		}


		billAdapter = new BillSelectionAdapter(billInfos);
		RecyclerView cardView = (RecyclerView) root.findViewById(R.id.card_view);
		cardView.setAdapter(billAdapter);
		cardView.setLayoutManager(new LinearLayoutManager(getActivity()));


		confirmButton = (Button) root.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_mobile_bill));
		return root;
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

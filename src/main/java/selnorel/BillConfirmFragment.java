/*
 * Shows the details of one electricity bill or of two phone bills (mid-term and end-term) taken
 * from the fragment arguments, building a key/value row for each annotated field found by
 * reflection. Buttons expand or collapse the extra rows, or send MpcRequestSender requests: op
 * code 5325 to launch the service, 5563 for the paid-bill list and 5564 for a bill link. Each
 * listener reads its result data from the extra data of the response passed to onError, and the
 * launch result is then handed to requestAction. onCreateView must run first, since it wires the
 * views and sets bill, billData and billUrl, which the click handlers and callbacks then read and
 * update.
 */
package selnorel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.BillType;
import app.input.AppUtils;
import app.input.ToastHelper;
import app.sotp.BaseFragment;

import com.bki.mobilebanking.android.R;
import com.google.gson.Gson;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.annotations.CustomAnnotation;
import com.cyvirel.apmb.app.enums.FieldGroup;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.dto.BillDto;
import com.cyvirel.apmb.app.model.other.dto.ElectricityBillDto;
import com.cyvirel.apmb.app.model.other.dto.PaidBillDto;
import com.cyvirel.apmb.app.model.other.dto.PhoneBillDto;
import com.cyvirel.apmb.app.ui.fragment.payment.bills.BillActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This fragment is responsible for receive Bill information from
 * Mobile Commerce Service provider to show to user and ask for confirmation.
 */
public class BillConfirmFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments; selects the electricity or phone layout in onCreateView.
     */
    public BillType billType;
    /**
     * Pay mode from the arguments; sent as the third request item in launchService and compared
     * with Global.warningStatus to decide whether a fifth extra value is read.
     */
    public int serviceType;
    /**
     * An ElectricityBillDto or a PhoneBillDto[] with at least two entries, depending on billType.
     */
    public Object billData;

    // common views for both terms
    public CardView midTermCard;
    public CardView endTermCard;
    public LinearLayout midTermLayout; // main
    public LinearLayout midTermExpandable; // expandable
    public LinearLayout endTermLayout; // main
    public LinearLayout endTermExpandable; // expandable
    public Button midTermArrowDown;
    public Button endTermArrowDown;
    public Button midTermArrowUp;
    public Button endTermArrowUp;
    public Button midTermInquiryButton;
    public Button endTermInquiryButton;

    public Button paidBillsButton;


    public CustomTextView midTermShowBill;
    public CustomTextView endTermShowBill;

    // special views
    public CustomTextView endTermText;
    public View endTermDivider;

    public RecyclerView paidBillsList;
    public BillAdapter paidBillsAdapter;

    // bill data
    public BillDto bill;
    /**
     * Starts as the link passed in the arguments; requestBillLink replaces it with the link the
     * server returns, so the next show-bill click opens it without another request.
     */
    public String billUrl;
    /**
     * These four fields (and billExtra) are filled from the launch response in
     * handleLaunchResponse and passed on to requestAction.
     */
    public String billToken;
    public String billSecret;
    public String billSalt;
    public String billCode;
    public String billExtra;


    public String helpResName = "BillConfirmFragment";

    /**
     * Get a Map object for each declared field in the class (and its
     * supertypes, recursively)
     *
     * @param result Our result LinkedHashMap
     * @param clz    Class which we should get its fields
     * @return Mapped Field to Method
     */
    public static Map<Field, Method> collectGetters(
            LinkedHashMap<Field, Method> result, Class<?> clz) {

        // Walking the superclass first puts inherited fields ahead of the subclass's fields in the
        // LinkedHashMap, and so ahead of them on screen.
        if (clz.getSuperclass() != null)
            collectGetters(result, clz.getSuperclass());

        Method method;
        for (Field field : clz.getDeclaredFields()) {
            // Example: the field "_03_billIdentifier" gives "get_03_billIdentifier", because
            // upper-casing "_" leaves it unchanged. The getter is looked up only among methods
            // declared in the same class as the field.
            String methodName = "get" + field.getName().substring(0, 1).toUpperCase()
                    + field.getName().substring(1);

            try {
                method = clz.getDeclaredMethod(methodName);
                result.put(field, method);
            } catch (Exception e) {
            }

        }

        return result;
    }

    public final void requestBillLink() {

        MpcRequest rq = new MpcRequest();
        // The bill identifier plus an empty second item.
        String[] plainData = {bill.get_03_billIdentifier(), ""};
        rq.setOpCode(5564);
        MpcRequestSender rqs = new MpcRequestSender(getActivity(), rq, plainData);

        try {
            rqs.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse rs) {
                    hideLoadingForBill(BillConfirmFragment.this);
                }

                @Override
                public boolean onRetryable(Long ogId, String optionalMessage,
                                           int messageSeverity, MpcResponse response) {
                    hideLoadingOnError(BillConfirmFragment.this);
                    return false;
                }

                @Override
                public void onError(Long ogId, MpcResponse errorStatus,
                                    String optionalMessage) {

                    if (errorStatus == null) {
                        return;
                    }
                    try {
                        // The link arrives as the first extra value; storing it lets the end-term
                        // show-bill button open it directly next time.
                        BillConfirmFragment.this.billUrl = errorStatus
                                .getExtraData()[0];
                        Uri uri = Uri
                                .parse(BillConfirmFragment.this.billUrl);
                        openBillUri(BillConfirmFragment.this, uri);
                    } catch (Exception e) {
                    }
                }

            });


            showLoading(getString(R.string.retrieve_data));
            rqs.send();
        } catch (Exception e) {
        }
    }

    public final void requestPaidBills() {

        MpcRequest rq = new MpcRequest();
        // The bill identifier followed by "0" and two empty items.
        String[] plainData = {bill.get_03_billIdentifier(), "0", "", ""};
        rq.setOpCode(5563);
        MpcRequestSender rqs = new MpcRequestSender(getActivity(), rq, plainData);

        try {
            rqs.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse rs) {
                    hideLoadingForPaid(BillConfirmFragment.this);
                }

                @Override
                public boolean onRetryable(Long ogId, String optionalMessage,
                                           int messageSeverity, MpcResponse response) {
                    hideLoadingOnPaidError(BillConfirmFragment.this);
                    return false;
                }

                @Override
                public void onError(Long ogId, MpcResponse errorStatus,
                                    String optionalMessage) {

                    if (errorStatus == null) {
                        return;
                    }
                    try {
                        Gson gson = new Gson();
                        // The first extra value holds a JSON array of paid bills.
                        PaidBillDto[] bills = gson.fromJson(errorStatus
                                .getExtraData()[0], PaidBillDto[].class);
                        paidBillsAdapter = new BillAdapter(bills);
                        paidBillsList.setAdapter(paidBillsAdapter);
                        paidBillsList.setLayoutManager(new LinearLayoutManager(BillConfirmFragment.this.getActivity()));
                        // Hiding the button once the list is shown stops the same list from being
                        // requested again.
                        paidBillsButton.setVisibility(View.GONE);

                    } catch (Exception e) {
                    }
                }

            });

            showLoading(getString(R.string.retrieve_data));
            rqs.send();
        } catch (Exception e) {
        }
    }

    /**
     * populate bill data to the views respective to the term.
     * it is dynamic. means we don't know what views should export with given bill data
     * so it use reflection to find fields and add them to the layout.
     *
     * @param bill          which should add to views
     * @param termCardView  whose context is used for the new views
     * @param termLayout    which will add the fields to
     * @param termExpLayout which will add the fields to and used in visibility button purpose
     * @param arrowDown     which is hidden when there is no extra data to show
     */
    public final void populateBillDetails(Object bill, CardView termCardView, LinearLayout termLayout,
                                          LinearLayout termExpLayout, Button arrowDown) {


        // get BillDto fields, and loop through them
        Map<Field, Method> fields = collectGetters(
                new LinkedHashMap<Field, Method>(), bill.getClass()
        );

        KeyValueView newView = null;
        int countMain = 0;
        int countExp = 0;
        boolean isMain;
        for (Field field : fields.keySet()) {
            field.setAccessible(true);
            try {
                // get the value of field
                String fieldValue = fields.get(field).invoke(bill).toString();

                // Only fields that carry CustomAnnotation become rows, and its title() resource id
                // gives the row's key text.
                if (fieldValue != null && field.getAnnotation(CustomAnnotation.class) != null) {

                    // make object
                    newView = new KeyValueView(termCardView.getContext());
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    newView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    newView.setKey(getString(field.getAnnotation(CustomAnnotation.class).title()));
                    newView.setValue(fieldValue);


                    // add fields to layout dynamically
                    isMain = field.getAnnotation(CustomAnnotation.class).value().equals(FieldGroup.MAIN);
                    if (isMain) {
                        try {
                            // MAIN rows go after the first two children already in termLayout, in
                            // field order: the first at index 2, the second at index 3, and so on.
                            termLayout.addView(newView, countMain + 2);
                            countMain++;
                        } catch (Exception e) {
                            // the slot is counted even when adding fails
                            countMain++;
                            continue;
                        }
                    }
                    if (field.getAnnotation(CustomAnnotation.class).value().equals(FieldGroup.EXTRA)) {
                        try {
                            // EXTRA rows are placed from index 0 of the expandable layout in field
                            // order, and the counter moves on even when adding fails.
                            termExpLayout.addView(newView, countExp);
                        } catch (Exception e) {
                        }
                        countExp++;
                    }//end of if
                }
            } catch (Exception e) {
            }
        }

        // The arrow shows only when the expandable layout has at least two children.
        arrowDown.setVisibility((termExpLayout.getChildCount() <= 1) ? View.GONE : View.VISIBLE);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void handleLaunchResponse(MpcResponse errorResponse, Long classificationCode) {

        if (errorResponse == null) {
            return;
        }

        try {
            // Expects at least four extra values; if any is missing, the index error is caught and
            // requestAction is not called.
            billToken = errorResponse.getExtraData()[0];
            billSecret = errorResponse.getExtraData()[1];
            billSalt = errorResponse.getExtraData()[2];
            billCode = errorResponse.getExtraData()[3];

            // A fifth extra value is read only in this pay mode; in other modes billExtra keeps
            // its earlier value, which starts as null.
            if (serviceType == Global.warningStatus)
                billExtra = errorResponse.getExtraData()[4];
            // if this breaks, we goto catch clause

            requestAction(871
                    , bill.get_03_billIdentifier()
                    , bill.get_04_paymentIdentifier()
                    , billToken
                    , billSecret
                    , billSalt
                    , billCode
                    , serviceType
                    , billExtra);
        } catch (Exception e) {
        }

    }

    public boolean handleLaunchError(MpcResponse status) {
        return false;
    }

    public final void openUri(Uri uri) {
        try {
            // When no app can handle the URI, startActivity throws and the catch shows a toast.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.show(getString(R.string.cant_open_url), Toast.LENGTH_LONG);
        }
    }

    public void launchService(View view, Object... params) {

        MpcRequest rq = new MpcRequest();
        // The identifiers of the currently selected bill plus the pay mode as text; bill must
        // already be set.
        String[] plainData = {bill.get_03_billIdentifier(), bill.get_04_paymentIdentifier(), String.valueOf(serviceType)};
        rq.setOpCode(5325);
        MpcRequestSender rqs = new MpcRequestSender(getActivity(), rq, plainData);

        try {
            rqs.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse rs) {
                    hideLoading();
                }

                @Override
                public boolean onRetryable(Long ogId, String optionalMessage,
                                           int messageSeverity, MpcResponse response) {
                    // Leaves the answer to handleLaunchError.
                    return handleLaunchError(response);
                }

                @Override
                public void onError(Long ogId, MpcResponse errorStatus,
                                    String optionalMessage) {

                    // The launch result is read from this error response.
                    handleLaunchResponse(errorStatus, ogId);
                }

            });

            // Hides the keyboard before the loading dialog appears.
            AppUtils.hideCurrentKeyboard(getActivity());

            showLoading(getString(R.string.retrieve_data));
            rqs.send();
        } catch (Exception e) {
        }

    }

    /**
     * expands or collapses the mid and end term details with an animation and handles
     * the inquiry, paid bills and show bill buttons
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_paid_bills:
                requestPaidBills();
                break;
            case R.id.btn_arrow_down_end_term:
                // beginDelayedTransition must come before the visibility changes so the
                // AutoTransition animates them; the same applies to the three cases below.
                TransitionManager.beginDelayedTransition(endTermCard, new AutoTransition());
                endTermExpandable.setVisibility(View.VISIBLE);
                endTermArrowDown.setVisibility(View.GONE);
                endTermArrowUp.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_arrow_up_end_term:
                TransitionManager.beginDelayedTransition(endTermCard, new AutoTransition());
                endTermExpandable.setVisibility(View.GONE);
                endTermArrowDown.setVisibility(View.VISIBLE);
                endTermArrowUp.setVisibility(View.GONE);
                break;
            case R.id.btn_arrow_down_mid_term:
                TransitionManager.beginDelayedTransition(midTermCard, new AutoTransition());
                midTermExpandable.setVisibility(View.VISIBLE);
                midTermArrowDown.setVisibility(View.GONE);
                midTermArrowUp.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_arrow_up_mid_term:
                TransitionManager.beginDelayedTransition(midTermCard, new AutoTransition());
                midTermExpandable.setVisibility(View.GONE);
                midTermArrowDown.setVisibility(View.VISIBLE);
                midTermArrowUp.setVisibility(View.GONE);
                break;
            case R.id.btn_inquiry_mid_term:
                // Phone bills choose the mid-term entry, index 0; for an electricity bill the bill
                // set in onCreateView is used.
                if (billData instanceof PhoneBillDto[]) {
                    bill = ((PhoneBillDto[]) billData)[0];
                }
                launchService(null);
                break;
            case R.id.btn_inquiry_end_term:
                // Phone bills choose the end-term entry, index 1.
                if (billData instanceof PhoneBillDto[]) {
                    bill = ((PhoneBillDto[]) billData)[1];
                }
                launchService(null);
                break;
            case R.id.btn_show_bill_end_term:
                // billUrl must not be null here; blank text falls back to asking the server for a
                // link.
                if (billUrl.trim().length() > 0) {
                    openUri(Uri.parse(billUrl));
                } else {
                    requestBillLink();
                }
                break;
            // Clicks on the mid-term show-bill view also end up here and do nothing.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initiate bill data and fill views with them
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        // Passes this fragment's help resource name on to BaseFragment.
        setHelpResName(helpResName);
        View rootView = layoutInflater.inflate(R.layout.fragment_bill_confirm, viewGroup, false);

        // The paid-bill list is looked up by the id card_view.
        paidBillsList = rootView.findViewById(R.id.card_view);
        paidBillsButton = rootView.findViewById(R.id.btn_paid_bills);
        // Hidden in SMS mode, so the paid-bill list cannot be requested there.
        if (AppSettings.isSmsMethod())
            paidBillsButton.setVisibility(View.GONE);

        paidBillsButton.setOnClickListener(this);

        // Mid-term widgets
        midTermCard = (CardView) rootView.findViewById(R.id.card_view_mid_term);
        midTermLayout = (LinearLayout) rootView.findViewById(R.id.lyt_main_mid_term);
        midTermExpandable = (LinearLayout) rootView.findViewById(R.id.lyt_expandable_mid_term);
        midTermArrowDown = (Button) rootView.findViewById(R.id.btn_arrow_down_mid_term);
        midTermArrowDown.setOnClickListener(this);
        midTermArrowUp = (Button) rootView.findViewById(R.id.btn_arrow_up_mid_term);
        midTermArrowUp.setOnClickListener(this);
        midTermInquiryButton = (Button) rootView.findViewById(R.id.btn_inquiry_mid_term);
        midTermInquiryButton.setOnClickListener(this);
        midTermShowBill = (CustomTextView) rootView.findViewById(R.id.btn_show_bill_mid_term);
        midTermShowBill.setOnClickListener(this);

        // End-term widgets
        endTermCard = (CardView) rootView.findViewById(R.id.card_view_end_term);
        endTermLayout = (LinearLayout) rootView.findViewById(R.id.lyt_main_end_term);
        endTermExpandable = (LinearLayout) rootView.findViewById(R.id.lyt_expandable_end_term);
        endTermArrowDown = (Button) rootView.findViewById(R.id.btn_arrow_down_end_term);
        endTermArrowDown.setOnClickListener(this);
        endTermArrowUp = (Button) rootView.findViewById(R.id.btn_arrow_up_end_term);
        endTermArrowUp.setOnClickListener(this);
        endTermInquiryButton = (Button) rootView.findViewById(R.id.btn_inquiry_end_term);
        endTermInquiryButton.setOnClickListener(this);
        endTermShowBill = (CustomTextView) rootView.findViewById(R.id.btn_show_bill_end_term);
        endTermShowBill.setOnClickListener(this);

        //Special widgets for phone bill
        endTermText = (CustomTextView) rootView.findViewById(R.id.txt_end_term);
        endTermDivider = rootView.findViewById(R.id.vw_end_term);

        boolean smsMod = AppSettings.isSmsMethod();

        // Client will hide the widgets if the user is at SMS-level
        if (smsMod) {
            midTermShowBill.setVisibility(View.GONE);
            endTermShowBill.setVisibility(View.GONE);

        }

        // getArguments() must not be null; all three values come from keys defined by
        // BillActivity.
        serviceType = getArguments().getInt(BillActivity.PAY_MODE_KEY);
        billType = (BillType) getArguments().getSerializable(BillActivity.BILL_TYPE_KEY);
        billUrl = (String) getArguments().getSerializable(BillActivity.BILL_IMAGE_LINK_KEY);


        // An electricity bill uses only the end-term card, with the mid-term card and the end-term
        // label and divider hidden.
        if (billType == BillType.ELECTRICITY_PAY) {
            billData = getArguments().getSerializable(BillActivity.BILL_DATA_KEY);
            bill = (ElectricityBillDto) billData;
            midTermCard.setVisibility(View.GONE);
            endTermText.setVisibility(View.GONE);
            endTermDivider.setVisibility(View.GONE);
            populateBillDetails(bill, endTermCard, endTermLayout, endTermExpandable, endTermArrowDown);
        } else if (billType == BillType.PHONE_PAY) {
            billData = getArguments().getSerializable(BillActivity.BILL_DATA_KEY);
            endTermShowBill.setVisibility(View.GONE);
            midTermShowBill.setVisibility(View.GONE);
            paidBillsButton.setVisibility(View.GONE);
            populateBillDetails(((PhoneBillDto[]) billData)[0], midTermCard, midTermLayout, midTermExpandable, midTermArrowDown);
            populateBillDetails(((PhoneBillDto[]) billData)[1], endTermCard, endTermLayout, endTermExpandable, endTermArrowDown);
        }


        return rootView;
    }



	/**
	 * These static helpers let the anonymous request listeners reach the fragment; each of the
	 * four loading helpers just dismisses the loading dialog.
	 */
	public static void hideLoadingOnError(BillConfirmFragment billConfirmFragment) {
		billConfirmFragment.dismissLoading();
	}

	public static void hideLoadingForBill(BillConfirmFragment billConfirmFragment) {
		billConfirmFragment.dismissLoading();
	}

	public static void hideLoadingOnPaidError(BillConfirmFragment billConfirmFragment) {
		billConfirmFragment.dismissLoading();
	}
	public static void hideLoadingForPaid(BillConfirmFragment billConfirmFragment) {
		billConfirmFragment.dismissLoading();
	}

	/**
	 * Plain static accessors for the paid-bill views, the adapter and the bill link.
	 */
	public static Button getPaidBillsButton(
			BillConfirmFragment billConfirmFragment) {
		return billConfirmFragment.paidBillsButton;
	}

	public static RecyclerView getPaidBillsList(
			BillConfirmFragment billConfirmFragment) {
		return billConfirmFragment.paidBillsList;
	}

	public static void setPaidBills(BillConfirmFragment billConfirmFragment,
                                    BillAdapter bills) {
		billConfirmFragment.paidBillsAdapter = bills;
	}

	public static void setBillUrl(BillConfirmFragment billConfirmFragment,
                                  String string) {
		billConfirmFragment.billUrl = string;
	}

	public static void openBillUri(
			BillConfirmFragment billConfirmFragment, Uri uri) {
		billConfirmFragment.openUri(uri);
	}

	public static BillAdapter getPaidBillsAdapter(
			BillConfirmFragment billConfirmFragment) {
		return billConfirmFragment.paidBillsAdapter;
	}

	public static String getBillUrl(BillConfirmFragment billConfirmFragment) {
		return billConfirmFragment.billUrl;
	}
}

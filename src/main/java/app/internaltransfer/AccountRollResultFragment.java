/*
 * Shows the transaction history of one account or card, with the account balance when it is
 * fetched. Mode 0 is an account: onCreateView calls fetchRollIfAllowed, which checks a per-account
 * try limit before launchService sends request 5512. The response callbacks then fill the balance
 * row and the list through setRollItems. Mode 1 is a card: its rows arrive ready-made in the
 * arguments and no request is sent. A floating share button offers three exports. Sharing or
 * saving a screenshot first asks for storage or media permission, and onRequestPermissionsResult
 * does the work once it is granted.
 */
package app.internaltransfer;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.RollHistory;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow;
import com.cyvirel.apmb.app.ui.view.PopupItem;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import quabevio.RollHistoryAdapter;
import app.account.AccountManager;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.ScreenshotUtil;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

/**
 * This fragment is responsible for showing source card info and its transaction list and also
 * balance of the source card.
 *
 */
public class AccountRollResultFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Account or card number taken from the "source" argument. It is shown, used in the request,
     * used to look up the account's try counter and put into shared text.
     */
    private String sourceNumber;
    private CustomTextView noRollText;
    private ViewGroup noRollContainer;
    private KeyValueView accountNumberView;
    private KeyValueView balanceView;
    private ViewGroup retryContainer;
    private CustomButton retryButton;
    private ListView rollList;
    private FloatingActionButton shareButton;
    private CustomTextView amountTitle;
    private CustomTextView balanceTitle;
    private CustomTextView dateTitle;
    private MHPopupListWindow sharePopup;
    private RollHistoryAdapter rollAdapter;
    /**
     * 0 means account and 1 means card, read from the "mode" argument with a default of 0. Any
     * other value sets neither a title nor a list and never fetches, because fetchRollIfAllowed
     * and launchService act only in mode 0.
     */
    private int mode;
    private String helpResName = "AccountRollResultFragment";

    public AccountRollResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHelpResName(helpResName);
        View view = inflater.inflate(R.layout.fragment_roll_account_result, container, false);
        if (getArguments() != null) {
            sourceNumber = getArguments().getString("source");
            mode = getArguments().getInt("mode", 0);
        }
        // Views must be bound before the mode branch at the end of this method, because both
        // updateRollList and fetchRollIfAllowed write to them straight away.
        noRollText = (CustomTextView) view.findViewById(R.id.txt_no_roll_found_roll_acnt);
        retryButton = (CustomButton) view.findViewById(R.id.btn_retry_roll_acount);
        FontManager2.applyDefaultTypeface(retryButton);
        retryButton.setOnClickListener(this);
        retryContainer = view.findViewById(R.id.retry_container);
        noRollContainer = (ViewGroup) view.findViewById(R.id.no_roll_found_container_roll_acnt);
        rollList = (ListView) view.findViewById(R.id.list_roll_account);
        accountNumberView = (KeyValueView) view.findViewById(R.id.keyvalue_account_number_roll_result);
        if (mode == 0) {
            accountNumberView.setKey(getString(R.string.account_number));
        } else {
            accountNumberView.setKey(getString(R.string.card_number));
        }
        accountNumberView.setValue(sourceNumber);

        balanceView = (KeyValueView) view.findViewById(R.id.keyvalue_balance_roll_result);
        // Starts hidden. Only a parsed response makes it visible, so card mode never shows a
        // balance.
        balanceView.setVisibility(View.GONE);

        dateTitle = (CustomTextView) view.findViewById(R.id.txt_title_date_roll_item);
        FontManager2.applyDefaultTypeface(dateTitle);

        amountTitle = (CustomTextView) view.findViewById(R.id.txt_title_amount_roll_item);
        amountTitle.setText(getString(R.string.amount) + "(" + getString(R.string.rial) + ")");
        FontManager2.applyDefaultTypeface(amountTitle);

        balanceTitle = (CustomTextView) view.findViewById(R.id.txt_title_balance_roll_item);
        balanceTitle.setText(getString(R.string.total_balance) + "(" + getString(R.string.rial) + ")");
        FontManager2.applyDefaultTypeface(balanceTitle);

        shareButton = (FloatingActionButton) view.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        TextView txtShare = (TextView) shareButton.findViewById(R.id.txt_share);
        FontManager2.applyDefaultTypeface(txtShare);


        // Hidden until some rows exist. updateRollList and onFetchSuccess show it only for a
        // non-empty list, so there is nothing empty to share.
        shareButton.hide();

        //account or card
        if (mode == 1) {
            // Card mode needs the caller to pass the rows under "transaction_data". updateRollList
            // reads the list's size without a null check.
            ArrayList<RollHistory> list = (ArrayList<RollHistory>) getArguments().get("transaction_data");
            updateRollList(list);
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_card_roll));
        } else {
            fetchRollIfAllowed();
        }
        return view;
    }

    /**
     * Fetches only while the account's try counter is below the limit in settings. For example,
     * with a limit of 3, counts 0 to 2 fetch and a count of 3 shows the limit warning instead. If
     * the number matches no stored account, nothing is fetched and no message appears. Any
     * exception while reading settings or the account falls back to fetching with no limit check.
     */
    private void fetchRollIfAllowed() {
        if (mode != 0) {
            return;
        }
        try {
            int allowedRetry = AccountManager.getInstance().getSettings().getAccountGetTranListCountLimit();
            SecureAccountCard account = AccountManager.getInstance().getAccountByNumber(sourceNumber);
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_account_roll));
            if (account != null) {
                if (account.accountGetTranListTryCount < allowedRetry) {
                    launchService(null);
                } else {
                    new AlertDialogBuilder().setType(0).setTitle(MyApplication.context.getString(R.string.dialog_title_warning)).setMessage(MyApplication.context.getString(R.string.can_not_get_tran_list_for_limit)).build(MyApplication.getCurrentActivity()).show();
                }
            }
        } catch (Exception e) {
            launchService(null);
        }
    }

    /**
     * Builds an MpcRequest with the normalized source number and opcode 5512 and no extra
     * arguments. It registers the three listener callbacks, then hides the keyboard, shows the
     * loading view and sends. Any exception from registering or sending is swallowed, so the
     * loading view may stay up.
     */
    private void fetchRollHistory() {
        MpcRequest requestModel = new MpcRequest();
        requestModel.setSourceAccountCardNumber(Global.normalizeDigits(sourceNumber));
        String[] args = new String[0];
        requestModel.setOpCode(5512);
        MpcRequestSender sender = new MpcRequestSender(getActivity(), requestModel, args);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long id, final MpcResponse response, final String error) {
                    onFetchSuccess(response);
                }

                @Override
                public void onResponse(final MpcResponse response) {
                    onFetchComplete();
                }

                @Override
                public boolean onRetryable(Long rid, final String msg, final int errorCode, final MpcResponse response) {
                    return handleRequestError(response, msg);
                }

            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            sender.send();
        } catch (Exception ex) {

        }
    }

    /**
     * Ends a request cycle. It removes the loading view and re-enables the retry button that
     * launchService disabled.
     */
    void onFetchComplete() {
        dismissLoading();
        retryButton.setEnabled(true);
    }

    /**
     * Expects extra data in the form [balance, update date, rows], with the rows joined by "|".
     * For example, "r1||r2" splits into three pieces, and the empty middle one is skipped, giving
     * two RollHistory items. Missing entries or a parse failure throw and are swallowed, which
     * leaves the screen unchanged. The account's try counter is raised only after the list has
     * been drawn.
     */
    void onFetchSuccess(MpcResponse response) {
        if (response != null) {
            try {
                String[] data = response.getExtraData();
                String balance = data[0];
                String updateDate = data[1];
                String rolls = data[2];
                String[] rollRows = rolls.split("\\|");
                List<RollHistory> items = new ArrayList<>();
                for (String row : rollRows) {
                    if (row != null && !row.isEmpty()) {
                        items.add(RollHistory.fromString(0, row));
                    }
                }

                balanceView.setKey(MyApplication.context.getString(R.string.total_balance));
                balanceView.setValue(Global.formatAmount(balance) + " " + MyApplication.context.getString(R.string.rial));
                balanceView.setVisibility(View.VISIBLE);
                if (items.size() == 0) {
                    shareButton.hide();
                } else {
                    shareButton.show();
                }
                setRollItems(items);
                SecureAccountCard card = AccountManager.getInstance().getAccountByNumber(sourceNumber);
                // Counts only parses that succeed, which is what fetchRollIfAllowed compares with
                // the limit. A null lookup throws here and is caught, so the count is not raised.
                card.accountGetTranListTryCount++;

            } catch (Exception ex) {
            }
        }
    }

    /**
     * Switches the screen to the retry state whatever the error. It returns true only for a
     * business error, after its message has been shown in a dialog, which tells the sender the
     * error was handled here. All other errors return false and are left to the sender.
     */
    boolean handleRequestError(MpcResponse response, String message) {
        try {
            rollList.setVisibility(View.GONE);
            noRollContainer.setVisibility(View.GONE);
            balanceView.setVisibility(View.GONE);
            retryContainer.setVisibility(View.VISIBLE);
            if (response != null && response.isBusinessError()) {
                Dialog mError = new AlertDialogBuilder()
                        .setTitle(MyApplication.context.getString(R.string.dialog_title_global_error))
                        .setMessage(message)
                        .setType(1)
                        .build(getCallback());
                AppUtils.showDialogOnUiThread(getCallback(), mError);
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    private void updateRollList(List<RollHistory> list) {
        if (list.size() == 0) {
            shareButton.hide();
        } else {
            shareButton.show();
        }

        setRollItems(list);
    }

    /**
     * Shows exactly one of two states: the "no rolls" container for a null or empty list, or the
     * list itself. The retry container is hidden in both cases. A new adapter is made on each
     * call, and the share text in showShareMenu reads that adapter.
     */
    private void setRollItems(List<RollHistory> items) {
        if (items == null || items.isEmpty()) {
            rollList.setVisibility(View.GONE);
            retryContainer.setVisibility(View.GONE);
            noRollContainer.setVisibility(View.VISIBLE);
        } else {
            rollAdapter = new RollHistoryAdapter(getCallback(), items);
            rollList.setAdapter(rollAdapter);
            noRollContainer.setVisibility(View.GONE);
            retryContainer.setVisibility(View.GONE);
            rollList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Disables retry so repeated taps cannot stack requests, and onFetchComplete turns it back on.
     * The view and argument parameters are ignored.
     */
    public void launchService(View view, Object... arguments) {
        retryButton.setEnabled(false);
        if (mode == 0) {
            fetchRollHistory();
        }
    }

    @Override
    public void onInputResult() {
        launchService(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_share) {
            showShareMenu(v);
        } else if (id == R.id.btn_retry_roll_acount) {
            launchService(null);
        }
    }

    /**
     * Builds a three-entry popup whose positions select the action: 0 shares text, 1 shares a
     * screenshot, 2 saves a screenshot. The two image actions only request a permission here.
     * Their request codes, 12976 for share and 13232 for save, are matched again in
     * onRequestPermissionsResult. The popup is dismissed after any choice.
     */
    private void showShareMenu(View anchor) {
        List<PopupItem> items = new ArrayList<>();
        String shareText = getString(R.string.share_text);
        String shareImage = getString(R.string.share_image);
        String saveImage = getString(R.string.save_gallery);
        items.add(new PopupItem(shareText, R.drawable.ic_share));
        items.add(new PopupItem(shareImage, R.drawable.ic_share));
        items.add(new PopupItem(saveImage, R.drawable.ic_share));
        sharePopup = new MHPopupListWindow(getActivity(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {
                        StringBuilder builder = new StringBuilder();
                        // Account mode keeps the label and number on one line, while card mode
                        // puts the number on the next line.
                        if (mode == 0) {
                            builder.append(getString(R.string.account_number)).append(": ").append(AppUtils.localizeNumber(sourceNumber)).append("\n");
                        } else {
                            builder.append(getString(R.string.card_number)).append(":\n").append(AppUtils.localizeNumber(sourceNumber)).append("\n");
                        }
                        if (rollAdapter != null) {
                            builder.append(rollAdapter.toString());
                        }
                        AppUtils.shareText(getString(R.string.card_roll_from_agri_bank), builder.toString());
                        break;
                    }
                    case 1: {
                        // Below API 33 the write-storage permission is requested, and from API 33
                        // on the media-images permission is requested instead.
                        if (Build.VERSION.SDK_INT < 33) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12976);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 12976);
                        }
                        break;
                    }
                    case 2: {
                        if (Build.VERSION.SDK_INT < 33) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13232);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 13232);
                        }
                        break;
                    }
                }
                sharePopup.dismiss();
            }
        });
        sharePopup.showAsPopup(anchor);
    }

    /**
     * Looks up the container through the activity's view hierarchy, not this fragment's root, and
     * captures it as a bitmap.
     */
    private Bitmap captureRollBitmap() {
        View rootView = getActivity().findViewById(R.id.roll_container);
        return ScreenshotUtil.capture(rootView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. A denied permission or an unknown request code
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 13232) {
                // From Android Q (API 29) on, the image goes through MediaStore or bitmap sharing.
                // Older versions write a JPEG file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppUtils.saveBitmapToMediaStore(captureRollBitmap());
                } else {
                    AppUtils.saveJpegToPictures(captureRollBitmap(), true);
                }
            } else if (requestCode == 12976) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppUtils.shareBitmap(captureRollBitmap());
                } else {
                    AppUtils.shareJpegViaFile(captureRollBitmap(), true);
                }
            }
        }
    }

}

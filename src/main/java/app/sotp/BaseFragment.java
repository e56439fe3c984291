/*
 * Base class for screens that adds a tap-to-pick flow for input fields, response header handling,
 * loading and action relays to the host activity, and a share popup. A tap on a suggestion field
 * records the field ids, opens InputFragment over fragment_container and sets requestToSuggestion;
 * the next onResume reads InputFragment.lastSelected, writes it into the recorded fields, then
 * clears the ids and the pick. onHeaderHandler shows a server-error alert for status 500 and
 * otherwise runs showAdvertisement and handleResponseStatus over the headers. The share popup
 * stores the view to capture and asks for a permission with a request code, and
 * onRequestPermissionsResult uses that code to either save or share the captured bitmap. Loading
 * and action calls go through the DialogCallback set in onAttach or setCallback.
 */
package app.sotp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.bouncycastle.util.encoders.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.payment.AccountInfoLoader;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cache.payment.PaymentResponseHandler;
import app.cache.payment.ResponseCallback;
import app.cardtype.ProductType;
import app.cheque.ReasonAdapter;
import app.cheque.ReasonModel;
import app.crypto2.CryptoHelper;
import app.input.AppUtils;
import app.input.ScreenshotUtil;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import com.bki.mobilebanking.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.alertdialog.ProgressHudFragment;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.DefaultParameters.InquiryDefaultParameterRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.DefaultParameters.InquiryDefaultParameterResponseModel;
import com.cyvirel.apmb.app.model.other.dto.ResponseMessageDto;
import com.cyvirel.apmb.app.retrofit.model.MessageType;
import com.cyvirel.apmb.app.ui.activity.main.SettingActivity;
import com.cyvirel.apmb.app.ui.activity.nfc.NfcActivity;
import com.cyvirel.apmb.app.ui.activity.onetimepassword.OneTimePasswordActivity;
import com.cyvirel.apmb.app.ui.activity.register.LoginActivity;
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow;
import com.cyvirel.apmb.app.ui.view.PopupItem;
import com.cyvirel.apmb.app.ui.view.RightTooltip;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import okhttp3.Headers;
import retrofit2.Response;

import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses pass a layout id or use the no-arg constructor, react to a filled suggestion by
 * overriding onInputResult, and send their request by overriding launchService.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Returned by getLoading; nothing in this class assigns it, so it stays null unless a subclass
     * sets it.
     */
    public ProgressHudFragment dialogHUD;
    /**
     * Holds the popup built by showSharePopup so its item listener can dismiss it after handling a
     * tap.
     */
    public MHPopupListWindow popupListWindow;

    /**
     * Receiver of loading, dismiss and action calls; set from the host in onAttach when it
     * implements DialogCallback, or by setCallback. While null, showLoading, dismissLoading,
     * showLoadingIfIsHide and requestAction do nothing.
     */
    private DialogCallback callback;
    /**
     * View captured into a bitmap once the share or save permission comes back; it is kept in a
     * field because the permission result arrives in a later callback.
     */
    private View viewToShare;
    /**
     * The type of the suggestion field tapped last, which decides how the picked alias is split.
     */
    private int mType;

    /**
     * Dismissed in onDestroy if it is showing, so a tooltip is not left on screen after the
     * fragment goes away.
     */
    public RightTooltip tipWindow;


    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public BaseFragment() {
    }

    /**
     * Hook called from onResume after a picked suggestion has been written into the fields and
     * before the recorded ids are reset; the default does nothing.
     */
    public void onInputResult() {
    }

    /**
     * Set when a suggestion field is tapped and read-and-cleared with getAndSet in onResume, so
     * the fields are filled once after a pick rather than on every resume.
     */
    private AtomicBoolean requestToSuggestion = new AtomicBoolean(false);

    /**
     * Id of the tapped field; zero means none recorded, which onResume checks with greater than
     * zero.
     */
    private int mEditTextID;
    /**
     * Id of the account field tied to the tapped field; left unchanged when that field is null,
     * and reset to zero after onResume uses it.
     */
    private int mSecondEditTextID;
    /**
     * Id of the amount field tied to the tapped field; same rules as the account id.
     */
    private int mThirdEditTextID;

    @SuppressLint("RestrictedApi")
    private void printBackStack() {
        if (getFragmentManager().getFragments() != null) {

            for (Fragment fragment : getFragmentManager().getFragments()) {
            }
        }

    }

    /**
     * Passes no amount field and turns off saving deposit cards.
     */
    public void requestSuggestion(final CustomEditText input, final CustomEditText account, final int type,
                                  final boolean needFocus) {
        requestSuggestion(input, account, null, type, needFocus, false);
    }

    /**
     * Keeps the amount field and turns off saving deposit cards.
     */
    public void requestSuggestion(final CustomEditText input, final CustomEditText account, final CustomEditText amount, final int type,
                                  final boolean needFocus) {
        requestSuggestion(input, account, amount, type, needFocus, false);
    }

    /**
     * Passes no amount field but forwards the deposit-card flag.
     */
    public void requestSuggestion(final CustomEditText input, final CustomEditText account, final int type,
                                  final boolean needFocus, final boolean saveDepositCardsEnabled) {
        requestSuggestion(input, account, null, type, needFocus, saveDepositCardsEnabled);
    }

    /**
     * Turns input into a tap target that opens InputFragment in fragment_container.
     * The picked item is written back in onResume, into input, account and amount.
     */
    public void requestSuggestion(final CustomEditText input, final CustomEditText account, final CustomEditText amount, final int type,
                                  final boolean needFocus, final boolean saveDepositCardsEnabled) {

        // The animated arrow is fetched on each call; it is only attached when the field is empty.
        final AnimationDrawable animate = (AnimationDrawable) ContextCompat.getDrawable(getActivity(),
                R.drawable.more_animate);
        // Focusable and clickable but with TYPE_NULL and no key listener, the field keeps the soft
        // keyboard away while taps still reach the touch listener.
        input.setDefaultEditable(false);
        input.setFocusable(true);
        input.setClickable(true);
        input.setFocusableInTouchMode(true);
        input.setInputType(InputType.TYPE_NULL);
        input.setKeyListener(null);
        if (needFocus) {
            input.requestFocus();
        }


        // The arrow goes on the side opposite the text: right or end gravity, with or without top,
        // puts it on the left; left or start gravity puts it on the right. Any other gravity, such
        // as centred, gets no arrow.
        if (input.getText().length() == 0) {
            if (input.getGravity() == (Gravity.TOP | Gravity.RIGHT) ||
                    input.getGravity() == (Gravity.TOP | Gravity.END) ||
                    input.getGravity() == (Gravity.RIGHT)) {
                input.setCompoundDrawablesWithIntrinsicBounds(animate, null, null, null);
            } else if (input.getGravity() == (Gravity.TOP | Gravity.LEFT) ||
                    input.getGravity() == (Gravity.TOP | Gravity.START) ||
                    input.getGravity() == (Gravity.LEFT)) {
                input.setCompoundDrawablesWithIntrinsicBounds(null, null, animate, null);
            }
        }


        input.setCursorVisible(true);
        // Returning false leaves the touch event unconsumed, so the view's own handling still runs
        // after the picker is opened.
        input.setSecondOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input.setError(null);
                AppUtils.hideKeyboard(getActivity(), input);

                // The current text, or the empty string, is handed to InputFragment as the
                // starting value.
                String inputId = input.getText().toString().isEmpty() ? "" : input.getText().toString();

                // Ids and type are captured at tap time, so the field tapped last decides where the
                // result goes.
                mEditTextID = input.getId();
                mType = type;

                if (account != null) {
                    mSecondEditTextID = account.getId();
                }

                if (amount != null) {
                    mThirdEditTextID = amount.getId();
                }

                // Set before the transaction so the next onResume of this fragment, after
                // InputFragment is popped, knows to read the picked item.
                requestToSuggestion.set(true);
                final InputFragment fragment = new InputFragment();
                // An exception while configuring InputFragment, for example from a null hint, is
                // caught and the fragment is still shown.
                try {
                    fragment.setConfigAndCards(type, needFocus, input.getHint().toString(),
                            inputId, saveDepositCardsEnabled);
                } catch (Exception e) {
                }

                final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.push_up_in,
                        R.anim.push_up_out, R.anim.push_down_out, R.anim.push_down_in);
                // When AppSettings allows state loss the replace is committed with
                // commitAllowingStateLoss, which does not throw after the state has been saved;
                // otherwise plain commit is used. Both add to the back stack, so back returns to
                // this screen.
                if (AppSettings.isStateLossAllowed()) {
                    transaction
                            .replace(R.id.fragment_container, fragment).addToBackStack(null).commitAllowingStateLoss();
                } else {
                    transaction
                            .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
                }

                return false;
            }
        });
        // setVisible with restart true starts the arrow's frames from the first one when the
        // animation is not already running.
        if (!animate.isRunning()) {
            animate.setVisible(true, true);
        }
    }

    /**
     * Same field setup as requestSuggestion, but a tap opens a bottom sheet listing the given
     * reasons instead of InputFragment; mType is not set here.
     */
    public void requestSuggestionWithData(final CustomEditText input, final CustomEditText account, final CustomEditText amount, final int type,
                                          final boolean needFocus, final List<ReasonModel> reasons) {
        final AnimationDrawable animate = (AnimationDrawable) ContextCompat.getDrawable(getActivity(),
                R.drawable.more_animate);
        input.setDefaultEditable(false);
        input.setFocusable(true);
        input.setClickable(true);
        input.setFocusableInTouchMode(true);
        input.setInputType(InputType.TYPE_NULL);
        input.setKeyListener(null);
        if (needFocus) {
            input.requestFocus();
        }


        if (input.getText().length() == 0) {

            if (input.getGravity() == (Gravity.TOP | Gravity.RIGHT) ||
                    input.getGravity() == (Gravity.TOP | Gravity.END) ||
                    input.getGravity() == (Gravity.RIGHT)) {
                input.setCompoundDrawablesWithIntrinsicBounds(animate, null, null, null);
            } else if (input.getGravity() == (Gravity.TOP | Gravity.LEFT) ||
                    input.getGravity() == (Gravity.TOP | Gravity.START) ||
                    input.getGravity() == (Gravity.LEFT)) {
                input.setCompoundDrawablesWithIntrinsicBounds(null, null, animate, null);
            }
        }

        input.setCursorVisible(true);
        input.setSecondOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input.setError(null);
                AppUtils.hideKeyboard(getActivity(), input);

                mEditTextID = input.getId();

                if (account != null) {
                    mSecondEditTextID = account.getId();
                }

                if (amount != null) {
                    mThirdEditTextID = amount.getId();
                }

                // Still set, so the next onResume runs the fill step; with no InputFragment pick
                // the fields stay as they are and onInputResult still runs.
                requestToSuggestion.set(true);

                BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_reasons, null));
                // Choosing a row fills the field at once with the reason's name, stores its code
                // as the tag for the caller to read, and closes the sheet.
                ReasonAdapter adapter = new ReasonAdapter(reasons, (reason) -> {
                    input.setText(reason.getName());
                    input.setTag(reason.getCode());
                    dialog.dismiss();
                    return null;
                });

                // reasonList is looked up after setContentView, since the dialog only finds views
                // inside its content.
                RecyclerView recyclerView = dialog.findViewById(R.id.reasonList);
                recyclerView.setAdapter(adapter);

                dialog.show();

                return false;
            }
        });
        if (!animate.isRunning()) {
            animate.setVisible(true, true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Only a shown tooltip is dismissed; the null check covers screens that never made one.
        if (tipWindow != null && tipWindow.isTooltipShown()) {
            tipWindow.dismissTooltip();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

        Dialog dialog;
        // A non-null session key counts as logged in. Fragments hosted by the login, NFC, one-time
        // password and settings activities skip the check and go on to the fill step without a
        // session.
        boolean isLoggedIn = CryptoHelper.getInstance().getSessionKey() != null;
        if (isLoggedIn || getActivity() instanceof LoginActivity
                || getActivity() instanceof NfcActivity
                || getActivity() instanceof OneTimePasswordActivity
                || getActivity() instanceof SettingActivity) {
            // fill the requesting fields with the item picked in the account suggestion
            if (requestToSuggestion.getAndSet(false)) {
                View current = getView();
                // Each of the three fields is filled only if its id was recorded, the view still
                // exists in this layout as an EditText, and an item was picked.
                if (current != null && mEditTextID > 0 && InputFragment.lastSelected != null) {
                    View view = current.findViewById(mEditTextID);
                    if (view != null && view instanceof EditText) {
                        ((EditText) view).setText(InputFragment.lastSelected.getValue());
                    }
                }

                if (current != null && mSecondEditTextID > 0 && InputFragment.lastSelected != null) {
                    View view = current.findViewById(mSecondEditTextID);
                    // An empty alias leaves the account field as it is.
                    if (view != null && view instanceof EditText && !InputFragment.lastSelected.getAlias().equals("")) {
                        // For an IBAN pick the alias is split on SEPARATOR_REGEX and part 0 goes
                        // here, while part 1 goes to the amount field below; an alias A,
                        // separator, B gives A and B. For other types the whole alias goes here.
                        if (mType == ProductType.IBAN.getId()) {
                            ((EditText) view).setText(InputFragment.lastSelected.getAlias().split(AppSettings.SEPARATOR_REGEX)[0]);
                        } else {
                            ((EditText) view).setText(InputFragment.lastSelected.getAlias());
                        }
                    }
                }
                if (current != null && mThirdEditTextID > 0 && InputFragment.lastSelected != null) {
                    View view = current.findViewById(mThirdEditTextID);
                    if (view != null && view instanceof EditText && !InputFragment.lastSelected.getAlias().equals("")) {
                        // For an IBAN pick the second part of the split alias is used, which needs
                        // the alias to contain the separator; for other types the amount field is
                        // cleared.
                        if (mType == ProductType.IBAN.getId()) {
                            ((EditText) view).setText(InputFragment.lastSelected.getAlias().split(AppSettings.SEPARATOR_REGEX)[1]);
                        } else {
                            ((EditText) view).setText("");
                        }
                    }
                }

                // Runs after the fields are filled so subclasses see the new values.
                onInputResult();

                mEditTextID = 0;
                mSecondEditTextID = 0;
                mThirdEditTextID = 0;
                // lastSelected is static and read by any fragment, so clearing it keeps this pick
                // from being reused elsewhere.
                InputFragment.lastSelected = null;
            }

        } else {
            // Without a session outside the allowed activities, a non-cancelable alert asks the
            // user to log in again, and its button logs out through PaymentResponseHandler.
            dialog = new AlertDialogBuilder()
                    .setTitle(getActivity().getString(R.string.dialog_title_global_error))
                    .setMessage(getActivity().getString(R.string.please_login_again))
                    .setPositiveListener(new AlertDialogController.DialogButtonListener() {
                        @Override
                        public void onClick(AlertDialogController controller) {
                            new PaymentResponseHandler().logout(getActivity(), controller);
                        }
                    }).setCancelable(false)
                    .setType(1)
                    .build(getActivity());
            if (getActivity() instanceof Activity) {
                AppUtils.showDialogOnUiThread(getActivity(), dialog);
            }
        }
    }


    /**
     * Status 500 shows only the internal-error alert. Any other code shows the header
     * advertisement, if present, and then the status messages, since showAdvertisement returns
     * true on every path.
     */
    public void onHeaderHandler(Response<?> response, Headers headers, boolean showDefaultErrorMessage) {
        if (response.code() == 500) {
            AppUtils.createAlertDialog(getActivity(),
                    getString(R.string.dialog_title_global_error),
                    getString(R.string.server_internal_error_range), 1, 0, 10);
        } else {
            if (showAdvertisement(headers)) {
                handleResponseStatus(headers, showDefaultErrorMessage);
            }
        }
    }


    /**
     * Reads the adv header and shows it in a notifications alert when it is non-empty. With the
     * language set to fa the header is Base64-decoded to UTF-8 first; other languages show it as
     * sent. A decode failure is caught and the alert is skipped.
     */
    private boolean showAdvertisement(Headers headers) {

        try {
            String adv = headers.get("adv");
            if (adv != null && adv.length() != 0) {
                if (AppSettings.getLanguage().equals("fa")) {
                    byte[] data = Base64.decode(adv);
                    adv = new String(data, "UTF-8");
                }
                AppUtils.createAlertDialog(getActivity(),
                        getString(R.string.notifications), adv, 0, 0, 10);
            }
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Passes the message to the callback's onMessage.
     */
    public void showLoadingIfIsHide(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    /**
     * Passes the message to the callback's onErrorMessage; both default-data lookups call this
     * before sending.
     */
    public void showLoading(String message) {
        if (callback != null) {
            callback.onErrorMessage(message);
        }
    }

    /**
     * Calls onCancel on the callback, which the default-data lookups use to end the loading state.
     */
    public void dismissLoading() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Sends the screen's request; a screen that has one overrides this.
     */
    public void launchService(View view, Object... data) {
    }

    /**
     * Hands an action code and its arguments to the host through onFragmentResult, together with
     * this fragment so the host knows the sender.
     */
    public void requestAction(int actionCode, Object... params) {
        if (callback != null) {
            callback.onFragmentResult(this, actionCode, params);
        }
    }


    /**
     * Parses the Status-List header with Gson as a JSON array of ResponseMessageDto and shows one
     * alert per entry.
     */
    private void handleResponseStatus(Headers headers, boolean showDefaultErrorMessage) {
        ResponseMessageDto[] responseMessageDtos = null;
        String statusList = headers.get("Status-List");
        try {
            Gson gson = new Gson();
            // A missing header makes Gson return null, which leads to the default error alert
            // below when showDefaultErrorMessage is true; malformed JSON throws and is caught with
            // no alert.
            responseMessageDtos = gson.fromJson(statusList,
                    ResponseMessageDto[].class);


            if (responseMessageDtos != null) {


                // An empty array shows nothing, not even the default error.
                if (responseMessageDtos.length > 0) {
                    for (ResponseMessageDto statusDto : responseMessageDtos) {
                        //show dialog if type message is fatal type

                        String message = "";
                        // With language fa a non-empty message is Base64-decoded to UTF-8;
                        // otherwise the raw message is used and may be null.
                        if (AppSettings.getLanguage().equals("fa") && statusDto.getMessage() != null && statusDto.getMessage().length() > 0) {
                            byte[] data = Base64.decode(statusDto.getMessage());
                            message = new String(data, "UTF-8");
                        } else
                            message = statusDto.getMessage();


                        // A FATAL entry shows a non-cancelable alert whose button finishes the
                        // activity; it is shown on the current activity taken from MyApplication,
                        // and later entries still get their own alerts.
                        if (statusDto.getMessageType() != null && statusDto.getMessageType() ==
                                MessageType.FATAL) {
                            Dialog dialog = new AlertDialogBuilder()
                                    .setTitle(MyApplication.context.getString(R.string.dialog_title_global_error))
                                    .setMessage(message)
                                    .setType(1)
                                    .setCancelable(false)
                                    .setPositiveListener(new AlertDialogController.DialogButtonListener() {
                                        @Override
                                        public void onClick(AlertDialogController controller) {
                                            getActivity().finish();
                                        }
                                    }).build(getActivity());
                            AppUtils.showDialogOnUiThread(
                                    MyApplication.getCurrentActivity(),
                                    dialog);
                        } else {
                            // INFO entries and entries with no type or no message are skipped. The
                            // rest get an alert whose dialog type comes from getDialogType; a type
                            // value of 2 adds the global error title, any other leaves the title
                            // empty.
                            if (message != null
                                    && statusDto.getMessageType() != null &&
                                    statusDto.getMessageType() != MessageType.INFO) {


                                String title = "";
                                if (statusDto.getMessageType().getValue() == 2) {
                                    title = MyApplication.context.getString(R.string.dialog_title_global_error);
                                }

                                int type = statusDto.getMessageType() != null ? statusDto.getMessageType().getDialogType() : 1;

                                AppUtils.createAlertDialog(getActivity(),
                                        title, message, type, 0, 10);

                            }
                        }
                    }

                }
            } else {
                // Only reached when Gson returned no array.
                if (showDefaultErrorMessage) {
                    String erroMessage = "";
                    erroMessage = getString(R.string.error_in_reposne);
                    AppUtils.createAlertDialog(getActivity(),
                            getString(R.string.dialog_title_global_error), erroMessage, 1, 0, 10);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Casts the host to BaseActivity, so this only works on screens hosted by one.
     */
    public void setHelpResName(String resName) {
        ((BaseActivity) getActivity()).setupHelpButton(resName);
    }

    /**
     * Captures the given view into a bitmap through ScreenshotUtil for saving or sharing.
     */
    private Bitmap getScreenBitmap(View view) {
        return ScreenshotUtil.capture(view);
    }

    /**
     * Shows three items: share text, share image and save to gallery. Text is shared at once with
     * imagePath. The image items first ask for WRITE_EXTERNAL_STORAGE below Android 13 or
     * READ_MEDIA_IMAGES from 13 on, with request code 12976 for share and 13232 for save, and the
     * work continues in onRequestPermissionsResult.
     */
    public void showSharePopup(View anchor, View view, final String imagePath) {

        this.viewToShare = view;

        List<PopupItem> listPopup = new ArrayList<>();
        listPopup.add(new PopupItem(getString(R.string.share_text), R.drawable.ic_share));
        listPopup.add(new PopupItem(getString(R.string.share_image), R.drawable.ic_share));
        listPopup.add(new PopupItem(getString(R.string.save_gallery), R.drawable.ic_share));

        popupListWindow = new MHPopupListWindow(getActivity(), listPopup,
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {

                            AppUtils.shareText(getString(R.string.card_roll_from_agri_bank), imagePath);

                        } else if (position == 1) {


                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        12976);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                        12976);
                            }
                        } else if (position == 2) {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        13232);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                        13232);
                            }

                        }
                        // The popup is dismissed after any tapped item.
                        popupListWindow.dismiss();
                    }
                });

        popupListWindow.showAsPopup(anchor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant is checked, matching the single permission asked for; a denial, an
        // empty result or an unknown request code does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 13232: {

                    // From Android 10 the bitmap is written through MediaStore; earlier versions
                    // save a JPEG to Pictures.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppUtils.saveBitmapToMediaStore(getScreenBitmap(viewToShare));
                    } else {
                        AppUtils.saveJpegToPictures(getScreenBitmap(viewToShare), true);
                    }

                    break;
                }
                case 12976: {

                    // Same version split for sharing: a bitmap share from Android 10, a JPEG file
                    // share before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppUtils.shareBitmap(getScreenBitmap(viewToShare));
                    } else {
                        AppUtils.shareJpegViaFile(getScreenBitmap(viewToShare), true);
                    }

                    break;
                }
            }


        }
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that does not implement DialogCallback leaves callback unchanged.
        if (context instanceof DialogCallback) {
            this.callback = (DialogCallback) context;
        }

    }

    /**
     * Casts to DialogCallback, so the activity passed in must implement it.
     */
    public void setCallback(Activity callback) {
        this.callback = (DialogCallback) callback;
    }

    /**
     * Returns the callback as an Activity, or null when none is set.
     */
    public Activity getCallback() {
        return (Activity) callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ProgressHudFragment getLoading() {
        return dialogHUD;
    }

    /**
     * Sends a request with op code 6710 and parameters common type and mobile, and fills etDest
     * from the reply.
     */
    public void getDefaultDataByMobile(int commonType, final String mobile, final EditText etDest) {

        MpcRequest request = new MpcRequest();
        String[] LocalParams = {String.valueOf(commonType), mobile};

        request.setOpCode(6710);
        MpcRequestSender requestSender = new MpcRequestSender
                (getActivity(), request, LocalParams);


        try {
            requestSender.setCallback(new MpcListener() {
                @Override
                public void onError(Long requestId, MpcResponse response, String errorMessage) {


                    // In onError the first extra data item decides the outcome: empty shows the
                    // no-default alert, otherwise it goes into etDest with every IR or ir removed,
                    // so IR0120 becomes 0120.
                    if (response.getExtraData()[0].equals("")) {

                        AppUtils.createAlertDialog(getActivity(),
                                getString(R.string.dialog_title_global_error), getString(R.string.there_is_no_default_data), 1, 0, 10);
                    } else {
                        String result = response.getExtraData()[0];
                        etDest.setText(result.replace("IR", "").replace("ir", ""));
                    }
                }

                @Override
                public void onResponse(MpcResponse response) {
                    // onResponse clears etDest and ends loading.
                    etDest.setText("");
                    dismissLoading();
                }

                @Override
                public boolean onRetryable(Long requestId, String errorMessage, int statusCode, MpcResponse response) {
                    // Returning false tells the sender not to retry.
                    return false;
                }
            });

            // The keyboard is hidden and loading shown before send; if setting the callback or
            // sending throws, loading is dismissed.
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            requestSender.send();
        } catch (Exception e) {
            dismissLoading();
        }
    }

    /**
     * Same lookup through AccountInfoLoader with an InquiryDefaultParameterRequestModel carrying
     * the common type and destination mobile.
     */
    public void getDefaultDataByMobileMBS(int commonType, final String mobile, final EditText etDest) {


        InquiryDefaultParameterRequestModel requestModel = new InquiryDefaultParameterRequestModel(getContext());
        requestModel.setCommonType(commonType);
        requestModel.setDestinationMobileNumber(mobile);

        AccountInfoLoader loader = new AccountInfoLoader<>(
                requireContext(), requestModel
        );


        try {
            loader.setCallback(new ResponseCallback<InquiryDefaultParameterResponseModel>() {
                @Override
                public boolean onError(Long requestId, String errorMessage, int statusCode,
                                         InquiryDefaultParameterResponseModel response) {

                    // onError shows the no-default alert and returns false.
                    AppUtils.createAlertDialog(getActivity(),
                            getString(R.string.dialog_title_global_error),
                            getString(R.string.there_is_no_default_data), 1, 0, 10);
                    return false;

                }

                @Override
                public void setResult(InquiryDefaultParameterResponseModel inquiryAccountResponseModel) {

                    // setResult clears etDest and ends loading.
                    etDest.setText("");
                    dismissLoading();
                }

                @Override
                public void onSuccess(Long requestId, InquiryDefaultParameterResponseModel localResponse,
                                      String localCacheData) {


                    // An empty default value shows the no-default alert; otherwise it goes into
                    // etDest with every IR or ir removed.
                    if (localResponse.getDefaultValue().equals("")) {

                        AppUtils.createAlertDialog(getActivity(),
                                getString(R.string.dialog_title_global_error), getString(R.string.there_is_no_default_data), 1, 0, 10);
                    } else {
                        etDest.setText(localResponse.getDefaultValue().replace("IR", "").replace("ir", ""));


                    }

                }
            });

            // The keyboard is hidden and loading shown before the loader runs; an exception here
            // is caught without dismissing loading.
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            loader.execute();
        } catch (Exception e) {
        }

    }
}

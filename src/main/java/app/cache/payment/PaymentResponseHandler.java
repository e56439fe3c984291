package app.cache.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.ui.activity.register.LoginActivity;

import app.account.AccountManager;
import app.crypto2.CryptoHelper;
import app.db.dao.TransactionDao;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;

/**
 * Handles what a request sender cannot settle itself: a reply with a non-zero MPC status, a failed
 * connection, and an expired session (HTTP 403), which ends in logout. It also tells which op codes
 * are reports (money moved, kept in the transaction history), balances, rolls and statements.
 */
public class PaymentResponseHandler {

    private static final int[] REPORT_OP_CODES = {5522, 5523, 15526, 5531, 5543, 5551, 5651,
            5555, 5556, 5655, 5656, 5622, 5623, 5663, 5664};
    private static final int[] BALANCE_OP_CODES = {5511, 5611};
    private static final int[] ROLL_OP_CODES = {5512, 5612};

    private static PaymentResponseHandler instance;

    /**
     * The screen the messages are shown on; when it is gone, the current activity is used.
     */
    private final Context context;
    /**
     * The sender's listener (an MpcListener for MPC requests); may be null.
     */
    private final Object callback;

    public PaymentResponseHandler() {
        this(null, null);
    }

    public PaymentResponseHandler(Context context) {
        this(context, null);
    }

    public PaymentResponseHandler(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    public static PaymentResponseHandler getInstance() {
        if (instance == null) {
            instance = new PaymentResponseHandler();
        }
        return instance;
    }

    /**
     * Ends the session on this device (session key, se and cached accounts, as op code 5122 does)
     * and opens the login screen in a new task.
     */
    public void logout(Context context, AlertDialogController controller) {
        if (controller != null) {
            controller.dismiss();
        }
        AccountManager.getInstance().clear();
        CryptoHelper.getInstance().setSessionKey(null);
        AppSettings.setSe(null);
        Context ctx = context != null ? context : MyApplication.appContext;
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    /**
     * HTTP 403: the server no longer accepts the session.
     */
    public void handleForbidden(Context context, AlertDialogController controller) {
        logout(context, controller);
    }

    /**
     * No usable reply: code is the HTTP status, 400 for an I/O failure, 601 when the login (or an
     * SMS reply) failed and 602 for any other failure. A saved report keeps its pending status and
     * gets the message. May run on a background thread.
     */
    public void handleConnectionError(Long tranId, MpcRequest request, int code) {
        Context ctx = MyApplication.appContext;
        final String message;
        if (code == 400) {
            message = ctx.getString(R.string.connection_error);
        } else if (code == 403) {
            message = ctx.getString(R.string.please_login_again);
        } else if (code == 602) {
            message = ctx.getString(R.string.UNKNOWN_ERROR_STATUS);
        } else {
            message = ctx.getString(R.string.ERROR_CONNECTING_BANK_SERVER_STATUS);
        }
        if (tranId != null && tranId > 0) {
            new TransactionDao().updateStatusWithMessage(tranId, 2, 0, message, null);
        }
        showError(message, code == 403);
    }

    /**
     * A reply whose status is not 0. The listener's onRetryable gets the description and status
     * first; when it does not take the reply over, the message is shown here.
     */
    public void handleResponse(Long tranId, MpcRequest request, MpcResponse response) {
        String message = response.getDescription();
        if (message == null || message.trim().isEmpty()) {
            message = MyApplication.appContext.getString(R.string.UNKNOWN_ERROR_STATUS);
        }
        if (tranId != null && tranId > 0) {
            new TransactionDao().updateStatusWithMessage(tranId, 2, response.getServetFlatTime(),
                    message, response.getReferenceNumber());
        }
        boolean handled = false;
        if (callback instanceof MpcListener) {
            handled = ((MpcListener) callback).onRetryable(tranId, message, response.getStatus(), response);
        }
        if (!handled) {
            showError(message, false);
        }
    }

    private void showError(final String message, final boolean logout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = (context instanceof Activity && !((Activity) context).isFinishing())
                        ? (Activity) context : MyApplication.getCurrentActivity();
                if (activity == null) {
                    return;
                }
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(activity.getString(R.string.dialog_title_global_error))
                        .setMessage(message)
                        .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                            @Override
                            public void onAction(AlertDialogController controller) {
                                if (logout) {
                                    logout(activity, controller);
                                } else {
                                    controller.dismiss();
                                }
                            }
                        })
                        .setCancelable(false).setType(1).build(activity);
                AppUtils.showDialogOnUiThread(activity, dialog);
            }
        });
    }

    private static boolean contains(int[] codes, int opCode) {
        for (int code : codes) {
            if (code == opCode) {
                return true;
            }
        }
        return false;
    }

    public static boolean isReportOpCode(int opCode) {
        return contains(REPORT_OP_CODES, opCode);
    }

    public static boolean isBalanceOpCode(int opCode) {
        return contains(BALANCE_OP_CODES, opCode);
    }

    public static boolean isRollOpCode(int opCode) {
        return contains(ROLL_OP_CODES, opCode);
    }

    /**
     * Balance and roll inquiries: the account data the bank states back.
     */
    public static boolean isStatementOpCode(int opCode) {
        return isBalanceOpCode(opCode) || isRollOpCode(opCode);
    }
}

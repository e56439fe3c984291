/*
 * Holds one menu entry's id, parent, display resources and flags, and turns it into something the
 * caller can launch. getIntentForFire switches on the numeric id to pick a target activity and its
 * extras. When an Intent results, the method attaches the action itself and the first param and
 * records the action in MenuActions.selectedAction. It then returns the Intent or, for SMS-blocked
 * entries while the app is in SMS mode, passes it to Global.startIntentAfterCheck and returns
 * null. Params must be set through setParams before firing for a source extra to be added.
 */
package com.cyvirel.apmb.app.model.action;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.ui.activity.bankstatement.BankStatementActivity;
import com.cyvirel.apmb.app.ui.activity.bouncedCheque.BouncedChequeActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccDorsaLinActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccToCardTransferActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccountRollActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.CardDorsaLinActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.InquiryAccountChequeActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.InternalTransferActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.PAYAActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.PayLoanActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.PayaTrackingActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.SecurityActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.UnAssignAccountActivity;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.balance.AccountBalanceActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.BlockCardActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.CardRollListActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.CardToAccTransferActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.CardTransferActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.GetCardBalanceActivity;
import com.cyvirel.apmb.app.ui.activity.financial.cards.UnAssignCardActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.GetPurchasedChargesActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.MobileBillActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.PayBillActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.PurchaseChargeActivity;
import com.cyvirel.apmb.app.ui.activity.main.AboutUsActivity;
import com.cyvirel.apmb.app.ui.activity.main.ExtraServicesActivity;
import com.cyvirel.apmb.app.ui.activity.main.FaqListActivity;
import com.cyvirel.apmb.app.ui.activity.main.MapActivity;
import com.cyvirel.apmb.app.ui.activity.main.SettingActivity;
import com.cyvirel.apmb.app.ui.activity.main.TransactionActivity;
import com.cyvirel.apmb.app.ui.activity.elmetra.ElmetraActivity;
import com.cyvirel.apmb.app.ui.activity.renreFen.RenreFenActivity;
import com.cyvirel.apmb.app.ui.activity.onetimepassword.OneTimePasswordActivity;
import com.cyvirel.apmb.app.ui.activity.pol.PolActivity;
import com.cyvirel.apmb.app.ui.activity.profile.ProfileActivity;
import com.cyvirel.apmb.app.ui.activity.samat.SamatActivity;
import com.cyvirel.apmb.app.ui.event.EventActivity;
import com.cyvirel.apmb.app.ui.fragment.cards.sotp.SOTPActivity;
import com.cyvirel.apmb.app.ui.fragment.payment.elratix.ElraTixActivity;
import com.cyvirel.apmb.app.ui.fragment.payment.bills.BillActivity;
import com.cyvirel.apmb.app.ui.fragment.sayadi.BelnotixActivity;

import java.io.Serializable;

import app.cardtype.BillType;

import dialog.LoadingDialog;

import app.menu.MenuActions;

/**
 * Every field is public and mutable, so code that builds menus can set fields directly as well as
 * through the constructors and setters.
 */
public class MHAction implements IAction {

    /**
     * Starting value of type in every constructor; after construction only setType or a direct
     * field write changes it.
     */
    public static final int NONE_ACTION = 0;
    public int iconResourceId;
    public int id;
    /**
     * Defaults to false and is changed only by the two constructors that take a new-feature
     * argument or by a direct field write.
     */
    public boolean isItNewFeature = false;
    /**
     * Read only at the end of getIntentForFire, where together with AppSettings.isSmsMethod it
     * decides whether the Intent is returned or handed to Global.
     */
    public boolean isSmsBlocked = false;
    public int longNameResourceId;
    public int nameResourceId;
    public int parentId;
    /**
     * Null until setParams is called. Only element 0 is read, as the "source" extra when an Intent
     * is built.
     */
    public Serializable[] params;
    public int type;

    /**
     * Base constructor that every other constructor reaches through chaining. Fields it does not
     * set stay at the Java default of 0 or false.
     */
    public MHAction(int id, int parentId) {
        this.id = id;
        this.parentId = parentId;
        this.type = NONE_ACTION;
    }

    /**
     * Each wider constructor chains to a narrower one, so any resource id it does not take stays
     * 0.
     */
    public MHAction(int id, int parentId, int nameResourceId) {
        this(id, parentId);
        this.nameResourceId = nameResourceId;
    }

    public MHAction(int id, int parentId, int nameResourceId, int iconResourceId) {
        this(id, parentId, nameResourceId);
        this.iconResourceId = iconResourceId;
    }

    /**
     * Unlike the five-int constructor, this one leaves longNameResourceId at 0 and sets the
     * SMS-blocked flag instead.
     */
    public MHAction(int id, int parentId, int nameResourceId, int iconResourceId, boolean isSmsBlocked) {
        this(id, parentId, nameResourceId);
        this.isSmsBlocked = isSmsBlocked;
        this.iconResourceId = iconResourceId;
    }

    public MHAction(int id, int parentId, int nameResourceId, int iconResourceId, int longNameResourceId) {
        this(id, parentId, nameResourceId, iconResourceId);
        this.longNameResourceId = longNameResourceId;
    }

    /**
     * The Boolean argument is unboxed, so passing null throws NullPointerException during
     * construction.
     */
    public MHAction(int id, int parentId, int nameResourceId, int iconResourceId, boolean isSmsBlocked, Boolean isItNewFeature) {
        this(id, parentId, nameResourceId);
        this.isSmsBlocked = isSmsBlocked;
        this.iconResourceId = iconResourceId;
        this.isItNewFeature = isItNewFeature.booleanValue();
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. Null or any other text,
     * such as "yes" or "1", gives false.
     */
    public MHAction(int id, int parentId, int nameResourceId, int iconResourceId, String isItNewFeature) {
        this(id, parentId, nameResourceId);
        this.iconResourceId = iconResourceId;
        this.isItNewFeature = Boolean.parseBoolean(isItNewFeature);
    }

    @Override
    public int getIconResourceId() {
        return this.iconResourceId;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public Intent getIntentForFire(Context context) {
        Dialog progressDialog;
        Intent intent = null;
        switch (getId()) {
            case 11:
                intent = new Intent(context, AccountBalanceActivity.class);
                // CLEAR_TOP brings back an existing AccountBalanceActivity in the task and
                // finishes activities above it, instead of stacking a new copy. NEW_TASK allows
                // the start from a non-activity Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 12:
                intent = new Intent(context, AccountRollActivity.class);
                break;
            case 13:
                intent = new Intent(context, SecurityActivity.class);
                // SecurityActivity is reached from three ids that differ only in ACTION_MODE: 13
                // gives 10, 751 gives 20 and 752 gives 30.
                intent.putExtra("ACTION_MODE", 10);
                break;
            case 14:
                intent = new Intent(context, InquiryAccountChequeActivity.class);
                break;
            case 18:
                intent = new Intent(context, UnAssignAccountActivity.class);
                break;
            case 24:
                intent = new Intent(context, UnAssignCardActivity.class);
                break;
            case 35:
                intent = new Intent(context, CardToAccTransferActivity.class);
                break;
            case 36:
                intent = new Intent(context, AccToCardTransferActivity.class);
                break;
            case 61:
                intent = new Intent(context, PayBillActivity.class);
                // Ids 61 and 62 open the same screen and differ only in the pay mode. Id 61 passes
                // Global.errorStatus and id 62 passes Global.warningStatus.
                intent.putExtra(PayBillActivity.payModeKey, Global.errorStatus);
                break;
            case 62:
                intent = new Intent(context, PayBillActivity.class);
                intent.putExtra(PayBillActivity.payModeKey, Global.warningStatus);
                break;
            case 70:
                intent = new Intent(context, TransactionActivity.class);
                break;
            case 90:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case 304:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.warningStatus);
                // BillActivity ids come in pairs per bill type. For example, 303 gives errorStatus
                // with ELECTRICITY_PAY and 304 gives warningStatus with the same type; 305/306 do
                // this for gas and 307/308 for phone. Water has only 302, with warningStatus.
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.ELECTRICITY_PAY);
                break;
            case 306:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.warningStatus);
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.GAS_PAY);
                break;
            case 307:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.errorStatus);
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.PHONE_PAY);
                break;
            case 308:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.warningStatus);
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.PHONE_PAY);
                break;
            case 402:
                intent = new Intent(context, ElraTixActivity.class);
                // 401 and 402 share ElraTixActivity and differ only in ISSUE_MODE versus
                // LIST_MODE.
                intent.putExtra(ElraTixActivity.OPERATION_KEY, ElraTixActivity.LIST_MODE);
                break;
            case 500:
                intent = new Intent(context, SOTPActivity.class);
                break;
            case 591:
                intent = new Intent(context, BelnotixActivity.class);
                break;
            case 592:
                intent = new Intent(context, BouncedChequeActivity.class);
                break;
            case 700:
                intent = new Intent(context, PolActivity.class);
                break;
            case 751:
                intent = new Intent(context, SecurityActivity.class);
                intent.putExtra("ACTION_MODE", 20);
                break;
            case 900:
                intent = new Intent(context, BankStatementActivity.class);
                break;
            case 901:
                intent = new Intent(context, ProfileActivity.class);
                break;
            case 21:
                intent = new Intent(context, GetCardBalanceActivity.class);
                break;
            case 22:
                intent = new Intent(context, CardRollListActivity.class);
                break;
            case 23:
                intent = new Intent(context, BlockCardActivity.class);
                break;
            case 31:
                intent = new Intent(context, InternalTransferActivity.class);
                break;
            case 32:
                intent = new Intent(context, CardTransferActivity.class);
                break;
            case 33:
                intent = new Intent(context, PAYAActivity.class);
                break;
            case 305:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.errorStatus);
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.GAS_PAY);
                break;
            case 401:
                intent = new Intent(context, ElraTixActivity.class);
                intent.putExtra(ElraTixActivity.OPERATION_KEY, ElraTixActivity.ISSUE_MODE);
                break;
            case 16:
                intent = new Intent(context, PayLoanActivity.class);
                break;
            case 15:
                intent = new Intent(context, AccDorsaLinActivity.class);
                break;
            case 19:
                intent = new Intent(context, PayaTrackingActivity.class);
                break;
            case 25:
                intent = new Intent(context, CardDorsaLinActivity.class);
                break;
            case 54:
                intent = new Intent(context, GetPurchasedChargesActivity.class);
                break;
            case 80:
                intent = new Intent(context, SettingActivity.class);
                break;
            case 120:
                // Shows a dialog instead of starting an activity
                progressDialog = new LoadingDialog(context);
                // Cancelable lets the user close it with the back button. The dialog reference is
                // local and is not kept past this call, and intent stays null for this id.
                progressDialog.setCancelable(true);
                progressDialog.show();
                break;
            case 1000:
                intent = new Intent(context, ElmetraActivity.class);
                break;
            case 550:
                intent = new Intent(context, RenreFenActivity.class);
                break;
            case 572:
                intent = new Intent(context, SamatActivity.class);
                // Ids 571 and 572 share SamatActivity and pass their own id under the activity's
                // key, so the screen can tell which entry opened it.
                intent.putExtra(SamatActivity.Companion.getActionIdKey(), 572);
                break;
            case 800:
                intent = new Intent(context, OneTimePasswordActivity.class);
                break;
            case 100:
                intent = new Intent(context, MapActivity.class);
                break;
            case 302:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.warningStatus);
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.WATER_PAY);
                break;
            case 303:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra(BillActivity.PAY_MODE_KEY, Global.errorStatus);
                intent.putExtra(BillActivity.BILL_TYPE_KEY, BillType.ELECTRICITY_PAY);
                break;
            case 317:
                intent = new Intent(context, MobileBillActivity.class);
                // Ids 317 and 318 follow the same error/warning pay-mode split as 61 and 62, but
                // target MobileBillActivity.
                intent.putExtra(MobileBillActivity.payModeKey, Global.errorStatus);
                break;
            case 318:
                intent = new Intent(context, MobileBillActivity.class);
                intent.putExtra(MobileBillActivity.payModeKey, Global.warningStatus);
                break;
            case 752:
                intent = new Intent(context, SecurityActivity.class);
                intent.putExtra("ACTION_MODE", 30);
                break;
            case 140:
                intent = new Intent(context, EventActivity.class);
                break;
            case 201:
                intent = new Intent(context, PurchaseChargeActivity.class);
                // Ids 201 and 202 share PurchaseChargeActivity and differ only in charge_type,
                // with 2 for 201 and 0 for 202.
                intent.putExtra("charge_type", 2);
                break;
            case 202:
                intent = new Intent(context, PurchaseChargeActivity.class);
                intent.putExtra("charge_type", 0);
                break;
            case 150:
                intent = new Intent(context, ExtraServicesActivity.class);
                break;
            case 130:
                intent = new Intent(context, FaqListActivity.class);
                break;
            case 571:
                intent = new Intent(context, SamatActivity.class);
                intent.putExtra(SamatActivity.Companion.getActionIdKey(), 571);
                break;
        }
        // Extras and the selected-action record are added only when a case built an Intent, so id
        // 120 and unmatched ids leave MenuActions.selectedAction at its previous value.
        if (intent != null) {
            // Works because IAction extends Serializable. Every object reachable from params must
            // also be serializable when the Intent is delivered.
            intent.putExtra("action", this);
            // Checks for null before reading the length. An empty array, as stored by calling
            // setParams() with no arguments, adds no source extra, and elements after index 0 are
            // never passed on.
            if (!(this.params == null || this.params.length <= 0)) {
                intent.putExtra("source", this.params[0]);
            }
            MenuActions.selectedAction = this;
        }
        // SMS-blocked actions are handed to Global instead of being returned
        if (!this.isSmsBlocked || !AppSettings.isSmsMethod()) {
            return intent;
        }
        // The caller receives null in this branch and must not start anything itself, since Global
        // now holds the Intent.
        Global.startIntentAfterCheck(context, intent);
        return null;
    }

    @Override
    public int getLongNameResourceId() {
        return this.longNameResourceId;
    }

    @Override
    public int getNameResourceId() {
        return this.nameResourceId;
    }

    /**
     * Not part of IAction. Returns the whole params array typed as Serializable rather than its
     * first element, and returns null before setParams is called.
     */
    public Serializable getParams() {
        return this.params;
    }

    @Override
    public int getParentId() {
        return this.parentId;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public boolean isItNewFeature() {
        return this.isItNewFeature;
    }

    /**
     * Changing the id changes which case getIntentForFire picks on the next call.
     */
    public void setId(int id) { this.id = id; }

    @Override
    public void setParams(Serializable... params) { this.params = params; }

    public void setParentId(int parentId) { this.parentId = parentId; }

    /**
     * No code in this class reads type except getType, so setting it does not affect which Intent
     * is built.
     */
    public void setType(int type) { this.type = type; }
}

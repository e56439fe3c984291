/*
 * Holds the app menu as one flat static list of actions linked through parent ids, plus id arrays
 * naming the actions in particular groups such as the home and quick menus. initActions has to run
 * first, because it fills the arrays and the list. It picks smaller sets when the SMS method
 * setting is on and leaves out the FAQ entry for English. The query methods then resolve ids
 * against the list or follow parent links, dropping ids that have no entry.
 */
package app.menu;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;

import java.util.ArrayList;
import java.util.List;

public class MenuActions {
    public static MHAction selectedAction;
    /**
     * Each id array is null until initActions runs. The getters iterate these arrays directly, so
     * calling them earlier throws NullPointerException.
     */
    public static int[] homeActionIds;
    public static int[] quickActionIds;
    /**
     * Top-level entries have parent id 0, and each child names its parent by id. Ids can repeat:
     * 34 is added twice.
     */
    public static List<IAction> actions;
    public static int[] chargeActionIds;
    public static int[] payBillActionIds;
    public static int[] chequeActionIds;
    public static int[] loanActionIds;
    public static int[] payBillCardActionIds;
    public static int[] reportActionIds;
    public static int[] otpActionIds;

    /**
     * Keeps the order of homeActionIds and leaves out any id that findActionById cannot resolve.
     */
    public static List<IAction> getHomeActions() {
        List<IAction> actions = new ArrayList<>();
        for (int id : MenuActions.homeActionIds) {
            IAction action = MenuActions.findActionById(id);
            if (action != null) {
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * Linear scan that returns the first match. A null list or an unknown id gives null. Because
     * 34 is first added under parent 10, looking up 34 returns that entry, not the one under 30.
     */
    public static IAction findActionById(int id) {
        if (MenuActions.actions != null) {
            for (IAction action : MenuActions.actions) {
                if (action.getId() == id) {
                    return action;
                }
            }
        }
        return null;
    }

    /**
     * Collects every action whose parentId equals the argument, in list order; for example, 570
     * gives 571, 572, 16 and 1000. A null list throws inside the try, and the catch then returns
     * an empty array.
     */
    public static IAction[] getChildActions(int parentId) {
        ArrayList<IAction> arrayList = new ArrayList();
        try {
            for (IAction action : MenuActions.actions) {
                if (action.getParentId() == parentId) {
                    arrayList.add(action);
                }
            }
        } catch (Exception e) {
        }
        return arrayList.toArray(new IAction[arrayList.size()]);
    }

    /**
     * Keeps each action whose id is no entry's parentId, which means actions with no children. For
     * example, 10 is excluded because 11 names it as parent, while 11 is kept. The nested loop is
     * quadratic in list size, and unlike findActionById a null list throws here.
     */
    public static List<IAction> getRootActions() {
        List<IAction> actions = new ArrayList<>();
        for (IAction action : MenuActions.actions) {
            boolean valid = true;
            for (IAction action2 : MenuActions.actions) {
                if (action.getId() == action2.getParentId()) {
                    valid = false;
                    break;
                }
            }
            if (valid) {
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * Resolves a caller's id array the same way as getHomeActions; chargeActionIds, for instance,
     * gives 201 and 202 once the list is built.
     */
    public static List<IAction> getActionsByIds(int[] ids) {
        List<IAction> result = new ArrayList<>();
        for (int id : ids) {
            IAction action = MenuActions.findActionById(id);
            if (action != null) {
                result.add(action);
            }
        }
        return result;
    }

    /**
     * Same resolution as getHomeActions, using quickActionIds.
     */
    public static List<IAction> getQuickActions() {
        List<IAction> actions = new ArrayList<>();
        for (int id : MenuActions.quickActionIds) {
            IAction action = MenuActions.findActionById(id);
            if (action != null) {
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * Reads isSmsMethod and the language at call time and replaces every array and the list on
     * each call. Calling it again after a setting changes therefore rebuilds the menu rather than
     * adding to it.
     */
    public static void initActions() throws Exception {
        MenuActions.chargeActionIds = new int[]{201, 202};
        MenuActions.payBillActionIds = new int[]{61, 317, 303, 307, 305};
        MenuActions.chequeActionIds = new int[]{591, 592, 14};
        // In SMS mode the loan group keeps only 16 and drops 571, 572 and 1000.
        MenuActions.loanActionIds = (!AppSettings.isSmsMethod() ? new int[]{16, 571, 572, 1000} : new int[]{16});
        MenuActions.payBillCardActionIds = new int[]{62, 318, 304, 308, 306};
        MenuActions.reportActionIds = new int[]{401, 402};
        MenuActions.otpActionIds = new int[]{502, 501, 504, 503};
        // The SMS home set omits 900, 700, 570, 36 and 33 and places 590 and 11 in a different
        // order.
        MenuActions.homeActionIds = (!AppSettings.isSmsMethod() ? new int[]{900, 31, 60, 700, 11, 590, 570, 36, 15, 33, 19, 13, 18, 140} : new int[]{31, 60, 590, 11, 15, 19, 13, 18, 140});

        // The SMS quick set omits 35 and 500, the same mode in which action 35 is never added
        // below.
        MenuActions.quickActionIds = (!AppSettings.isSmsMethod() ? new int[]{21, 32, 53, 22, 60, 35, 54, 500, 24, 25, 23} : new int[]{21, 32, 53, 22, 60, 54, 23, 24, 25});
        // A fresh list on each call, so repeated calls never duplicate entries.
        MenuActions.actions = new ArrayList<>();

        // Each entry starts with id, parent id, name string and icon. How the extra trailing
        // arguments are used is decided inside MHAction.
        MenuActions.actions.add(new MHAction(10, 0, R.string.action_name_accounts, R.drawable.action_accounts));
        MenuActions.actions.add(new MHAction(11, 10, R.string.action_name_accounts_balance, R.drawable.action_balance));
        MenuActions.actions.add(new MHAction(15, 10, R.string.action_name_accounts_imquiry_sheba, R.drawable.action_shaba, true));
        // 570 is both a child of 10 and the parent of 571, 572, 16 and 1000, which gives a
        // three-level path from 10 through 570 to 571.
        MenuActions.actions.add(new MHAction(570, 10, R.string.action_loan_management, R.drawable.action_loan, "false"));
        MenuActions.actions.add(new MHAction(571, 570, R.string.inquiry_my_loan, R.drawable.action_loan, true, false));
        MenuActions.actions.add(new MHAction(572, 570, R.string.inquiry_guarantor_loan, R.drawable.action_loan, true, false));

        MenuActions.actions.add(new MHAction(16, 570, R.string.action_name_accounts_pay_loan, R.drawable.action_loan));
        MenuActions.actions.add(new MHAction(1000, 570, R.string.action_elmetra, R.drawable.action_card_balance, true, false));
        MenuActions.actions.add(new MHAction(18, 10, R.string.action_un_assign_account, R.drawable.action_un_assign));
        // The first entry with id 34, under parent 10. The second, under 30, appears in the
        // transfer block further down.
        MenuActions.actions.add(new MHAction(34, 10, R.string.action_name_transfer_paya, R.drawable.action_paya_transfer, true, true));
        // Parent of 591, 592 and 14, the same ids chequeActionIds lists.
        MenuActions.actions.add(new MHAction(590, 0, R.string.action_cheque_management, R.drawable.ic_belnotix, "false"));

        MenuActions.actions.add(new MHAction(591, 590, R.string.action_belnotix, R.drawable.ic_belnotix, true, false));
        MenuActions.actions.add(new MHAction(592, 590, R.string.belnotix_myBouncedCheques, R.drawable.ic_return, true, false));
        MenuActions.actions.add(new MHAction(14, 590, R.string.action_name_accounts_inquiry_cheque, R.drawable.action_cheque));

        MenuActions.actions.add(new MHAction(900, 0, R.string.action_bank_statement, R.drawable.action_roll, true, false));

        MenuActions.actions.add(new MHAction(20, 0, R.string.action_name_cards, R.drawable.action_cards));
        MenuActions.actions.add(new MHAction(21, 20, R.string.action_name_cards_balance, R.drawable.action_card_balance));
        MenuActions.actions.add(new MHAction(22, 20, R.string.action_name_cards_roll, R.drawable.action_card_roll));
        MenuActions.actions.add(new MHAction(25, 20, R.string.action_name_accounts_imquiry_sheba, R.drawable.action_shaba));
        MenuActions.actions.add(new MHAction(23, 20, R.string.action_block_card, R.drawable.action_block_card));
        MenuActions.actions.add(new MHAction(24, 20, R.string.action_un_assign_card, R.drawable.action_un_assign));
        MenuActions.actions.add(new MHAction(500, 20, R.string.dynamic_pass, R.drawable.sotp));
        MenuActions.actions.add(new MHAction(750, 0, R.string.action_security, R.drawable.action_change_account_password));
        MenuActions.actions.add(new MHAction(13, 750, R.string.action_name_accounts_change_password, R.drawable.action_change_account_password));
        MenuActions.actions.add(new MHAction(752, 750, R.string.action_name_app_change_password, R.drawable.action_change_account_password));
        MenuActions.actions.add(new MHAction(751, 750, R.string.action_name_app_configue_two_step_login, R.drawable.action_change_account_password));
        MenuActions.actions.add(new MHAction(550, 750, R.string.action_configue_offline_otp, R.drawable.action_change_account_password, true, false));
        MenuActions.actions.add(new MHAction(800, 750, R.string.action_otp, R.drawable.action_change_account_password, true, false));

        // Bill payment splits into 323 and 322. Their children match payBillActionIds and
        // payBillCardActionIds, in a different order.
        MenuActions.actions.add(new MHAction(60, 0, R.string.action_name_bill_payment, R.drawable.action_pay_bill, "false"));
        MenuActions.actions.add(new MHAction(323, 60, R.string.by_account, R.drawable.action_pay_bill));
        MenuActions.actions.add(new MHAction(61, 323, R.string.pay_bill_by_pay_id, R.drawable.ic_barcode_white));
        MenuActions.actions.add(new MHAction(317, 323, R.string.bill_mobile, R.drawable.ic_sim));
        MenuActions.actions.add(new MHAction(303, 323, R.string.bill_bargh, R.drawable.bill_bargh));
        MenuActions.actions.add(new MHAction(307, 323, R.string.bill_phone, R.drawable.bill_telephon));
        MenuActions.actions.add(new MHAction(305, 323, R.string.bill_gas, R.drawable.bill_gaz, true, false));
        MenuActions.actions.add(new MHAction(322, 60, R.string.by_card, R.drawable.action_pay_bill));
        MenuActions.actions.add(new MHAction(62, 322, R.string.pay_bill_by_pay_id, R.drawable.ic_barcode_white));
        MenuActions.actions.add(new MHAction(318, 322, R.string.bill_mobile, R.drawable.ic_sim));
        MenuActions.actions.add(new MHAction(304, 322, R.string.bill_bargh, R.drawable.bill_bargh));
        MenuActions.actions.add(new MHAction(308, 322, R.string.bill_phone, R.drawable.bill_telephon));
        MenuActions.actions.add(new MHAction(306, 322, R.string.bill_gas, R.drawable.bill_gaz, true, false));

        MenuActions.actions.add(new MHAction(30, 0, R.string.action_name_transfer, R.drawable.action_transfer));
        MenuActions.actions.add(new MHAction(31, 30, R.string.action_name_transfer_inter_transfer, R.drawable.action_internal_transfer));
        MenuActions.actions.add(new MHAction(32, 30, R.string.action_name_transfer_card, R.drawable.action_card_transfer));
        // 35 and 36 exist only outside SMS mode. The SMS home and quick arrays also leave them
        // out, so neither group refers to them in that mode.
        if (!AppSettings.isSmsMethod()) {
            MenuActions.actions.add(new MHAction(35, 30, R.string.action_name_transfer_card_to_acc, R.drawable.action_card_to_acc_transfer));
            MenuActions.actions.add(new MHAction(36, 30, R.string.action_name_transfer_acc_to_card, R.drawable.action_card_to_acc_transfer));
        }
        MenuActions.actions.add(new MHAction(700, 30, R.string.action_pol, R.drawable.action_paya_transfer, true, false));
        MenuActions.actions.add(new MHAction(34, 30, R.string.action_name_transfer_paya, R.drawable.action_paya_transfer, true, true));
        // 33 and 19 are the only entries with parent 34, so getChildActions(34) returns exactly
        // these two.
        MenuActions.actions.add(new MHAction(33, 34, R.string.action_name_transfer_paya, R.drawable.action_paya_transfer, true, true));
        MenuActions.actions.add(new MHAction(19, 34, R.string.paya_satna_tracking, R.drawable.action_tracking, true, true));

        // 53 is a child of 200 and the parent of 201 and 202, the two charge ids.
        MenuActions.actions.add(new MHAction(200, 0, R.string.mobile_charge, R.drawable.action_payments));
        MenuActions.actions.add(new MHAction(53, 200, R.string.action_name_mobile_voucher, R.drawable.action_mobile_voucher));
        MenuActions.actions.add(new MHAction(201, 53, R.string.top_up, R.drawable.action_mobile_voucher));
        MenuActions.actions.add(new MHAction(202, 53, R.string.charge_serial, R.drawable.action_mobile_voucher));
        MenuActions.actions.add(new MHAction(54, 200, R.string.action_name_get_last_mobile_vouchers, R.drawable.action_mobile_voucher));
        MenuActions.actions.add(new MHAction(140, 0, R.string.action_cheque_reminder, R.drawable.action_alarm));

        MenuActions.actions.add(new MHAction(70, 0, R.string.action_name_transaction, R.drawable.action_transaction));
        // 150 is added only outside SMS mode.
        if (!AppSettings.isSmsMethod()) {
            MenuActions.actions.add(new MHAction(150, 0, R.string.title_activity_extra_services, R.drawable.ic_bank));
        }
        MenuActions.actions.add(new MHAction(100, 0, R.string.near_branches, R.drawable.ic_map));
        MenuActions.actions.add(new MHAction(80, 0, R.string.action_name_setting, R.drawable.action_setting));
        // The FAQ entry 130 is skipped only when the language is exactly "en".
        if (!AppSettings.getLanguage().equals("en")) {
            MenuActions.actions.add(new MHAction(130, 0, R.string.faq, R.drawable.faq_64px));
        }
        // The last two entries are top-level items with no children.
        MenuActions.actions.add(new MHAction(120, 0, R.string.action_name_last_version_changes, R.drawable.help_icon_white));
        MenuActions.actions.add(new MHAction(90, 0, R.string.action_name_about_us, R.drawable.action_help));


    }
}

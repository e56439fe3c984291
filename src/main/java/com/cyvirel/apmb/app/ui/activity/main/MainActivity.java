/*
 * Hosts the home screen: a three-page ViewPager with a bottom tab bar, a side drawer holding a
 * nested action menu, and a toolbar with sign-out and internet-banking buttons. Menu navigation is
 * a fragment back stack in fragment_actions_container whose root is an ActionListFragment.
 * openAction pushes a child list for an action that has children and hands leaf actions to
 * executeAction. currentAction, the back stack and the title bar move together: each change to the
 * stack is followed by updateTitle, and navigateUp and resetToHome keep them in step. The selected
 * tab is kept both in the static selectedTab and in AppSettings so it survives restarts.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.ToastHelper;
import app.menu.MenuActions;
import app.crypto2.CryptoHelper;
import app.internaltransfer.ActionListFragment;
import app.sotp.BaseFragment;
import app.sotp.ShortcutFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import quabevio.HomePagerAdapter;

import app.dialog.AlertDialogBuilder;
import dialog.LoadingDialog;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.syncdb.manager.SyncGatewayManager;
import com.cyvirel.apmb.app.ui.activity.register.LoginActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Receives clicks from the tabs, title bar, sign-out and internet-banking buttons, fragment
 * results, and the back-press handler registered by the shortcut page.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, DialogCallback, ShortcutFragment.ChildListener {

    public Toolbar toolbar;
    /**
     * Set by the first back press and cleared 1500 ms later; a second back press while it is true
     * closes the activity.
     */
    public boolean exitPending = false;
    /**
     * Static, so it starts from the stored default tab when the class loads and is shared by every
     * instance; selectTab keeps it and the stored setting equal.
     */
    public static int selectedTab = AppSettings.getDefaultTab();
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public RelativeLayout drawerContainer;
    /**
     * The menu action whose children are listed; null means the root list, which updateTitle shows
     * as the main menu with the back arrow hidden.
     */
    public IAction currentAction;
    public ImageView myAccountsIcon;
    public ImageView myCardsIcon;
    public ImageView shortcutIcon;
    public ImageView editShortcutButton;

    public View myCardsLine;
    public View myAccountsLine;
    public View shortcutLine;

    public LinearLayout myCardsTab;
    public LinearLayout myAccountsTab;
    public LinearLayout shortcutTab;
    public LinearLayout bottomToolbarLayout;

    public RelativeLayout menuTitleContainer;
    public Button signOutButton;
    public ImageView backIcon;
    public CustomTextView titleText;

    public ViewPager viewPager;

    /**
     * Our fragment's back press handler
     */
    public BaseFragment backPressHandler;

    /**
     * An action with children gets a new ActionListFragment pushed onto the back stack, named by
     * its id, and becomes currentAction. A leaf action first removes the fragment at index 3 of
     * the manager's list, when there are more than three, and is then run by executeAction.
     */
    @SuppressLint("RestrictedApi")
    public void openAction(MHAction parent) {
        //parent is not a leaf
        if (MenuActions.getChildActions(parent.getId()).length > 0) {
            currentAction = parent;
            FragmentTransaction transaction = beginFragmentTransaction();
            ActionListFragment actionListFragment = new ActionListFragment();
            actionListFragment.setParentAction(currentAction);
            transaction.replace(R.id.fragment_actions_container, actionListFragment);
            transaction.addToBackStack(String.valueOf(currentAction.getId()));
            // In SMS mode the push may run after state is saved, so state loss is allowed there
            // instead of commit throwing.
            if(AppSettings.isSmsMethod()){
                transaction.commitAllowingStateLoss();
            }else{
                transaction.commit();
            }
            updateTitle();
        } else {
            if (getSupportFragmentManager().getFragments().size() > 3 && getSupportFragmentManager().getFragments().get(3) != null) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(3)).commit();
            }
            executeAction(parent);
        }
    }

    @Override
    public void initContent() {

    }

    /**
     * Sends a request with opcode 5122 and no extra parameters. A success response clears the
     * cached session key and stored session value through clearCachedSession. An error calls
     * onRequestSuccess, and shouldRetryRequest, which returns false, answers every retry prompt.
     */
    public final void refreshData() {
        MpcRequest mpcRequest = new MpcRequest();
        String[] extraParams = new String[0];
        mpcRequest.setOpCode(5122);
        MpcRequestSender mpcRequestSender = new MpcRequestSender(MainActivity.this, mpcRequest, extraParams);
        try {
            mpcRequestSender.setCallback(new MpcListener() {
                @Override
                public boolean onRetryable(Long uniqueId, String message, int retryCount, MpcResponse response) {
                    return shouldRetryRequest(response);
                }

                @Override
                public void onError(Long uniqueId, MpcResponse mpcResponse, String message) {
                    onRequestSuccess();
                }

                @Override
                public void onResponse(MpcResponse response) {
                    clearCachedSession();
                }
            });
            mpcRequestSender.send();
        } catch (Exception ex) {
            String err = ex.getMessage();

        }
    }

    /**
     * Compares the stored last app version with the installed versionCode. For example, stored 41
     * and installed 42 shows a LoadingDialog on the UI thread, while equal values show nothing.
     */
    public final void checkAppVersion() {
        if (AppSettings.getAppLastVersion()
                < AppUtils.getPackageInfo2(MainActivity.this).versionCode) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            AppUtils.showDialogOnUiThread(MainActivity.this, loadingDialog);
        }
    }

    /**
     * Sends the 5122 request and then opens LoginActivity and finishes straight away, without
     * waiting for the reply, so the request's callbacks run on this finishing activity.
     */
    public final void logout() {
        refreshData();
        final Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in the task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void updateTitle() {
        if (currentAction == null) {
            titleText.setText(R.string.main_menu);
            backIcon.setVisibility(View.INVISIBLE);
        } else {
            titleText.setText(currentAction.getNameResourceId());
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the slide direction by language. A code containing "en" (so "en-US" matches as well)
     * enters from the right and leaves to the left on pop. Every other language uses the mirrored
     * pair.
     */
    public FragmentTransaction beginFragmentTransaction() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (AppSettings.getLanguage().contains("en")){
            fragmentTransaction.setCustomAnimations(
                    R.anim.push_right_in, //enter
                    R.anim.push_right_out, //exit
                    R.anim.push_left_in,   //popEnter
                    R.anim.push_left_out
            );
        }else {
            fragmentTransaction.setCustomAnimations(
                    R.anim.push_left_in, //enter
                    R.anim.push_left_out, //exit
                    R.anim.push_right_in,   //popEnter
                    R.anim.push_right_out
            );
        }

        return fragmentTransaction;
    }

    /**
     * Code 200 opens the MHAction passed as the first data item, and nothing happens if no data is
     * given. Code 201 opens other services. Any other code is ignored.
     */
    @Override
    public void onFragmentResult(Fragment fragment, int resultCode, Object... data) {
        switch (resultCode) {
            case 200:
                if (data != null && data.length > 0) {
                    MHAction parent = (MHAction) data[0];
                    openAction(parent);
                }
                break;
            case 201:
                clickOtherServices();
                break;
        }
    }

    /**
     * Called by the shortcut page to register itself; onBackPressed casts this field to
     * ShortcutFragment.
     */
    @Override
    public void setChildController(BaseFragment baseFragment) {
        backPressHandler = baseFragment;
    }

    /**
     * Closes the drawer and pops every back stack entry except the first. With 4 entries the loop
     * pops 3, leaving only the root list, and then resets the title to the main menu.
     */
    public final void executeAction(MHAction parent) {
        drawerLayout.closeDrawers();
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 1; i < count; i++) {
            fragmentManager.popBackStackImmediate();
        }

        currentAction = null;
        updateTitle();
        // setParams runs before the intent is built, so getIntentForFire sees the prepared action.
        parent.setParams();

        // Id 150 is handled inside the app by clickOtherServices instead of through an intent. For
        // other ids a null intent means nothing is launched.
        if(parent.getId() == 150){
            clickOtherServices();
        }else {

            Intent intent = parent.getIntentForFire(this);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void onRequestSuccess() {
    }

    public boolean shouldRetryRequest(MpcResponse response) {
        return false;
    }

    public void clearCachedSession() {
        CryptoHelper.getInstance().setSessionKey(null);
        AppSettings.setSe(null);
    }

    /**
     * Back first hides the keyboard. An open drawer is closed. On the shortcut page (item 2) the
     * registered fragment may use the press. Otherwise the double-press exit logic runs.
     */
    @Override
    public void onBackPressed() {
        AppUtils.hideCurrentKeyboard(MainActivity.this);
        if (drawerLayout.isDrawerOpen(drawerContainer)) {
            drawerLayout.closeDrawers();
        }else if(viewPager.getCurrentItem() == 2
                && ((ShortcutFragment)backPressHandler).handleBackPress()) {
            return;
        }else {
            if (exitPending) {
                // Sends a background request through MyApplication before finishing on the second
                // press.
                MyApplication.sendBackgroundRequest(MainActivity.this);
                finish();
            } else {
                ToastHelper.show(getString(R.string.twice_back_for_exit), 0);
                exitPending = true;
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 1500);
            }
        }
    }

    /**
     * Tab clicks only change the pager page. The page-change listener set in onCreate then calls
     * selectTab, which keeps the highlight and stored tab in step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ib:
                // Internet banking is refused with the global error dialog when Global reports the
                // feature disabled.
                if (!Global.isEnabled()) {
                    AppUtils.showGlobalErrorDialog(this);
                    return;
                }
                // Request with opcode 6810. Its error callback opens ExtraServicesActivity,
                // passing the first extra-data string of the response as "Authorization". Its
                // success callback calls onCancel.
                MpcRequest mpcRequestInternetBanking = new MpcRequest();
                String[] extraParams = new String[0];
                mpcRequestInternetBanking.setOpCode(6810);
                MpcRequestSender mpcRequestSender = new MpcRequestSender(MainActivity.this, mpcRequestInternetBanking, extraParams);

                try {
                    mpcRequestSender.setCallback(new MpcListener() {
                        @Override
                        public boolean onRetryable(Long uniqueId, String message, int retryCount, MpcResponse response) {
                            return false;
                        }

                        @Override
                        public void onError(Long uniqueId, MpcResponse mpcResponse, String message) {
                            Intent intent = new Intent(MainActivity.this, ExtraServicesActivity.class);
                            String[] extraData = mpcResponse.getExtraData();
                            intent.putExtra("Authorization", extraData[0]);
                            startActivity(intent);
                        }

                        @Override
                        public void onResponse(MpcResponse response) {
                            MainActivity.this.onCancel();
                        }
                    });
                    AppUtils.hideCurrentKeyboard(MainActivity.this);
                    String title = getString(R.string.dialog_login);
                    // Passes the login dialog title to onErrorMessage before sending. If building
                    // or sending the request throws, onCancel runs and the global error dialog is
                    // shown.
                    onErrorMessage(title);
                    mpcRequestSender.send();
                } catch (Exception ex) {
                    onCancel();
                    AppUtils.showGlobalErrorDialog(this);
                }
                break;
            case R.id.container_menu_title:
                navigateUp();
                break;
            case R.id.btn_sign_out:
                logout();
                break;
            case R.id.container_my_cards:
                viewPager.setCurrentItem(0);
                break;
            case R.id.container_my_accounts:
                viewPager.setCurrentItem(1);
                break;
            case R.id.container_shortcut:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupHelpButton("MainActivity");
        // When the verify id is longer than 6 characters the start index keeps its last five. For
        // example, a length of 8 gives index 3. Shorter ids are kept whole. The mobile number
        // keeps its last five digits.
        if (Global.isGooglePlayServicesAvailable()) {
            String mobileNumber = AppSettings.getMobileNumber();
            if (mobileNumber.length() > 10) {
                int startIndex = 0;
                if (AppSettings.getMobileVerifyId().length() > 6) {
                    startIndex = AppSettings.getMobileVerifyId().length() - 5;
                }

                String token = AppSettings.getMobileVerifyId().substring(startIndex);
                String mobile = mobileNumber.substring(mobileNumber.length() - 5);
            }
        }

        ImageButton btnInternetBanking = (ImageButton) findViewById(R.id.btn_ib);
        // SMS mode hides the internet-banking button, though its listener is still attached.
        if(AppSettings.isSmsMethod()){
            btnInternetBanking.setVisibility(View.GONE);
        }
        btnInternetBanking.setOnClickListener(this);
        toolbar = setupToolbar(R.id.mh_toolbar, false, false);
        menuButton = (ImageView) toolbar.findViewById(R.id.btn_menu);
        editShortcutButton = (ImageView) toolbar.findViewById(R.id.btn_edit_shortcut);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerContainer = (RelativeLayout) drawerLayout.findViewById(R.id.drawer_container);
        // The drawer gets a fixed width from resources and full height. A language containing "fa"
        // puts it on the end edge, and any other language on the start edge.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams((int) getResources().getDimension(R.dimen.drawer_width),
                DrawerLayout.LayoutParams.MATCH_PARENT);
        if (AppSettings.getLanguage().contains("fa")) {
            params.gravity = Gravity.END;
        } else {
            params.gravity = Gravity.START;
        }
        drawerContainer.setLayoutParams(params);
        // Opening the drawer also rebuilds the root menu, so it always opens at the top level.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(drawerContainer)) {
                    drawerLayout.closeDrawer(drawerContainer);
                } else {
                    drawerLayout.openDrawer(drawerContainer);
                    resetToHome(true);
                }
            }
        });

        // Applies the app font through the toolbar's view tree and clears the default title so
        // only the custom title shows.
        FontManager2.traverseChildren(toolbar);
        toolbar.setTitle(null);
        toolbar.setSubtitle(null);
        setTitleText(getTitle());

        bottomToolbarLayout = findViewById(R.id.bottom_toolbar_layout);
        myCardsTab = bottomToolbarLayout.findViewById(R.id.container_my_cards);
        FontManager2.traverseChildren(myCardsTab);
        myAccountsTab = bottomToolbarLayout.findViewById(R.id.container_my_accounts);
        FontManager2.traverseChildren(myAccountsTab);
        shortcutTab = bottomToolbarLayout.findViewById(R.id.container_shortcut);
        FontManager2.traverseChildren(shortcutTab);

        myAccountsTab.setOnClickListener(this);
        myAccountsIcon = findViewById(R.id.img_my_accounts);
        Global.tintImageView(myAccountsIcon);

        myCardsTab.setOnClickListener(this);
        myCardsIcon = findViewById(R.id.img_my_cards);
        Global.tintImageView(myCardsIcon);

        shortcutTab.setOnClickListener(this);
        shortcutIcon = findViewById(R.id.img_shortcut);
        Global.tintImageView(shortcutIcon);

        myCardsLine = bottomToolbarLayout.findViewById(R.id.line_my_cards);
        myAccountsLine = bottomToolbarLayout.findViewById(R.id.line_my_accounts);
        shortcutLine = bottomToolbarLayout.findViewById(R.id.line_my_shortcut);

        // add listener for menu title bar
        menuTitleContainer = findViewById(R.id.container_menu_title);
        menuTitleContainer.setOnClickListener(this);

        titleText = findViewById(R.id.txt_title);
        backIcon = findViewById(R.id.img_menu_back);

        // sign-out button
        signOutButton = findViewById(R.id.btn_sign_out);
        FontManager2.applyDefaultTypeface(signOutButton);
        signOutButton.setOnClickListener(this);

        viewPager = findViewById(R.id.view_pager);
        HomePagerAdapter adapter = new HomePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Swipes and tab clicks both reach selectTab through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }
        });

        // selectTab is called directly because setCurrentItem fires no page-change event when the
        // pager is already on that item.
        selectTab(AppSettings.getDefaultTab());
        viewPager.setCurrentItem(AppSettings.getDefaultTab());
        // Starts the sync gateway once, when the activity is created.
        SyncGatewayManager.getInstance().startUsefulSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rebuilds the menu on every resume, so any submenu left open returns to the root
            // list. Exceptions are swallowed.
            resetToHome(true);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The OTP prompt is shown once. The flag is cleared right after the dialog is queued, so a
        // later start does not show it again. OK opens SettingActivity with sub_frag 1002.
        if (AppSettings.isShowOtpDialog()) {
            AppUtils.showDialogOnUiThread(this, new AlertDialogBuilder()
                    .setTitle(getString(R.string.success))
                    .setMessage(getString(R.string.do_you_want_to_active_otp))
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialogController) {
                            Intent intent = new Intent(MainActivity.this,
                                    SettingActivity.class);
                            intent.putExtra("sub_frag", 1002);
                            startActivity(intent);
                            dialogController.dismiss();
                        }
                    })
                    .setPositiveText(getString(R.string.dialog_ok))
                    .setNegativeText(getString(R.string.cancel))
                    .setCancelable(true)
                    .setType(0)
                    .build(this));
            AppSettings.setShowOtpDialog(false);
        }
        checkAppVersion();
        // Re-applies the static tab so the highlight matches it after the activity returns to the
        // foreground.
        selectTab(selectedTab);
    }

    /**
     * Does nothing at the root (one or no entries). Otherwise it pops one level, and currentAction
     * becomes its parent found by id. This relies on currentAction being set while entries sit
     * above the root.
     */
    public void navigateUp() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            currentAction = MenuActions.findActionById(currentAction.getParentId());
            updateTitle();
        }
    }

    /**
     * Pops every entry, including the root, and then pushes a fresh root list for MHAction(0, 0,
     * 0), allowing state loss. The refreshList argument is not read, and exceptions are swallowed.
     */
    public final void resetToHome(boolean refreshList) {
        try {
            currentAction = null;
            MHAction parentAction = new MHAction(0, 0, 0);
            int count = getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < count; i++) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ActionListFragment actionListFragment = new ActionListFragment();
            actionListFragment.setParentAction(parentAction);
            fragmentTransaction.replace(R.id.fragment_actions_container, actionListFragment);
            fragmentTransaction.addToBackStack(String.valueOf(parentAction.getId()));
            fragmentTransaction.commitAllowingStateLoss();
            updateTitle();
        } catch (Exception ex) {
        }
    }

    /**
     * Clears the selection and underline of all three tabs, then marks one. Position 0 is cards
     * and 1 is accounts. Any other value, for example 5, selects the shortcut tab and shows the
     * edit-shortcut button, which stays hidden for the first two.
     */
    public final void selectTab(int position) {
        selectedTab = position;
        // Stores the tab so onCreate and the static field start on it next time.
        AppSettings.setDefaultTab(selectedTab);
        myAccountsTab.setSelected(false);
        myCardsTab.setSelected(false);
        shortcutTab.setSelected(false);

        myCardsLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        myAccountsLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        shortcutLine.setBackgroundColor(getResources().getColor(R.color.transparent));

        switch (position) {
            case 0:
                myCardsLine.setBackgroundColor(Global.getThemeColor(this));
                myCardsTab.setSelected(true);
                editShortcutButton.setVisibility(View.GONE);
                break;
            case 1:
                myAccountsLine.setBackgroundColor(Global.getThemeColor(this));
                myAccountsTab.setSelected(true);
                editShortcutButton.setVisibility(View.GONE);
                break;
            default:
                shortcutLine.setBackgroundColor(Global.getThemeColor(this));
                shortcutTab.setSelected(true);
                editShortcutButton.setVisibility(View.VISIBLE);
                break;
        }
    }

}

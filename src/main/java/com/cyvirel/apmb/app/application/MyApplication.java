/*
 * Holds process-wide static state: the application context, the current and previous activity,
 * default preferences, the device identity and a service map. It also holds startup and upkeep
 * routines. onCreate runs first and sets the application context, settings store and package
 * manager. initialize then builds the device identity, starts the crypto helper, reopens the
 * settings store, sets up the activity helper and preferences, and resets shortcuts to their
 * defaults. Other routines move old saved inputs into the frequently-used manager, and send a
 * background request while a session exists.
 */
package com.cyvirel.apmb.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.DeviceIdentity;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.syncdb.dto.FrequentlyUsedDto;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.syncdb.model.SgService;

import app.crypto2.CryptoHelper;

import app.db.dao.BaseDao;
import app.db.dao.ShortcutDao;
import app.db.dao.UsefulInputStore;

import helper.ActivityHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {

	/**
	 * Set in onCreate from getApplicationContext, so it outlives any single activity.
	 */
	public static Context appContext;
	public static Context context;
	/**
	 * Both are updated only through setCurrentActivity, which moves the old current into previous.
	 */
	public static Activity currentActivity, previousActivity;
	public static SharedPreferences preferences;
	public static PackageManager packageManager;
	public static boolean initialized;
	public static DeviceIdentity deviceIdentity;

	public static HashMap<String, SgService> serviceMap = new HashMap<String, SgService>();

	public static boolean loaded = false;

	/**
	 * Each old row is added to FrequentlyUsedManager before it is deleted, so a row leaves the
	 * store only after being handed over. If findAll throws, the list stays empty and nothing
	 * migrates.
	 */
	public static void migrateUsefulInputs() {
		final UsefulInputStore uis = new UsefulInputStore();
		List<UsefulInput> usefulInputs = new ArrayList<UsefulInput>();
		try {
			usefulInputs = uis.findAll();
		} catch (SQLException e) {

		}
		if (usefulInputs.size() > 0) {
			for (final UsefulInput ui : usefulInputs) {
				FrequentlyUsed fu = new FrequentlyUsed(ui.getType(),
						ui.getValue(), ui.getAlias());
				FrequentlyUsedDto dto = new FrequentlyUsedDto(fu);
				FrequentlyUsedManager.getInstance().add(dto);
				uis.deleteInput(ui);
			}

		}
	}

	/**
	 * Replaces any earlier identity; getDeviceIdentifier returns an empty string until this has
	 * run.
	 */
	public static void initDeviceIdentity(Context context) {
		deviceIdentity = new DeviceIdentity(context);
	}

	// Replaces the stored shortcuts with the default set
	public static void initShortcuts(Context context) {
		boolean needSqliteReset = AppSettings.consumeFirstUse();
		BaseDao<Shortcut> shortcutDAO = new ShortcutDao();
		// findAll is outside the try, so an exception here reaches the caller. Failures inside the
		// try are logged and can leave only part of the defaults saved.
		List<Shortcut> shortcuts = shortcutDAO.findAll();
		try {
			// When shortcuts is empty the loop has nothing to delete, so every existing shortcut
			// is removed before the defaults are saved either way. consumeFirstUse is still called
			// once on each run.
			if (needSqliteReset || !shortcuts.isEmpty()) {
				for (Shortcut shortcut : shortcuts) {
					shortcutDAO.delete(shortcut);
				}
			}
			// Fourteen defaults are saved, with the second argument counting 0 to 13 in save
			// order.
			shortcutDAO.save(new Shortcut(700, 0));
			shortcutDAO.save(new Shortcut(31, 1));
			shortcutDAO.save(new Shortcut(32, 2));
			shortcutDAO.save(new Shortcut(900, 3));
			shortcutDAO.save(new Shortcut(591, 4));
			shortcutDAO.save(new Shortcut(33, 5));
			shortcutDAO.save(new Shortcut(19, 6));
			shortcutDAO.save(new Shortcut(16, 7));
			shortcutDAO.save(new Shortcut(317, 8));
			shortcutDAO.save(new Shortcut(201, 9));
			shortcutDAO.save(new Shortcut(61, 10));
			shortcutDAO.save(new Shortcut(800, 11));
			shortcutDAO.save(new Shortcut(550, 12));
			shortcutDAO.save(new Shortcut(15, 13));
		} catch (Exception e) {
			Log.e("MyApplication", "Could not reset shortcuts", e);
		}
	}

	/**
	 * Does nothing unless both a session key and AppSettings.getSe are present. The request
	 * carries opcode 5122 and the background flag, and its response and error callbacks do
	 * nothing.
	 */
	public static void sendBackgroundRequest(final Context context) {
		if (CryptoHelper.getInstance().getSessionKey() != null
				&& AppSettings.getSe() != null) {
			MpcRequest request = new MpcRequest();
			request.setIsBackgroundRequest(true);
			request.setOpCode(5122);
			MpcRequestSender sender = new MpcRequestSender(context, request, new String[]{});
			try {
				sender.setCallback(new MpcListener() {

							@Override
							public boolean onRetryable(Long serverTime, String opcode,
											 int statusCode, MpcResponse response) {
								// shouldHandleResponse returns false, and that result is what the
								// sender gets back from onRetryable.
								return shouldHandleResponse(response);
							}

							@Override
							public void onResponse(MpcResponse mpcResponse) {
							}

							@Override
							public void onError(Long serverTime,
										  MpcResponse mpcResponse, String rawResponse) {
							}

						});
				sender.send();
			} catch (Exception e) {
				// Any exception from setCallback or send stops here, so the caller never sees a
				// failure.
				e.getMessage();
			}
		}
	}

	/**
	 * Order matters here: the device identity is built first and a failing crypto init is ignored.
	 * A failing preferences lookup is rethrown as a RuntimeException, which skips initShortcuts.
	 * When it completes, every call resets the shortcuts.
	 */
	public static void initialize(Context context) {
		initDeviceIdentity(context);
		try {
			CryptoHelper.getInstance().init(context);
		} catch (Exception e) {
		}
		AppSettings.initStore(context);
		ActivityHelper.init(context);
		try {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		} catch (Exception e) {
			throw new RuntimeException(
					"Error In Loading Actions Check Actions Config File");
		}
		initShortcuts(context);
	}

	/**
	 * Calling this twice with the same activity leaves current and previous both pointing to it.
	 */
	public static void setCurrentActivity(Activity cAct) {
		previousActivity = currentActivity;
		currentActivity = cAct;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}


	public static Activity getPreviousActivity() {
		return previousActivity;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// Opens the settings store with the application context so it is ready before initialize,
		// which opens it again with its own context.
		AppSettings.initStore(appContext);
		packageManager = getPackageManager();
	}

	public static boolean shouldHandleResponse(MpcResponse mpcResponse) {
		return false;
	}

	public static String getDeviceIdentifier() {
		// Returns an empty string, not null, when no identity has been built.
		return deviceIdentity != null ? deviceIdentity.getDeviceIdentifier()
				: "";
	}

}

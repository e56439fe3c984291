/*
 * Tracks how far the server clock runs ahead of or behind the device clock and reports server time
 * from that gap. A "seconds;offset;validity" reply comes from fetchServerTime's own request or
 * from a response handed to applyServerTime. Both turn it into a millisecond difference and pass
 * it to saveSync, which stores it in SharedPreferences named after the class and starts a timer.
 * When the timer ends after the validity period, it calls fetchServerTime, so each successful sync
 * schedules the next one.
 */
package app.timesync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.MpcApiServices;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerTimeSync {

    public Context context;
    public SharedPreferences prefs;
    public static ServerTimeSync instance;
    public CountDownTimer resyncTimer;

    public ServerTimeSync(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    /**
     * Keeps the first Context it is given; contexts passed on later calls are ignored.
     */
    public static ServerTimeSync getInstance(Context context) {
        if (instance == null) {
            instance = new ServerTimeSync(context);
        }
        return instance;
    }

    /**
     * Falls back to device time when nothing has been saved, because the stored difference
     * defaults to 0. Example: a stored -5000 with a device clock of 100000 ms gives 95000 ms.
     */
    public synchronized Date getServerTime2() {

        Long nowDate = new Date().getTime();
        Long diffMs = prefs.getLong("server_time_diff_sec", 0);
        Long serverTimeMs = nowDate + diffMs;

        return new Date(serverTimeMs);
    }

    /**
     * Cancelling the earlier timer leaves at most one resync pending. The 30 s ticks do nothing,
     * and any exception while creating or starting the timer is swallowed, so no resync is
     * scheduled.
     */
    public void scheduleResync(long validTimeSec) {
        try {
            if (resyncTimer != null) resyncTimer.cancel();

            // Fetches the server time again once the validity period has passed
            resyncTimer = new CountDownTimer(validTimeSec * 1000, 30000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    fetchServerTime();
                }
            };

            resyncTimer.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * apply writes asynchronously; last_sync_time_sec is device time in seconds, while
     * server_time_diff_sec holds the millisecond difference as passed in.
     */
    public synchronized void saveSync(Long diffMs, long offset, long validTimeSec) {
        prefs.edit()
                .putLong("last_sync_time_sec", new Date().getTime() / 1000)
                .putLong("server_time_diff_sec", diffMs)
                .putLong("server_offset_sec", offset)
                .putLong("valid_time_sec", validTimeSec)
                .apply();

        scheduleResync(validTimeSec);
    }

    public void applyServerTime(MpcResponse response) {

        if (response != null && response.getServerTime() != null && !response.getServerTime().isEmpty()) {
            try {
                // Expected as "serverTimeSec;offset;validTimeSec", values may carry a leading '+'
                String[] serverTimeArray = response.getServerTime().split(";");
                // Example: a first field of 1000 with the device clock at 995000 ms gives 1000000
                // - 995000 = 5000 ms ahead. Fewer than three fields, or a field that is not a
                // number, throws, and the catch leaves the saved values unchanged.
                Long diffMs = 1000 * Long.parseLong(serverTimeArray[0].replace("+", ""));
                Long offset = Long.parseLong(serverTimeArray[1].replace("+", ""));
                Long validTimeSec = Long.parseLong(serverTimeArray[2].replace("+", ""));
                // The GMT zone does not change getTimeInMillis, which gives epoch milliseconds in
                // any zone.
                Calendar gciServerTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                Long serverToLocalDiffMs = diffMs - gciServerTime.getTimeInMillis();

                ServerTimeSync.getInstance(context).saveSync(serverToLocalDiffMs, offset, validTimeSec);
            } catch (Exception ignored) {
            }
        }
    }

    public final void fetchServerTime() {
        MpcApiServices client = ApiClient.getRetrofitTimeSyncServiceClient().create(MpcApiServices.class);
        Call<String> call = client.getServerTime();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String serverTime = response.body();
                    // An error reply gives a null body and is skipped.
                    if (serverTime != null) {
                        String[] serverTimeArray = serverTime.split(";");
                        Long serverTimeSec = Long.parseLong(serverTimeArray[0]);
                        Long offset = Long.parseLong(serverTimeArray[1]);
                        Long validTimeSec = Long.parseLong(serverTimeArray[2]);
                        serverTimeSec = 1000 * serverTimeSec;
                        Calendar gciServerTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        Long serverToLocalDiffMs = serverTimeSec - gciServerTime.getTimeInMillis();
                        ServerTimeSync.getInstance(context).saveSync(serverToLocalDiffMs, offset, validTimeSec);
                    }
                } catch (Exception ignored) {
                }
            }

            // A failed request saves nothing and starts no timer, so periodic resync stops until
            // another sync succeeds.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}

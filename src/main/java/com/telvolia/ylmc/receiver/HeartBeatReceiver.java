/*
 * Each heartbeat broadcast asks the remote service for the current login user, tagged 1004. If
 * that call succeeds, the cached "AuthKey" is written back unchanged with 10 as the extra
 * argument. Whatever the outcome, the receiver then schedules the same broadcast again 300000 ms
 * later. The heartbeat therefore keeps going only as long as each alarm fires and reaches this
 * receiver.
 */
package com.telvolia.ylmc.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;

public class HeartBeatReceiver extends BroadcastReceiver
{
    /**
     * 300000 ms is five minutes, counted on the elapsed-realtime clock used below, so changes to
     * wall-clock time do not shift it.
     */
    private static long HEARTBEAT_INTERVAL = 300000;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Other actions are ignored, so neither the user call nor the rescheduling happens for
        // them.
        if(intent.getAction().equals("com.telvolia.ylsfa.intent.HEARTBEAT"))
        {
            RMIFServiceImpl.getInstance().Login_GetCurrentUserJson(1004, new IWebServiceCallback<LoginUser>()
            {
                @Override
                public void onSucceed(int i, LoginUser result, String msg, int customTag)
                {
                    // The current value is put back under the same key, passing 10 as the third
                    // argument to putCached.
                    PreferenceCache.getInstance().putCached("AuthKey", PreferenceCache.getInstance().getCached("AuthKey"), 10);
                }

                // A failure is dropped, and the next alarm is still set because the scheduling
                // below runs outside this callback.
                @Override
                public void onFailure(int i, int customTag, String msg)
                {

                }
            });
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The PendingIntent has the same action and request code 0 each time, so it matches
            // the pending alarm and replaces it instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.telvolia.ylsfa.intent.HEARTBEAT"), PendingIntent.FLAG_UPDATE_CURRENT);
            int currentapiVersion = Build.VERSION.SDK_INT;
            // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze. On API 19 to
            // 22, setExact is used because set is inexact from 19 onward. Below 19, set is already
            // exact.
            if (currentapiVersion  >= 23)
                manager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + HEARTBEAT_INTERVAL, pendingIntent);
            else if(currentapiVersion >= 19)
                manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + HEARTBEAT_INTERVAL, pendingIntent);
            else
                manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + HEARTBEAT_INTERVAL, pendingIntent);
        }
    }
}

/*
 * Despite the class name, only connectivity-change broadcasts are handled, and a line is printed
 * to stderr or stdout depending on the broadcast's result code.
 */
package com.telvolia.ylmc.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class SMSSendResultReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
        {
            // getResultCode returns the code left by an earlier receiver of an ordered broadcast.
            // Any value other than RESULT_OK counts as failure.
            if(getResultCode()!=Activity.RESULT_OK)
            {
                System.err.println("Send Message to " + "" + " fail!");
            }
            else
            {
                System.out.println("Send Message to " + "" + " success!");
            }
        }

    }
}

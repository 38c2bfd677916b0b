/*
 * Forwards the upload broadcast to UploadService, but only while a network connection is present.
 * Otherwise the request is dropped, and nothing here retries it.
 */
package com.telvolia.ylmc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.ylmc.service.UploadService;

public class UPLoadReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("com.telvolia.ylsfa.intent.UPLoadInfo"))
        {
            if (CommonUtils.isNetworkConnected(context))
            {
                // The incoming intent is reused and made explicit, so its action and extras reach
                // UploadService.onStartCommand.
                intent.setClass(context,UploadService.class);
                context.startService(intent);
            }
        }
    }
}

package com.telvolia.ylmc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.ylmc.holder.BooleanHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by BaseActivity for connectivity and wifi broadcasts. Each one posts the current
 * connection state as a BooleanHolder, which BaseActivity.onNetworkChangeEvent receives.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new BooleanHolder(CommonUtils.isNetworkConnected(context)));
    }
}

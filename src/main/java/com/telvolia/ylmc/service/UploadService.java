/*
 * A started service that, on every start command, creates a VisitUploadPresenter with itself as
 * the view and asks it to upload pending items. The presenter is released when the service is
 * destroyed. Binding returns a ServiceBinder.
 */
package com.telvolia.ylmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telvolia.ylmc.presenter.VisitUploadPresenter;
import com.telvolia.ylmc.view.ViewMarker;

public class UploadService extends Service implements ViewMarker
{

    private VisitUploadPresenter uploadPresenter;

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return new ServiceBinder<UploadService>(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // uploadPresenter is assigned only in onStartCommand, so this assumes the service was
        // started and not just bound.
        uploadPresenter.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
            // A new presenter is built on every start, replacing the field. Only the latest one is
            // released in onDestroy.
            uploadPresenter = new VisitUploadPresenter(this);
            uploadPresenter.uploadPending();
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Application entry point: after the base class setup it runs a_2.a, then sets up crash reporting,
 * and only then installs MultiDex.
 */
package com.telvolia.ylmc;

import android.support.multidex.MultiDex;

import b.d.a.a_2;

import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MCApplication extends BaseApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        a_2.a(this);
        initCrashReport();

        MultiDex.install(this);
    }

    private void initCrashReport()
    {
        String packageName = getPackageName();
        // When readProcessCmdline returns null, the check below counts that as the main process,
        // so upload stays enabled.
        String processName = CommonUtils.readProcessCmdline(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // only the main process uploads crash reports
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // The package name picks which of two app IDs reports go under; the third argument, false,
        // is the debug flag.
        if (packageName.equals("com.example.mobilect")) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_TEST_APP_ID", false, strategy);
        } else {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        }

    }
}

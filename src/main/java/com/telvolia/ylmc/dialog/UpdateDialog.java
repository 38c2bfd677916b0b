/*
 * An app upgrade dialog that compares the installed version with a server-supplied AppVersion and,
 * on request, downloads and opens the new package. onCreate inflates the layout, binds the views,
 * and fills the first page of a ViewFlipper with both versions and a message. The update button
 * flips to the second page, where download progress is shown. Before the installer starts, the
 * downloaded file is checked for a matching package name and signatures. dismiss releases the view
 * bindings, pairing with the single bind done in onCreate.
 */
package com.telvolia.ylmc.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.ylmc.model.entity.AppVersion;
import com.telvolia.mcsappframework.http.download.DownLoadCallBack;
import com.telvolia.mcsappframework.http.download.DownManager;
import com.telvolia.ylnmc.R;

import java.io.File;
import java.util.Arrays;

/**
 * @Description : App升级窗口
 */
public class UpdateDialog extends AlertDialog {
    TextView tvPercent;
    ProgressBar pbUpdate;
    TextView tv_upMessage;
    TextView tvTitle;
    private Context context;
    Button bt_noupdate;
    TextView tv_Cversion;
    TextView tv_Sversion;
    TextView txt_about;
    ViewFlipper vfViewFlipper;
    /**
     * May be null, in which case showVersionInfo shows the unknown-server texts.
     */
    private AppVersion appVersion;
    private DialogInterface.OnCancelListener cancelListener;
    private Unbinder unbinder;

    public UpdateDialog(Context context, AppVersion appVersion, boolean cancelable,
                        final DialogInterface.OnCancelListener cancelListener) {
        // The cancel listener is passed to the base dialog and also kept here for the skip button,
        // which calls it directly.
        super(context, cancelable, cancelListener);
        this.context = context;
        this.appVersion = appVersion;
        this.cancelListener = cancelListener;
    }


    // 提示信息显示
    private void showVersionInfo() {
        // Page 0 is the version page; the update button later switches to page 1.
        vfViewFlipper.setDisplayedChild(0);
        tvTitle.setText("软件升级");
        // The download callback reports percentages, so the bar runs from 0 to 100.
        pbUpdate.setMax(100);
        PackageInfo info;
        try {
            info = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // versionCode is the number compared with the server's current and minimum versions;
            // versionName is only displayed.
            int version = info.versionCode;
            tv_Cversion.setText("V" + info.versionName);
            if (appVersion != null) {
                tv_Sversion.setText("V" + appVersion.getVersionName());
                if (appVersion.getCurrentVersion() > version) {
                    tv_Sversion.setTextColor(context.getResources().getColor(R.color.light_blue));
                }
                txt_about.setText(appVersion.getPublishRemark());
                // With installed code 5: minimum 6 and current 7 give the mandatory message and
                // hide the skip button; minimum 3 and current 7 give the new-version message; a
                // current of 5 or lower reaches neither branch.
                if (appVersion.getMiniVersion() > version && appVersion.getCurrentVersion() > version) {
                    tv_upMessage.setText("本版本为必须更新版本，请及时下载更新。");
                    bt_noupdate.setVisibility(View.GONE);
                } else if (appVersion.getCurrentVersion() > version) {
                    tv_upMessage.setText("发现新版本，是否下载更新？");
                }
                // Covers the case both branches above leave out: the installed code is already at
                // or past the server's current one.
                if (version >= appVersion.getCurrentVersion()) {
                    tv_upMessage.setText("暂无新版本发布,是否需要重新下载安装包更新APP？");
                }
            } else {
                tv_Sversion.setText("未知");
                txt_about.setText("服务器版本信息未知");
                tv_upMessage.setText("未能获取服务器版本信息，是否手动下载？");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package is not found, the version and message views keep their
            // layout texts.
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Unbinding comes before super.dismiss. dismiss should run only once per onCreate, because
        // a second unbind throws IllegalStateException.
        unbinder.unbind();
        super.dismiss();
    }

    // 校验安装包与当前应用包名及签名一致
    private boolean isSignedLikeThisApp(File apk) {
        // A null download, an unreadable archive or missing signatures all count as not matching.
        if (apk == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo current = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || current.signatures == null) {
                return false;
            }
            // Both the package name and the full signature arrays must be equal, element by
            // element and in the same order.
            return current.packageName.equals(archive.packageName)
                    && Arrays.equals(current.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Skipping dismisses the dialog and then reports a cancel to the same listener the
            // base dialog uses on cancel.
            case R.id.bt_noupdate:
                dismiss();
                if (cancelListener != null) cancelListener.onCancel(this);
                break;
            case R.id.ibtn_Close:
                // The close button finishes every activity in ActivityStack instead of only
                // closing the dialog.
                ActivityStack.getInstance().finishAll();
                break;
            case R.id.bt_update:
                vfViewFlipper.setDisplayedChild(1);
                // The package is saved as <app_code>.apk inside a folder of the same name on
                // external storage; for example, app_code "abc" gives .../abc/abc.apk.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + context.getResources().getString(R.string.app_code) ;
                String fileName = context.getResources().getString(R.string.app_code) + ".apk";
                DownManager.getInstance().download(appVersion.getAppDownloadURL(),
                        filePath,fileName, new DownLoadCallBack() {

                            @Override
                            public void onResponse(File response) {
                                // The installer is started only for a file whose package and
                                // signatures match this app. Otherwise the same interruption text
                                // as a download error is shown.
                                if (!isSignedLikeThisApp(response)) {
                                    tvPercent.setText("下载中断,请退后重试");
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri data = null;
                                // From API 24, file URIs cannot be handed to other apps, so a
                                // FileProvider content URI is used together with a read grant.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                {//如果 API 大于等于 24，改变 Uri ，将 file:// -> content://
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                                    try {
                                        // The provider authority is the package name plus
                                        // ".fileprovider"; if that lookup throws, the fixed
                                        // authority in the catch block is tried instead.
                                        data =FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", response);
                                    } catch (Exception e) {
                                        data = FileProvider.getUriForFile(getContext(), "com.telvolia.ylmc.fileprovider", response);
                                        String msg = e.getMessage();
                                    }

                                } else {
                                    // Below API 24 a plain file URI is used, and NEW_TASK is set
                                    // only on this path.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    data = Uri.fromFile(response);
                                }
                                intent.setDataAndType(data, "application/vnd.android.package-archive");
                                getContext().startActivity(intent);
                            }
                            @Override
                            public void onError(Throwable e) {

                                tvPercent.setText("下载中断,请退后重试");
                            }

                            @Override
                            public void inProgress(int progress, long total) {
                                // Progress is shown both as text and on the bar, whose maximum was
                                // set to 100 in showVersionInfo.
                                tvPercent.setText(progress + "%");
                                pbUpdate.setProgress(progress);
                            }

                });

                break;

            // Does the same as ibtn_Close.
            case R.id.ibtn_Close1:
                ActivityStack.getInstance().finishAll();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features must be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View root = View.inflate(getContext(), R.layout.updatedialog, null);
        setContentView(root);
        // The views are bound here once and unbound by dismiss. showVersionInfo needs the bound
        // views, so it runs after binding.
        unbinder = ButterKnife.bind(this, root);
        showVersionInfo();
    }
}

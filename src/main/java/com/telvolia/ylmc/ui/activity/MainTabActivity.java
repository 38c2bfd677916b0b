/*
 * Builds the main tabbed screen from a menu list kept in preferences under "mu". initData must run
 * before initView: it sets up the image options, the menus and the module cache, then registers a
 * heartbeat receiver and fires one heartbeat broadcast. initView turns each menu into one
 * ViewPager page and one bottom tab, in the same order. Each tab's tag holds two icon URLs that
 * the tab listener swaps on selection. A back press goes to the most recently attached BackHandler
 * fragment, or else to an exit prompt. The scan button's result is turned into a ScanSwitch page
 * URL.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.adapter.FragmentListAdapter;
import com.telvolia.ylmc.db.DatabaseInitializer;
import com.telvolia.ylmc.presenter.ModuleCache;
import com.telvolia.ylmc.presenter.VisitHospitalPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.AppMenu;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.receiver.HeartBeatReceiver;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.fragment.LoadModuleListFragment;
import com.telvolia.ylmc.ui.fragment.LoadURLFragment;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class MainTabActivity extends BaseActivity<VisitHospitalPresenter> implements CallbackView {
    /**
     * Package-private so MainTabActivity_ViewBinding can assign it and clear it on unbind.
     */
    TabLayout tabBottom;
    ViewPager viewpager;

    /**
     * Set in onAttachFragment; each attaching BackHandler fragment replaces the previous one, so
     * the latest attached fragment owns back presses.
     */
    private BackHandler backHandler;

    private DisplayImageOptions imageOptions;

    /**
     * After setupPages, index i of this list matches page i in fragments and tab i in tabBottom.
     */
    private ArrayList<AppMenu> menus;
    private ArrayList<Fragment> fragments;
    private ModuleCache moduleModel;

    /**
     * Fragments that implement this take over the back button from the exit prompt.
     */
    public interface BackHandler {
        void handleBackPress();
    }


    // Asks the user to confirm leaving the app
    public void showExitPrompt() {
        // The activity finishes only from the confirm button's listener; dismissing the dialog in
        // any other way keeps it open.
        ToastUtil.showConfirmDialog(this, "请确认是否退出应用？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected VisitHospitalPresenter createPresenter() {
        return new VisitHospitalPresenter(this);
    }

    /**
     * Cleared on the first selection of the visit tab, so the three presenter loads run at most
     * once per activity instance.
     */
    private boolean visitTabPending = true;

    private void setupTabListener() {
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the custom view and tag set in setupTabs; split with limit -1 keeps a
                // trailing empty field, so "a.png;" gives ["a.png", ""] and tags[1] exists but is
                // empty.
                ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.imageview);
                String[] tags = tab.getTag().toString().split(";", -1);
                if (!TextUtils.isEmpty(tags[1])) {
                    ImageLoader.getInstance().displayImage(tags[1], iv, imageOptions);
                }
                // the visit data is loaded only the first time this tab is selected
                if ((tab.getText().equals("我的拜访")) && visitTabPending) {
                    visitTabPending = false;
                    presenter.loadHospitalList();
                    presenter.loadVisitWorkClassify();
                    presenter.loadDicData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // On unselect the tab goes back to tags[0], the default icon, when it is
                // non-empty.
                ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.imageview);
                String[] tags = tab.getTag().toString().split(";", -1);
                if (!TextUtils.isEmpty(tags[0])) {
                    ImageLoader.getInstance().displayImage(tags[0], iv, imageOptions);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                String message = "onTabReselected" + tab.getPosition();
            }
        });


    }

    /**
     * Rebuilds the page list from menus: one fragment per menu, handed to a new
     * FragmentListAdapter.
     */
    private void setupPages() {

        if (fragments != null) fragments.clear();
        else
            fragments = new ArrayList<Fragment>();
        // The offscreen limit equals the page count, so every page is kept alive rather than
        // recreated on swipe; it is set again below because the root entry may be removed.
        viewpager.setOffscreenPageLimit(menus.size());
        viewpager.removeAllViews();
        viewpager.removeAllViewsInLayout();

        // A leading "根目录" entry is dropped so it gets neither a page nor a tab; this must happen
        // before setupTabs, which indexes menus by tab position.
        if (menus.size() > 0 && menus.get(0).getName().equals("根目录")) {
            menus.remove(0);
        }

        viewpager.setOffscreenPageLimit(menus.size());
        // With exactly one page the tab bar is hidden.
        tabBottom.setVisibility((menus.size() == 1) ? View.GONE : View.VISIBLE);

        for (AppMenu item : menus) {
            ArrayList<AppModule> modules = moduleModel.getModulesByMenu(item.getID());
            // Exactly one module opens that module directly; zero or several modules fall to the
            // else branch, which shows a list page (possibly empty).
            if (modules.size() == 1) {
                Fragment fragment;
                if (modules.get(0).getIsHttp().equals("Y")) {
                    // For a module named "A" with ID 7 this builds
                    // "?titleinfo={'MiddleTitle':'A','RightTitle':'首页'}&PageID=7&AuthKey=<authKey>",
                    // appended to the "ws" preference.
                    String param = "?titleinfo={'MiddleTitle':'" + modules.get(0).getName() + "','RightTitle':'首页'}&PageID=" + modules.get(0).getID() + "&AuthKey=" + authKey;
                    fragment = LoadURLFragment.newInstance(prefs.getString("ws") + param);
                } else {
                    Bundle bundle = new Bundle();
                    // The fragment is created by class name: an activity name "X" becomes
                    // "<package name>.ui.activity.X". The module's Params string is passed under
                    // the key "Params".
                    fragment = CommonUtils.createFragment(getPackageName() + ".ui.activity." + modules.get(0).getActivityName());
                    bundle.putString("Params", modules.get(0).getParams());
                    fragment.setArguments(bundle);

                }
                fragments.add(fragment);
            } else {
                Fragment fragment = new LoadModuleListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AppModule", modules);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }


        }
        // Pages are added in menus order, which setupTabs depends on.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
    }


    private void setupTabs() {

        // Seven or more tabs scroll; six or fewer share the width evenly.
        tabBottom.setTabMode(menus.size() > 6 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabBottom.setSelectedTabIndicatorHeight(0);
        ViewCompat.setElevation(tabBottom, 10);
        // This creates one tab per adapter page, so getTabAt(i) lines up with menus.get(i).
        tabBottom.setupWithViewPager(viewpager);
        for (int i = 0; i < menus.size(); i++) {
            TabLayout.Tab tab = tabBottom.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tablayout_item);
                ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.imageview);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.textview);
                // Tab 0 starts selected, so it shows the Description icon when one is set. Every
                // other tab, or tab 0 without a Description, shows DefaultIcon if it is non-empty.
                if (i != 0 || TextUtils.isEmpty(menus.get(i).getDescription())) {
                    if (!TextUtils.isEmpty(menus.get(i).getDefaultIcon())) {
                        ImageLoader.getInstance().displayImage(menus.get(i).getDefaultIcon(), iv, imageOptions);
                    }
                } else {
                    ImageLoader.getInstance().displayImage(menus.get(i).getDescription(), iv, imageOptions);
                }
                tv.setText(menus.get(i).getName());
                // tag holds "<unselected icon>;<selected icon>"
                tab.setTag(menus.get(i).getDefaultIcon() + ";" + menus.get(i).getDescription());
                tab.setText(menus.get(i).getName());
            }
        }


        // Marks the first custom view as selected so its appearance matches the initially selected
        // tab.
        if (tabBottom.getTabCount() > 0)
            tabBottom.getTabAt(0).getCustomView().setSelected(true);
    }

    @Override
    protected void initView() {
        // The pager saves no instance state of its own, so a recreated activity starts from the
        // freshly built adapter.
        viewpager.setSaveEnabled(false);
        // With no menus, no pages or tabs are built and the gesture prompt is skipped.
        if (menus == null || menus.size() == 0) return;
        // The order matters: the pages create the adapter whose tabs setupTabs customises, and the
        // listener expects those custom views and tags.
        setupPages();
        setupTabs();
        setupTabListener();
        offerGestureLockSetup();
    }

    /**
     * Prompts only when no gesture lock is saved and the user has not chosen "不再提醒" before.
     */
    public void offerGestureLockSetup() {
        if (!TextUtils.isEmpty(prefs.getString(CustomLockView.getSaveLockKey()))) return;
        if (prefs.getBoolean("GestureTip", false)) return;


        new AlertDialog.Builder(this).setTitle("提示").
                setMessage("您还未设置登陆手势密码，是否立即设置？").
                setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openActivity(GestureLockManageActivity.class);
                    }
                }).setNeutralButton("暂不设置", null)
                .setNegativeButton("不再提醒", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Once this is stored, the GestureTip check returns early on every later
                        // call.
                        prefs.put("GestureTip", true);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored before data is read.
        if (resultCode == RESULT_CANCELED)
            return;
        // 500 is the request code used when launching the QR scanner in onClick.
        if (requestCode == 500) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("ponitcode");
            String url = prefs.getString("ws");
            // Keeps the "ws" URL up to and including its last '/'. For example, "a/b/Index.aspx"
            // with code 123 becomes "a/b/SubModule/ScanSwitch.aspx?ScanCode=123".
            url = url.substring(0, url.lastIndexOf("/") + 1) + "SubModule/ScanSwitch.aspx" + "?ScanCode=" + code;
            Bundle params = new Bundle();
            params.putString("TOURL", url);
            openActivity(LoadURLActivity.class, params);
        }

    }

    @Override
    protected void initData() {
        // Any exception from the work-schedule setup is swallowed so the rest of initData still
        // runs.
        try {
            new DatabaseInitializer(this).initWorkSchedule();
        } catch (Exception e) {
        }

        // One shared option set for all tab icons: a placeholder image while loading and on
        // failure, memory and disk caching, and RGB_565 bitmaps.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(com.telvolia.ylnmc.R.mipmap.emptyphoto)
                .showImageOnLoading(com.telvolia.ylnmc.R.mipmap.emptyphoto)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true);
        imageOptions = builder.build();
        // Unchecked cast of the stored object; a missing value leaves menus null, which initView
        // checks.
        menus = (ArrayList<AppMenu>) prefs.getObject("mu");
        moduleModel = new ModuleCache();
        // The receiver is registered before the broadcast is sent, so it receives the initial
        // heartbeat carrying Pending=true.
        HeartBeatReceiver heartbeatreceiver = new HeartBeatReceiver();
        IntentFilter filter = new IntentFilter("com.telvolia.ylsfa.intent.HEARTBEAT");
        registerReceiver(heartbeatreceiver, filter);
        Intent intent = new Intent("com.telvolia.ylsfa.intent.HEARTBEAT");
        intent.putExtra("Pending", true);
        sendBroadcast(intent);
    }

    @Override
    public void onResult(int what, Object object) {
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BackHandler)
            backHandler = (BackHandler) fragment;
    }

    @Override
    public void onBackPressed() {
        // When a handler is present, it decides what back does and the exit prompt is not shown.
        if (backHandler != null) {
            backHandler.handleBackPress();
        } else
            showExitPrompt();
    }

    /**
     * Wired by MainTabActivity_ViewBinding to the scan and more buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Scan:
                Intent intent = new Intent(MainTabActivity.this, QRCodeActivity.class);
                intent.putExtra("cutoff", true);
                // The result comes back to onActivityResult under request code 500.
                startActivityForResult(intent, 500);
                break;
            case R.id.tv_more:
                openActivity(MoreActivity.class);
                break;
        }
    }
}

/*
 * Screen for one visit step, titled 进店确认 for code "JD" or 离店拍照 for code "LD". It shows a map with
 * the planned client's marker, tracks the current location fix, and collects up to six watermarked
 * photos. The presenter loads the work item first (reply 1428), which fills the photo list and
 * decides whether the save button appears. Saving asks for server time (reply 3007), checks a time
 * source against the device clock, then passes location, offset distance and photos to the
 * presenter to finish the step (reply 1427), and the screen returns RESULT_OK. Location permission
 * is requested on create; a refusal leads to the system settings.
 */
package com.telvolia.ylmc.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.adapter.PictureAdapter;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.presenter.PictureAttachmentConverter;
import com.telvolia.ylmc.d.visitwork.VisitWorkEditPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class VST_VisitWorkItem_JDActivity extends BaseActivity<VisitWorkEditPresenter> implements CallbackView, EasyPermissions.PermissionCallbacks
{
    LocationView locationView;
    ImageButton ibtTakephoto;
    RecyclerView rc;
    private LoginUser loginUser;
    private PictureAdapter photoAdapter;
    private ArrayList<Picture> pictures = new ArrayList<>();
    private VisitPlan.VisitPlanDetail planDetail;
    /**
     * Latest fix from the map view, null until the first callback; the photo watermark, the offset
     * text, the time-source choice and finishWork all read it.
     */
    private AMapLocation currentLocation;
    private VisitWorkItem workItem;
    /**
     * Process code from the intent; "JD" and "LD" pick the title, and only "JD" also stores the
     * address when the step finishes.
     */
    private String processCode = "";
    private String visitGuid = "";
    /**
     * Offset from the client's stored coordinates, in whole meters with the 米 suffix; set by
     * showLocationOffset and passed to finishWork, and it stays empty if no fix ever arrived.
     */
    private String distance = "";
    /**
     * Set when the activity object is built; the photo and save buttons wait for a location fix
     * only during the first 5000 ms after this.
     */
    private long startTime = System.currentTimeMillis();
    private String extraKey = "VisitPlanDetail";
    private VisitTemplate template;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_vst_visitworkitem_jd;
    }

    @Override
    protected void initData()
    {
        this.planDetail = (VisitPlan.VisitPlanDetail) getIntent().getSerializableExtra(extraKey);
        this.loginUser = (LoginUser) prefs.getObject("ui");
        template = (VisitTemplate) getIntent().getSerializableExtra("VisitTemplate");
        visitGuid = getIntent().getStringExtra("VISITGUID");
        processCode = getIntent().getStringExtra("Code");
        // The adapter is given the same list this activity appends to, so later changes only need
        // notifyDataSetChanged.
        photoAdapter = new PictureAdapter(this, R.layout.item_image, pictures);
        photoAdapter.setDeleteListener(new ListCallback<Void, Integer>()
        {
            @Override
            public Void call(Integer integer)
            {
                ibtTakephoto.setVisibility(pictures.size() < 6 ? View.VISIBLE : View.GONE);
                pictures.remove(integer);
                return null;
            }
        });
    }

    @Override
    protected VisitWorkEditPresenter createPresenter()
    {
        return new VisitWorkEditPresenter(this, this);
    }

    @Override
    protected void initView()
    {
        if (processCode.equals("JD"))
            ((TextView) findViewById(R.id.txtTitle)).setText("进店确认");
        else if (processCode.equals("LD"))
            ((TextView) findViewById(R.id.txtTitle)).setText("离店拍照");
        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc.setAdapter(photoAdapter);

        // Each new fix replaces currentLocation and refreshes the offset text on the map.
        locationView.setOnLocationChangedListener(new ListCallback<Void, AMapLocation>()
        {
            @Override
            public Void call(AMapLocation aMapLocation)
            {
                currentLocation = aMapLocation;
                showLocationOffset();
                return null;
            }
        });

        // The loaded work item comes back through onResult with code 1428.
        presenter.loadWork(visitGuid, processCode, planDetail,template);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled camera or settings screen changes nothing, and the base method is skipped in
        // that case too.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode)
        {
            case 0:
                String filePath = data.getExtras().getString("result");

                // Only a non-empty file path becomes a Picture; the cap check and refresh below
                // run either way.
                if (!TextUtils.isEmpty(filePath))
                {
                    Picture p = new Picture();
                    p.setVisitGuid(visitGuid);
                    p.setProcessCode(processCode);
                    p.setFilePath(filePath);
                    p.setGuid(UUID.randomUUID().toString());
                    // Relate type 4 together with the plan's client id ties the photo to the
                    // planned client.
                    p.setRelateType(4);
                    p.setRelateID(planDetail.getClient());
                    // The file name is the text after the last slash, so "/dir/a.jpg" gives
                    // "a.jpg"; a path with no slash stays whole because lastIndexOf returns -1 and
                    // -1 + 1 is 0.
                    p.setFillName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    pictures.add(p);
                }

                // Six photos is the cap: the take-photo button is hidden once the list reaches it.
                if (pictures.size() >= 6)
                    ibtTakephoto.setVisibility(View.GONE);

                photoAdapter.notifyDataSetChanged();
                break;
            // 101 is the code given to the settings dialog in showLocationPermissionDialog. Coming back from
            // settings still without location permission closes the screen.
            case 101:
                boolean granted = EasyPermissions.hasPermissions(this, permissions);

                if (!granted)//位置权限
                {
                    ToastUtil.show("位置信息权限未被允许！");
                    finish();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.ibt_takephoto: {
                // During the first five seconds with no fix the tap is refused; after that the
                // camera opens anyway and the watermark shows 暂无 for the address.
                if (System.currentTimeMillis() - startTime < 5000 && currentLocation == null)
                {
                    showToast("请稍后，定位中...");
                    return;
                }
                Intent gCamera = new Intent(VST_VisitWorkItem_JDActivity.this, TakePhotoActivity.class);
                //图片水印参数设置
                CameraParam param = new CameraParam(CameraParam.Quantity.Low);
                //通过setWatermark设置水印文字
                param.setWatermark("拍摄时间：" + DateUtils.today(DateUtils.DATE_TIME_FORMAT) + "\n" + "拍摄地址：" + (currentLocation == null ? "暂无" : currentLocation.getAddress()) + "\n" + "员工编码：" + loginUser.getUserName());
                gCamera.putExtra("CameraParam", param);
                // The taken photo's path returns in onActivityResult under request code 0, read
                // from the "result" extra.
                startActivityForResult(gCamera, 0);
                break;
            }
            case R.id.bt_Save:
                // Same five-second location wait as the photo button.
                if (System.currentTimeMillis() - startTime < 5000 && currentLocation == null)
                {
                    showToast("请稍后，定位中...");
                    return;
                }
                // The reply arrives as onResult code 3007, which runs the time check and then
                // finishes the step.
                presenter.loadServerTime();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle.
        locationView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        locationView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        locationView.onPause();
        // Location updates stop while paused; onResume restarts the map view.
        locationView.deactivate();
    }

    @Override
    protected void onDestroy()
    {
        locationView.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses locationView and planDetail; the marker goes
        // at the plan's stored coordinates.
        locationView.setUpMap(savedInstanceState);
        locationView.addMarker(planDetail.getLatitude(), planDetail.getLongitude(), 0, 1);

        checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied, and re-runs checkPermission through its annotation once every
        // permission for code 101 is held.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResult(int resultCode, Object result)
    {
        switch (resultCode)
        {
            case 1428: {
                // 1428 is the loaded work item: its attachments are appended to the photo list,
                // and the save button appears only when no local VisitWork row exists for
                // visitGuid or that row's ID is 0.
                workItem = (VisitWorkItem) result;
                pictures.addAll(PictureAttachmentConverter.toPictures(workItem.getAtts()));
                photoAdapter.notifyDataSetChanged();

                VisitWork work = VisitWorkDao.getInstance().queryByField(VisitWorkDao.getGuidColumn(), visitGuid);
                if (work == null || work.getID() == 0)
                    findViewById(R.id.bt_Save).setVisibility(View.VISIBLE);
                break;
            }
            case 1427:
                // 1427 means the step was finished; for "JD" the current address, or 暂无 without a
                // fix, is kept under "vstLocation".
                if ("JD".equals(processCode))
                {
                    prefs.putString("vstLocation", currentLocation == null ? "暂无" : currentLocation.getAddress());
                }
                setResult(Activity.RESULT_OK);
                close();
                break;
            case 3007:
                // 3007 is the server time reply. The first available source wins: server time
                // ("1"), else the fix time ("2"), else the stored last active time ("3"); it must
                // lie within 30 minutes of the device clock, or saving stops with a dialog.
                String serverTime = (String) result;
                String timeSource;
                if (!TextUtils.isEmpty(serverTime)) //成功
                {
                    long serverMillis = DateUtils.toMillis(DateUtils.parse(serverTime));
                    if (!isTimeValid(serverMillis)) return;
                    timeSource = "1";
                } else if (currentLocation != null) //从地图上获取
                {
                    long mapTime = currentLocation.getTime();

                    if (!isTimeValid(mapTime)) return;
                    timeSource = "2";
                } else//上一次的活跃时间
                {
                    long lastActiveTime = prefs.getLong("LastActiveTime");
                    if (!isTimeValid(lastActiveTime)) return;
                    timeSource = "3";
                }
                // workItem comes from the 1428 reply, so saving depends on that load having
                // completed.
                workItem.getJD().setTimeSource(timeSource);
                presenter.finishWork(currentLocation, distance, pictures);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        // Restarts location through the map view's onResume once permission is given.
        onResume();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        // Any denial opens the settings dialog; the return from settings is checked in
        // onActivityResult under code 101.
        showLocationPermissionDialog();
    }

    private void showLocationOffset()
    {
        // Nothing is shown until a fix exists.
        if (currentLocation == null) return;

        float[] distance = new float[1];
        // The hospital record is looked up by the plan's client id, and its coordinates are the
        // reference point.
        Hospital hospital = HospitalDao.getInstance().findBy(HospitalDao.getIdColumn(), String.valueOf(planDetail.getClient()));
        Location.distanceBetween(hospital.getLatitude(), hospital.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), distance);
        // distanceBetween writes meters into distance[0]; 123.6 rounds to 124 and becomes "124米".
        this.distance = Math.round(distance[0]) + "米";
        locationView.setTipText(this, "本次定位偏移" + this.distance);
    }

    private boolean isTimeValid(long compareTime)
    {
        // Thirty minutes is 1,800,000 ms; a compared time 45 minutes from the phone clock differs
        // by 2,700,000 and fails.
        int dif = 1000 * 60 * 30;
        if (Math.abs(compareTime - System.currentTimeMillis()) > dif)
        {

            ConfirmDialog dialog = new ConfirmDialog(VST_VisitWorkItem_JDActivity.this, "提示", "手机时间和标准时间相差过大，请校准手机时间后进行巡查");
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Both coarse and fine location must be held; checkPermission and the return from settings
     * both test this pair.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private void showLocationPermissionDialog()
    {
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle("无位置信息权限");
        builder.setRationale("可能会导致定位功能无法正常使用" + "," + "前往设置打开权限");
        builder.setPositiveButton("前往设置");
        builder.setNegativeButton("取消");
        // Code 101 routes the return from settings to onActivityResult.
        builder.setRequestCode(101);

        builder.build().show();
    }

    /**
     * EasyPermissions calls this again once code 101 is fully granted; when permission is already
     * held it does nothing.
     */
    @AfterPermissionGranted(101)
    private void checkPermission()
    {
        boolean granted = EasyPermissions.hasPermissions(this, permissions);

        if (!granted)//位置权限
        {
            EasyPermissions.requestPermissions(this, "当前需要位置信息权限！", 101, permissions);
        }

    }
}

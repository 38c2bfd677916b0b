/*
 * Shows an inspection template as a scrolling question list, lets the user fill it in per
 * dimension value, and writes the answers into a visit work item. initData reads the template and
 * its dimension list from the intent. initView builds the list and asks InspectPresenter to load
 * the work item, which returns through onResult into bindWorkItem. Each dimension owns one
 * InspectResult, but the template items hold the on-screen answers for the selected dimension
 * only. applyResultToTemplate copies a result into the template, and syncResultDetails copies it
 * back before a dimension switch or a save.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.adapter.DicDataAdapter;
import com.telvolia.ylmc.adapter.InspectTemplateAdapter;
import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.d.visitwork.InspectPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.InspectResult;
import com.telvolia.ylmc.model.entity.InspectResult_Detail;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitTemplateDetail;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 检查模板填写页面
 */
public class Vst_InspectTemplateActivity extends BaseActivity<InspectPresenter> implements CallbackView {
    TextView tvName;
    ListView lvOverview;
    RecyclerView rc;
    TextView tvGroup;
    View vGroup;
    TextView tvQuestion;
    LinearLayout llQuestion;
    Button btSave;

    private String processCode;
    private String visitGuid;
    private VisitWorkItem workItem;
    private InspectTemplateAdapter adapter;
    /**
     * Index into dimItems of the dimension whose result is currently shown and edited.
     */
    private int selectedPosition;
    /**
     * Holds the on-screen answers for the selected dimension; photo items keep their photo GUIDs
     * as one pipe-separated fill name.
     */
    private VisitTemplateDetail.ProcessBean.InspectTemplateBean inspectTemplate;
    /**
     * Measured height of the floating question header, refreshed on every scroll state change and
     * used to push the header up as the next row arrives.
     */
    private int questionHeight;
    /**
     * Adapter position of the first visible row; the floating header always describes this item.
     */
    private int currentIndex;

    /**
     * One entry per dimension value; initData guarantees at least one entry, so index 0 is always
     * valid.
     */
    private ArrayList<DicDataItem> dimItems;
    private boolean editable;//是否允许编辑

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vst_inspect_template;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(inspectTemplate.getName());
        ((TextView) findViewById(R.id.funBtn)).setText("• • •  ");

        // The adapter works directly on the template's item list, so changes made to that list
        // show up after notifyDataSetChanged.
        adapter = new InspectTemplateAdapter(this, inspectTemplate.getItems());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(layoutManager);
        rc.setAdapter(adapter);
        rc.setHasFixedSize(true);

        // Keeps a sticky question header in step with scrolling. While the next row's top is
        // inside the header, the header slides up by the overlap; for example, a height of 120 and
        // a next-row top of 80 gives setY(-40). When the first visible position changes, the
        // header is reset to 0 and redrawn for the new item.
        rc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                questionHeight = llQuestion.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View firstView = layoutManager.findViewByPosition(currentIndex + 1);
                if (firstView != null) {
                    if (firstView.getTop() <= questionHeight) {
                        llQuestion.setY(-(questionHeight - firstView.getTop()));
                    } else {
                        llQuestion.setY(0);
                    }
                }

                if (currentIndex != layoutManager.findFirstVisibleItemPosition()) {
                    currentIndex = layoutManager.findFirstVisibleItemPosition();
                    llQuestion.setY(0);
                    updateQuestionHeader();
                }
            }
        });

        // The loaded work item comes back asynchronously through onResult, and until then the
        // adapter shows the template's own fill values.
        presenter.loadWorkItem(visitGuid, processCode);
    }

    @Override
    protected void initData() {
        processCode = getIntent().getStringExtra("Code");
        visitGuid = getIntent().getStringExtra("VISITGUID");
        if (visitGuid == null) visitGuid = "00000000-0000-0000-0000-000000000000";
        VisitWork vw = VisitWorkDao.getInstance().queryByField(VisitWorkDao.getGuidColumn(),
                visitGuid);
        // Saving photos and showing the save button are allowed only when the stored visit has
        // ID 0.
        editable = vw.getID() == 0;

        getIntent().getIntExtra("Template", 0);
        getIntent().getIntExtra("Process", 0);
        inspectTemplate = (VisitTemplateDetail.ProcessBean.InspectTemplateBean) getIntent().getSerializableExtra("InspectTemplate");
        if (inspectTemplate == null) {
            ToastUtil.showLong(this, "未能获取到检查模板，请同步数据后重试！");
            close();
            return;
        }

        // An empty dimension list gets one blank item, so the template still has a single result
        // to fill and every dimItems.get(selectedPosition) lookup has an entry at position 0.
        dimItems = inspectTemplate.getDim2KeyItems();
        if (dimItems.size() == 0) {
            dimItems.add(new DicDataItem());
        }
    }

    @Override
    protected InspectPresenter createPresenter() {
        return new InspectPresenter(this, this);
    }

    /**
     * Event 1411 carries the loaded VisitWorkItem. Event 1412 carries a boolean: true returns
     * result code -1 (RESULT_OK) and false returns 1 (RESULT_FIRST_USER), and both close the page.
     */
    @Override
    public void onResult(int eventType, Object data) {
        switch (eventType) {
            case 1411:
                bindWorkItem((VisitWorkItem) data);
                break;
            case 1412:
                boolean upload = (boolean) data;
                setResult(upload ? -1 : 1);
                close();
                break;
            default:
                break;
        }
    }

    /**
     * attachResults has to run first, because applyResultToTemplate reads the result of the
     * selected dimension. The dimension list and the save button appear only after the work item
     * is bound.
     */
    public void bindWorkItem(VisitWorkItem workItem) {
        this.workItem = workItem;
        attachResults();
        applyResultToTemplate();
        adapter.notifyDataSetChanged();
        if (inspectTemplate.getDim2KeyMode() > 0) {
            final DicDataAdapter dicAdapter = new DicDataAdapter(this,
                    R.layout.layout_string_item, dimItems);
            lvOverview.setAdapter(dicAdapter);
            // Switching dimension syncs the edits into the old dimension's result while
            // selectedPosition still points to it, and only then loads the new one. Reversing
            // these steps would write the old answers into the new dimension.
            lvOverview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    syncResultDetails();
                    selectedPosition = position;
                    applyResultToTemplate();
                    dicAdapter.setSelectedPosition(selectedPosition);
                    adapter.notifyDataSetChanged();
                }
            });
            lvOverview.setVisibility(View.VISIBLE);
        }
        if (editable) btSave.setVisibility(View.VISIBLE);
        updateQuestionHeader();
    }

    /**
     * ID of the template item that received the last photo; syncResultDetails gives it to the
     * photo details it creates.
     */
    private int photoItemId = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before the super call.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode) {
            // Request 1 returns the photo's file path and the adapter position of the item it
            // belongs to. An empty path adds nothing.
            case 1:
                String filePath = data.getExtras().getString("result");
                int pos = data.getExtras().getInt("position");
                if (!TextUtils.isEmpty(filePath)) {
                    Picture picture = new Picture();
                    picture.setFilePath(filePath);
                    picture.setGuid(UUID.randomUUID().toString());//生成GUID
                    picture.setRelateType(4);
                    // The file name is the part after the last slash: "/sdcard/a/b.jpg" gives
                    // "b.jpg".
                    picture.setFillName(filePath.substring(filePath.lastIndexOf("/") + 1));//取文件名
                    picture.setProcessCode(processCode);
                    picture.setIsUpload(0);
                    picture.setVisitGuid(visitGuid);
                    photoItemId = inspectTemplate.getItems().get(pos).getItem().getID();
                    // The picture record is stored only when the visit is editable, but its GUID
                    // is still added to the on-screen item below.
                    if (editable) PictureDao.getInstance().save(picture);
                    // Appends the new GUID to the item's pipe-separated list: "" becomes "g1", and
                    // "g1" becomes "g1|g2".
                    inspectTemplate.getItems().get(pos).setFillName(inspectTemplate.getItems().get(pos).getFillName() + (inspectTemplate.getItems().get(pos).getFillName().length() > 0 ? "|" + picture.getGuid() : picture.getGuid()));
                    inspectTemplate.getItems().get(pos).setFillValue((inspectTemplate.getItems().get(pos).getFillName().length() > 0 ? "|" + picture.getGuid() : picture.getGuid()));
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.navBack://返回
                onBackPressed();
                break;
            // Syncing must come before collecting, or edits to the currently shown dimension would
            // be missing from the saved work item. The presenter reports back through onResult.
            case R.id.bt_Save://保存
                syncResultDetails();
                collectResults();
                presenter.saveWithConfirm(inspectTemplate.getDim2KeyMode());
                break;
            default:
                break;
        }
    }

    /**
     * 初始化检查项
     */
    private void attachResults() {
        // Reuses a stored result when its first detail's Dim2KeyID matches the dimension, so every
        // stored result is expected to hold at least one detail. Otherwise it builds a new result
        // with one detail per template item, tagged with the dimension's ID, value and text.
        for (DicDataItem item : dimItems) {//初始化维度键对应的检查项
            boolean hasResult = false;
            InspectResult result = null;
            for (InspectResult rst : workItem.getInspectResults()) {
                if (rst.getItems().get(0).getDim2KeyID() == item.getID()) {
                    result = rst;
                    hasResult = true;
                    break;
                }
            }
            if (hasResult) {
                item.setResult(result);
            } else {
                result = new InspectResult();
                result.setInspectTemplate(inspectTemplate.getID());
                for (InspectTemplate_Item ti : inspectTemplate.getItems()) {
                    InspectResult_Detail dt = new InspectResult_Detail();
                    dt.setInspectItem(ti.getItem().getID());
                    dt.setInspectItemName(ti.getItem().getName());
                    dt.setIsMustFill(ti.getIsMustFill());
                    dt.setDim2KeyID(item.getID());
                    dt.setDim2KeyValue(item.getValue());
                    dt.setDim2KeyText(item.getName());
                    dt.setFillMode(ti.getItem().getFillMode());
                    dt.setRemark(ti.getRemark());
                    dt.setNeedExtRemark(ti.getItem().getNeedExtRemark());
                    result.getItems().add(dt);
                }
                item.setResult(result);
            }
        }
    }

    /**
     * 更新结果明细
     */
    private void collectResults() {
        // Replaces the work item's results with exactly one result per dimension, in dimItems
        // order.
        workItem.getInspectResults().clear();
        for (DicDataItem item : dimItems) {
            InspectResult detail = item.getResult();
            workItem.getInspectResults().add(detail);
        }
    }

    /**
     * 统计当前维度中非拍照类的结果明细数量
     */
    private int countNonPhotoResults() {
        int cnt = 0;
        // Fill mode 9 marks photo details, as the "拍照" name given to new photo details in
        // syncResultDetails shows.
        for (InspectResult_Detail detail : dimItems.get(selectedPosition).getResult().getItems()) {
            if (detail.getFillMode() != 9) cnt++;
        }
        return cnt;
    }

    /**
     * 统计模版中拍照项已填写的照片数量
     */
    private int countFilledPhotos() {
        int cnt = 0;
        for (InspectTemplate_Item detail : inspectTemplate.getItems()) {
            if (detail.getItem().getFillMode() == 9) {
                // Splitting on the pipe counts GUIDs; an empty fill name splits to one empty
                // entry, so it still counts as 1.
                String[] num = detail.getFillName().split("\\|");
                cnt += num.length;
            }
        }
        return cnt;
    }


    /**
     * 应用检查记录到模版
     */
    private void applyResultToTemplate() {
        // Matches by inspect item ID. Non-photo answers overwrite the template value, while photo
        // GUIDs are appended: template "g1" plus detail "g2" gives "g1|g2". Value and remark are
        // copied from the last matching detail.
        for (InspectTemplate_Item detail : inspectTemplate.getItems()) {
            for (InspectResult_Detail dt : dimItems.get(selectedPosition).getResult().getItems()) {
                if (dt.getInspectItem() == detail.getItem().getID()) {
                    if (dt.getFillMode() != 9) {
                        detail.setFillName(dt.getFillName());
                    } else {
                        if (detail.getFillName() != null && dt.getFillName() != null) {
                            detail.setFillName(detail.getFillName() + (detail.getFillName().length() > 0 ? "|" + dt.getFillName() : dt.getFillName()));
                        }
                    }

                    detail.setFillValue(dt.getFillValue());
                    detail.setRemark(dt.getRemark());
                }
            }
        }
        // The list returns to the top, and the name label shows the dimension text held on the
        // result's first detail.
        rc.scrollToPosition(0);
        tvName.setText(dimItems.get(selectedPosition).getResult().getItems().get(0).getDim2KeyText());
    }

    /**
     * 将模版中的填写内容同步到检查结果
     */
    private void syncResultDetails() {
        // Makes the photo detail count match the photos on screen. For example, 3 template GUIDs
        // and a result of 5 details with 4 non-photo ones means 1 photo detail exists, so the loop
        // adds 2.
        int templateNum = countFilledPhotos();
        int resultNum = countNonPhotoResults();
        if (dimItems.get(selectedPosition).getResult().getItems().size() != 0) {
            int itemNum = dimItems.get(selectedPosition).getResult().getItems().size();
            for (int i = 0; i < templateNum - (itemNum - resultNum); i++) {
                InspectResult_Detail detail = new InspectResult_Detail();
                detail.setFillMode(9);
                detail.setIsMustFill(2);
                detail.setInspectItemName("拍照");
                detail.setInspectItem(photoItemId);
                dimItems.get(selectedPosition).getResult().getItems().add(detail);
            }
        }
        // num walks through the split GUIDs across matched photo details, so the first photo
        // detail gets the first GUID, the second gets the second, and so on.
        int num = 0;
        for (InspectTemplate_Item detail : inspectTemplate.getItems()) {
            for (int i = 0; i < dimItems.get(selectedPosition).getResult().getItems().size(); i++) {
                if (dimItems.get(selectedPosition).getResult().getItems().get(i).getInspectItem() == detail.getItem().getID()) {
                    if (dimItems.get(selectedPosition).getResult().getItems().get(i).getFillMode() != 9) {
                        dimItems.get(selectedPosition).getResult().getItems().get(i).setFillName(detail.getFillName());
                        dimItems.get(selectedPosition).getResult().getItems().get(i).setFillValue(detail.getFillValue());
                    } else {
                        String[] nums = detail.getFillName().split("\\|");
                        dimItems.get(selectedPosition).getResult().getItems().get(i).setFillName(nums[num]);
                        dimItems.get(selectedPosition).getResult().getItems().get(i).setFillValue(nums[num]);
                        num++;
                    }
                    dimItems.get(selectedPosition).getResult().getItems().get(i).setRemark(detail.getRemark());
                }
            }
        }
    }

    /**
     * The group label is shown for item 0 when it has a group. For any later item it is shown only
     * when the group is non-empty and differs from the previous item's group, so a run of items
     * shares one label.
     */
    private void updateQuestionHeader() {
        if (currentIndex == 0) {
            if (!TextUtils.isEmpty(inspectTemplate.getItems().get(currentIndex).getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                vGroup.setVisibility(View.VISIBLE);
                tvGroup.setText(inspectTemplate.getItems().get(currentIndex).getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                vGroup.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(inspectTemplate.getItems().get(currentIndex).getItemGroup()) && !inspectTemplate.getItems().get(currentIndex).getItemGroup().equals(inspectTemplate.getItems().get(currentIndex - 1).getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                vGroup.setVisibility(View.VISIBLE);
                tvGroup.setText(inspectTemplate.getItems().get(currentIndex).getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                vGroup.setVisibility(View.GONE);
            }
        }
        // Builds for example "3. Temp(°C) *". The red asterisk appears only when IsMustFill is 1,
        // and a non-empty subtitle is added in small grey text on the next line.
        tvQuestion.setText(Html.fromHtml((currentIndex + 1) + ". " + inspectTemplate.getItems().get(currentIndex).getItem().getName()
                + (!TextUtils.isEmpty(inspectTemplate.getItems().get(currentIndex).getItem().getUnit()) ? "(" + inspectTemplate.getItems().get(currentIndex).getItem().getUnit() + ")" : "")
                + (inspectTemplate.getItems().get(currentIndex).getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + (!TextUtils.isEmpty(inspectTemplate.getItems().get(currentIndex).getItem().getSubTitle()) ? "<br/> <font color=\"#8D8D8D\" ><small>" + inspectTemplate.getItems().get(currentIndex).getItem().getSubTitle() + "</small></font>" : "")));
    }
}

/*
 * Collects an order header (store, supplier, order class, account month, pay mode and publish
 * entry) and hands it on to the next ordering screen. initData fires the first presenter loads,
 * and each ClientListView callback stores its data and sets a default; loaded pay modes trigger
 * the supplier load, which in turn triggers the publish list load for that pay mode and supplier,
 * so those three arrive in that order. Each field tap opens a selector, or reloads the data if it
 * has not arrived. OK validates the selections, stores an Order in prefs and opens the screen
 * chosen by the publish value and pay mode.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.presenter.ClientInfoPresenter;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.ClientListView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订货申请
 */

public class CM_ApplyOrderActivity extends BaseActivity<ClientInfoPresenter> implements ClientListView {


    TextView tvSupplierName;
    TextView tvReqWarehouseName;
    TextView tvClassify;
    TextView tvAccountMonth;
    TextView tvPayMode;
    TextView tvPublish;
    Button btnActText;
    EditText etClientName;

    private ArrayList<ClientInfo> supplierList;
    private LoginUser loginUser;
    private ArrayList<DicDataItem> classifyList;
    private ArrayList<DicDataItem> payModeList;
    private ArrayList<DicDataItem> accountMonthList;
    /**
     * Starts at 1 rather than 0, so the OK check passes for the order class even if the user never
     * picks one; the other ids start at 0 and must be filled by a callback or a selection.
     */
    private int classifyId = 1;
    private int accountMonthId;
    private int payModeId;
    /**
     * Reset to 0 when the pay mode changes, which blocks OK until a new publish entry is loaded or
     * chosen.
     */
    private int publishId;
    //上架目录的Value
    private String publishValue = "";
    private ClientInfo client;
    private ArrayList<DicDataItem> publishList;
    /**
     * Index into supplierList of the chosen supplier; the order and every publish list load read
     * the supplier through it.
     */
    private int supplierIndex = 0;
    private int warehouseId;
    /**
     * Filled from the activity-text response and opened by btn_ActText; keeps its previous value
     * if parsing fails.
     */
    private String actPageUrl = "";

    @Override
    protected void initView() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText("订货申请");
        ((Button) this.findViewById(R.id.funBtn)).setText("历史订单");
    }

    @Override
    public void showPublishList(ArrayList<DicDataItem> data) {
        publishList = data;
        // The first entry becomes the default, including its value, which decides where OK
        // navigates.
        if (publishList != null && publishList.size() > 0) {
            tvPublish.setText(this.publishList.get(0).getName());
            publishId = publishList.get(0).getID();
            publishValue = publishList.get(0).getValue();
        }
    }

    @Override
    public void showAccountMonths(ArrayList<DicDataItem> data) {
        accountMonthList = data;
        // Preselects the month whose name matches the current month ignoring case; with no match
        // accountMonthId keeps its value, and OK is refused while it is 0.
        for (DicDataItem item : accountMonthList) {
            if (CommonUtils.getCurrentMonth().equalsIgnoreCase(item.getName())) {
                tvAccountMonth.setText(item.getName());
                accountMonthId = item.getID();
                break;
            }
        }
    }

    @Override
    public void showClassifyList(ArrayList<DicDataItem> data) {
        // Only stored; the class label and classifyId keep their defaults until the user picks
        // one.
        classifyList = data;
    }

    @Override
    public void showPayModes(ArrayList<DicDataItem> data) {
        payModeList = data;
        if (payModeList != null && payModeList.size() > 0) {
            tvPayMode.setText(payModeList.get(0).getName());
            payModeId = payModeList.get(0).getID();

            // Suppliers are requested only after pay modes arrive because the following publish
            // list load needs payModeId; a null or empty pay mode list stops the chain here.
            presenter.loadSuppliers();
        }
    }

    @Override
    public void onLoadFailed(int reqId, int errorCode) {

    }

    @Override
    public void showSuppliers(ArrayList<ClientInfo> data) {
        supplierList = data;
        if (supplierList != null && supplierList.size() > 0) {
            tvSupplierName.setText(supplierList.get(0).getFullName());
            supplierIndex = 0;

            // Loads the publish list for the default pay mode and the first supplier;
            // showPublishList then sets the default entry.
            presenter.loadOrderPublish(payModeId, this.supplierList.get(supplierIndex).getID());
        }
    }

    @Override
    public void showClientDetail(ClientInfo data) {
        client = data;
        // Without store data the user is told ordering cannot continue, and OK also refuses while
        // client is null.
        if (client == null) {
            showErrorDialog("提示", "未能获取到门店信息，不能继续订货");
            return;
        }

        etClientName.setText(client.getFullName());
    }

    @Override
    public void showActivityText(String result) {
        String actText = "";
        try {
            JSONObject jsresult = new JSONObject(result);
            actPageUrl = jsresult.getString("ActPageUrl");   //活动文案链接
            actText = jsresult.getString("ActText");   //活动文案
        } catch (JSONException e) {
            e.printStackTrace();
        }
        btnActText.setVisibility(View.VISIBLE);
        btnActText.setText(actText);
    }

    public void onViewClicked(View btn) {
        switch (btn.getId()) {
            case R.id.navBack:
                close();
                break;

            case R.id.funBtn:
                openActivity(CM_OrderHistoryActivity.class);
                break;
            case R.id.btn_ActText:
                Bundle bundle2 = new Bundle();
                bundle2.putString("TOURL", actPageUrl.toString());
                openActivity(LoadURLActivity.class, bundle2);
                break;
            case R.id.btn_OK:
                if (client == null) {
                    ToastUtil.showToast("未能获取到门店信息");
                    return;
                }

                // A zero id means that field was never filled or was cleared; classifyId passes by
                // its initial 1.
                if (classifyId == 0 || payModeId == 0 || publishId == 0 || accountMonthId == 0) {
                    ToastUtil.showToast("请补充信息再确定");
                    return;
                }

                Order order = new Order();
                order.setClient(client.getID());
                order.setClientName(client.getFullName());
                order.setSupplier(supplierList.get(supplierIndex).getID());
                order.setSupplierName(supplierList.get(supplierIndex).getFullName());
                order.setClassify(classifyId);
                order.setClassifyName(tvClassify.getText().toString().trim());
                order.setAccountMonth(accountMonthId);
                order.setAccountMonthName(tvAccountMonth.getText().toString().trim());
                order.setPayMode(payModeId);
                order.setPublish(publishId);
                order.setPublishName(tvPublish.getText().toString().trim());
                order.setPayModeName(tvPayMode.getText().toString().trim());

                // The order is handed on through prefs under "od", not through intent extras,
                // whichever screen follows.
                prefs.putObject("od", order);

                // A publish value of "1" leads to product selection, or for pay mode 4 to a web
                // gift list; any other value leads to brand selection.
                if (publishValue.equals("1")) {
                    //跳转至终端积分换赠兑换
                    if (payModeId == 4) {
                        String wsStr = prefs.getString("ws");
                        // Keeps the stored "ws" value up to and including its last slash, so
                        // "a/b/c" becomes "a/b/" before the page path is appended; with no slash
                        // the prefix is empty.
                        String trimUrlStr = wsStr.substring(0, wsStr.lastIndexOf("/") + 1);
                        String mdUrl = trimUrlStr + "SubModule/CM/PointsExchange/GiftList.aspx?from=mddh";

                        Bundle bundle = new Bundle();
                        bundle.putString("TOURL", mdUrl);
                        openActivity(LoadURLActivity.class, bundle);
                    } else {
                        openActivity(CM_OrderProductActivity.class);
                    }

                } else {
                    openActivity(CM_ApplyOrderBrandActivity.class);
                }

                break;
            case R.id.tv_SupplierName:
                // Until the list has arrived a tap only requests it again, and the user must tap
                // once more to choose; the other selectors follow the same pattern.
                if (supplierList == null) {
                    presenter.loadSuppliers();
                    return;
                }

                SelectorDialog selectSupplierDialog = new SelectorDialog(this, R.color.blue, "请选择供货商", "FullName", supplierList,
                        new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                supplierIndex = position;
                                tvSupplierName.setText(supplierList.get(position).getFullName());

                                // Changing supplier reloads the publish list but keeps the current
                                // entry until showPublishList replaces it with the new first one;
                                // if the new list is empty the previous id and value remain.
                                presenter.loadOrderPublish(payModeId, supplierList.get(supplierIndex).getID());
                            }
                        });
                selectSupplierDialog.show();
                break;
            case R.id.tv_ReqWarehouseName:
                if (client == null) {
                    // Store data is reloaded with the logged-in user's client id; the warehouses
                    // offered come from that store.
                    presenter.loadClientInfo(loginUser.getClientID());
                    return;
                }

                SelectorDialog selectWareHouseDialog = new SelectorDialog(this, R.color.blue, "请选择要求到货仓库", "Name", client.getWareHouses(),
                        new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                tvReqWarehouseName.setText(client.getWareHouses().get(position).getName());
                                warehouseId = client.getWareHouses().get(position).getID();
                            }
                        });
                selectWareHouseDialog.show();
                break;
            case R.id.tv_Classify:
                if (classifyList == null) {
                    presenter.loadDictionary(1202, "EBM_Order_Classify");
                    return;
                }

                SelectorDialog selectTypeDialog = new SelectorDialog(this, R.color.blue, "请选择订单类别", "Name", classifyList,
                        new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                tvClassify.setText(classifyList.get(position).getName());
                                classifyId = classifyList.get(position).getID();
                            }
                        });
                selectTypeDialog.show();
                break;
            case R.id.tv_AccountMonth:
                if (accountMonthList == null) {
                    presenter.loadAccountMonth();
                    return;
                }

                SelectorDialog accountMonthDialog = new SelectorDialog(this, R.color.blue, "请选择订单月份", "Name", accountMonthList,
                        new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                tvAccountMonth.setText(accountMonthList.get(position).getName());
                                accountMonthId = accountMonthList.get(position).getID();
                            }
                        });

                accountMonthDialog.show();
                break;
            case R.id.tv_PayMode:
                if (payModeList == null) {
                    presenter.loadDictionary(1203, "EBM_Order_PayMode");
                    return;
                }

                SelectorDialog payModeDialog = new SelectorDialog(this, R.color.blue, "请选择支付方式", "Name", payModeList,
                        new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                tvPayMode.setText(payModeList.get(position).getName());
                                // Reselecting the current pay mode changes nothing else; a
                                // different one clears the publish selection and reloads the list
                                // for the new pay mode and current supplier.
                                if (payModeId != payModeList.get(position).getID()) {
                                    payModeId = payModeList.get(position).getID();
                                    //清空上架目录数据
                                    publishId = 0;
                                    tvPublish.setText("");
                                    publishList = new ArrayList<>();
                                    presenter.loadOrderPublish(payModeId, supplierList.get(supplierIndex).getID());
                                }
                            }
                        });
                payModeDialog.show();
                break;
            case R.id.tv_Publish:
                SelectorDialog selectProvinceDialog = new SelectorDialog(this, R.color.blue, "请选择请购上架目录", "Name", publishList,
                        new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                // The chosen entry's value replaces publishValue, which decides
                                // where OK navigates.
                                publishValue = publishList.get(position).getValue();
                                tvPublish.setText(publishList.get(position).getName());
                                publishId = publishList.get(position).getID();
                            }
                        });
                selectProvinceDialog.show();

                break;
        }
    }

    @Override
    protected void initData() {
        // The logged-in user is read from prefs under "ui"; its client id identifies the store to
        // order for.
        loginUser = (LoginUser) prefs.getObject("ui");
        presenter.loadClientInfo(loginUser.getClientID());
        presenter.loadDictionary(1202, "EBM_Order_Classify");
        presenter.loadDictionary(1203, "EBM_Order_PayMode");
        presenter.loadAccountMonth();
        presenter.loadRetailers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__apply_order;
    }

    @Override
    protected ClientInfoPresenter createPresenter() {
        return new ClientInfoPresenter(this);
    }
}

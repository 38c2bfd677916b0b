/*
 * Lists sell-out records for the logged-in client within a date range picked with two date
 * dialogs, defaulting to the last seven days up to today. Search sends the range shown on the two
 * date buttons to the presenter, whose answer arrives in showSellOutList. Each record becomes one
 * row with its date, member name, mobile and the sum of its item points. Tapping a row opens a
 * dialog listing that record's items with product name, points and point state.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvolia.ylmc.presenter.SellOutListPresenter;
import com.telvolia.ylmc.view.SellOutView;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.RMSellOut;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CM_SellOutListActivity extends BaseActivity<SellOutListPresenter> implements SellOutView {
    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    Button startDataBtn;
    LinearLayout llStart;
    ImageButton searchBtn;
    Button endDataBtn;
    LinearLayout llEnd;
    ListView lvList;
    private String startDate;
    private String endDate;
    /**
     * These calendars set the pickers' initial selection and are updated on each pick; the query
     * itself reads the button text, not these.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private LoginUser loginUser;
    /**
     * Rows for the list adapter. The list is cleared and refilled in place, so the adapter created
     * in initView keeps pointing at it.
     */
    private List<Map<String, String>> listData = new ArrayList<>();
    private SimpleAdapter adapter;
    private ArrayList<RMSellOut> sellOutList = new ArrayList<>();
    /**
     * Produces the year-month-day text shown on the buttons and sent as the query bounds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Writes the picked day into startCalendar and shows it on the start button. monthOfYear is
     * zero-based like Calendar.MONTH, so it is stored unchanged.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, monthOfYear);
            startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String result = dateFormat.format(startCalendar.getTime());
            startDataBtn.setText(result.toString());
        }
    };
    /**
     * Does the same as the start listener, for the end of the range.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, monthOfYear);
            endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String result = dateFormat.format(endCalendar.getTime());
            endDataBtn.setText(result.toString());
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes sellOutList directly, which works because each record adds exactly
            // one row, in order.
            showDetailDialog(sellOutList.get(position));
        }
    };
    // queries the sell-out list for the selected date range
    private void querySellOuts()
    {
        // The bounds are taken from the button labels, so what is shown is what gets queried; 1190
        // is passed to the presenter as is.
        this.presenter.loadSellOutList(1190,loginUser.getClientID(),startDataBtn.getText().toString(),endDataBtn.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listviewwithdate;
    }

    @Override
    protected void initData() {
        // The login user must already be stored under the key ui in prefs; its client id scopes
        // the query.
        loginUser = (LoginUser) prefs.getObject("ui");
        startCalendar = Calendar.getInstance();
        // Start defaults to seven days before now and end to now, so the first query covers eight
        // calendar days counting both ends.
        startCalendar.add(Calendar.DATE, -7);
        endCalendar = Calendar.getInstance();
        startDate = dateFormat.format(startCalendar.getTime());
        endDate = dateFormat.format(endCalendar.getTime());
        funBtn.setVisibility(View.GONE);
    }

    @Override
    protected SellOutListPresenter createPresenter() {
        return new SellOutListPresenter(this);
    }

    @Override
    protected void initView() {
        txtTitle.setText("销售查询");
        startDataBtn.setText(startDate);
        endDataBtn.setText(endDate);
        // These map keys must match those written in showSellOutList, including the Moblie
        // spelling, or the column stays empty.
        adapter = new SimpleAdapter(this, listData, R.layout.cm_selloutitem, new String[]{"SellDate", "MemberName", "Points", "Moblie"}, new int[]{R.id.txt_LastActiveDate, R.id.txt_membername, R.id.txt_points, R.id.txt_Mobile});
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showSellOutList(ArrayList<RMSellOut> sellOutList) {
        // Refilling the existing list rather than replacing it lets notifyDataSetChanged on the
        // same adapter redraw the rows.
        listData.clear();
        this.sellOutList = sellOutList;
        // A record's points are the sum over its items, so a record with no items shows 0.
        for (int i = 0; i < sellOutList.size(); i++) {
            int points = 0;
            for (RMSellOut.RMSellOutDetail d : sellOutList.get(i).getItems()
                    ) {
                points += d.getPoints();
            }
            Map<String, String> map = new HashMap<>();
            map.put("MemberName", sellOutList.get(i).getMemberName());
            map.put("Moblie", sellOutList.get(i).getMemberMobile());
            // Keeps the first ten characters of the sell date; they must exist or substring
            // throws.
            map.put("SellDate", sellOutList.get(i).getSellDate().substring(0, 10));
            map.put("Points", String.valueOf(points));
            listData.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                close();
                break;
            case R.id.ll_start:
                // The picker opens on the currently chosen start date; the end picker below does
                // the same for its date.
                new DatePickerDialog(CM_SellOutListActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, startDateListener, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_end:
                new DatePickerDialog(CM_SellOutListActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, endDateListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.searchBtn:
                querySellOuts();
                break;
        }
    }

    /**
     * 显示销售明细详情dialog
     *
     * @param checkItemLogVM 要显示明细的销售记录
     */
    public void showDetailDialog(RMSellOut checkItemLogVM) {
        // A fresh untitled, cancellable dialog is built on each tap. Each item row shows a
        // placeholder when the product name is empty, and shows the points cast to int.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.showdetail, null, false);
        TextView title = (TextView) view.findViewById(R.id.txtTitle);
        title.setText(checkItemLogVM.getMemberName());
        ListView lv_detailList = (ListView) view.findViewById(R.id.lv_detailList);
        List<Map<String, String>> dataList = new ArrayList<>();
        if (checkItemLogVM.getItems().size() > 0) {
            for (RMSellOut.RMSellOutDetail d : checkItemLogVM.getItems()
                    ) {
                Map<String, String> map = new HashMap<>();
                map.put("Product", TextUtils.isEmpty(d.getProductName()) ? "产品码无效" : d.getProductName());
                map.put("Points", String.valueOf((int) d.getPoints()));
                map.put("PointStateName", d.getPointStateName());
                dataList.add(map);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.cm_selloutdetailitem, new String[]{"Product", "Points", "PointStateName"}, new int[]{R.id.txt_ProductName, R.id.txt_Points, R.id.txt_PointStateName});
        lv_detailList.setAdapter(adapter);
        Button bt_Close = (Button) view.findViewById(R.id.bt_Close);
        bt_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            // The inflated view becomes the window content before show. The close button dismisses
            // the dialog, and back also closes it because it is cancellable.
            dialog.getWindow().setContentView(view);
            dialog.show();
        }
    }
}

/*
 * Lets the user type or scan a code, sends it to the trace presenter and lists the values of the
 * JSON reply as text rows. The search button, after a check for an empty field, and a successful
 * scan both go through traceCaseCode, which passes the trimmed text to presenter.traceByPieceCode.
 * The reply is taken in showErrorMessage, which rebuilds llCaseProductinfo from a JSON array of
 * objects. The view fields are filled by CaseProductInfoBaseActivity_ViewBinding, which also sends
 * every click to onViewClicked.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.ylmc.presenter.TraceQueryPresenter;
import com.telvolia.ylmc.view.ErrorView;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 箱内产品信息
 */
public class CaseProductInfoBaseActivity extends BaseActivity<TraceQueryPresenter> implements ErrorView {
    /**
     * The view fields below are assigned by CaseProductInfoBaseActivity_ViewBinding and set back
     * to null by its unbind.
     */
    ImageButton navBack;
    Button funBtn;
    TextView txtTitle;
    EditText evSearchCaseCode;
    Button scanProductCode;
    Button btnSearch;
    LinearLayout llCaseProductinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_product_info_base;
    }

    @Override
    protected void initView() {
        txtTitle.setText("产品查询");
        funBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    //根据箱码获取箱内信息
    private void traceCaseCode() {
        // The text is sent after trim, so a field holding only spaces reaches the presenter as an
        // empty string.
        String box = evSearchCaseCode.getText().toString().trim();
        presenter.traceByPieceCode(box);
    }

    @Override
    public void showErrorMessage(String message) {
        // Old rows are removed first, so a null, empty or "[]" message leaves the list empty
        // rather than showing stale results.
        llCaseProductinfo.removeAllViews();
        if (message == null || message.equals("") || message.equals("[]"))
            return;
        try {
            JSONArray jsonArray = new JSONArray(message);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object for this cast; only JSONException is caught
                // below.
                JSONObject json = (JSONObject) jsonArray.get(i);
                // Only values become rows, in key iteration order, and keys are not shown; for
                // example [{"a":"X","b":"Y"}] gives two rows, X then Y.
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String as = keys.next();
                    String bb = json.getString(as);
                    TextView textView = new TextView(this);
                    textView.setTextAppearance(this, R.style.defaulttext);
                    textView.setText(bb);
                    // 5dp of top padding spaces the rows apart.
                    textView.setPadding(0, DisplayUtil.dpToPx(5.0F), 0, 0);
                    llCaseProductinfo.addView(textView);
                }
            }
        } catch (JSONException e) {
            // A parse error part way through keeps the rows already added.
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the scanner started from scanProductCode; a cancelled scan
        // changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The scanned code is read from the "ponitcode" extra and searched at once, without
            // the empty check that the search button makes.
            String count = data.getExtras().getString("ponitcode");
            evSearchCaseCode.setText(count);
            traceCaseCode();
        }
    }


    @Override
    protected TraceQueryPresenter createPresenter() {
        return new TraceQueryPresenter(this);
    }

    public void onViewClicked(View view) {
        // Every click listener set up by the binding calls this method, and the case is chosen by
        // the clicked view's id.
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn_Search:
                // Only an exactly empty field is rejected here; spaces alone pass and become empty
                // after the trim in traceCaseCode.
                if (String.valueOf(evSearchCaseCode.getText()).equals("")) {
                    Toast.makeText(this, "请录入产品码", Toast.LENGTH_SHORT).show();
                    return;
                }
                traceCaseCode();
                break;
            case R.id.scanProductCode:
                //扫一扫
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("iscontinuous", true);//是否连续扫描
                intent.putExtra("size", 1);//扫码框大小
                startActivityForResult(intent, 1);
                break;
        }
    }
}

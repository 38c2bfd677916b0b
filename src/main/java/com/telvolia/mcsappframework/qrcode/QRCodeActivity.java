package com.telvolia.mcsappframework.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan screen, started for a result; the scanned text comes back under "ponitcode".
 * The camera is a device that is absent here: the scanned text is taken from a plain input field
 * (mcs_qr_input, confirmed with mcs_qr_confirm) that a user or a test harness fills.
 * Extras: "iscontinuous" (boolean): several codes are collected, one per confirm, and returned
 * joined by "," once the field is confirmed empty; "cutoff" (boolean): the scan ends after the
 * first code; "size" (int) is the size of the camera's scan frame and has no use without it.
 */
public class QRCodeActivity extends Activity {
    private final List<String> codes = new ArrayList<>();
    private boolean continuous;
    private EditText input;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcs_qrcode);
        continuous = getIntent().getBooleanExtra("iscontinuous", false)
                && !getIntent().getBooleanExtra("cutoff", false);
        input = (EditText) findViewById(R.id.mcs_qr_input);
        status = (TextView) findViewById(R.id.mcs_qr_status);
        findViewById(R.id.mcs_qr_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCodeScanned(input.getText().toString().trim());
            }
        });
    }

    private void onCodeScanned(String code) {
        if (code.length() > 0) codes.add(code);
        if (codes.isEmpty()) return;
        if (continuous && code.length() > 0) {
            input.setText("");
            status.setText("已扫描" + codes.size() + "个，输入为空时确定即完成");
            return;
        }
        Intent data = new Intent();
        data.putExtra("ponitcode", TextUtils.join(",", codes));
        setResult(RESULT_OK, data);
        finish();
    }
}

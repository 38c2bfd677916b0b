/*
 * An abstract dialog that also acts as a CityPickerView. It holds province, city and area
 * spinners, a loading bar with its layout and a tips label, and CityDialog_ViewBinding fills and
 * clears these package-private fields.
 */
package com.telvolia.ylmc.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvolia.ylmc.view.CityPickerView;

/**
 * @Description : 省列表
 */
public abstract class CityDialog extends Dialog implements CityPickerView {
    Spinner areaSpiner;
    Spinner citySpiner;
    LinearLayout llProgress;
    ProgressBar pbLoading;
    Spinner provinceSpiner;
    TextView txtTips;

    public void onClick(View view) {
        throw null;
    }

    protected CityDialog() {
        super(null);
    }
}

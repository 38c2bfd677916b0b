/*
 * Collects user feedback through a two-level choice followed by free text. The first tap on the
 * remark button asks DictPresenter for the "PM_AdviceClassify" dictionary, and the answer comes
 * back in onDataChanged with code 1160 to fill and open the remark dialog. Choosing a remark sets
 * remarkId and clears the direction choice; the direction list is then taken from the presenter by
 * that remarkId. Submission needs text and a chosen direction, and code 1150 shows the returned
 * message and closes the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.ylmc.component.FieldTextWatcher;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.presenter.DictPresenter;
import com.telvolia.ylmc.view.ChangeView;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class FeedBackActivity extends BaseActivity<DictPresenter> implements ChangeView, FieldTextWatcher.InputChangedListener {
    Button btRemark;
    Button btDir;
    TextView tvTip;
    EditText etContent;
    private ArrayList<DicDataItem> remarkItems;
    private SelectorDialog remarkDialog;
    private ArrayList<DicDataItem> dirItems;
    private SelectorDialog dirDialog;
    /**
     * 0 means nothing chosen. dirId is reset to 0 whenever a new remark is picked.
     */
    private int remarkId;
    private int dirId;//DicDataItem的ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.feedBack_title));
        // Starts the counter at zero out of the 50-character limit.
        tvTip.setText(getString(R.string.feedBack_content_tip) + "0/50)");
        etContent.addTextChangedListener(new FieldTextWatcher(R.id.et_content, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remarkDialog = null;
        dirDialog = null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_remark:
                // Loads the list only on the first tap; the dialog is then built and shown from
                // onDataChanged. Later taps reuse the loaded list.
                if (remarkItems != null && remarkItems.size() > 0) {
                    remarkDialog.show();
                } else
                    presenter.loadDicByTable("PM_AdviceClassify");
                break;
            case R.id.bt_dir:
                // A direction needs a remark first, detected by the remark button's empty text.
                if (btRemark.getText().toString().equals("")) {
                    new ConfirmDialog(this, "提示", getString(R.string.feedBack_remark)).show();
                    return;
                }
                // The same list object is cleared and refilled, so the dialog built once from it
                // sees each new remark's items.
                if (dirItems == null)
                    dirItems = new ArrayList<>();
                else dirItems.clear();
                dirItems.addAll(presenter.getDicItemsByRemark("" + remarkId));
                if (dirItems.size() > 0) {
                    // The dialog is created only on first use and holds a reference to dirItems.
                    if (dirDialog == null) {
                        dirDialog = new SelectorDialog<>(this, R.color.colorAccent, getString(R.string.feedBack_dir), "Name", dirItems, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int pos) {
                                dirId = dirItems.get(pos).getID();
                                btDir.setText(dirItems.get(pos).getName());
                                dirDialog.dismiss();
                            }
                        });
                    }
                    dirDialog.show();
                }
                break;
            case R.id.bt_commit:
                // dirId 0 means no direction was chosen, including after a remark change cleared
                // it.
                if (TextUtils.isEmpty(etContent.getText()) || dirId == 0) {
                    new ConfirmDialog(this, "提示", getString(R.string.feedBack_input_error)).show();
                } else presenter.submitAdvice(dirId, etContent.getText().toString());
                break;
        }
    }

    @Override
    protected DictPresenter createPresenter() {
        return new DictPresenter(this, this);
    }

    @Override
    public void onDataChanged(int code, Object data) {
        switch (code) {
            // The dictionary list loaded for the remark button.
            case 1160:
                remarkItems = (ArrayList<DicDataItem>) data;
                if (remarkItems != null && remarkItems.size() > 0) {
                    if (remarkDialog == null) {
                        remarkDialog = new SelectorDialog<>(this, R.color.colorAccent, getString(R.string.feedBack_remark), "Name", remarkItems, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int pos) {
                                remarkId = remarkItems.get(pos).getID();
                                btRemark.setText(remarkItems.get(pos).getName());
                                remarkDialog.dismiss();
                                // A new remark invalidates the previous direction, so both its id
                                // and its label are cleared.
                                dirId = 0;
                                btDir.setText("");
                            }
                        });
                    }
                    remarkDialog.show();
                }
                break;
            // Carries a message string; after showing it, the screen closes.
            case 1150:
                showToast((String) data);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onInputChanged(int code, String value) {
        switch (code) {
            case R.id.et_content:
                // The counter updates only while the trimmed length is at most 50. For example,
                // typing a 51st character leaves it at "50/50)".
                if (etContent.getText().toString().trim().length() <= 50) {
                    tvTip.setText(getString(R.string.feedBack_content_tip) + etContent.getText().toString().trim().length() + "/50)");
                }
                break;
        }
    }

}

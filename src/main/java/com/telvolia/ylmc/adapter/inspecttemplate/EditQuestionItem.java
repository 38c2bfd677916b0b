/*
 * Renders free-entry questions, meaning fill modes below 3, above 12, or exactly 8, as a grouped,
 * numbered title plus one EditText. Binding picks the keyboard from the fill mode, shows the
 * stored fill name, and lets the editor action move focus down the list. A single TextWatcher per
 * holder checks each edit against the item's min/max or regular expression. Only when the check
 * passes does it write the text into both fill name and fill value and refresh the required-field
 * frame. The items list must be the adapter's own list, because the watcher indexes it by adapter
 * position.
 */
package com.telvolia.ylmc.adapter.inspecttemplate;

import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerItemDelegate;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.mcsappframework.f.NumberUtils;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class EditQuestionItem implements RecyclerItemDelegate<InspectTemplate_Item> {
    /**
     * Indexed at position - 1 for the group header, and at the holder's adapter position by the
     * text watcher.
     */
    private ArrayList<InspectTemplate_Item> items;

    public EditQuestionItem(ArrayList<InspectTemplate_Item> items) {
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_edit;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        int fillMode = item.getItem().getFillMode();
        // Fill modes 3 to 12 other than 8 fall to other delegates: 8 and 13 match here, 9 does
        // not.
        return fillMode < 3 || fillMode > 12 || fillMode == 8;
    }

    @Override
    public void convert(final RecyclerHolder holder, final InspectTemplate_Item question, int position) {
        TextView tvGroup = (TextView) holder.getView(R.id.tv_group);
        if (position == 0) {
            if (!TextUtils.isEmpty(question.getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.v_group, true);
                tvGroup.setText(question.getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                holder.setVisible(R.id.v_group, false);
            }
        } else {
            // Same rule as the first row, but the header is also hidden when the group equals the
            // row above, so a run of rows sharing one group gets a single header.
            if (!TextUtils.isEmpty(question.getItemGroup()) && !question.getItemGroup().equals(items.get(position - 1).getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.v_group, true);
                tvGroup.setText(question.getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                holder.setVisible(R.id.v_group, false);
            }
        }

        holder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " + question.getItem().getName()
                + (TextUtils.isEmpty(question.getItem().getUnit()) ? "" : "(" + question.getItem().getUnit() + ")")
                + (question.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + (TextUtils.isEmpty(question.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + question.getItem().getSubTitle() + "</small></font>")));
        holder.getView(R.id.iv_data).setVisibility(question.getItem().getFillMode() == 7 ? View.VISIBLE : View.GONE);
        final LinearLayout ll_answer = (LinearLayout) holder.getView(R.id.ll_answer);
        updateFrame(question, ll_answer);

        EditText editText = (EditText) holder.getView(R.id.et_answer);
        // Mode 2 and any unlisted mode get plain text, mode 8 gets integer digits only, and mode 1
        // gets digits with a decimal point.
        switch(question.getItem().getFillMode()){
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 8:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:editText.setInputType(InputType.TYPE_CLASS_TEXT);break;
        }
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                // Moves focus to the next view below and returns true, so the action is consumed
                // even when nothing is found below.
                View next = v.focusSearch(View.FOCUS_DOWN);
                if (next != null) {
                    next.requestFocus(View.FOCUS_DOWN);
                }
                return true;
            }
        });
        // The holder keeps its watcher across rebinds, so it is attached only once; without this
        // check every rebind would stack another watcher on the same EditText.
        if (!holder.hasTextWatcher(editText))
            holder.addTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Looks the item up by the holder's current adapter position rather than using
                    // the captured question. The watcher outlives the bind that created it, and
                    // the holder may now show another row.
                    InspectTemplate_Item item = items.get(holder.getAdapterPosition());
                    switch (item.getItem().getFillMode()) {
                        case 1:
                        case 8://数字
                            // For modes 1 and 8 both bounds are optional. A failing value sets an
                            // error and returns before saving, so the model keeps its last
                            // accepted text. Example: min "0", max "100", text "150" gives 150 >
                            // 100, so an error is set and nothing is stored.
                            if (!TextUtils.isEmpty(item.getItem().getMinValue())
                                    && NumberUtils.toFloat(s) < NumberUtils.toFloat(item.getItem().getMinValue())) {
                                editText.setError("最小值为：" + item.getItem().getMinValue());
                                return;
                            }
                            if (!TextUtils.isEmpty(item.getItem().getMaxValue())
                                    && NumberUtils.toFloat(s) > NumberUtils.toFloat(item.getItem().getMaxValue())) {
                                editText.setError("最大值为：" + item.getItem().getMaxValue());
                                return;
                            }
                            break;
                        default:
                            if (!TextUtils.isEmpty(item.getItem().getRegularExpression())) {
                                // String.matches requires the whole text to match the pattern, not
                                // just a part of it.
                                if (!s.toString().matches(item.getItem().getRegularExpression())) {
                                    editText.setError("最大值为：确保文本格式为：" + item.getItem().getRegularExpression());
                                    return;
                                }
                            }
                            break;
                    }
                    // Reached only when the check passed; the same text serves as both display
                    // name and stored value.
                    item.setFillName(s.toString());
                    item.setFillValue(s.toString());
                    updateFrame(item, ll_answer);
                }
            });
        // The watcher is already attached at this point, so this setText also runs
        // afterTextChanged for the row.
        editText.setText(question.getFillName());
        // Mode 2 gets a taller box, 80 dp instead of 40 dp.
        editText.setMinHeight(DisplayUtil.dpToPx(question.getItem().getFillMode() == 2 ? 80 : 40));
    }

    /**
     * Red stroke frame when a required question (must-fill 1) has an empty fill name, the normal
     * frame otherwise.
     */
    private void updateFrame(InspectTemplate_Item question, LinearLayout ll_answer) {
        ll_answer.setBackgroundResource(question.getFillName().length() == 0 && question.getIsMustFill() == 1 ? R.drawable.shape_fillet_stroke_red : R.drawable.bg_ll_frame);
    }
}

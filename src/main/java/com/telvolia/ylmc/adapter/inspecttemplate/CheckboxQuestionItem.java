/*
 * Renders one fill-mode-4 question as a numbered, HTML-styled title with a list of check boxes,
 * one box per option of the question's item. The chosen option codes are kept in the question's
 * fill value and their names in its fill name, each joined by "|". Every bind rebuilds the boxes
 * from that value, and every tick rewrites both strings from the set of ticked codes. The items
 * list is read only to compare a row's group with the row above it, so it has to be the same list,
 * in the same order, that the adapter binds.
 */
package com.telvolia.ylmc.adapter.inspecttemplate;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerItemDelegate;
import com.telvolia.ylmc.model.entity.InspectItem;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CheckboxQuestionItem implements RecyclerItemDelegate<InspectTemplate_Item> {
    /**
     * The adapter's own list, read at position - 1 to decide whether this row starts a new group.
     */
    private ArrayList<InspectTemplate_Item> items;
    public CheckboxQuestionItem( ArrayList<InspectTemplate_Item> items) {
        this.items = items;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_ll;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return item.getItem().getFillMode() == 4;
    }

    @Override
    public void convert(final RecyclerHolder holder, final InspectTemplate_Item question, final int position) {
        TextView tv_group = (TextView) holder.getView(R.id.tv_group);
        // The first row shows a group header whenever it has a group. Later rows show one only
        // when their group is non-empty and differs from the previous row's, so groups "A", "A",
        // "B" put headers on rows 0 and 2.
        if (position == 0) {
            if (!TextUtils.isEmpty(question.getItemGroup())) {
                tv_group.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.v_group, true);
                tv_group.setText(question.getItemGroup());
            } else {
                tv_group.setVisibility(View.GONE);
                holder.setVisible(R.id.v_group, false);
            }
        } else {
            if (!TextUtils.isEmpty(question.getItemGroup()) && !question.getItemGroup().equals(items.get(position - 1).getItemGroup())) {
                tv_group.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.v_group, true);
                tv_group.setText(question.getItemGroup());
            } else {
                tv_group.setVisibility(View.GONE);
                holder.setVisible(R.id.v_group, false);
            }
        }

       //可以透過TextView識別HTML標記
        holder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " + question.getItem().getName()
                + (TextUtils.isEmpty(question.getItem().getUnit()) ? "" : "(" + question.getItem().getUnit() + ")")
                + (question.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")
                + " <font  color=\"#6699FF\">[ 多选 ]</font>"+(TextUtils.isEmpty(question.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + question.getItem().getSubTitle() + "</small></font>")));
        final LinearLayout ll_answer = (LinearLayout) holder.getView(R.id.ll_answer);
        updateFrame(question, ll_answer);

        // Views are recycled, so the old boxes are dropped and the options are rebuilt on each
        // bind. Checked state comes back from the fill value below, not from the recycled views.
        ll_answer.removeAllViews();
        for (int i = 0, selectcount = question.getItem().getOptions().size(); i < selectcount; i++) {
            CheckBox checkboxItem = new CheckBox(holder.getConvertView().getContext());
            checkboxItem.setButtonDrawable(holder.getConvertView().getContext().getResources().getDrawable(R.drawable.checkbox));
            checkboxItem.setPadding(30, 20, 20, 20);
            checkboxItem.setTextColor(Color.BLACK);
            checkboxItem.setTextSize(16);
            checkboxItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Splitting "" gives one empty string, which the loop below skips, so a
                    // question with no answer starts from an empty set.
                    Set<String> set = new HashSet<String>(Arrays.asList(question.getFillValue().split("\\|")));
                    if (((CheckBox) view).isChecked()) {
                        set.add(view.getTag().toString());
                    } else {
                        set.remove(view.getTag().toString());
                    }

                   // Both strings are rebuilt from the set: each code is appended with a leading
                   // "|", and its option name likewise. A code with no matching option still goes
                   // into the value but adds no name. HashSet order is not defined, so the codes
                   // need not keep option order. Example: value "A|C", tick B gives "|A|B|C" in
                   // some order, which is then stripped to "A|B|C".
                   question.setFillName("");
                   question.setFillValue("");
                    for (String code : set) {
                        if (TextUtils.isEmpty(code))
                            continue;
                        question.setFillValue(question.getFillValue() + "|" + code);
                        for (InspectItem.InspectItemOption opt : question.getItem().getOptions()) {
                            if (code.equals(opt.getCode())) {
                                question.setFillName(question.getFillName() + "|" + opt.getName());
                                break;
                            }
                        }
                    }
                   // Drops the single leading "|" left by the appends; an empty result stays
                   // empty.
                   question.setFillValue(question.getFillValue().substring(question.getFillValue().startsWith("|") ? 1 : 0));
                   question.setFillName(question.getFillName().substring(question.getFillName().startsWith("|") ? 1 : 0));
                    // Refreshes the frame so it turns red again if the last box on a required
                    // question was cleared.
                    updateFrame(question, ll_answer);
                }
            });
            checkboxItem.setText(question.getItem().getOptions().get(i).getName());
            // The tag carries the option code that the click handler adds to or removes from the
            // fill value.
            checkboxItem.setTag(question.getItem().getOptions().get(i).getCode());
            // Ticks the box only for an exact code match among the "|"-separated parts, so code
            // "1" is not matched by a stored "10".
            checkboxItem.setChecked(Arrays.asList(question.getFillValue().split("\\|")).contains(question.getItem().getOptions().get(i).getCode()));
            ll_answer.addView(checkboxItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Uses the red stroke drawable when the question is required (must-fill flag 1) and its fill
     * name is empty, and the normal frame otherwise.
     */
    private void updateFrame(InspectTemplate_Item question, LinearLayout ll_answer) {
        ll_answer.setBackgroundResource(question.getFillName().length() == 0 && question.getIsMustFill() == 1 ? R.drawable.shape_fillet_stroke_red : R.drawable.bg_ll_frame);
    }
}

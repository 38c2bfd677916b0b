/*
 * Renders fill modes 3 and 5 as a numbered title and a RadioGroup with one button per option. A
 * question with no options gets "Y"/"是" and "N"/"否" added to its item's own option list, so later
 * binds find two options and add nothing. Clicking a button stores its option code as the fill
 * value and its label as the fill name, then refreshes the required-field frame.
 */
package com.telvolia.ylmc.adapter.inspecttemplate;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerItemDelegate;
import com.telvolia.ylmc.model.entity.InspectItem;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylnmc.R;

public class RadioQuestionItem implements RecyclerItemDelegate<InspectTemplate_Item> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_rg;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return item.getItem().getFillMode() == 3 || item.getItem().getFillMode() == 5;
    }

    @Override
    public void convert(RecyclerHolder holder, final InspectTemplate_Item question, int position) {
        //可以透過TextView識別HTML標記
        holder.setText(R.id.tv_question, Html.fromHtml((position + 1) + " . " + question.getItem().getName()+(question.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")));
        final RadioGroup rg_answer = (RadioGroup) holder.getView(R.id.rg_answer);
        updateFrame(question, rg_answer);
        rg_answer.removeAllViews();
        int cnt = question.getItem().getOptions().size();
        // This changes the model's option list itself, and cnt is raised by two to match.
        if(cnt==0){
            question.getItem().getOptions().add(new InspectItem.InspectItemOption("Y","是"));
            question.getItem().getOptions().add( new InspectItem.InspectItemOption("N","否"));
            cnt+=2;
        }
        for (int i = 0; i < cnt; i++) {
            RadioButton rbtn = new RadioButton(holder.getConvertView().getContext());
            rbtn.setButtonDrawable(holder.getConvertView().getContext().getResources().getDrawable(R.drawable.radiobutton));
            rbtn.setPadding(30, 20, 20, 20);
            rbtn.setTextColor(Color.BLACK);
            rbtn.setTextSize(16);
            // Gives each button a distinct ID within its group while there are fewer than 100
            // options; for example, row 2, option 1 gets 3 * 100 + 1 = 301. RadioGroup tracks the
            // checked button by these IDs.
            rbtn.setId((position + 1) * 100 + i);
            rbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    question.setFillValue((String)view.getTag());
                    question.setFillName(((RadioButton) view).getText().toString());
                    updateFrame(question, rg_answer);
                }
            });
            rbtn.setText(question.getItem().getOptions().get(i).getName());
            rbtn.setTag(question.getItem().getOptions().get(i).getCode());
            // The buttons are recreated on every bind, so checked state is restored each time from
            // the stored code.
            rbtn.setChecked(question.getFillValue().equals(question.getItem().getOptions().get(i).getCode()));
            rg_answer.addView(rbtn, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Red frame when a required question has an empty fill name, that is, no button has been
     * chosen yet.
     */
    private void updateFrame(InspectTemplate_Item question, RadioGroup ll_answer) {
        ll_answer.setBackgroundResource(question.getFillName().length() == 0 && question.getIsMustFill() == 1 ? R.drawable.shape_fillet_stroke_red : R.drawable.bg_ll_frame);
    }
}

/*
 * Binds inspection-template questions whose fill mode is 6 (single choice from a popup) or 7 (date
 * picker) into a RecyclerView row, and lets the user answer them in place. convert draws an
 * optional group header, the numbered question text and the current answer. It then attaches an
 * AnswerClickHandler that opens the popup or the date dialog for that item. The chosen answer is
 * written back into the InspectTemplate_Item as both fill name and fill value, and
 * updateAnswerBackground re-evaluates the required-field border. All date dialogs share one
 * Calendar owned by the delegate, so each new dialog opens on the last date set.
 */
package com.telvolia.ylmc.adapter.inspecttemplate;

import android.app.DatePickerDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerItemDelegate;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.utils.DisplayUtil;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.component.ChoicePopupWindow;
import com.telvolia.ylmc.model.entity.InspectItem;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;

public class InspectTemplateTextDelegate implements RecyclerItemDelegate<InspectTemplate_Item> {

    /**
     * Must be the same list, in the same order, that the adapter displays, because convert reads
     * the previous position from it to decide whether a group header is needed.
     */
    private ArrayList<InspectTemplate_Item> items;
    /**
     * Shared by every row; onDateSet overwrites it before the range checks, so even a rejected
     * date becomes the starting date of the next dialog.
     */
    Calendar calendar;


    public InspectTemplateTextDelegate(ArrayList<InspectTemplate_Item> items) {
        this.items = items;
        calendar = Calendar.getInstance();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_text;
    }

    // 6：单选弹窗，7：日期选择
    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return item.getItem().getFillMode() == 6 || item.getItem().getFillMode() == 7;
    }

    /**
     * 对Item进行数据绑定
     *
     * @param holder   ViewHolder
     * @param item     绑定对象
     * @param position 位置
     */
    @Override
    public void convert(RecyclerHolder holder, InspectTemplate_Item item, int position) {
        TextView tvGroup = (TextView) holder.getView(R.id.tv_group);
        // The first row shows its group whenever it has one; later rows show it only when it
        // differs from the row above. Example: groups A, A, B give headers at positions 0 and 2
        // only.
        if (position == 0) {
            if (!TextUtils.isEmpty(item.getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.v_group, true);
                tvGroup.setText(item.getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                holder.setVisible(R.id.v_group, false);
            }
        } else {
            if (!TextUtils.isEmpty(item.getItemGroup()) && !item.getItemGroup().equals(items.get(position - 1).getItemGroup())) {
                tvGroup.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.v_group, true);
                tvGroup.setText(item.getItemGroup());
            } else {
                tvGroup.setVisibility(View.GONE);
                holder.setVisible(R.id.v_group, false);
            }
        }

        // Builds HTML such as "3. Weight(kg) *" for position 2. The asterisk is red and appears
        // only when the item is required, and any subtitle goes on a second line in small grey
        // text.
        holder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " + item.getItem().getName() +
                (TextUtils.isEmpty(item.getItem().getUnit()) ? "" : "(" + item.getItem().getUnit() + ")") +
                ((item.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")) +
                (TextUtils.isEmpty(item.getItem().getSubTitle()) ? "" : "<br/> <font color=\"#8D8D8D\" ><small>" + item.getItem().getSubTitle() + "</small></font>")));
        // The calendar icon appears only for date questions.
        holder.getView(R.id.iv_data).setVisibility(item.getItem().getFillMode() == 7 ? View.VISIBLE : View.GONE);

        final LinearLayout llAnswer = (LinearLayout) holder.getView(R.id.ll_answer);
        updateAnswerBackground(item, llAnswer);

        final TextView tvAnswer = (TextView) holder.getView(R.id.tv_answer);
        tvAnswer.setText(item.getFillName());
        tvAnswer.setMinHeight(DisplayUtil.dpToPx(item.getItem().getFillMode() == 2 ? 80 : 40f));

        // A new handler is created at each bind, so a recycled row always acts on the item it
        // currently shows.
        llAnswer.setOnClickListener(new AnswerClickHandler(this, item, holder, tvAnswer, llAnswer));
    }


    // 必填且未填写时显示红色边框
    private void updateAnswerBackground(InspectTemplate_Item item, LinearLayout llAnswer) {
        llAnswer.setBackgroundResource(item.getFillName().length() == 0 && item.getIsMustFill() == 1 ? R.drawable.shape_fillet_stroke_red : R.drawable.bg_ll_frame);
    }

    /**
     * Holds the delegate, the item, the holder and the row's answer views, so that its nested
     * listeners can write the answer back to both the model and the visible TextView.
     */
    private static class AnswerClickHandler implements View.OnClickListener {

        final InspectTemplateTextDelegate delegate;
        final InspectTemplate_Item item;
        final RecyclerHolder holder;
        final TextView answerView;
        final LinearLayout layout;

        AnswerClickHandler(InspectTemplateTextDelegate delegate, InspectTemplate_Item item, RecyclerHolder holder, TextView answerView, LinearLayout layout) {
            this.delegate = delegate;
            this.item = item;
            this.holder = holder;
            this.answerView = answerView;
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            // Fill modes other than 6 and 7 fall through and do nothing.
            switch (item.getItem().getFillMode()) {
                // Opens a date dialog preset from the shared calendar; the picked date arrives in
                // DateSetListener.
                case 7:
                    (new DatePickerDialog(
                            holder.getConvertView().getContext(), new DateSetListener(this), delegate.calendar.get(Calendar.YEAR), delegate.calendar.get(Calendar.MONTH), delegate.calendar.get(Calendar.DAY_OF_MONTH))).show();
                    break;
                case 6:
                    // Shows the item's options in a popup anchored at the bottom centre; the
                    // chosen index is delivered to OptionSelectListener.
                    ChoicePopupWindow<InspectItem.InspectItemOption> popupWindow = new ChoicePopupWindow<InspectItem.InspectItemOption>(holder.getConvertView().getContext(), item.getItem().getOptions(), "Name", new OptionSelectListener(this));
                    popupWindow.showAtLocation(answerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 1);
                    break;
            }
        }

        static class OptionSelectListener implements ChoicePopupWindow.OnChoiceSelectedListener {

            final AnswerClickHandler handler;

            OptionSelectListener(AnswerClickHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onChoiceSelected(int position) {
                // The option's name is used for the displayed text, the fill name and the fill
                // value alike.
                handler.answerView.setText(handler.item.getItem().getOptions().get(position).getName());
                handler.item.setFillName(handler.item.getItem().getOptions().get(position).getName());
                handler.item.setFillValue(handler.item.getItem().getOptions().get(position).getName());
                handler.delegate.updateAnswerBackground(handler.item, handler.layout);
            }
        }

        static class DateSetListener implements DatePickerDialog.OnDateSetListener {

            final AnswerClickHandler handler;

            DateSetListener(AnswerClickHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, which matches Calendar.set, so no adjustment
                // is needed.
                handler.delegate.calendar.set(year, month, dayOfMonth);
                String strDate = DateUtils.formatCalendar(handler.delegate.calendar, DateUtils.FORMAT_DATE);
                // An empty minimum or maximum means that bound is not checked. When a bound is
                // broken, a toast shows the limit and the method returns before anything is
                // stored, leaving the previous answer in place.
                if (!TextUtils.isEmpty(handler.item.getItem().getMinValue())) {
                    if (!DateUtils.isInOrder(DateUtils.formatDate(handler.item.getItem().getMinValue(), DateUtils.FORMAT_DATE), strDate, DateUtils.FORMAT_DATE)) {
                        ToastUtil.show("最小日期为：" + DateUtils.formatDate(handler.item.getItem().getMinValue(), DateUtils.FORMAT_DATE));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(handler.item.getItem().getMaxValue())) {
                    if (!DateUtils.isInOrder(strDate, DateUtils.formatDate(handler.item.getItem().getMaxValue(), DateUtils.FORMAT_DATE), DateUtils.FORMAT_DATE)) {
                        ToastUtil.show("最大日期为：" + DateUtils.formatDate(handler.item.getItem().getMaxValue(), DateUtils.FORMAT_DATE));
                        return;
                    }
                }
                // Only a date within both bounds reaches here, and it is stored as both fill name
                // and fill value.
                handler.answerView.setText(strDate);
                handler.item.setFillName(strDate);
                handler.item.setFillValue(strDate);
                handler.delegate.updateAnswerBackground(handler.item, handler.layout);
            }
        }
    }
}

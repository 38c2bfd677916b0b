/*
 * Delegate adapter for inspection template items that registers five item delegates, covering
 * text, edit, radio, checkbox and picture questions.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.delegate.DelegateAdapter;
import com.telvolia.ylmc.adapter.inspecttemplate.CheckboxQuestionItem;
import com.telvolia.ylmc.adapter.inspecttemplate.EditQuestionItem;
import com.telvolia.ylmc.adapter.inspecttemplate.InspectTemplateTextDelegate;
import com.telvolia.ylmc.adapter.inspecttemplate.PictureQuestionItem;
import com.telvolia.ylmc.adapter.inspecttemplate.RadioQuestionItem;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;

import java.util.ArrayList;

public class InspectTemplateAdapter extends DelegateAdapter<InspectTemplate_Item> {


    public InspectTemplateAdapter(Context context, ArrayList<InspectTemplate_Item> list) {
        super(context, list);
        // The text, edit and checkbox delegates get the same list the adapter was built with, so
        // they work on the same item objects; the radio and picture delegates get no list.
        addItemViewDelegate(new InspectTemplateTextDelegate(list));
        addItemViewDelegate(new EditQuestionItem(list));
        addItemViewDelegate(new RadioQuestionItem());
        addItemViewDelegate(new CheckboxQuestionItem(list));
        addItemViewDelegate(new PictureQuestionItem());
    }

}

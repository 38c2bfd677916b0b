package com.telvolia.mcsappframework.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvolia.ylmc.model.entity.DicDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectorDialogTest {

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void returnsTheChosenItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<DicDataItem> items = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C"}) {
            DicDataItem item = new DicDataItem();
            item.setName(name);
            items.add(item);
        }
        final int[] chosen = {-1};
        SelectorDialog<DicDataItem> dialog = new SelectorDialog<>(activity, android.R.color.black, "title", "Name", items,
                new SelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        chosen[0] = position;
                    }
                });
        dialog.show();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals("B", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals(1, chosen[0]);
        assertFalse(dialog.isShowing());
    }
}

/*
 * Checks that AdminHomeItemAdapter chooses a row layout by the kind of item. A string resource id
 * becomes a title row and a HomeItem.Item becomes a tile. Each kind has its own view type and
 * holder, and the text it binds is read back from the inflated views. An item that no delegate
 * accepts makes getItemViewType throw.
 */
package com.belvalix.mobile.libcommon.modularization.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.modularization.bean.HomeItem;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminHomeItemAdapterTest {

    @Test
    public void eachRowIsBuiltByTheDelegateThatAcceptsIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> items = new ArrayList<>();
        // A bare resource id is a title item; its text is looked up from resources when it is
        // bound.
        items.add(R.string.records);
        items.add(new HomeItem.Item("records_alarm", R.string.alarm_records, R.mipmap.ic_alarm_records, 45));
        AdminHomeItemAdapter adapter = new AdminHomeItemAdapter(context, items);
        // The parent only gives inflation a container; it is never attached to a window.
        FrameLayout parent = new FrameLayout(context);

        int titleType = adapter.getItemViewType(0);
        int tileType = adapter.getItemViewType(1);
        // Distinct view types show that the two rows go to different delegates.
        assertNotEquals(titleType, tileType);

        ViewHolder title = adapter.createViewHolder(parent, titleType);
        adapter.bindViewHolder(title, 0);
        assertEquals("Records", ((TextView) title.getView(R.id.tv_title)).getText().toString());

        ViewHolder tile = adapter.createViewHolder(parent, tileType);
        adapter.bindViewHolder(tile, 1);
        assertEquals("Alarm Records", ((TextView) tile.getView(R.id.tv_item_title)).getText().toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aRowNoDelegateAcceptsIsRefused() {
        List<Object> items = new ArrayList<>();
        items.add("neither a title nor a tile");
        // A String is neither a resource id nor a HomeItem.Item, so the type lookup throws
        // IllegalArgumentException.
        new AdminHomeItemAdapter(RuntimeEnvironment.getApplication(), items).getItemViewType(0);
    }
}

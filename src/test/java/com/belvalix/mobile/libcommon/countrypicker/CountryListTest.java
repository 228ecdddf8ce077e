/*
 * Checks how PyAdapter lays out a country list. It inserts a letter header row before each group,
 * puts names that start with no letter under "#" at the end, and reports header positions through
 * getLetterPosition. A small adapter subclass records what each bind would show, so rows can be
 * read without any views.
 */
package com.belvalix.mobile.libcommon.countrypicker;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    /** The picker's adapter, telling what each row shows: a country name or "[letter]". */
    private static class Rows extends PyAdapter<RecyclerView.ViewHolder> {
        /**
         * Set by whichever bind hook runs, so it holds the text of the row bound last.
         */
        private String mBound;

        Rows(List<? extends PyEntity> list) {
            super(list);
        }

        String rowAt(int position) {
            // A null holder is enough because neither hook here touches it; onBindViewHolder sends
            // the position to the letter hook or the entity hook.
            onBindViewHolder(null, position);
            return mBound;
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
            mBound = ((Country) entity).name;
        }

        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
            mBound = "[" + entity.letter + "]";
        }
    }

    @Test
    public void namesNotStartingWithALetterComeLastUnderHash() {
        List<Country> list = new ArrayList<>();
        list.add(new Country("1", "zeta", "ZZ", 0));
        list.add(new Country("2", "3 Islands", "TI", 0));
        list.add(new Country("3", "Alpha", "AA", 0));
        Rows rows = new Rows(list);

        // Three countries and three headers (a, z and #) make six rows: [a], Alpha, [z], zeta,
        // [#], 3 Islands.
        assertEquals(6, rows.getItemCount());
        assertEquals("[a]", rows.rowAt(0));
        assertEquals("[z]", rows.rowAt(2));
        assertEquals(4, rows.getLetterPosition("#"));
        assertEquals("3 Islands", rows.rowAt(5));
        // A letter with no countries has no header, so its position is -1.
        assertEquals(-1, rows.getLetterPosition("Q"));
    }
}

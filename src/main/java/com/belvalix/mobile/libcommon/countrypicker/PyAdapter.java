package com.belvalix.mobile.libcommon.countrypicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists entities sorted by their pinyin and grouped by its first letter, each group headed by a
 * LetterEntity row. Entities that do not start with a letter from a to z come last, under "#".
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_OTHER = 1;
    private static final String OTHER_LETTER = "#";

    private final ArrayList<PyEntity> mEntityList = new ArrayList<>();

    public PyAdapter(List<? extends PyEntity> entities) {
        update(entities);
    }

    public static final class LetterEntity implements PyEntity {
        public final String letter;

        public LetterEntity(String letter) {
            this.letter = letter;
        }

        @Override
        public String getPinyin() {
            return letter;
        }
    }

    public void update(List<? extends PyEntity> entities) {
        ArrayList<PyEntity> sorted = new ArrayList<>(entities);
        Collections.sort(sorted, new Comparator<PyEntity>() {
            @Override
            public int compare(PyEntity a, PyEntity b) {
                String letterA = letterOf(a);
                String letterB = letterOf(b);
                if (!letterA.equals(letterB)) {
                    if (letterA.equals(OTHER_LETTER)) {
                        return 1;
                    }
                    if (letterB.equals(OTHER_LETTER)) {
                        return -1;
                    }
                    return letterA.compareTo(letterB);
                }
                return pinyinOf(a).compareTo(pinyinOf(b));
            }
        });
        mEntityList.clear();
        String lastLetter = null;
        for (PyEntity entity : sorted) {
            String letter = letterOf(entity);
            if (!letter.equals(lastLetter)) {
                mEntityList.add(new LetterEntity(letter));
                lastLetter = letter;
            }
            mEntityList.add(entity);
        }
        notifyDataSetChanged();
    }

    private static String pinyinOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        return pinyin == null ? "" : pinyin.toLowerCase(Locale.ENGLISH);
    }

    private static String letterOf(PyEntity entity) {
        String pinyin = pinyinOf(entity);
        if (!pinyin.isEmpty() && pinyin.charAt(0) >= 'a' && pinyin.charAt(0) <= 'z') {
            return pinyin.substring(0, 1);
        }
        return OTHER_LETTER;
    }

    /**
     * The position of the row heading the letter's group (any case), or -1 when no entity starts
     * with it.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < mEntityList.size(); i++) {
            PyEntity entity = mEntityList.get(i);
            if (entity instanceof LetterEntity && ((LetterEntity) entity).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return mEntityList.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_OTHER;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PyEntity entity = mEntityList.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            onBindHolder(holder, entity, position);
        }
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);
}

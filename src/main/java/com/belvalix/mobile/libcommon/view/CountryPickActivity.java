/*
 * Lets the user pick a country from a searchable, letter-indexed list and reports the chosen code
 * over EventBus. onCreate reads the incoming countryId and loads every country into mAllCountries.
 * A filtered copy, mSelectedCountries, is shown through CAdapter, and each edit of the search box
 * rebuilds that copy. The side bar scrolls the list to a letter's first position, and onResume
 * fills a suggested-country row from SystemTools. Tapping a country row or the suggested row posts
 * MSG_VIEW_TO_VIEW_SAVE_COUNTRY_CODE with the code and finishes the activity.
 */
package com.belvalix.mobile.libcommon.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.countrypicker.Country;
import com.belvalix.mobile.libcommon.countrypicker.LetterHolder;
import com.belvalix.mobile.libcommon.countrypicker.PyAdapter;
import com.belvalix.mobile.libcommon.countrypicker.PyEntity;
import com.belvalix.mobile.libcommon.countrypicker.SideBar;
import com.belvalix.mobile.libcommon.countrypicker.VH;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import com.github.mzule.activityrouter.annotation.Router;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Router("countryPick/:countryId")
public class CountryPickActivity extends BaseActivity {

    /**
     * Filtered view of mAllCountries shown by the adapter. The adapter is given this same list
     * object, and the search watcher clears and refills it in place.
     */
    private ArrayList<Country> mSelectedCountries = new ArrayList<>();
    private ArrayList<Country> mAllCountries = new ArrayList<>();

    /**
     * Code sent when the suggested row is tapped. It starts as the received countryId, or empty,
     * and is replaced in onResume when a suggested country exists.
     */
    private String mCountryCode = null;

    private LinearLayout mLlSuggested = null;
    private LinearLayout mLlSuggestedItem = null;
    private TextView mTvSuggestedName = null;
    private TextView mTvSuggestedCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initReceiveData();
        initNavigationBar();

        RecyclerView recyclerView = findViewById(R.id.rv_pick);
        SideBar sideBar = findViewById(R.id.side);
        EditText editText = findViewById(R.id.et_search);
        TextView letterView = findViewById(R.id.tv_letter);

        mLlSuggested = findViewById(R.id.ll_suggested);
        mLlSuggestedItem = findViewById(R.id.ll_suggested_item);
        mTvSuggestedName = findViewById(R.id.tv_suggested_name);
        mTvSuggestedCode = findViewById(R.id.tv_suggested_code);
        // Posts mCountryCode as it stands at tap time, which after onResume is the suggested
        // country's code.
        mLlSuggestedItem.setOnClickListener((view) -> {
            onCountryCodeSelect(mCountryCode);
            finish();
        });

        // Country.getAll receives null as its second argument. The full list starts unfiltered, so
        // the first screen shows every country.
        mAllCountries.clear();
        mAllCountries.addAll(Country.getAll(this, null));
        mSelectedCountries.clear();
        mSelectedCountries.addAll(mAllCountries);

        CAdapter adapter = new CAdapter(mSelectedCountries);

        recyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        Drawable divider = ContextCompat.getDrawable(this, R.drawable.recycler_view_divider);
        DividerItemDecoration spaceItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        if (divider != null) {
            spaceItemDecoration.setDrawable(divider);
        }
        recyclerView.addItemDecoration(spaceItemDecoration);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString();

                // Filtering is a case-insensitive substring match on the name only. Typing "LAND"
                // keeps names such as Finland and Iceland, and an empty box keeps every country
                // because every string contains the empty string.
                mSelectedCountries.clear();
                for (Country country : mAllCountries) {
                    String name = country.name.toLowerCase();
                    if (name.contains(searchStr.toLowerCase())) {
                        mSelectedCountries.add(country);
                    }
                }

                adapter.update(mSelectedCountries);
            }
        });

        // Appends a # entry after the existing side-bar indexes, so it is the last letter offered.
        sideBar.addIndex("#", sideBar.indexes.size());
        sideBar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String changeLetter) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(changeLetter);

                // getLetterPosition gives -1 for a letter with no section in the current list, and
                // the list then stays where it is; otherwise that section is scrolled to the top.
                int index = adapter.getLetterPosition(changeLetter);
                if (index != -1) {
                    llm.scrollToPositionWithOffset(index, 0);
                }
            }

            @Override
            public void onReset() {
                // The letter overlay is hidden whenever the side bar reports a reset.
                letterView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country_pick;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. When no suggestion is found, the row keeps the visibility its
        // layout gives it and mCountryCode keeps its previous value.
        Country suggestedCountry = SystemTools.getSuggestedCountry(this);
        if (null != suggestedCountry) {
            mLlSuggested.setVisibility(View.VISIBLE);
            mTvSuggestedName.setText(suggestedCountry.name);
            mCountryCode = suggestedCountry.code;
            mTvSuggestedCode.setText(String.format(getResources().getString(R.string.country_pick_suggested_code), mCountryCode));
        }
    }

    private void initNavigationBar() {
        NavigationBar navigationBar = findViewById(R.id.navigation_top);
        navigationBar.setStatusBarPadding().
                setLeftImage(R.drawable.btn_activity_back).
                setTitle(R.string.country_pick_title).
                setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // Quick repeat taps that isFastClick reports are dropped before the back
                        // action.
                        if (isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            finishActivity();
                        }
                    }
                });
    }

    private void initReceiveData() {
        if (getIntent() == null) {
            return;
        }

        mCountryCode = getIntent().getStringExtra("countryId");
        // Both a missing extra and the literal "undefined" become an empty code, so mCountryCode
        // is not null after this runs with an intent.
        if (mCountryCode == null || mCountryCode.equals("undefined")) {
            mCountryCode = "";
        }
    }

    private void onCountryCodeSelect(String countryCode) {
        MessageEvent messageEvent = new MessageEvent();
        // country code selected event
        messageEvent.id = MessageDefined.MSG_VIEW_TO_VIEW_SAVE_COUNTRY_CODE;
        messageEvent.object = countryCode;
        // Posted on the default EventBus without waiting for any subscriber; the caller finishes
        // the activity right after.
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Adapter over PyEntity items that mixes letter headers with Country rows, creating a
     * LetterHolder or a VH through the two create methods.
     */
    private class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {

        private CAdapter(List<? extends PyEntity> list) {
            super(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.view_item_country_letter, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new VH(getLayoutInflater().inflate(R.layout.view_item_country_large_padding, parent, false));
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
            // The casts assume every non-letter entity here is a Country bound to a VH row.
            VH vh = (VH) holder;

            Country country = (Country) entity;
            vh.ivFlag.setImageResource(country.flag);
            vh.tvName.setText(country.name);

            // Each row's code uses the same format string as the suggested row.
            vh.tvCode.setText(String.format(getResources().getString(R.string.country_pick_suggested_code), country.code));

            holder.itemView.setOnClickListener((view) -> {
                onCountryCodeSelect(country.code);
                finish();
            });

        }

        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
            LetterHolder vh= (LetterHolder) holder;
            // Headers show the letter in upper case, so lower-case letters still display as
            // capitals.
            vh.textView.setText(entity.letter.toUpperCase());
        }
    }
}

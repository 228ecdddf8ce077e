package com.belvalix.mobile.libcommon.countrypicker;

import android.content.Context;

import com.belvalix.mobile.atalk.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A country or region of the picker: its dialling code (digits, without "+"), its name, its ISO
 * 3166 two-letter code and its flag. The list is the asset countries.json.
 */
public class Country implements PyEntity {
    private static final String ASSET = "countries.json";

    public final String code;
    public final String name;
    public final String iso;
    public final int flag;

    public Country(String code, String name, String iso, int flag) {
        this.code = code;
        this.name = name;
        this.iso = iso;
        this.flag = flag;
    }

    /**
     * Reads every country from the asset. A read or parse failure goes to the callback, when one
     * is given, and the countries read before it are returned.
     */
    public static ArrayList<Country> getAll(Context context, ExceptionCallback callback) {
        ArrayList<Country> countries = new ArrayList<>();
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                countries.add(new Country(item.getString("code"), item.getString("name"),
                        item.getString("iso"), R.drawable.ic_country_flag));
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onIOException(e);
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onJSONException(e);
            }
        }
        return countries;
    }

    /**
     * The names are written in Latin letters, so they sort and index as they are.
     */
    @Override
    public String getPinyin() {
        return name;
    }
}

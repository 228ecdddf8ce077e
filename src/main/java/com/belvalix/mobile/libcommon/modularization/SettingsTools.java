/*
 * Holds static lookup tables for settings rows and admin home tiles, and builds the flattened home
 * list from them. getSettingsItem and getHomeItem look entries up by string key and return null
 * for null, empty or unknown keys. getHomeItems walks the type-to-keys table. For each type it
 * emits that type's title string resource as an Integer, then the tiles resolved through
 * HOME_ITEM_HASH_MAP, producing the mixed list AdminHomeItemAdapter renders.
 */
package com.belvalix.mobile.libcommon.modularization;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.modularization.bean.HomeItem;
import com.belvalix.mobile.libcommon.modularization.bean.SettingsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class SettingsTools {

    /**
     * Double-brace initialization fills an anonymous HashMap subclass once at class load; each
     * value's key repeats its map key.
     */
    public static final HashMap<String, SettingsItem> SETTINGS_ITEM_HASH_MAP = new HashMap<String, SettingsItem>() {{
        put("third_party_devices", new SettingsItem("third_party_devices", R.mipmap.ic_third_party_dev, R.string.third_party_devices, R.mipmap.ic_more_normal));
        put("video_storage", new SettingsItem("video_storage", R.mipmap.ic_video_storage, R.string.video_storage, R.mipmap.ic_more_normal));
    }};

    /**
     * Keyed by the same section types as HOME_ITEM_TYPE_HASH_MAP; a type missing here is dropped
     * from getHomeItems entirely, tiles included.
     */
    public static final Map<Integer, Integer> HOME_ITEM_TYPE_TITLE_HASH_MAP = Map.of(
            0, R.string.organization,
            1, R.string.records,
            2, R.string.reports
    );
    public static final Map<Integer, List<String>> HOME_ITEM_TYPE_HASH_MAP = Map.of(
            0, List.of(
                    "organization_group",
                    "organization_personnel"
            ),
            1, List.of(
                    "records_alarm",
                    "records_notification"
            ),
            2, List.of(
                    "reports_daily_attendance",
                    "reports_muster"
            )
    );
    /**
     * Every key listed in HOME_ITEM_TYPE_HASH_MAP needs an entry here, otherwise getHomeItems
     * silently leaves that tile out.
     */
    public static final Map<String, HomeItem.Item> HOME_ITEM_HASH_MAP = Map.ofEntries(
            Map.entry("organization_group", new HomeItem.Item("organization_group", R.string.group, R.mipmap.ic_group, 43)),
            Map.entry("organization_personnel", new HomeItem.Item("organization_personnel", R.string.personnel, R.mipmap.ic_personnel, 44)),
            Map.entry("records_alarm", new HomeItem.Item("records_alarm", R.string.alarm_records, R.mipmap.ic_alarm_records, 45)),
            Map.entry("records_notification", new HomeItem.Item("records_notification", R.string.notification, R.mipmap.ic_notification, 46)),
            Map.entry("reports_daily_attendance", new HomeItem.Item("reports_daily_attendance", R.string.daily_attendance_report, R.mipmap.ic_daily_attendance_report, 47)),
            Map.entry("reports_muster", new HomeItem.Item("reports_muster", R.string.muster_report, R.mipmap.ic_muster_report, 48))
    );

    @Nullable
    public static SettingsItem getSettingsItem(final String key) {
        if (TextUtils.isEmpty(key)) return null;
        if (SETTINGS_ITEM_HASH_MAP.containsKey(key)) {
            return SETTINGS_ITEM_HASH_MAP.get(key);
        }
        return null;
    }

    /**
     * Sections follow the entry-set order of HOME_ITEM_TYPE_HASH_MAP, which Map.of does not
     * define. With the tables above the result has nine entries, three per section; for type 0
     * they are R.string.organization, then the group tile, then the personnel tile.
     */
    public static List<Object> getHomeItems() {
        final List<Object> items = new ArrayList<>();
        for (final Map.Entry<Integer, List<String>> entry : HOME_ITEM_TYPE_HASH_MAP.entrySet()) {
            final Integer type = entry.getKey();
            final List<String> idStringList = entry.getValue();
            // -1 marks a type without a title; such types are skipped
            Integer titleId = Optional.of(HOME_ITEM_TYPE_TITLE_HASH_MAP).map(map -> map.getOrDefault(type, -1)).orElse(-1);
            if (titleId == -1) continue;
            items.add(titleId);
            for (final String id : idStringList) {
                @Nullable
                final HomeItem.Item item = getHomeItem(id);
                if (item == null) continue;
                items.add(item);
            }
        }
        return items;
    }

    @Nullable
    public static HomeItem.Item getHomeItem(final String id) {
        // The guard matters here: maps built by Map.ofEntries throw NullPointerException on
        // get(null), so a null id returns null instead of throwing.
        if (TextUtils.isEmpty(id)) return null;
        return HOME_ITEM_HASH_MAP.get(id);
    }

}

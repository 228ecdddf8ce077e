/*
 * Builds the home screen's mixed list as a RecyclerView adapter. Integer items hold string
 * resource ids and are drawn as section labels. DeviceData items are drawn as rows with open-door,
 * call, monitor and arming buttons. The constructor registers one delegate for each kind, and each
 * delegate's isForViewType test says which items it draws. Device rows keep their original button
 * icons in a view tag, so a recycled row can switch between offline and normal icons. Every button
 * click goes to one optional listener, together with a click-type code.
 */
package com.belvalix.mobile.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.MultiItemTypeAdapter;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ItemViewDelegate;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ViewHolder;
import com.belvalix.mobile.module.main.R;

import java.util.List;
import java.util.Locale;

/**
 * @description:home page item adapter
 */
public class HomeItemAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Keys under which the label and device delegates are registered in the constructor.
     */
    public static int ITEM_TYPE_LABEL = 1;
    public static int ITEM_TYPE_DEVICE = 0;

    /**
     * Optional receiver of button clicks; while it is null, clicks do nothing.
     */
    private OnDeviceItemClickListener mListener = null;

    /**
     * 设备列表项点击事件监听器
     */
    public interface OnDeviceItemClickListener {
        /**
         * Codes passed as the second argument of onDeviceClick to tell which button was pressed.
         */
        int CLICK_TYPE_OPEN_DOOR = 0;
        int CLICK_TYPE_CALL = 1;
        int CLICK_TYPE_MONITOR = 2;
        int CLICK_TYPE_ARMING = 3;

        /**
         * 列表项点击事件
         *
         * @param item
         * @param clickView 0-開門 1-通话 2-监控 3-布防
         */
        void onDeviceClick(DeviceData item, int clickView);
    }

    public HomeItemAdapter(Context context, List<Object> datas) {
        super(context, datas);
        addItemViewDelegate(ITEM_TYPE_LABEL, new LabelItemViewDelegate());
        addItemViewDelegate(ITEM_TYPE_DEVICE, new DeviceItemViewDelegate());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.getLayoutManager();
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        this.mListener = listener;
    }

    class DeviceItemViewDelegate implements ItemViewDelegate<Object> {

        /**
         * Keeps a button's original compound drawables in its own tag, keyed by the status view
         * id. The first bind only saves them. A later bind with restore true puts the saved left,
         * top, right and bottom drawables back, which undoes any offline icons a recycled view
         * still shows.
         */
        private void defaultIcons(TextView tv, boolean restore) {
            Drawable[] d = (Drawable[]) tv.getTag(R.id.tv_device_status);
            if (d == null) {
                tv.setTag(R.id.tv_device_status, tv.getCompoundDrawables());
            } else if (restore) {
                tv.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_device_item;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof DeviceData;
        }

        @Override
        public void convert(ViewHolder holder, Object object, int position) {
            // The cast holds because isForViewType accepts only DeviceData items.
            final DeviceData deviceItem = (DeviceData) object;
            TextView deviceName = holder.getView(R.id.tv_device_name);
            TextView deviceStatus = holder.getView(R.id.tv_device_status);
            TextView openDoor = holder.getView(R.id.tv_open_door);
            TextView callDevice = holder.getView(R.id.tv_call);
            TextView monitorDevice = holder.getView(R.id.tv_monitor);
            TextView armingDevice = holder.getView(R.id.tv_arming);
            TextView monitorDeviceSpace = holder.getView(R.id.tv_monitor_device_space);

            // If Type is missing or empty, the visibility switch below is skipped, and the buttons
            // keep whatever visibility the recycled view last had.
            final String type = deviceItem.stringMap.get("Type");
            // Icons are saved or restored before the status branch. A row with status 1 gets the
            // saved originals back, and any other status then overwrites them with offline icons.
            defaultIcons(openDoor, deviceItem.status == 1);
            defaultIcons(callDevice, deviceItem.status == 1);
            defaultIcons(monitorDevice, deviceItem.status == 1);
            defaultIcons(armingDevice, deviceItem.status == 1);
            if (deviceItem.status == 1) {
                deviceStatus.setVisibility(View.INVISIBLE);
            }else {
                deviceStatus.setVisibility(View.VISIBLE);
                deviceStatus.setText(String.format(Locale.getDefault(), "(%s)", mContext.getResources().getString(R.string.offline)));
                // The 0 ids leave the left, right and bottom sides empty, so only a top icon is
                // drawn.
                openDoor.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_open_door_offline, 0, 0);
                callDevice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_call_offline, 0, 0);
                monitorDevice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_monitor_offline, 0, 0);
                armingDevice.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_arming_offline, 0, 0);
            }
            // The device item visibility should be given according to the device type
            if (!SystemTools.isEmpty(type)) {
                // Types 0 and 1 show open door, call and monitor and remove arming. Type 50 hides
                // call and keeps an empty arming slot. Type 2 shows call, and shows arming only
                // when isArmingFuntion is set. Type 3 shows only call. INVISIBLE keeps a view's
                // space in the layout, while GONE frees it.
                switch (type) {
                    case "0":
                    case "1":
                        openDoor.setVisibility(View.VISIBLE);
                        callDevice.setVisibility(View.VISIBLE);
                        monitorDevice.setVisibility(View.VISIBLE);
                        armingDevice.setVisibility(View.GONE);
                        monitorDeviceSpace.setVisibility(View.GONE);
                        break;
                    case "50":
                        openDoor.setVisibility(View.VISIBLE);
                        callDevice.setVisibility(View.GONE);
                        monitorDevice.setVisibility(View.VISIBLE);
                        armingDevice.setVisibility(View.INVISIBLE);
                        monitorDeviceSpace.setVisibility(View.GONE);
                        break;
                    case "2":
                        openDoor.setVisibility(View.GONE);
                        callDevice.setVisibility(View.VISIBLE);
                        monitorDevice.setVisibility(View.GONE);
                        armingDevice.setVisibility(deviceItem.isArmingFuntion ? View.VISIBLE : View.INVISIBLE);
                        monitorDeviceSpace.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        openDoor.setVisibility(View.GONE);
                        callDevice.setVisibility(View.VISIBLE);
                        monitorDevice.setVisibility(View.INVISIBLE);
                        armingDevice.setVisibility(View.INVISIBLE);
                        monitorDeviceSpace.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        // An unknown type is only logged, and the buttons keep the visibility they
                        // last had.
                        Log.e("unDefined device type: " + type);
                        break;
                }

            }
            deviceName.setText(deviceItem.stringMap.get("Name"));
            // Each bind installs fresh click listeners that capture the final deviceItem, so a
            // recycled view reports the item it now shows.
            openDoor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, so a listener set after binding still
                    // receives clicks.
                    if (mListener != null) {
                        mListener.onDeviceClick(deviceItem, OnDeviceItemClickListener.CLICK_TYPE_OPEN_DOOR);
                    }
                }
            });

            callDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeviceClick(deviceItem, OnDeviceItemClickListener.CLICK_TYPE_CALL);
                    }
                }
            });

            monitorDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeviceClick(deviceItem, OnDeviceItemClickListener.CLICK_TYPE_MONITOR);
                    }
                }
            });

            armingDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeviceClick(deviceItem, OnDeviceItemClickListener.CLICK_TYPE_ARMING);
                    }
                }
            });
        }
    }

    /**
     * Draws section headers from Integer items that hold string resource ids.
     */
    class LabelItemViewDelegate implements ItemViewDelegate<Object> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_device_item_label;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof Integer;
        }

        @Override
        public void convert(ViewHolder holder, Object object, int position) {
            // The unboxing holds because isForViewType accepts only Integer items.
            int resId = (int) object;
            TextView tv = holder.getView(R.id.tv_type);
            tv.setText(resId);
            // At position 0 the view's four original paddings are saved once in a tag. Left then
            // becomes the bottom padding, and top and right become 0. Other positions restore the
            // saved padding, so a recycled header does not keep the first-row layout. Example:
            // padding 16,8,16,12 becomes 12,0,0,12 at position 0 and goes back to 16,8,16,12
            // elsewhere.
            if (position == 0) {
                View convertView = holder.getConvertView();
                if (convertView != null) {
                    if (convertView.getTag(R.id.tv_type) == null)
                        convertView.setTag(R.id.tv_type, new int[]{convertView.getPaddingLeft(),
                                convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom()});
                    convertView.setPadding(convertView.getPaddingBottom(),
                            0, 0, convertView.getPaddingBottom());
                }
                // The first label is drawn in white; the else branch below draws the others in
                // grey.
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                View convertView = holder.getConvertView();
                // A view never shown at position 0 has no saved padding, so its padding is left as
                // it is.
                int[] p = convertView == null ? null : (int[]) convertView.getTag(R.id.tv_type);
                if (p != null)
                    convertView.setPadding(p[0], p[1], p[2], p[3]);
                tv.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}

/*
 * Shows one home-screen page: a list of devices plus a row of shortcut buttons for call, monitor,
 * playback, arming, switch and lockdown. initView binds the views and wires the click and scroll
 * listeners, and initObserver subscribes to the view model's LiveData streams. Those streams
 * rebuild or update the device adapter, toggle the no-content view, decide which shortcut buttons
 * appear, and show the admin top view. Row clicks arrive through the adapter callback as an
 * untyped parameter array. They are dispatched by bean class and an item-type code, then passed to
 * MainActivity dialogs or to view-model actions. The device adapter stays null until the first
 * full device list is emitted.
 */
package com.belvalix.mobile.module.main.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.HomeModeVisibility;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.defined.DeviceOperatorType;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.adapter.HomeItemAdapter;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.viewmodel.HomeDevViewModel;

import java.util.List;

/**
 * Implements View.OnClickListener so that the single onClick method handles every shortcut row
 * registered in initListener.
 */
public class HomeViewPagerDevFragment extends BaseFragment<HomeDevViewModel> implements View.OnClickListener {

    private RecyclerView mRecycleView = null;
    private RelativeLayout mRlNoContent = null;
    private HomeItemAdapter mHomeAdapter = null;
    /**
     * Holds the last no-device flag. handleModeVisibility restores it when every shortcut mode
     * turns out to be hidden.
     */
    private boolean mIsShowNoContent = false;
    /**
     * Wraps the shortcut row. setModeHide shows or hides it as a whole.
     */
    private View mViewListMode = null;
    private NestedScrollView mNsvHome = null;
    private LinearLayout mLlCall = null;
    private LinearLayout mLlMonitor = null;
    private LinearLayout mLlPlayback = null;
    private LinearLayout mLlArming = null;
    private LinearLayout mLlSwitch = null;
    private LinearLayout mLlLockdown = null;
    /**
     * Shown only in card home mode, for an admin, when a door device exists (see changeHomeView).
     */
    private View mViewHomeTopList = null;
    private LinearLayout mLlLockdownAdmin = null;
    /**
     * Second shortcut row. It is used for lockdown only when all five other shortcuts are visible.
     */
    private LinearLayout mLlSecond = null;
    private LinearLayout mLlLockdownSecond = null;
    /**
     * Optional listener that may stay null. Scroll events are dropped while it is unset.
     */
    private OnScrollToTopListener scrollToTopListener;

    @Override
    protected int setContentView() {
        return R.layout.fragment_pager_dev;
    }

    @Override
    protected void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.rv_device_list);
        mRlNoContent = (RelativeLayout) findViewById(R.id.rl_no_content);
        mViewListMode = findViewById(R.id.view_list_mode);
        mNsvHome = (NestedScrollView) findViewById(R.id.nsv_home);
        mLlCall = (LinearLayout) findViewById(R.id.ll_call);
        mLlMonitor = (LinearLayout) findViewById(R.id.ll_monitor);
        mLlPlayback = (LinearLayout) findViewById(R.id.ll_playback);
        mLlArming = (LinearLayout) findViewById(R.id.ll_arming);
        mLlSwitch = (LinearLayout) findViewById(R.id.ll_switch);
        mLlLockdown = (LinearLayout) findViewById(R.id.ll_lockdown_in_list);
        mViewHomeTopList = findViewById(R.id.view_admin_dev_top);
        mLlLockdownAdmin = (LinearLayout) findViewById(R.id.ll_lockdown_admin);
        mLlSecond = (LinearLayout) findViewById(R.id.ll_second);
        mLlLockdownSecond = (LinearLayout) findViewById(R.id.ll_lockdown_in_list_second);
        // If the layout lacks any view, setup stops before the layout manager and listeners are
        // attached. Later methods null-check these fields and become no-ops.
        if (mRecycleView == null || mRlNoContent == null || mViewListMode == null
                || mNsvHome == null || mLlCall == null || mLlMonitor == null || mLlPlayback == null || mLlArming == null
                || mLlSwitch == null || mViewHomeTopList == null || mLlLockdown == null || mLlLockdownAdmin == null || mLlSecond == null || mLlLockdownSecond == null) {
            Log.e("bad view");
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip relayout on item updates.
        mRecycleView.setHasFixedSize(true);
        initListener();
    }

    private void initListener() {
        // mLlSecond is not checked here because no listener is attached to it.
        if (mLlCall == null || mLlMonitor == null || mLlPlayback == null || mLlArming == null || mLlSwitch == null || mNsvHome == null || mLlLockdown == null || mLlLockdownAdmin == null || mLlLockdownSecond == null) {
            return;
        }
        mLlCall.setOnClickListener(this);
        mLlMonitor.setOnClickListener(this);
        mLlPlayback.setOnClickListener(this);
        mLlArming.setOnClickListener(this);
        mLlSwitch.setOnClickListener(this);
        mLlLockdown.setOnClickListener(this);
        mLlLockdownAdmin.setOnClickListener(this);
        mLlLockdownSecond.setOnClickListener(this);
        // The cast picks the NestedScrollView listener type for the lambda, because View declares
        // its own setOnScrollChangeListener overload.
        mNsvHome.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The value is true only when scrollY is exactly 0. It is reported on every scroll
            // change, not only when the state flips, so a listener may get repeated values.
            boolean scrollToTop = scrollY == 0;
            if (scrollToTopListener != null) {
                scrollToTopListener.onScrollToTop(scrollToTop);
            }
        });
    }

    /**
     * Writes mIsShowNoContent as well as the view visibility, so every call also overwrites the
     * stored no-device flag.
     */
    private void setNoContentViewVisibility(boolean show) {
        if (mRlNoContent == null) {
            return;
        }
        mIsShowNoContent = show;
        mRlNoContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        // With no view model, no observers are attached and changeHomeView is never run from here.
        if (mViewModel == null) {
            return;
        }

        // Every emission of the full list goes through initData, which builds a fresh adapter.
        mViewModel.getDevLiveData().observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objectList) {

                initData(objectList);

            }
        });
        mViewModel.getIsNoDeviceFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Stored even outside card mode so that handleModeVisibility can apply it later.
                mIsShowNoContent = aBoolean;

                if (mViewModel.isCardHomeMode()) {
                    setNoContentViewVisibility(aBoolean);
                }
                // Requests the home list data again after each flag change. The argument is passed
                // through unchanged.
                mViewModel.getHomeDataInList(999);
            }
        });
        mViewModel.getUpdateDevLiveData().observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objectList) {
                // An update that arrives before initData has built an adapter counts as no
                // content. In card mode the empty view is shown and the list is dropped.
                if (objectList == null || objectList.isEmpty() || mHomeAdapter == null) {
                    if (mViewModel.isCardHomeMode()) {
                        setNoContentViewVisibility(true);
                    }
                    return;
                }

                // A non-empty update hides the empty view in any mode before the adapter
                // refreshes.
                setNoContentViewVisibility(false);
                mHomeAdapter.updateData(objectList);
            }
        });

        mViewModel.getUpdateModeItemLiveData().observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objectList) {
                // Shortcut visibility is applied first, then the admin top view is re-evaluated.
                handleModeVisibility(objectList);
                changeHomeView();
            }
        });
        mViewModel.getIsChangeSiteLiveData().observe(this, isChange -> {
            if (isChange) {
                changeHomeView();
            }
        });
        // Evaluates the top view once at subscription time, without waiting for any emission.
        changeHomeView();
    }


    /**
     * Replaces any earlier adapter and its click listener on each call. The two trailing zeros are
     * passed to the adapter as-is.
     */
    public void initData(List<Object> devices) {

        mHomeAdapter = new HomeItemAdapter(getActivity(), devices, 0, 0);
        mHomeAdapter.setOnDeviceItemClickListener(new HomeItemAdapter.OnDeviceItemClickListener() {
            @Override
            public void onDeviceClick(Object... clickParams) {
                // clickParams: [0] clicked bean, [1] action type or operator, [2] optional relay
                if (clickParams == null || clickParams.length < 2) {
                    Log.e("bad clickParams");
                    return;
                }


                // Dispatches on the class of the clicked bean. Each matching branch returns, so
                // only the first match acts.
                Object clickedBean = clickParams[0];
                if (clickedBean instanceof DeviceData) {
                    final DeviceData deviceData = (DeviceData) clickedBean;
                    // Index 1 must hold an Integer here, because the cast to int throws for any
                    // other type.
                    int itemType = (int) clickParams[1];
                    // Type 5 has no case in the switch below. For example, type 5 on a status-1
                    // device shows the offline dialog and then reaches the default case, doing
                    // nothing more.
                    if (itemType == 5) {
                        showDeviceOfflineTipDialog();
                    }
                    // Only status 1 continues. Any other status stops after the optional offline
                    // dialog.
                    if (deviceData.status != 1) {
                        return;
                    }

                    switch (itemType) {
                        case 0: {
                            // With exactly two params the door opens with no preselected relay. A
                            // third param that is not a RelayBean makes the click do nothing.
                            if (clickParams.length >= 3) {
                                Object object = clickParams[2];
                                if (object instanceof RelayBean) {
                                    onOpenDoorClick(deviceData, (RelayBean) object);
                                }
                            } else {
                                onOpenDoorClick(deviceData, null);
                            }
                            break;
                        }
                        case 1: {
                            onCallClick(deviceData);
                            break;
                        }
                        case 2: {
                            onMonitorClick(deviceData);
                            break;
                        }
                        case 3: {
                            onArmingClick(deviceData);
                            break;
                        }
                        case 4: {
                            // Relay toggling needs a RelayBean at index 2. Without one the click
                            // is ignored.
                            if (clickParams.length >= 3 && clickParams[2] instanceof RelayBean) {
                                Log.e("relay id is->" + ((RelayBean) clickParams[2]).toString());
                                onIndoorRelayClick(deviceData, (RelayBean) clickParams[2]);
                            }
                            break;
                        }
                        case 8: {
                            onRelayStatusClick(deviceData);
                            break;
                        }
                        case 11: {
                            showIndoorRelayListDialog(deviceData);
                            break;
                        }
                        default:
                            break;
                    }
                    return;

                }
                if (clickedBean instanceof LockDeviceBean) {
                    final LockDeviceBean deviceData = (LockDeviceBean) clickedBean;
                    int itemType = (int) clickParams[1];
                    if (itemType == 5) {
                        showDeviceOfflineTipDialog();
                    }
                    // Only type-3 locks with connected == 0 are blocked. Locks of other types go
                    // ahead whatever their connection value.
                    if (deviceData.type == 3 && deviceData.connected == 0) {
                        return;
                    }

                    switch (itemType) {
                        // Only item type 6 acts on a lock. Every other code is ignored once the
                        // offline dialog check is done.
                        case 6:
                            onThirdPartyDevLockClick(deviceData);
                            break;
                    }
                    return;
                }
                if (clickedBean instanceof CameraDeviceBean) {
                    // Camera clicks skip any online check and act only on item type 7.
                    final CameraDeviceBean cameraDeviceBean = (CameraDeviceBean) clickedBean;
                    int itemType = (int) clickParams[1];
                    switch (itemType) {
                        case 7: {
                            onThirdPartyDevCameraClick(cameraDeviceBean);
                            break;
                        }
                    }
                    return;
                }
                if(clickedBean instanceof Host){
                    Host host = (Host) clickedBean;
                    int itemType = (int) clickParams[1];
                    if (itemType == 5) {
                        showDeviceOfflineTipDialog();
                    }
                    // getOnline is a Boolean. Null is treated as online, and only an explicit
                    // false stops the click.
                    if(host.getOnline() != null && !host.getOnline()){
                        return;
                    }
                    if(itemType == 9){
                        onNVRPlayClick(host);
                    }else if(itemType == 10){
                        onNVRPlaybackClick(host);
                    }
                    return;
                }
                if(clickedBean instanceof NewDeviceData){
                    NewDeviceData newDeviceData = (NewDeviceData) clickedBean;
                    Object deviceData = newDeviceData.getDeviceData();
                    // Index 1 may be an Integer, where only 5 is acted on (offline dialog), or an
                    // Operator that chooses the action.
                    Object deviceClickType = clickParams[1];
                    if(deviceClickType instanceof Integer) {
                        if((Integer)deviceClickType == 5){
                            showDeviceOfflineTipDialog();
                        }
                    }
                    if(!newDeviceData.isOnline()){
                        return;
                    }
                    if(deviceClickType instanceof NewDeviceData.Operator){
                        NewDeviceData.Operator operator = (NewDeviceData.Operator) deviceClickType;
                        // Falls back to an empty DeviceData when the wrapped object is another
                        // type, so the handlers below always receive a non-null bean.
                        DeviceData deviceOperatorData = new DeviceData();
                        if(deviceData instanceof DeviceData){
                            deviceOperatorData = (DeviceData) deviceData;
                        }
                        DeviceOperatorType operatorType = operator.getOperatorType();
                        Object item = operator.getItem();
                        switch (operatorType){
                            case OPERATOR_UNLOCK:
                                onOpenDoorClick(deviceOperatorData,null);
                                break;
                            case OPERATOR_CALL:
                                onCallClick(deviceOperatorData);
                                break;
                            case OPERATOR_ARMING:
                                // Unlike the DeviceData branch, arming and monitor call the view
                                // model directly instead of the fragment handlers.
                                mViewModel.onArmingClick(deviceOperatorData);
                                break;
                            case OPERATOR_MONITOR:
                                mViewModel.openMonitorPage(deviceOperatorData);
                                break;
                            // Both relay operators share one path. The relay comes from the
                            // operator's item and is ignored unless it is a RelayBean.
                            case OPERATOR_RELAY1:
                            case OPERATOR_RELAY2:
                                if(item instanceof RelayBean){
                                    onIndoorRelayClick(deviceOperatorData,(RelayBean) item);
                                }
                                break;
                            case OPERATOR_SWITCH:
                                showIndoorRelayListDialog(deviceOperatorData);
                                break;
                            case OPERATOR_NAVIGATOR_RELAY_STATUS:
                                onRelayStatusClick(deviceOperatorData);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // The adapter and its listener are kept even without a RecyclerView, so later updates
        // still reach mHomeAdapter.
        if (mRecycleView == null) {
            return;
        }
        mRecycleView.setAdapter(mHomeAdapter);
        // Forces a full rebind after the adapter is attached, because each call supplies a fully
        // new data set.
        mHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds unlock params for the device, rejects an invalid relay choice, and then opens either
     * the once/hold chooser or the plain door-selection dialog.
     */
    public void onOpenDoorClick(DeviceData deviceData, RelayBean selectRelay) {
        if (deviceData == null || mViewModel == null) {
            return;
        }
        UnlockParams unlockParams = mViewModel.buildUnlockParams(deviceData);
        // Assumes the host activity is MainActivity. Any other host makes this cast throw.
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The view model decides from the relay list and the selected relay whether the choice is
        // invalid. If it is, the invalid-door dialog is shown and no unlock dialog opens.
        if (mViewModel.isShowRelayValidDialog(unlockParams.relayList, selectRelay)) {
            activity.showDoorInvalidDialog();
            return;
        }
        // A hold-capable device with a null stringMap opens no dialog at all. Otherwise its "Mac"
        // entry is passed to the chooser.
        if (deviceData.allowHoldDoor) {
            if (deviceData.stringMap != null) {
                // show dialog unlock types:once and hold
                activity.showChooseUnlock(deviceData.stringMap.get("Mac"), unlockParams, 1, selectRelay);
            }
        } else {
            activity.showSelectDoorDialog(unlockParams, 1, selectRelay);
        }
    }

    public void onThirdPartyDevLockClick(LockDeviceBean deviceData) {
        if (deviceData == null || mViewModel == null) {
            return;
        }
        // The activity receives the whole bean, but it is only called when the bean has a
        // stringMap.
        if (deviceData.stringMap != null) {
            final MainActivity activity = (MainActivity) getActivity();
            if (activity == null) {
                return;
            }
            activity.onThirdPartyDevLockClick(deviceData);
        }
    }

    /**
     * Called from onClick with these indexes: 1 for call, 2 for monitor, 10 for playback, 3 for
     * arming, 4 for switch.
     */
    public void openListActivity(int index) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.openListPage(index);
    }

    /**
     * Used by onClick with 49 for all three lockdown entries.
     */
    public void openCommonH5(int index) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.openCommonPage(index);
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this page never consumes a back press.
        return false;
    }

    /**
     * A null or empty list hides the shortcut row. Every HomeModeVisibility item in the list is
     * applied in turn, so the last one decides the final state.
     */
    private void handleModeVisibility(List<Object> objects) {
        if (objects == null || objects.isEmpty()) {
            setModeHide(true);
            return;
        }
        for (int i = 0, size = objects.size(); i < size; i++) {
            if (objects.get(i) instanceof HomeModeVisibility) {
                HomeModeVisibility visibility = (HomeModeVisibility) objects.get(i);
                final boolean callVisibility = visibility.isCallVisibility();
                final boolean monitorVisibility = visibility.isMonitorVisibility();
                final boolean playbackVisibility = visibility.isPlaybackVisibility();
                final  boolean armingVisibility = visibility.isArmingVisibility();
                final  boolean lightVisibility = visibility.isIndoorRelayVisibility();
                final  boolean lockdownVisibility = visibility.isLockdownVisibility();

                // When all six modes are off, the stored no-device flag is re-applied and the row
                // is hidden.
                if (!callVisibility && !monitorVisibility && !playbackVisibility && !armingVisibility && !lightVisibility && !lockdownVisibility) {
                    setNoContentViewVisibility(mIsShowNoContent);
                    setModeHide(true);
                } else {
                    // This also sets mIsShowNoContent to false, so a later all-hidden item
                    // restores false rather than the earlier flag.
                    setNoContentViewVisibility(false);

                    setModeHide(false);
                    if (getActivity() != null) {
                        // The booleans are captured as finals, and the view changes are run
                        // through runOnUiThread so they happen on the main thread.
                        getActivity().runOnUiThread(() -> {
                            if (mLlCall == null || mLlMonitor == null || mLlPlayback == null || mLlArming == null || mLlSwitch == null || mLlLockdown == null) {
                                return;
                            }
                            mLlCall.setVisibility(callVisibility ? View.VISIBLE : View.GONE);
                            mLlMonitor.setVisibility(monitorVisibility ? View.VISIBLE : View.GONE);
                            mLlPlayback.setVisibility(playbackVisibility ? View.VISIBLE : View.GONE);
                            mLlArming.setVisibility(armingVisibility ? View.VISIBLE : View.GONE);
                            mLlSwitch.setVisibility(lightVisibility ? View.VISIBLE : View.GONE);
                            // Example: when call, monitor, playback, arming and switch are all on,
                            // lockdown is hidden in the first row and shown in mLlSecond if
                            // enabled. Otherwise lockdown stays in the first row and mLlSecond is
                            // hidden.
                            if (callVisibility && monitorVisibility && playbackVisibility && armingVisibility && lightVisibility) {
                                mLlLockdown.setVisibility(View.GONE);
                                mLlSecond.setVisibility(lockdownVisibility ? View.VISIBLE : View.GONE);
                            } else {
                                mLlLockdown.setVisibility(lockdownVisibility ? View.VISIBLE : View.GONE);
                                mLlSecond.setVisibility(View.GONE);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Intentionally empty override. This page does no extra view-model teardown.
     */
    @Override
    protected void deInitViewModel() {

    }

    /**
     * Runs through runOnUiThread so it can be called from the LiveData callbacks. Nothing happens
     * while the fragment is detached.
     */
    private void setModeHide(boolean isHide) {
        if (getActivity() != null && mViewListMode != null) {
            getActivity().runOnUiThread(() -> mViewListMode.setVisibility(isHide ? View.GONE : View.VISIBLE));
        }
    }

    private void changeHomeView() {
        if (mViewModel == null || mViewHomeTopList == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Needs all three conditions: card home mode, admin, and at least one door device.
            mViewHomeTopList.setVisibility(mViewModel.isCardHomeMode() && mViewModel.isAdmin() && mViewModel.isHaveDoorDevice() ? View.VISIBLE : View.GONE);
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skips clicks that isFastClick reports for this view id, which drops rapid repeat taps.
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.ll_call) {
            openListActivity(1);
        } else if (id == R.id.ll_monitor) {
            openListActivity(2);
        } else if (id == R.id.ll_playback) {
            openListActivity(10);
        } else if (id == R.id.ll_arming) {
            openListActivity(3);
        } else if (id == R.id.ll_switch) {
            openListActivity(4);
        } else if (id == R.id.ll_lockdown_in_list || id == R.id.ll_lockdown_admin || id == R.id.ll_lockdown_in_list_second) {
            openCommonH5(49);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops scroll reporting.
     */
    public void setOnScrollToTopListener(OnScrollToTopListener listener) {
        scrollToTopListener = listener;
    }

    /**
     * atTop is true only when the home scroll view's vertical offset is 0.
     */
    public interface OnScrollToTopListener {
        void onScrollToTop(boolean atTop);
    }
}

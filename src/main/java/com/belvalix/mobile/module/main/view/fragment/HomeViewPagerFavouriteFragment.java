/*
 * Shows the home page's favourite devices as a reorderable list, with an add-favourite placeholder
 * when the list is empty, plus a row of shortcut entries whose visibility comes from the view
 * model. initView binds every view and wires click listeners only if all lookups succeed.
 * initObserver checks the database upgrade result and, if it is 0 or -1, subscribes to three
 * LiveData streams and loads the list once. Shortcut clicks become fixed mode codes handed to the
 * view model. List item clicks arrive in onItemClick as an item plus a click code and are
 * dispatched by the item's type, while drags report the new order back to the view model.
 */
package com.belvalix.mobile.module.main.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.HomeModeVisibility;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.view.HomeFavouriteRecycleView;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.viewmodel.HomeFavouriteViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to HomeFavouriteViewModel. It listens for clicks on its own shortcut views and also
 * receives move and item-click callbacks from the favourites list.
 */
public class HomeViewPagerFavouriteFragment extends BaseFragment<HomeFavouriteViewModel> implements View.OnClickListener,
        HomeFavouriteRecycleView.OnItemMoveListener {
    private TextView mTvAddFavourite;
    private CardView mCvAddFavourite;
    private HomeFavouriteRecycleView mRvFavouriteDevList;
    /**
     * Working copy handed to the list view. It is created lazily in initData, and the same
     * instance is then cleared and refilled on each load rather than replaced.
     */
    private List<Object> mFavouriteList;
    private RelativeLayout mRlAdd;
    private NestedScrollView mNsvFavourite;
    private LinearLayout mLlCall;
    private LinearLayout mLlMonitor;
    private LinearLayout mLlPlayback;
    private LinearLayout mLlArming;
    private LinearLayout mLlSwitch;
    private LinearLayout mLlLockdown;
    /**
     * Second shortcut row. It only carries the lockdown entry when every other first-row entry is
     * visible.
     */
    private LinearLayout mLlSecond;
    private LinearLayout mLlLockdownSecond;
    /**
     * Container for the whole shortcut row. It is hidden when no shortcut flag is set.
     */
    private View mViewListMode;

    @Override
    protected int setContentView() {
        return R.layout.fragment_pager_favourite;
    }

    /**
     * Looks up every view. If any lookup returns null, it returns before initListener, so no click
     * listener is set and the shortcuts and add button stay inert.
     */
    @Override
    protected void initView() {
        mTvAddFavourite = (TextView) findViewById(R.id.tv_add_favourite);
        mCvAddFavourite = (CardView) findViewById(R.id.cv_add_favourite);
        mRvFavouriteDevList = (HomeFavouriteRecycleView) findViewById(R.id.rv_favourite_device_list);
        mViewListMode = findViewById(R.id.view_list_mode);
        mRlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        mNsvFavourite = (NestedScrollView) findViewById(R.id.nsv_favourite);
        mLlCall = (LinearLayout) findViewById(R.id.ll_call);
        mLlMonitor = (LinearLayout) findViewById(R.id.ll_monitor);
        mLlPlayback = (LinearLayout) findViewById(R.id.ll_playback);
        mLlArming = (LinearLayout) findViewById(R.id.ll_arming);
        mLlSwitch = (LinearLayout) findViewById(R.id.ll_switch);
        mLlLockdown = (LinearLayout) findViewById(R.id.ll_lockdown_in_list);
        mLlSecond = (LinearLayout) findViewById(R.id.ll_second);
        mLlLockdownSecond = (LinearLayout) findViewById(R.id.ll_lockdown_in_list_second);
        if (mTvAddFavourite == null || mCvAddFavourite == null
                || mRvFavouriteDevList == null || mViewListMode == null || mRlAdd == null || mNsvFavourite == null
                || mLlCall == null || mLlMonitor == null || mLlPlayback == null || mLlArming == null
                || mLlSwitch == null || mLlLockdown == null || mLlSecond == null || mLlLockdownSecond == null) {
            return;
        }
        initListener();
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Rechecks only the views that get a listener here. mLlSecond and the list view need no click
     * listener, so they are not checked.
     */
    private void initListener() {
        if (mTvAddFavourite == null || mCvAddFavourite == null
                || mNsvFavourite == null
                || mLlCall == null || mLlMonitor == null || mLlPlayback == null || mLlArming == null
                || mLlSwitch == null || mLlLockdown == null || mLlLockdownSecond == null) {
            return;
        }
        mTvAddFavourite.setOnClickListener(this);
        mCvAddFavourite.setOnClickListener(this);
        mLlCall.setOnClickListener(this);
        mLlMonitor.setOnClickListener(this);
        mLlPlayback.setOnClickListener(this);
        mLlArming.setOnClickListener(this);
        mLlSwitch.setOnClickListener(this);
        mLlLockdown.setOnClickListener(this);
        mLlLockdownSecond.setOnClickListener(this);
    }

    /**
     * Observers are registered only when upgradeDB returns 0 or -1. Any other result leaves the
     * fragment with no list data and no shortcut visibility updates.
     */
    @Override
    public void initObserver() {
        super.initObserver();
        if (mViewModel == null) {
            return;
        }
        int upgradeRet = mViewModel.upgradeDB();
        if (upgradeRet == 0 || upgradeRet == -1) {
            // Any data-change signal triggers a full reload through initData. The direct call
            // after it fills the list immediately instead of waiting for the first signal.
            mViewModel.getDataChangeFlag().observe(this, isDataChange -> initData());
            initData();
            // Handles partial updates. A null or empty payload switches to the add placeholder.
            // Otherwise the payload goes to updateData without touching mFavouriteList.
            mViewModel.getUpdateDevLiveData().observe(this, infoData -> {
                if (infoData == null || infoData.size() == 0 || mRvFavouriteDevList == null) {
                    setVisibility(true);
                    return;
                }
                setVisibility(false);
                mRvFavouriteDevList.updateData(infoData);
            });
            mViewModel.getUpdateModeItemLiveData().observe(this, this::handleModeVisibility);
        }
    }

    /**
     * Reloads from getFavouriteList. An empty or null result clears the list view with null and
     * shows the placeholder, leaving mFavouriteList as it was. A non-empty result replaces its
     * contents, and the move listener and device click handling are reattached on every load.
     */
    public void initData() {
        if (mViewModel == null || mRvFavouriteDevList == null) {
            return;
        }
        if (mFavouriteList == null) {
            mFavouriteList = new ArrayList<>();
        }
        List<Object> list = mViewModel.getFavouriteList();
        if (list == null || list.isEmpty()) {
            mRvFavouriteDevList.updateDataList(null);
            setVisibility(true);
            return;
        }
        mFavouriteList.clear();
        mFavouriteList.addAll(list);
        setVisibility(false);
        mRvFavouriteDevList.updateDataList(mFavouriteList);
        mRvFavouriteDevList.setOnItemMoveListener(this);
        mRvFavouriteDevList.onDeviceClick();
    }

    /**
     * The flag means "show the placeholder". True shows mRlAdd and hides the list, false does the
     * reverse, so exactly one of the two is visible.
     */
    public void setVisibility(boolean visibility) {
        if (mRlAdd == null || mRvFavouriteDevList == null) {
            return;
        }
        mRlAdd.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mRvFavouriteDevList.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies every HomeModeVisibility in the list in order, so with several entries the last
     * one's flags end up on screen; elements of other types are ignored. A null or empty list
     * hides the whole row. View changes are posted through runOnUiThread and are skipped when the
     * fragment has no activity.
     */
    private void handleModeVisibility(List<Object> modeList) {
        if (modeList != null && !modeList.isEmpty()) {
            for (int i = 0, size = modeList.size(); i < size; i++) {
                if (modeList.get(i) instanceof HomeModeVisibility) {
                    HomeModeVisibility visibility = (HomeModeVisibility) modeList.get(i);
                    boolean isCallVisibility = visibility.isCallVisibility();
                    boolean isArmingVisibility = visibility.isArmingVisibility();
                    boolean isMonitorVisibility = visibility.isMonitorVisibility();
                    boolean isLockdownVisibility = visibility.isLockdownVisibility();
                    boolean isPlaybackVisibility = visibility.isPlaybackVisibility();
                    boolean isIndoorRelayVisibility = visibility.isIndoorRelayVisibility();
                    // If all six flags are false, the whole row is hidden. Otherwise the row is
                    // shown and each entry follows its own flag.
                    if (!isCallVisibility && !isMonitorVisibility && !isArmingVisibility && !isLockdownVisibility && !isPlaybackVisibility
                            && !isIndoorRelayVisibility) {
                        setModeHide(true);
                    } else {
                        setModeHide(false);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                if (mLlCall == null || mLlMonitor == null || mLlPlayback == null ||
                                        mLlArming == null || mLlSwitch == null || mLlLockdown == null) {
                                    return;
                                }
                                mLlCall.setVisibility(isCallVisibility ? View.VISIBLE : View.GONE);
                                mLlMonitor.setVisibility(isMonitorVisibility ? View.VISIBLE : View.GONE);
                                mLlPlayback.setVisibility(isPlaybackVisibility ? View.VISIBLE : View.GONE);
                                mLlArming.setVisibility(isArmingVisibility ? View.VISIBLE : View.GONE);
                                mLlSwitch.setVisibility(isIndoorRelayVisibility ? View.VISIBLE : View.GONE);
                                // Example: call, monitor, playback, arming and relay flags all
                                // true with lockdown true shows mLlSecond and hides the in-row
                                // lockdown entry. With call false and lockdown true, the lockdown
                                // entry stays in the first row.
                                if (isCallVisibility && isMonitorVisibility && isPlaybackVisibility &&
                                    isArmingVisibility && isIndoorRelayVisibility) {
                                    // First row is full, so the lockdown entry moves to the second row
                                    mLlSecond.setVisibility(isLockdownVisibility ? View.VISIBLE : View.GONE);
                                    mLlLockdown.setVisibility(View.GONE);
                                } else {
                                    mLlSecond.setVisibility(View.GONE);
                                    mLlLockdown.setVisibility(isLockdownVisibility ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    }
                }
            }
        } else {
            setModeHide(true);
        }
    }

    private void setModeHide(boolean hide) {
        if (getActivity() != null && mViewListMode != null) {
            getActivity().runOnUiThread(() -> mViewListMode.setVisibility(hide ? View.GONE : View.VISIBLE));
        }
    }

    /**
     * isFastClick, keyed by view id, drops rapid repeat taps. Each shortcut maps to a fixed mode
     * code for openListActivity, and both lockdown entries share openCommonH5 with 49.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_add_favourite || id == R.id.cv_add_favourite) {
            onAddFavouriteClick();
        } else if (id == R.id.ll_call) {
            openListActivity(1);
        } else if (id == R.id.ll_monitor) {
            openListActivity(2);
        } else if (id == R.id.ll_playback) {
            openListActivity(10);
        } else if (id == R.id.ll_arming) {
            openListActivity(3);
        } else if (id == R.id.ll_switch) {
            openListActivity(4);
        } else if (id == R.id.ll_lockdown_in_list || id == R.id.ll_lockdown_in_list_second) {
            openCommonH5(49);
        }
    }

    private void onAddFavouriteClick() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.openFavouritePage();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called by the list after a drag. The reordered list is forwarded unchanged for the view
     * model to store.
     */
    @Override
    public void onMove(List<Object> favouritePosition) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.insertPosition(favouritePosition);
    }

    /**
     * clickParams[0] is the item and clickParams[1] the click code; fewer than two entries are
     * logged and dropped. In every branch except NewDeviceData, clickParams[1] is cast straight to
     * int, so a non-Integer code throws there.
     */
    @Override
    public void onItemClick(Object... clickParams) {
        if (clickParams == null || clickParams.length < 2) {
            Log.e("bad clickParams");
            return;
        }
        Object object = clickParams[0];
        if (object instanceof DeviceData) {
            DeviceData data = (DeviceData) object;
            int clickType = (int) clickParams[1];
            // Code 5 shows the offline tip and then falls through to the status check. Any item
            // whose status is not 1 stops there, after the tip, before reaching the switch.
            if (clickType == 5) {
                showDeviceOfflineTipDialog();
            }
            if (data.status != 1) {
                return;
            }
            switch (clickType) {
                case 1:
                    onCallClick(data);
                    break;
                case 2:
                    onMonitorClick(data);
                    break;
                // With a third parameter, the door opens only if it is a RelayBean; a third
                // parameter of another type does nothing. With no third parameter, the door opens
                // with no target relay.
                case 0:
                    if (clickParams.length >= 3) {
                        if (clickParams[2] instanceof RelayBean) {
                            RelayBean relayBean = (RelayBean) clickParams[2];
                            onOpenDoorClick(data, relayBean);
                        }
                    } else {
                        onOpenDoorClick(data, null);
                    }
                    break;
                case 3:
                    onArmingClick(data);
                    break;
                case 4:
                    // The relay click needs a RelayBean third parameter; without one, code 4 is
                    // ignored.
                    if (clickParams.length >= 3 && clickParams[2] instanceof RelayBean) {
                        Log.e("relay id is->" + clickParams[2].toString());
                        RelayBean relayBean = (RelayBean) clickParams[2];
                        onIndoorRelayClick(data, relayBean);
                    }
                    break;
                case 8:
                    onRelayStatusClick(data);
                    break;
                case 11:
                    showIndoorRelayListDialog(data);
                    break;
                default:
                    break;
            }
        } else if (object instanceof LockDeviceBean) {
            LockDeviceBean data = (LockDeviceBean) object;
            int clickType = (int) clickParams[1];
            if (clickType == 5) {
                showDeviceOfflineTipDialog();
            }
            // Only type 3 locks with connected equal to 0 stop here. Locks of other types pass
            // regardless of their connected value.
            if (data.type == 3 && data.connected == 0) {
                return;
            }
            switch (clickType) {
                case 6:
                    onThirdPartyDevLockClick(data);
                    break;
                default:
                    break;
            }
        } else if (object instanceof CameraDeviceBean) {
            CameraDeviceBean data = (CameraDeviceBean) object;
            int clickType = (int) clickParams[1];
            switch (clickType) {
                case 7:
                    onThirdPartyDevCameraClick(data);
                    break;
                default:
                    break;
            }
        } else if (object instanceof Host) {
            Host data = (Host) object;
            int clickType = (int) clickParams[1];
            if (clickType == 5) {
                showDeviceOfflineTipDialog();
            }
            // A null online flag is treated as reachable; only an explicit false stops here.
            Boolean statusIsOnline = data.getOnline();
            if (statusIsOnline != null && !statusIsOnline) {
                return;
            }
            switch (clickType) {
                case 9:
                    onNVRPlayClick(data);
                    break;
                case 10:
                    onNVRPlaybackClick(data);
                    break;
                default:
                    break;
            }
        } else if (object instanceof NewDeviceData) {
            NewDeviceData data = (NewDeviceData) object;
            DeviceData infoData = null;
            Object deviceData = data.getDeviceData();
            Object deviceClickType = clickParams[1];
            // Here the code is type-checked before use, so an Integer only drives the offline tip,
            // and the operator dispatch below needs an Operator.
            if (deviceClickType instanceof Integer && (Integer) deviceClickType == 5) {
                showDeviceOfflineTipDialog();
            }
            if (!data.isOnline()) {
                return;
            }

            // If getDeviceData does not return a DeviceData, the handlers receive a freshly
            // constructed DeviceData instead.
            if (deviceClickType instanceof NewDeviceData.Operator) {
                NewDeviceData.Operator operator = (NewDeviceData.Operator) deviceClickType;
                infoData = new DeviceData();
                if (deviceData instanceof DeviceData) {
                    infoData = (DeviceData) deviceData;
                }

                switch (operator.getOperatorType()) {
                    case OPERATOR_RELAY1:
                    case OPERATOR_RELAY2:
                        Object item = operator.getItem();
                        if (item instanceof RelayBean) {
                            onIndoorRelayClick(infoData, (RelayBean) item);
                        }
                        break;
                    case OPERATOR_UNLOCK:
                        onOpenDoorClick(infoData, null);
                        break;
                    case OPERATOR_ARMING:
                        // Arming and monitor call the view model directly here, and mViewModel is
                        // not null-checked on this path.
                        mViewModel.onArmingClick(infoData);
                        break;
                    case OPERATOR_MONITOR:
                        mViewModel.openMonitorPage(infoData);
                        break;
                    case OPERATOR_CALL:
                        onCallClick(infoData);
                        break;
                    case OPERATOR_SWITCH:
                        showIndoorRelayListDialog(infoData);
                        break;
                    case OPERATOR_NAVIGATOR_RELAY_STATUS:
                        onRelayStatusClick(infoData);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A false return from updateFavourite shows the placeholder without reloading. A true return
     * hides it and rebuilds through initData, which shows the placeholder again if the reloaded
     * list is empty.
     */
    public void updateFavouriteData() {
        if (mViewModel == null) {
            return;
        }
        if (!mViewModel.updateFavourite()) {
            setVisibility(true);
            return;
        }
        setVisibility(false);
        initData();
    }

    /**
     * Builds the unlock params first, then needs the host activity as a MainActivity; the cast
     * throws for any other host type. When isShowRelayValidDialog returns true, the invalid-door
     * dialog is shown instead of unlocking.
     */
    public void onOpenDoorClick(DeviceData deviceData, RelayBean targetRelay) {
        if (deviceData == null || mViewModel == null) {
            return;
        }
        UnlockParams params = mViewModel.buildUnlockParams(deviceData);
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        if (mViewModel.isShowRelayValidDialog(params.relayList, targetRelay)) {
            activity.showDoorInvalidDialog();
            return;
        }
        // allowHoldDoor devices go to the unlock chooser keyed by the "Mac" entry of stringMap and
        // are skipped when that map is null. Other devices get the door selection dialog. Both
        // pass 1 and the target relay, which may be null.
        if (deviceData.allowHoldDoor) {
            if (deviceData.stringMap == null) {
                return;
            }
            activity.showChooseUnlock(deviceData.stringMap.get("Mac"), params, 1, targetRelay);
        } else {
            activity.showSelectDoorDialog(params, 1, targetRelay);
        }
    }

    /**
     * Requires a non-null stringMap even though only the whole bean is passed on, then hands the
     * bean to the host MainActivity.
     */
    public void onThirdPartyDevLockClick(LockDeviceBean deviceData) {
        if (deviceData == null || mViewModel == null || deviceData.stringMap == null || getActivity() == null) {
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.onThirdPartyDevLockClick(deviceData);
    }


    /**
     * mode is forwarded unchanged; the callers in this class pass the fixed codes chosen in
     * onClick.
     */
    public void openListActivity(int mode) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.openListPage(mode);
    }

    /**
     * Same forwarding as openListActivity, but to the common page opener; the lockdown entries are
     * the callers here, passing 49.
     */
    public void openCommonH5(int mode) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.openCommonPage(mode);
    }
}

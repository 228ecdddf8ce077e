/*
 * Keeps two registries of player objects: device-stream players keyed by device id plus channel,
 * and local-file players keyed by a random UUID. Device players are built by loading the concrete
 * class for the device's connection type through reflection, so those classes are only needed at
 * runtime. Callbacks arrive in MainNotifyFun with a handle, which is matched against each
 * registered player's play, talk or download handle to route the message. getPlayerInfo refreshes
 * the logon handle from TDDeviceManage on every lookup, and the destroy methods call destroy on a
 * player before removing its entry.
 */
package com.mobile.basesdk.businness;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.TDBaseLocalPlayerInfo;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TDMP4LocalPlayerInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TDPlayerManage {

    /**
     * 本地下载回放设备id后缀
     */
    public static final String DEVICE_ID_SUFFIX = "_download";
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static TDPlayerManage instance;

    /**
     * Each key is the same keyId passed to the player's constructor: the device id followed by the
     * channel number, with the current milliseconds appended for P2PPRO and default connection
     * types.
     */
    private Map<String, TDBasePlayerInfo> tdPlayerInfoMap = new HashMap<>();// 播放信息表
    /**
     * Keys are UUID strings generated in createLocalPlayer, and the same string is handed to the
     * player's constructor.
     */
    private Map<String, TDBaseLocalPlayerInfo> tdLocalPlayerInfoMap = new HashMap<>();// 本地文件播放信息表

    public void startUp() {

    }

    /**
     * Example: deviceId "cam1_download" with channel 2 gives the key "cam1_download2" and looks up
     * the device record under "cam1". The connection type of that record chooses which player
     * class is loaded. A player that is built is also stored in tdPlayerInfoMap; when the device
     * record is missing or the player class cannot be built, null is returned and nothing is stored.
     */
    public TDBasePlayerInfo createPlayer(String deviceId, int channelNo, int streamType) {
        String keyId = deviceId + channelNo;
        String rebackDeviceId = deviceId;
        // 本地文件下载回放
        if (deviceId != null && deviceId.endsWith(DEVICE_ID_SUFFIX)) {
            rebackDeviceId = deviceId.replaceAll(DEVICE_ID_SUFFIX, "");
        }

        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(rebackDeviceId);
        TDBasePlayerInfo tdPlayerInfo = null;
        // MS devices always get a new TDMSPlayerInfo, which replaces any entry already stored
        // under the same key instead of reusing it.
        if (deviceInfo != null && deviceInfo.getiAddType() == TDEnumeration.ConnType.MS.getValue()) {
            try {
                Class<?> playerClass = Class.forName("com.mobile.tdmssdk.TDMSPlayerInfo");
                Constructor<?> c = playerClass.getConstructor(
                        new Class[] { String.class, String.class, int.class, int.class });
                tdPlayerInfo = (TDBasePlayerInfo) c.newInstance(
                        new Object[] { keyId, deviceId, channelNo, streamType });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the reflective construction threw, null is returned to the caller and the map is
            // left as it was.
            if (tdPlayerInfo != null)
                tdPlayerInfoMap.put(keyId, tdPlayerInfo);
        } else {
            // For every non-MS type, an entry already stored under the plain device-plus-channel
            // key is returned as is.
            tdPlayerInfo = tdPlayerInfoMap.get(keyId);
            if (tdPlayerInfo != null) {
                return tdPlayerInfo;
            } else if (deviceInfo != null) {
                if (deviceInfo.getiAddType() == TDEnumeration.ConnType.ALI.getValue()) {
                    // ALI players are the only ones that also receive the channel's IoT id from
                    // the device record.
                    String iotId = deviceInfo.getChannelIotIdByNum(channelNo);
                    try {
                        Class<?> playerClass = Class.forName("com.mobile.tdalisdk.TDAliPlayerInfo");
                        Constructor<?> c = playerClass.getConstructor(
                                new Class[]{String.class, String.class, String.class, int.class, int.class});
                        tdPlayerInfo = (TDBasePlayerInfo) c.newInstance(
                                new Object[]{keyId, iotId, rebackDeviceId, channelNo, streamType});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deviceInfo.getiAddType() == TDEnumeration.ConnType.MS.getValue()) {
                    try {
                        Class<?> playerClass = Class.forName("com.mobile.tdmssdk.TDMSPlayerInfo");
                        Constructor<?> c = playerClass.getConstructor(
                                new Class[]{String.class, String.class, int.class, int.class});
                        tdPlayerInfo = (TDBasePlayerInfo) c.newInstance(
                                new Object[]{keyId, deviceId, channelNo, streamType});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deviceInfo.getiAddType() == TDEnumeration.ConnType.P2PPRO.getValue()) {
                    // Appending the time makes each key unique per call, so the reuse lookup above
                    // never finds these players and every call registers a new one.
                    keyId += System.currentTimeMillis();
                    try {
                        Class<?> playerClass = Class.forName("com.mobile.tdp2pprosdk.TDProPlayerInfo");
                        Constructor<?> c = playerClass.getConstructor(
                                new Class[]{String.class, String.class, String.class, int.class, int.class});
                        tdPlayerInfo = (TDBasePlayerInfo) c.newInstance(
                                new Object[]{keyId, deviceId, rebackDeviceId, channelNo, streamType});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same unique-key scheme as P2PPRO, used for every connection type not matched
                    // above.
                    keyId += System.currentTimeMillis();
                    try {
                        Class<?> playerClass = Class.forName("com.mobile.common.TDPlayerInfo");
                        Constructor<?> c = playerClass.getConstructor(
                                new Class[]{String.class, String.class, int.class, int.class});
                        tdPlayerInfo = (TDBasePlayerInfo) c.newInstance(
                                new Object[]{keyId, deviceId, channelNo, streamType});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The key stored here includes any appended timestamp, and it matches the keyId
                // the player was constructed with.
                if (tdPlayerInfo != null)
                    tdPlayerInfoMap.put(keyId, tdPlayerInfo);
            }
        }
        return tdPlayerInfo;
    }

    public static TDPlayerManage getInstance() {
        // There is no locking around this check-then-create.
        if (instance == null)
            instance = new TDPlayerManage();
        return instance;
    }

    private TDBasePlayerInfo getPlayerInfoByDownloadFd(int fd) {
        // A handle of -1 returns null at once, so players whose download handle is -1 are never
        // matched.
        if (fd == -1) {
            return null;
        }
        for (TDBasePlayerInfo playerInfo : tdPlayerInfoMap.values()) {
            if (playerInfo.getDownloadFd() == fd)
                return playerInfo;
        }
        return null;
    }

    private TDBasePlayerInfo getPlayerInfoByFd(int fd) {
        // Linear scan that returns the first match in HashMap iteration order. If several players
        // share a handle, which one is returned is unspecified.
        for (TDBasePlayerInfo playerInfo : tdPlayerInfoMap.values()) {
            if (playerInfo.getPlayFd() == fd)
                return playerInfo;
        }
        return null;
    }

    private TDBaseLocalPlayerInfo getLocalPlayerInfoByFd(int pFd) {
        // Local players are searched by play handle in the same linear way.
        for (TDBaseLocalPlayerInfo playerInfo : tdLocalPlayerInfoMap.values()) {
            if (playerInfo.getPlayFd() == pFd)
                return playerInfo;
        }
        return null;
    }

    /**
     * 通过对讲句柄获取播放对象。只有一个播放对象或对讲句柄为0时，优先返回 TDMSPlayerInfo 类型的播放对象。
     */
    private TDBasePlayerInfo getPlayerInfoByTalkFd(int fd) {
        // When there is exactly one entry or fd is 0, the first TDMSPlayerInfo met in iteration is
        // returned whatever its talk handle. A non-MS player met earlier with a matching talk
        // handle still wins. Example: a single MS player with talkFd 5 is returned for fd 9.
        // Otherwise only an exact talkFd match is returned.
        if (tdPlayerInfoMap == null || tdPlayerInfoMap.size() == 0) {
            return null;
        } else if (tdPlayerInfoMap.size() == 1 || fd == 0) {
            for (TDBasePlayerInfo playerInfo : tdPlayerInfoMap.values()) {
                if (playerInfo.getClass().getName().contains("TDMSPlayerInfo")) {
                    return playerInfo;
                }
                if (playerInfo.getTalkFd() == fd)
                    return playerInfo;
            }

        } else {
            for (TDBasePlayerInfo playerInfo : tdPlayerInfoMap.values()) {
                if (playerInfo.getTalkFd() == fd)
                    return playerInfo;
            }
        }
        return null;

    }

    /**
     * Dispatches a callback by messageType. iLoginHandle is compared with a player's play, talk or
     * download handle depending on the group the type belongs to. Types not listed are logged and
     * dropped.
     */
    public void MainNotifyFun(int iLoginHandle, int messageType, String msgStr, int yuvFlag, Object data) {
        BCLLog.e("MainNotifyFun", "---" + messageType + "---");
        TDBasePlayerInfo playerInfo = null;
        switch (messageType) {
            case 14:
            case 21:
            case 23:
            case 30:
            case 40:
            case 41:
            case 53:
            case 54:
            case 57:
            case 58:
            case 63:
            case 81:
            case 82:
                // Messages in this group go only to the player whose play handle matches. Without
                // a match, the method returns.
                playerInfo = getPlayerInfoByFd(iLoginHandle);
                if (playerInfo == null)
                    return;
                playerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                break;
            case 28:
                // Type 28 is sent to every local player, and the handle is ignored.
                for (TDBaseLocalPlayerInfo localPlayerInfo : tdLocalPlayerInfoMap.values()) {
                    if (localPlayerInfo != null) {
                        localPlayerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                    }
                }
                break;
            case 26:
            case 27:
            case 55:
                // These types reach the matching device player, if there is one, and also every
                // local player.
                playerInfo = getPlayerInfoByFd(iLoginHandle);
                if (playerInfo != null) {
                    playerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                }
                for (TDBaseLocalPlayerInfo localPlayerInfo : tdLocalPlayerInfoMap.values()) {
                    if (localPlayerInfo != null) {
                        localPlayerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                    }
                }
                break;
            case 87:
            case 88:
            case 89:
            case 93:
            case 94:
            case 96:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 112:
            case 113:
                // Same play-handle routing as the first group. A missing match simply skips the
                // send.
                playerInfo = getPlayerInfoByFd(iLoginHandle);
                if (playerInfo != null) {
                    playerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                }
                break;
            case 17:
            case 18:
            case 75:
            case 78:
            case 116:
            case 117:
                // Uses the talk-handle lookup, which can fall back to an MS player as described
                // there.
                playerInfo = getPlayerInfoByTalkFd(iLoginHandle);
                if (playerInfo == null)
                    return;
                playerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                break;
            case 90:
            case 91:
            case 92:
            case 95:
            case 97:
            case 108:
            case 109:
            case 110:
            case 111:
                // Uses the download-handle lookup, so a handle of -1 is never routed.
                playerInfo = getPlayerInfoByDownloadFd(iLoginHandle);
                if (playerInfo != null) {
                    playerInfo.sendMainMessage(messageType, msgStr, yuvFlag);
                }
                break;

        }
    }

    public boolean checkExistDeviceHasTalk() {
        // Becomes true when any player's talk handle differs from -1. The loop scans every entry
        // without stopping early.
        boolean hasTalk = false;
        for (TDBasePlayerInfo playerInfo : tdPlayerInfoMap.values()) {
            if (playerInfo.getTalkFd() != -1)
                hasTalk = true;
        }
        return hasTalk;
    }

    /**
     * Returns false when the view's id equals the id of a surface already held by any device or
     * local player. Players without a surface are skipped. Views are compared only by getId, so
     * distinct views with the same id, for example both View.NO_ID, count as in use.
     */
    public boolean checkSurfaceViewCanUse(SurfaceView surfaceView) {
        for (TDBasePlayerInfo tdPlayerInfo : tdPlayerInfoMap.values()) {
            if (tdPlayerInfo.getSurface() == null) {
                BCLLog.e("tdPlayerInfo.getSurface() == null");
                continue;
            }

            if (tdPlayerInfo.getSurface().getId() == surfaceView.getId()) {
                BCLLog.e("tdPlayerInfo.getSurface().getId() == surfaceView.getId()");
                return false;
            }
        }
        for (TDBaseLocalPlayerInfo tdLocalPlayerInfo : tdLocalPlayerInfoMap.values()) {
            if (tdLocalPlayerInfo.getSurface() == null) {
                BCLLog.e("tdLocalPlayerInfo.getSurface() == null");
                continue;
            }
            if (tdLocalPlayerInfo.getSurface().getId() == surfaceView.getId()) {
                BCLLog.e("tdLocalPlayerInfo.getSurface().getId() == surfaceView.getId()");
                return false;
            }
        }
        return true;
    }

    /**
     * Type 1 builds TDMP4LocalPlayerInfo directly, and any other type loads TDLocalPlayerInfo
     * reflectively. Every call that builds a player registers it under a fresh UUID; if reflection
     * fails, null is returned and nothing is registered.
     */
    public TDBaseLocalPlayerInfo createLocalPlayer(int type, FrameLayout frameLayout) {
        String keyId = UUID.randomUUID().toString();

        TDBaseLocalPlayerInfo tdLocalPlayerInfo = null;
        if (type == 1) {
            tdLocalPlayerInfo = new TDMP4LocalPlayerInfo(keyId, frameLayout);
        } else {
            try {
                Class<?> playerClass = Class.forName("com.mobile.wiget.audiovideo.TDLocalPlayerInfo");
                Constructor<?> c = playerClass.getConstructor(new Class[]{String.class, FrameLayout.class});
                tdLocalPlayerInfo = (TDBaseLocalPlayerInfo) c.newInstance(new Object[]{keyId, frameLayout});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tdLocalPlayerInfo != null)
            tdLocalPlayerInfoMap.put(keyId, tdLocalPlayerInfo);
        return tdLocalPlayerInfo;
    }

    /**
     * Behaves like the non-1 branch of the overload above: always the reflective TDLocalPlayerInfo
     * under a new UUID.
     */
    public TDBaseLocalPlayerInfo createLocalPlayer(FrameLayout frameLayout) {
        String keyId = UUID.randomUUID().toString();
        TDBaseLocalPlayerInfo tdLocalPlayerInfo = null;
        try {
            Class<?> playerClass = Class.forName("com.mobile.wiget.audiovideo.TDLocalPlayerInfo");
            Constructor<?> c = playerClass.getConstructor(new Class[]{String.class, FrameLayout.class});
            tdLocalPlayerInfo = (TDBaseLocalPlayerInfo) c.newInstance(new Object[]{keyId, frameLayout});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tdLocalPlayerInfo != null)
            tdLocalPlayerInfoMap.put(keyId, tdLocalPlayerInfo);
        return tdLocalPlayerInfo;
    }

    /**
     * Unknown keys are ignored. Otherwise destroy runs before the entry is removed, so the player
     * is still registered while it tears down.
     */
    public void destroyLocalPlayer(String keyId) {
        TDBaseLocalPlayerInfo tdLocalPlayerInfo = getLocalPlayerInfo(keyId);
        if (tdLocalPlayerInfo == null) {
            return;
        }
        tdLocalPlayerInfo.destroy();
        tdLocalPlayerInfoMap.remove(keyId);
    }

    public void destroyPlayer(String playerId) {
        // Going through getPlayerInfo also refreshes the logon handle before destroy runs.
        TDBasePlayerInfo tdPlayerInfo = getPlayerInfo(playerId);
        if (tdPlayerInfo == null) {
            return;
        }
        tdPlayerInfo.destroy();
        tdPlayerInfoMap.remove(playerId);
    }

    public TDBaseLocalPlayerInfo getLocalPlayerInfo(String playerId) {
        TDBaseLocalPlayerInfo tdLocalPlayerInfo = tdLocalPlayerInfoMap.get(playerId);
        if (tdLocalPlayerInfo == null) {
            BCLLog.e("tdPlayerInfo == null");
            return null;
        }

        return tdLocalPlayerInfo;
    }

    /**
     * Logs and returns null for an unknown id. Otherwise it overwrites the player's logon handle
     * with the one TDDeviceManage currently holds for the player's device id.
     */
    public TDBasePlayerInfo getPlayerInfo(String playerId) {
        TDBasePlayerInfo tdPlayerInfo = tdPlayerInfoMap.get(playerId);
        if (tdPlayerInfo == null) {
            BCLLog.e("tdPlayerInfo == null");
            return null;
        }
        int logonFd = TDDeviceManage.getInstance().getLogonFdByDeviceId(tdPlayerInfo.getDeviceId());
        tdPlayerInfo.setLogonFd(logonFd);
        return tdPlayerInfo;
    }

    public List<TDBasePlayerInfo> getPlayerInfosByDeviceId(String deviceId) {
        // Returns null for a null or empty id but an empty list when nothing matches. Matching
        // uses exact equality, so suffixed download ids are found only by passing the suffixed id.
        if (deviceId == null || "".equals(deviceId)) {
            return null;
        }
        if (tdPlayerInfoMap == null) {
            return null;
        }

        List<TDBasePlayerInfo> playerArray = new ArrayList<>();
        for (TDBasePlayerInfo info : tdPlayerInfoMap.values()) {
            if (info != null && info.getDeviceId() != null && info.getDeviceId().equals(deviceId)) {
                playerArray.add(info);
            }
        }
        BCLLog.a("[getPlayerInfosByDeviceId]- playerArray:" + playerArray + " deviceId:" + deviceId);
        return playerArray;
    }
}

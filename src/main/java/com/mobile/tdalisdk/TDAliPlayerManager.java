/*
 * Keeps application-wide pools of live players, playback players and zoomable texture views, so a
 * screen can reuse an instance instead of building a new one. Each get method returns the first
 * pooled entry that is idle and has been idle long enough, marking it busy; otherwise it creates,
 * registers and returns a fresh busy one. Callers hand entries back through setPlayerState,
 * setVodPlayerState or setZoomableTextureViewState, which set the idle flag and stamp the time the
 * waiting interval is measured from. destoryPlayer releases and drops only the live pool.
 */
package com.mobile.tdalisdk;

import android.content.Context;
import android.view.ViewGroup;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 播放器管理类
 */
public class TDAliPlayerManager {

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static TDAliPlayerManager tdAliPlayerManager;
    /**
     * Entries are added only by the get methods; only destoryPlayer removes any, and only from the
     * live list.
     */
    private ArrayList<LivePlayerEx> livePlayerExes = new ArrayList<>();
    private ArrayList<VodPlayerEx> vodPlayerExes = new ArrayList<>();
    private ArrayList<ZoomableTextureViewEX> zoomableTextureViewEXES = new ArrayList<>();

    /**
     * Minimum milliseconds a released live player must have been idle before reuse. getAliPlayer
     * rewrites it to 0 or 2000 on every call before reading it.
     */
    static private int INTERVALS_TIME = 2000;//间隔时间
    /**
     * Rewritten by getOrCreateVodPlayer on every call before it is read, in the same way as
     * INTERVALS_TIME.
     */
    static private int INTERVALS_TIME_PLAY_BACK = 2000;//间隔时间
    /**
     * Never changed in the shown code, so a released texture view always waits 2000 ms before
     * getZoomableTextview hands it out again.
     */
    static private int INTERVALS_TIME_TEXTUREVIEW = 2000;//间隔时间
    /**
     * Shared by getAliPlayer and getOrCreateVodPlayer. A live request followed by a playback
     * request with the same id therefore gives the playback request no wait.
     */
    private String lastParentId = "";

    /**
     * Releases each live player and removes it through the iterator, which avoids a
     * ConcurrentModificationException. Playback players and texture views stay in their pools.
     */
    public void destoryPlayer() {
        Iterator<LivePlayerEx> iterator = livePlayerExes.iterator();
        while (iterator.hasNext()) {
            LivePlayerEx livePlayerEx = iterator.next();
            livePlayerEx.getLivePlayer().release();
            iterator.remove();
        }
    }

    /**
     * Pairs a live player with the texture view it renders to. setPlayerState writes idle and
     * time, and getAliPlayer reads them.
     */
    public static class LivePlayerEx {
        private LVLivePlayer livePlayer;
        public boolean idle;
        public long time;
        private ZoomableTextureView zoomableTextureView;

        public ZoomableTextureView getZoomableTextureView() {
            return zoomableTextureView;
        }

        public void setZoomableTextureView(ZoomableTextureView zoomableTextureView) {
            this.zoomableTextureView = zoomableTextureView;
        }

        public void setLivePlayer(LVLivePlayer livePlayer) {
            this.livePlayer = livePlayer;
        }

        public boolean isIdle() {
            return idle;
        }

        public void setIdle(boolean idle) {
            this.idle = idle;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public LVLivePlayer getLivePlayer() {
            return livePlayer;
        }

    }

    /**
     * Playback counterpart of LivePlayerEx. setVodPlayerState writes idle and time, and
     * getOrCreateVodPlayer reads them.
     */
    public static class VodPlayerEx {
        private LVVodPlayer vodPlayer;
        private ZoomableTextureView zoomableTextureView;

        public ZoomableTextureView getZoomableTextureView() {
            return zoomableTextureView;
        }

        public void setZoomableTextureView(ZoomableTextureView zoomableTextureView) {
            this.zoomableTextureView = zoomableTextureView;
        }

        public void setVodPlayer(LVVodPlayer vodPlayer) {
            this.vodPlayer = vodPlayer;
        }

        public boolean isIdle() {
            return idle;
        }

        public void setIdle(boolean idle) {
            this.idle = idle;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean idle;
        public long time;

        public LVVodPlayer getVodPlayer() {
            return vodPlayer;
        }
    }

    /**
     * Private constructor, so only TDAliPlayerManager code creates these entries.
     */
    public class ZoomableTextureViewEX {
        public boolean idle;
        public long time;
        public ZoomableTextureView zoomableTextureView;

        private ZoomableTextureViewEX() {
        }

        public boolean isIdle() {
            return idle;
        }

        public void setIdle(boolean idle) {
            this.idle = idle;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public ZoomableTextureView getZoomableTextureView() {
            return zoomableTextureView;
        }

        public void setZoomableTextureView(ZoomableTextureView zoomableTextureView) {
            this.zoomableTextureView = zoomableTextureView;
        }

    }

    /**
     * Repeating a parentId makes the wait 0, so a player released moments ago is reused at once. A
     * new parentId sets a 2000 ms wait: a player released at t=10000 is handed out only from
     * t=12000, and before that a new player is created. parentId must be non-null, because equals
     * is called on it.
     */
    public LivePlayerEx getAliPlayer(String parentId) {
        // 判断是否上级目录一致 一致则不等待 不一致则间隔2s
        if (parentId.equals(lastParentId))
            INTERVALS_TIME = 0;
        else {
            lastParentId = parentId;
            INTERVALS_TIME = 2000;// 直播播放时间间隔2s
        }

        for (LivePlayerEx livePlayerEx : livePlayerExes) {
            // 判断播放器是否空闲并且时间大于INTERVALS_TIME
            if (livePlayerEx.idle && (Math.abs(System.currentTimeMillis() - livePlayerEx.getTime())) >= INTERVALS_TIME) {
                livePlayerEx.setIdle(false);
                return livePlayerEx;
            }
        }
        // Built on the application context, so pooled objects hold no reference to the calling
        // screen.
        Context context = AApplication.getInstance().getApplicationContext();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ZoomableTextureView textureView = new ZoomableTextureView(context);
        textureView.setLayoutParams(lp);
        // 创建直播播放器，并设置播放器的 TextureView
        LVLivePlayer livePlayer = new LVLivePlayer(context);
        livePlayer.setTextureView(textureView);
        // 设置播放器的画面显示模式
        livePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);

        // 加入列表
        LivePlayerEx livePlayerEx = new LivePlayerEx();
        // Returned busy; it becomes reusable only after setPlayerState(player, true).
        livePlayerEx.setIdle(false);
        livePlayerEx.setLivePlayer(livePlayer);
        livePlayerEx.setZoomableTextureView(textureView);
        livePlayerExes.add(livePlayerEx);
        return livePlayerEx;

    }

    /**
     * Same selection rule as getAliPlayer, but for playback players. It uses
     * INTERVALS_TIME_PLAY_BACK and the shared lastParentId, and skips null entries.
     */
    public VodPlayerEx getOrCreateVodPlayer(String parentId) {

        if (parentId.equals(lastParentId))
            INTERVALS_TIME_PLAY_BACK = 0;
        else {
            lastParentId = parentId;
            INTERVALS_TIME_PLAY_BACK = 2000;// 回放播放时间间隔2s
        }
        for (VodPlayerEx vodPlayerEx : vodPlayerExes) {
            // 判断播放器是否空闲并且时间大于INTERVALS_TIME_PLAY_BACK
            if (vodPlayerEx != null && vodPlayerEx.idle && (Math.abs(System.currentTimeMillis() - vodPlayerEx.getTime())) >= INTERVALS_TIME_PLAY_BACK) {
                vodPlayerEx.setIdle(false);
                return vodPlayerEx;
            }
        }
        Context context = AApplication.getInstance().getApplicationContext();
        // 创建一个点播播放器
        LVVodPlayer vodPlayer = new LVVodPlayer(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ZoomableTextureView textureView = new ZoomableTextureView(AApplication.getInstance().getApplicationContext());
        textureView.setLayoutParams(lp);
        // 设置播放器的画面显示模式
        vodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        // 给播放器设置 TextureView
        vodPlayer.setTextureView(textureView);
        // 加入列表
        VodPlayerEx vodPlayerEx = new VodPlayerEx();
        vodPlayerEx.setIdle(false);
        vodPlayerEx.setVodPlayer(vodPlayer);
        vodPlayerEx.setZoomableTextureView(textureView);
        vodPlayerExes.add(vodPlayerEx);
        return vodPlayerEx;

    }

    /**
     * A reused view is zoomed out with zoomOut(true) before it is returned. Only the view is
     * returned, not its wrapper, so the caller keeps the view and passes it to
     * setZoomableTextureViewState to release it.
     */
    public ZoomableTextureView getZoomableTextview() {
        Context context = AApplication.getInstance().getApplicationContext();
        for (ZoomableTextureViewEX zoomableTextureViewEX : zoomableTextureViewEXES) {
            // 判断是否空闲并且时间大于INTERVALS_TIME_TEXTUREVIEW
            if (zoomableTextureViewEX.idle && (Math.abs(System.currentTimeMillis() - zoomableTextureViewEX.getTime())) >= INTERVALS_TIME_TEXTUREVIEW) {
                zoomableTextureViewEX.setIdle(false);
                zoomableTextureViewEX.zoomableTextureView.zoomOut(true);
                return zoomableTextureViewEX.getZoomableTextureView();
            }
        }
        ZoomableTextureViewEX ex = new ZoomableTextureViewEX();
        ex.setIdle(false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ZoomableTextureView textureView = new ZoomableTextureView(context);
        textureView.setLayoutParams(lp);
        ex.setZoomableTextureView(textureView);
        zoomableTextureViewEXES.add(ex);
        return textureView;

    }

    /**
     * Matches by identity and records the new idle flag with the current time. Marking a player
     * busy also refreshes the stamp. A player that is not in the pool is ignored.
     */
    public void setPlayerState(LVLivePlayer player, boolean idle) {
        for (LivePlayerEx livePlayerEx : livePlayerExes) {
            if (player == livePlayerEx.livePlayer) {
                livePlayerEx.setIdle(idle);
                livePlayerEx.setTime(System.currentTimeMillis());
                break;
            }
        }
    }

    /**
     * Zooms the view out on every state change, so a view is zoomed out both when it is returned
     * and when it is taken again.
     */
    public void setZoomableTextureViewState(ZoomableTextureView zoomableTextureView, boolean idle) {
        for (ZoomableTextureViewEX zoomableTextureViewEX : zoomableTextureViewEXES) {
            if (zoomableTextureViewEX.zoomableTextureView == zoomableTextureView) {
                zoomableTextureViewEX.setIdle(idle);
                zoomableTextureViewEX.zoomableTextureView.zoomOut(true);
                zoomableTextureViewEX.setTime(System.currentTimeMillis());
                break;
            }
        }
    }

    /**
     * Creates the shared manager on first use; later calls return the same instance.
     */
    public static TDAliPlayerManager getInstance() {
        if (tdAliPlayerManager == null)
            tdAliPlayerManager = new TDAliPlayerManager();
        return tdAliPlayerManager;

    }

    /**
     * Like setPlayerState but for playback players, skipping null entries. A player that is not in
     * the pool leaves every entry unchanged.
     */
    public void setVodPlayerState(LVVodPlayer vodPlayer, boolean idle) {
        if (vodPlayerExes == null)
            return;
        for (VodPlayerEx vodPlayerEx : vodPlayerExes) {
            if (vodPlayerEx != null && vodPlayer == vodPlayerEx.vodPlayer) {
                vodPlayerEx.setIdle(idle);
                vodPlayerEx.setTime(System.currentTimeMillis());
                break;
            }
        }
    }

    /**
     * Returns the pool list itself, so changes made by the caller change the pool that
     * getAliPlayer and destoryPlayer use.
     */
    public ArrayList<LivePlayerEx> getLivePlayerExes() {
        return livePlayerExes;
    }

    /**
     * Returns the texture-view pool list itself rather than a copy.
     */
    public ArrayList<ZoomableTextureViewEX> getZoomableTextureViewEXES() {
        return zoomableTextureViewEXES;
    }
}

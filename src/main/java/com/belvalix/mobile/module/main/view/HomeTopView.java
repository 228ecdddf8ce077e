/*
 * Top section of the main screen, inflated from view_home_top into this FrameLayout. Callers push
 * in the account expiry days, apartment name, display name and temporary-key visibility.
 * setGreetingView picks a greeting from the current hour, and each setter returns early if its
 * view was not found. Role checks come from RoleModel: the community-sync flag chooses the expiry
 * wording, and the admin flag decides isHideChangeSite.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.TextView.MarqueeTextView;
import com.belvalix.mobile.module.main.R;

/**
 * 主页面上部view
 */
public class HomeTopView extends FrameLayout {
    private MarqueeTextView mTvAccountExpireTips = null;
    private TextView mTvCommunityAptName;
    private TextView mTvDisplayName;
    private TextView mTvGreeting;
    private TextView mTvTempKey = null;
    private LinearLayout mLlOpen;
    private Context mContext;

    public HomeTopView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HomeTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public HomeTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // With a null context the layout is not inflated and every view field stays null, so all
        // the setters do nothing.
        if (null == mContext) {
            return;
        }

        inflate(getContext(), R.layout.view_home_top, this);
        mTvAccountExpireTips = findViewById(R.id.tv_expire);
        mTvCommunityAptName = findViewById(R.id.tv_community_apt_name);
        mTvDisplayName = findViewById(R.id.tv_name);
        mTvGreeting = findViewById(R.id.tv_time);
        mTvTempKey = findViewById(R.id.tv_temp_key);
        mLlOpen = findViewById(R.id.ll_open);
    }

    /**
     * 设置账户到期提示信息
     *
     * @param expireDay 到期天数
     */
    public void showSurplusExpireDayView(int expireDay) {
        if (null == mTvAccountExpireTips || null == mContext) {
            return;
        }

        // 到期时提示到期
        if (0 < expireDay && expireDay <= 5) {
            // Only 1 to 5 days left shows the banner. For example, 3 shows it, while 0, a negative
            // value or 6 hide it.
            boolean isSync = isSyncCommunityAccount();
            mTvAccountExpireTips.setVisibility(VISIBLE);
            // The string is picked by account type, and expireDay is passed as its single format
            // argument.
            mTvAccountExpireTips.setText(String.format(mContext.getString(isSync ?
                    R.string.community_will_expire_tips : R.string.personal_will_expire_tips), expireDay));
        } else {
            // INVISIBLE keeps the banner's space in the layout, unlike the name fields, which use
            // GONE.
            mTvAccountExpireTips.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置社区名称方法
     *
     * @param aptName 社区名称
     */
    public void setAptName(String aptName) {
        if (null == mTvCommunityAptName) {
            return;
        }
        // An empty or null name removes the view from the layout instead of showing blank text.
        if (!SystemTools.isEmpty(aptName)) {
            mTvCommunityAptName.setText(aptName);
            mTvCommunityAptName.setVisibility(VISIBLE);
        } else {
            mTvCommunityAptName.setVisibility(GONE);
        }
    }

    /**
     * 设置主页面姓名显示
     *
     * @param displayName 用户名称
     */
    public void setDisplayName(String displayName) {
        if (null == mTvDisplayName) {
            return;
        }
        if (!SystemTools.isEmpty(displayName)) {
            mTvDisplayName.setText(displayName);
            mTvDisplayName.setVisibility(VISIBLE);
        } else {
            mTvDisplayName.setVisibility(GONE);
        }
    }

    /**
     * 设置主页面问候语信息
     */
    public void setGreetingView() {
        if (null == mTvGreeting) {
            return;
        }
        int resid = getGreetingStringRes();
        if (resid < 0) {
            resid = R.string.good_moring;
        }
        mTvGreeting.setText(resid);
    }

    /**
     * 设置临时秘钥相关view
     *
     * @param visible 显示与否
     */
    public void setTempKeyView(boolean visible) {
        if (null == mTvTempKey) {
            return;
        }
        // INVISIBLE keeps the key's space, so the surrounding layout does not shift when it
        // toggles.
        mTvTempKey.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public boolean isSyncCommunityAccount() {
        return RoleModel.getInstance().isSyncCommunityAccount();
    }

    public int getGreetingStringRes() {
        // Reads the hour in the device's current time zone.
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;

        // Hours 3 to 11 give morning, 12 to 17 afternoon and 18 to 22 evening. Hour 23 and hours 0
        // to 2 fall through to night, so 1 a.m. greets with good night.
        if (3 <= hour && hour < 12) {
            return R.string.good_moring;
        } else if (12 <= hour && hour < 18) {
            return R.string.good_afternoon;
        } else if (18 <= hour && hour < 23) {
            return R.string.good_evening;
        }

        return R.string.good_night;
    }

    /**
     * 判断是否隐藏"更换场景"入口
     *
     * @return true: 隐藏,false: 不隐藏
     */
    public boolean isHideChangeSite() {
        // 管理员角色隐藏入口
        return RoleModel.getInstance().isAdmin();
    }

}

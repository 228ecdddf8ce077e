/*
 * Answers role questions about the logged-in user. Each call reads the stored login role code from
 * SharedPreferencesModel and compares it with fixed codes, and the combined checks are built from
 * the single-code ones. Nothing is cached, so a changed stored role takes effect on the next call.
 * An empty role makes every check false.
 */
package com.belvalix.mobile.libcommon.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.defined.RoleDefined;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class RoleModel extends BaseModel {

    private static RoleModel mInstance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static RoleModel getInstance() {
        if (mInstance == null) {
            mInstance = new RoleModel();
        }
        return mInstance;
    }

    @Override
    public void initObserver() {
        super.initObserver();
    }


    public String getUserType() {
        return SharedPreferencesModel.getInstance().getLoginRole();
    }

    /**
     * 是否是社区用户
     */
    public boolean isCommunityAccount() {
        String userType = getUserType();
        // "20" passes both this and isMainAccount, while "21" passes only this; isMainAccount
        // accepts "10" as well.
        return !SystemTools.isEmpty(userType) && (userType.equals(RoleDefined.ROLE_COMMUNITY_MAIN_ACCOUNT) || userType.equals(RoleDefined.ROLE_COMMUNITY_NO_MAIN_ACCOUNT));
    }

    /**
     * 是否是社区主用户
     */
    public boolean isMainCommunityAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && userType.equals(RoleDefined.ROLE_COMMUNITY_MAIN_ACCOUNT);
    }

    public boolean isNoMainCommunityAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && userType.equals(RoleDefined.ROLE_COMMUNITY_NO_MAIN_ACCOUNT);
    }

    /**
     * 是否是主用户
     */
    public boolean isMainAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && (userType.equals(RoleDefined.ROLE_COMMUNITY_MAIN_ACCOUNT) || userType.equals(RoleDefined.ROLE_PERSONAL_MAIN_ACCOUNT));
    }

    /**
     * 是否是工作用户
     */
    public boolean isWorkAccount() {
        String userType = getUserType();
        // "41" also satisfies isAdmin, so an admin counts as a work account everywhere this is
        // used.
        return !SystemTools.isEmpty(userType) && (userType.equals(RoleDefined.ROLE_WORK_ADMIN) || userType.equals(RoleDefined.ROLE_WORK_STAFF) || userType.equals(RoleDefined.ROLE_WORK_NEW) || userType.equals(RoleDefined.ROLE_ADMIN));
    }

    public boolean isNewWorkAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && (userType.equals(RoleDefined.ROLE_WORK_NEW));
    }

    /**
     * 是否是物业用户
     */
    public boolean isPMAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && userType.equals(RoleDefined.ROLE_PM);
    }

    /**
     * 是否是管理员
     */
    public boolean isAdmin() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && userType.equals(RoleDefined.ROLE_ADMIN);
    }

    /**
     * 是否是工作、物业或管理员用户
     */
    public boolean isSyncAccount() {
        // Because "41" is already a work code, isAdmin adds nothing here beyond isWorkAccount. The
        // result is true for "30", "31", "32", "40" and "41".
        return isWorkAccount() || isPMAccount() || isAdmin();
    }

    /**
     * 社区用户或同步用户
     */
    public boolean isSyncCommunityAccount() {
        return isCommunityAccount() || isSyncAccount();
    }

    /**
     * 主账号或同步用户
     */
    public boolean isSyncMainAccount() {
        return isMainAccount() || isSyncAccount();
    }

    /**
     * 社区主账号或同步用户
     */
    public boolean isSyncMainCommunityAccount() {
        return isMainCommunityAccount() || isSyncAccount();
    }

    /**
     * 是否隐藏family member页面
     */
    public boolean hideFamilyMembersView() {
        // Same condition as isSyncAccount.
        return isWorkAccount() || isPMAccount() || isAdmin();
    }

    /**
     * 是否隐藏告警页面 admin隐藏
     */
    public boolean hideAlarmView() {
        return isAdmin();
    }


    /**
     * True for any non-empty code except "10", "20" and "40". Example: "41" and "11" return true,
     * and "40" returns false through isPMAccount.
     */
    public boolean isNotMainAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType)
                && !userType.equals(RoleDefined.ROLE_PERSONAL_MAIN_ACCOUNT)
                && !userType.equals(RoleDefined.ROLE_COMMUNITY_MAIN_ACCOUNT)
                && !isPMAccount();
    }

    /**
     * 是否是个人主用户
     */
    public boolean isPersonalAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && userType.equals(RoleDefined.ROLE_PERSONAL_MAIN_ACCOUNT);
    }

    /**
     * 是否是个人子用户
     */
    public boolean isPersonalNoMainAccount() {
        String userType = getUserType();
        return !SystemTools.isEmpty(userType) && userType.equals(RoleDefined.ROLE_PERSONAL_NO_MAIN_ACCOUNT);
    }

    /**
     * 允许显示移动侦测开启的按钮
     */
    public boolean isShowMotionAlert() {
        return isPersonalNoMainAccount() || isNoMainCommunityAccount();
    }

    /**
     * 是否是个人主或个人子用户
     */
    public boolean isPersonal() {
        return isPersonalAccount() || isPersonalNoMainAccount();
    }

    /**
     * 新社区、个人、工作及物业用户，不含旧社区
     */
    public boolean exceptOldCommunity() {
        // The old-community flag only narrows community codes; personal, work and PM roles pass
        // regardless of it.
        return (isCommunityAccount() && !SharedPreferencesModel.getInstance().isOldCommunity()) || isPersonal() || isWorkAccount() || isPMAccount();
    }

    /**
     * 新社区或个人用户
     */
    public boolean newCommunityAndPersonal() {
        return (isCommunityAccount() && !SharedPreferencesModel.getInstance().isOldCommunity()) || isPersonal();
    }

    /**
     * 新社区主用户或个人主账户
     */
    public boolean newCommunityAndPersonalMain() {
        return (isMainCommunityAccount() && !SharedPreferencesModel.getInstance().isOldCommunity()) || isPersonalAccount();
    }
}

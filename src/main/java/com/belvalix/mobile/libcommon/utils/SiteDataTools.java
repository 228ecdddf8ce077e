/*
 * Formats and classifies site data when one login covers several sites. addSiteValue and
 * isCurrentSite treat a site id as the home site when it equals AccountModel's current site node
 * or the login account SIP from SharedPreferencesModel; either match is enough. Site titles come
 * from AccountModel.getAccountTitle through getOtherSiteTitle. getSiteAbnormalBackground and
 * getSiteAbnormalText check a SiteBean's flags in the same order, so the drawable and the text
 * stay paired, and -1 means no resource. commonNoCommunityTitle picks a title according to the
 * role in RoleModel.
 */
package com.belvalix.mobile.libcommon.utils;

import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.SiteBean;
import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;

/**
 * Site data processing class
 */

public class SiteDataTools {

    /**
     *
     * @param site site
     * @param value value to show
     * @param isSupportHome when false, the site title alone is returned if there is one;
     *                      otherwise a site other than the home site prefixes the value with its title
     */
    public static String addSiteValue(String site, String value, boolean isSupportHome) {
        // Without site-link mode, or with an empty site, the value is returned as is, and a null
        // or empty value becomes "".
        if (isLinkSite() && !SystemTools.isEmpty(site)) {
            StringBuilder resultBuilder = new StringBuilder();

            String currentSiteNode = AccountModel.getInstance().getSiteNode();
            String privateSiteNode = SharedPreferencesModel.getInstance().getLoginAccountSip();
            boolean isClickHomeSite = !SystemTools.isEmpty(currentSiteNode) && site.equals(currentSiteNode);
            if (!SystemTools.isEmpty(privateSiteNode) && site.equals(privateSiteNode)) {
                isClickHomeSite = true;
            }

            // When isSupportHome is false and the site has a title, only the title is returned,
            // even for the home site. An empty title falls through to the prefix logic below.
            if (!isSupportHome){
                String title = getOtherSiteTitle(site);
                if (!SystemTools.isEmpty(title)){
                    resultBuilder.append(title);
                    return resultBuilder.toString();
                }
            }

            // A site other than the home site with a title gets a bracketed prefix. For example,
            // title "Office" and value "Door" give "[Office]Door", while the home site gives just
            // "Door".
            if (!isClickHomeSite) {
                String  title = getOtherSiteTitle(site);
                if (!SystemTools.isEmpty(title)){
                    resultBuilder.append("[").append(title).append("]");
                }
            }

            if (!SystemTools.isEmpty(value)){
                resultBuilder.append(value);
            }

            String resultStr = resultBuilder.toString();
            // An empty result becomes "", so callers never get null from this method.
            if (SystemTools.isEmpty(resultStr)){
                return "";
            }
            return resultStr;
        } else {
            if (SystemTools.isEmpty(value)) {
                return "";
            }
            return value;
        }
    }

    public static String getOtherSiteTitle(String site) {
        return AccountModel.getInstance().getAccountTitle(site);
    }

    /**
     * For a personal role, the personal title is used, then the device title. For work or PM
     * roles, the company title is used. Any other role, or missing titles, returns null.
     */
    public static String commonNoCommunityTitle(String companyTitle, String personalTitle, String deviceTitle) {
        RoleModel roleModel = RoleModel.getInstance();
        if (roleModel.isPersonal()) {
            if (!SystemTools.isEmpty(personalTitle)) {
                return personalTitle;
            }
            if (!SystemTools.isEmpty(deviceTitle)) {
                return deviceTitle;
            }
        } else if (roleModel.isWorkAccount() || roleModel.isPMAccount()) {
            if (!SystemTools.isEmpty(companyTitle)) {
                return companyTitle;
            }
        }
        return null;
    }

    public static boolean isLinkSite() {
        return SharedPreferencesModel.getInstance().getIsSiteLink();
    }

    public static int getSiteAbnormalBackground(SiteBean siteBean) {
        if (siteBean == null) {
            return -1;
        }

        // The first failing flag wins. For example, an inactive site that is also offline gets the
        // inactivated background. A false isExpire selects the expired background.
        if (!siteBean.isActive) {
            return R.drawable.bg_site_inactivated;
        }

        if (!siteBean.isExpire) {
            return R.drawable.bg_site_expired;
        }

        if (!siteBean.checkDev) {
            return R.drawable.bg_site_offline;
        }

        if (!siteBean.checkSlave) {
            return R.drawable.bg_site_disabled;
        }

        return -1;
    }

    public static int getSiteAbnormalText(SiteBean siteBean) {
        if (siteBean == null) {
            return -1;
        }

        // Same check order as getSiteAbnormalBackground, so the text always matches the background
        // chosen for the same bean.
        if (!siteBean.isActive) {
            return R.string.inactivated;
        }

        if (!siteBean.isExpire) {
            return R.string.expired;
        }

        if (!siteBean.checkDev) {
            return R.string.offline;
        }

        if (!siteBean.checkSlave) {
            return R.string.disabled;
        }

        return -1;
    }

    /**
     * Returns true when site is empty or equals the current site node or the login account sip,
     * otherwise false
     */
    public static boolean isCurrentSite(String site) {
        if (TextUtils.isEmpty(site)) {
            return true;
        }

        // Uses the same two-way home-site test as addSiteValue.
        String currentSiteNode = AccountModel.getInstance().getSiteNode();
        String privateSiteNode = SharedPreferencesModel.getInstance().getLoginAccountSip();
        boolean isClickHomeSite = !SystemTools.isEmpty(currentSiteNode) && site.equals(currentSiteNode);
        if (!SystemTools.isEmpty(privateSiteNode) && site.equals(privateSiteNode)) {
            isClickHomeSite = true;
        }

        return isClickHomeSite;
    }
}

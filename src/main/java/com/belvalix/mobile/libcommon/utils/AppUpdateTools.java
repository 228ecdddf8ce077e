/*
 * Chooses which app store should deliver an update and opens it. getSystemForUpgrade takes the
 * system from OsTools, or the Google entry on international builds, and maps it to a store
 * package. It returns that system name if the store is installed; otherwise it returns null on OEM
 * builds and "sys_other" on the rest. launchAppDetail takes that name and opens either the store's
 * details page for this app or, for "sys_other", a download web page.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

public class AppUpdateTools {

    /**
     * 获取当前系统
     * @param context
     * @return
     */
    public static String getSystemForUpgrade(Context context){
        if(context == null){
            return null;
        }
        boolean isInternational = OemTools.isInternational();
        String sysType = OsTools.getSystem();
        if(isInternational){
            //只有谷歌版本
            sysType = "sys_google";
        }
        //根据各个系统取得应用市场的名字
        String storeType;
        // A null system, like any unmatched name, falls back to the default store package.
        if(sysType != null){
            switch (sysType){
                case "sys_google":
                    storeType = "com.android.vending";//谷歌市场
                    break;
                case "sys_flyme":
                    storeType = "com.meizu.mstore";//魅族市场
                    break;
                case "sys_miui":
                    storeType = "com.xiaomi.market";//小米市场
                    break;
                case "sys_emui":
                    storeType = "com.huawei.appmarket";//华为市场
                    break;
                case "sys_oppo":
                    storeType = "com.oppo.market";//OPPO 市场
                    break;
                case "sys_vivo":
                    storeType = "com.bbk.appstore";//VIVO 市场
                    break;
                default:
                    storeType = "com.tencent.android.qqdownloader";//腾讯应用宝 市场
                    break;
            }
        }else{
            storeType = "com.tencent.android.qqdownloader";//腾讯应用宝 市场
        }
        Log.e("storeType="+storeType);
        //检查app更新是否由应用商店发布
        if(checkIsAppPublish(sysType) ){
            //检查手机是否安装了对应系统的应用市场
            if(checkIsAppStoreInstall(context,storeType) ){
                // The result is the system name, not the store package, and launchAppDetail maps
                // it back to the same package.
                return sysType;
            }else{
                // A missing store gives null on OEM builds, which makes launchAppDetail do
                // nothing. Other builds get "sys_other", which opens the web download page.
                if(OemTools.isOem()){
                    return null;
                }else{
                    return "sys_other";
                }
            }
        }else{
            if(OemTools.isOem()){
                return null;
            }else{
                return "sys_other";
            }
        }
    }

    /**
     * 检查应用商店的应用是否安装。
     * @param context
     * @param packageName
     * @return
     */
    private static boolean checkIsAppStoreInstall(Context context,String packageName){
        // getPackageInfo throws when the package is absent, and the catch turns that into false.
        if(context == null || SystemTools.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            Log.e("Catch an exception:"+ e.toString());
        }
        return packageInfo != null;
    }

    /**
     * 启动应用详情界面
     */
    public static void launchAppDetail(Context context, String systemForApp) {
        // Any non-Activity context is refused, null included, since instanceof is false for null.
        if( !(context instanceof Activity) ){
            Log.e("launchAppDetail failed,require Activity context");
            return;
        }
        // The constant sits on the left, so a null name passes this comparison safely and reaches
        // the null check below.
        if("sys_other".equals(systemForApp)){
            String appAkDownLoadUrl = "https://downloads.example/apk/download.html";
            if(TextUtils.isEmpty(appAkDownLoadUrl)){
                Log.e("appAkDownLoadUrl is empty");
                return;
            }
            try {
                Log.i(appAkDownLoadUrl);
                Intent intent = new Intent();
                Uri content_url = Uri.parse(appAkDownLoadUrl);
                intent.setData(content_url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("open appAkDownLoadUrl failed"+e.toString());
            }
            return;
        }
        // Null means there is no store to use, which is what getSystemForUpgrade returns for OEM
        // builds without the store installed.
        if(systemForApp == null){
            return;
        }
        String marketPkg;
        // This mapping must match the one in getSystemForUpgrade, or the store checked for
        // installation will differ from the store opened.
        switch (systemForApp){
            case "sys_google":
                marketPkg = "com.android.vending";//谷歌市场
                break;
            case "sys_flyme":
                marketPkg = "com.meizu.mstore";//魅族市场
                break;
            case "sys_miui":
                marketPkg = "com.xiaomi.market";//小米市场
                break;
            case "sys_emui":
                marketPkg = "com.huawei.appmarket";//华为市场
                break;
            case "sys_oppo":
                marketPkg = "com.oppo.market";//OPPO 市场
                break;
            case "sys_vivo":
                marketPkg = "com.bbk.appstore";//VIVO 市场
                break;
            default:
                marketPkg = "com.tencent.android.qqdownloader";//腾讯应用宝 市场
                break;
        }

        try {
            String appPackageName = PackageTools.getPackageName(context);
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
            if(!TextUtils.isEmpty(marketPkg)){
                // setPackage pins the intent to that store. If the store is missing or cannot
                // handle the link, startActivity throws and the catch only prints the stack trace.
                marketIntent.setPackage(marketPkg);//这里只能打开某个确定的市场
            }
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查app更新是否由应用商店发布。
     */
    private static boolean checkIsAppPublish(String sysType){
        // Returns true for every system type, so getSystemForUpgrade always goes on to the
        // installation check.
        return  true;
    }
}

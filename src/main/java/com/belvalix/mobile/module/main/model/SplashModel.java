/*
 * Singleton that answers the startup questions asked at launch and copies bundled asset folders
 * into app storage. The constructor captures the application context and builds a
 * PermissionsChecker from it, which getIsPermitted needs. The authorize, policy and login flags
 * are read from preferences and default to false. prepareResource queues a task on the BaseModel
 * executor that recursively copies the "videos" and "certs" asset trees into the files directory,
 * skipping files that already exist.
 */
package com.belvalix.mobile.module.main.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PermissionsChecker;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SplashModel extends BaseModel {
    private static SplashModel mInstance = null;
    private NetModel mNetModel = null;
    private PermissionsChecker mPermissionsChecker = null;

    public SplashModel() {
        mApplicationContext = ContextUtils.getApp();
        mNetModel = NetModel.getInstance();
        mPermissionsChecker = new PermissionsChecker(mApplicationContext);
    }

    public static SplashModel getInstance() {
        if (null == mInstance) {
            mInstance = new SplashModel();
        }
        return mInstance;
    }

    /**
     * True only when no permission in SystemDefined.PERMISSIONS is missing, battery optimisation
     * is ignored and the overlay permission is granted; without a checker the answer is false.
     */
    public boolean getIsPermitted() {
        if (null == mPermissionsChecker) {
            Log.e("checkPermissions is null !");
            return false;
        }

        boolean isPermitted = !mPermissionsChecker.lacksPermissions(SystemDefined.PERMISSIONS);

        return isPermitted
                && SystemTools.isIgnoreBatteryOption(mApplicationContext)
                && SystemTools.isAlertWindowPermission(mApplicationContext);
    }

    /**
     * Each of these flag readers returns false when its key was never written, so a fresh install
     * reads as not authorized, not agreed and not logged in.
     */
    public boolean getIsAuthorize() {
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "account_data",
                "is_authorize", false);
    }

    public boolean getIsPolicy() {
        return SharedPreferencesTools.getBoolean(
                mApplicationContext,
                "account_data",
                "is_login_agree", false);
    }

    public boolean getIsLogin() {
        return SharedPreferencesTools.getBoolean(
                mApplicationContext,
                "server_data",
                "is_login", false);
    }

    /**
     * Returns at once; the copy runs on the executor and its results are only logged.
     */
    public void prepareResource(){
        if (null == mApplicationContext) {
            Log.e("bad context!");
            return;
        }

        final Runnable action = new Runnable() {
            @Override
            public void run() {
                // Videos go straight into the files directory, so the asset "videos/a.mp4" lands
                // at files/a.mp4. Certs keep their own folder, so "certs/x.pem" becomes
                // files/certs/x.pem.
                Log.i("prepare videos result: " +
                        prepareResourcesIfNeeded("videos", mApplicationContext.getFilesDir().getPath()));
                Log.i("prepare certs result: " +
                        prepareResourcesIfNeeded("certs", mApplicationContext.getFilesDir().getPath() + "/certs"));
            }
        };

        getTaskThreadExecutor().execute(action);
    }
    /**
     * A non-empty list(resName) is treated as a directory and an empty one as a file. The method
     * returns -1 only for a missing context or a failed mkdirs at this level. Results from
     * children are ignored and exceptions are logged, so 0 does not prove every file was copied.
     */
    private int prepareResourcesIfNeeded(String resName, String targetPath) {
        if (null == mApplicationContext) {
            Log.e("bad context");
            return -1;
        }

        try {
            String[] subs = mApplicationContext.getAssets().list(resName);
            if (subs.length > 0) {
                File fDir = new File(targetPath);
                // mkdirs also creates any missing parent folders of the target.
                if (!fDir.exists()) {
                    if (!fDir.mkdirs()) {
                        Log.e("mkdir failed!");
                        return -1;
                    }
                }

                for (String sub : subs) {
                    // Each child is handled by the same rules, and a failure in one child does not
                    // stop its siblings.
                    prepareResourcesIfNeeded(resName + '/' + sub, targetPath + '/' + sub);
                }
            } else {
                // copy
                InputStream inputStream = mApplicationContext.getAssets().open(resName);

                File f = new File(targetPath);
                // An existing target is never overwritten, so a changed asset is not copied again
                // once a file of that name exists.
                if (!f.exists()) {
                    FileOutputStream outputStream = new FileOutputStream(new File(targetPath));
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    try {
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();

                        inputStream.close();
                        outputStream.close();
                    } catch (IOException e) {
                        // A partial copy would be skipped as existing on every later run.
                        outputStream.close();
                        f.delete();
                        // Rethrown to the outer catch, which logs it; the method then still
                        // returns 0.
                        throw e;
                    }
                }

            }
        } catch (Exception ex) {
            Log.e("Catch an exception:" + ex.toString());
        }

        return 0;
    }
}

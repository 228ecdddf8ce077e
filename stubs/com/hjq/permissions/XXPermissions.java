/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves. It answers from the
 * permission state that Android (here Robolectric) holds. request() calls back at once when all is
 * granted; otherwise it asks Android for the rest through a headless fragment of the activity, as
 * the library does, and calls back with the user's answer. Both API generations the app calls are
 * here: isGrantedPermission and isGranted.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    /** Request code of the settings screen that startPermissionActivity opens. */
    public static final int REQUEST_CODE = 1025;
    private static final int REQUEST_PERMISSIONS_CODE = 1026;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Asks Android for the permissions not granted yet, then calls back with the granted ones
     * (all = none is missing), then with the denied ones.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || !(mContext instanceof FragmentActivity)) {
            answer(mContext, mPermissions, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCallback = callback;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
    }

    private static void answer(Context context, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }

    /** Receives Android's answer to the request and hands it to the caller's callback. */
    public static final class PermissionFragment extends Fragment {
        List<String> mPermissions;
        OnPermissionCallback mCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS_CODE || mPermissions == null) {
                return;
            }
            Context context = requireContext();
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer(context, mPermissions, mCallback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedPermission(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        startPermissionActivity(activity, permissions.toArray(new String[0]));
    }

    /** Opens this app's page of the system settings, where the user grants permissions by hand. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}

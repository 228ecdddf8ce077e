/*
 * Face enrollment screen: it asks the view model whether facial data exists and shows either the
 * enrolled layout, with a delete action, or the start and album options. Starting opens a camera
 * fragment after an API-level check and a camera-permission check; choosing an album image turns
 * the picked Uri into a file and opens SettingFaceUploadActivity for a result. onActivityResult
 * routes three request codes: a RET_UPLOAD_FACE result from the upload screen removes the camera
 * fragment and closes this screen, an album result starts the upload, and request code 1025
 * re-checks the camera permission. Deleting facial data also ends the activity once the view model
 * posts the delete result.
 */
package com.belvalix.mobile.module.setting.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BackHandledInterface;
import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.utils.UriTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.fragment.Camera2BasicFragment;
import com.belvalix.mobile.module.setting.viewmodel.FaceRecognitionViewModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

@Router("facerecognition")
public class FaceRecognitionActivity extends BaseActivity<FaceRecognitionViewModel>
        implements View.OnClickListener, BackHandledInterface {

    private NavigationBar mNavigationBar;

    private LinearLayout mLlNotFacialData = null;
    private LinearLayout mLlHasFacialData = null;
    private LinearLayout mLlDeleteFacialData = null;
    private TextView mTvGetStart;
    private TextView mTvAlbum;

    boolean mHasFacialData = false;

    /**
     * Request code for the upload screen; RET_UPLOAD_FACE is the result code that onActivityResult
     * treats as a successful upload, which closes this activity.
     */
    public static final int REQ_UPLOAD_FACE = 1001;
    public static final int RET_UPLOAD_FACE = 2001;

    /**
     * Request code for the system image picker started by onChooseFromAlbumClick.
     */
    private static int REQ_CODE_ALBUM = 1002;

    /**
     * Camera fragment currently placed in R.id.container, kept so it can be removed after a
     * successful upload; null when none is shown.
     */
    private Camera2BasicFragment mFragment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // initData runs after initView because its observers toggle the layouts that initView
        // looked up.
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_recognition;
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Gives code holding this activity access to its view model.
     */
    public FaceRecognitionViewModel getViewModel() {
        return mViewModel;
    }


    private void initView() {
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.face_recognition)
                .setLeftImage(R.mipmap.ic_activity_back)
                .setRightImage(R.mipmap.ic_album)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int viewId = view.getId();
                        if (isFastClick(viewId)) {
                            return;
                        }

                        // Left icon closes the screen; the right icon opens the same album picker
                        // as the album text.
                        if (viewId == R.id.iv_navigationbar_left) {
                            finish();
                        } else if (viewId == R.id.iv_navigationbar_right) {
                            onChooseFromAlbumClick();
                        }
                    }
                });
        mLlNotFacialData = (LinearLayout) findViewById(R.id.ll_not_facial_data);
        mLlHasFacialData = (LinearLayout) findViewById(R.id.ll_has_facial_data);
        mLlDeleteFacialData = (LinearLayout) findViewById(R.id.ll_delete_facial_data);
        mTvGetStart = (TextView) findViewById(R.id.tv_get_started);
        mTvAlbum = (TextView) findViewById(R.id.tv_choose_from_album);

        if(mLlNotFacialData == null || mLlHasFacialData == null
                || mLlDeleteFacialData == null || mTvGetStart == null
                || mTvAlbum == null) {
            Log.e("Bad layout! Create failed");
            this.finish();
        }

        mLlDeleteFacialData.setOnClickListener(this);
        mTvGetStart.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        // The album icon starts hidden and only appears once the camera fragment is shown.
        setNavigationBarRightImageVisibility(false);
    }

    private void initData() {
        /* Check View Model. */
        if (mViewModel == null) {
            Log.e("mViewModel is null!");
            return;
        }
        // Observers are bound to this activity's lifecycle, so they deliver only while it is
        // active and are dropped when it is destroyed.
        mViewModel.getGetFaceStatusData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean face) {
                changeFaceStatus(face);
            }
        });

        mViewModel.getDeleteFaceDataData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                // Any delete result closes the screen; the value itself is not examined.
                finish();
            }
        });

        // Triggers the status query whose answer arrives through the first observer above.
        mViewModel.getFaceStatus();
    }

    /**
     * Set the visibility status of the icon in the upper right corner of the navigation bar.
     * @param visible true is visible      false is gone.
     */
    private void setNavigationBarRightImageVisibility(boolean visible) {
        if(mNavigationBar != null) {
            mNavigationBar.setRightImageVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * change face status
     */
    public void changeFaceStatus(boolean hasFace) {
        // Exactly one of the two layouts is visible after each call.
        if(hasFace) {
            mLlHasFacialData.setVisibility(View.VISIBLE);
            mLlNotFacialData.setVisibility(View.GONE);
        } else {
            mLlHasFacialData.setVisibility(View.GONE);
            mLlNotFacialData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * remove facial data
     */
    private void onFaceDeleteClick() {
        showDeleteDialog();
    }

    /**
     * Start face recognition
     **/
    private void onStartClick() {
        // checkCamera2 only tests for API level 21 or later; on older devices a camera error toast
        // is shown instead.
        if(checkCamera2()) {
            requestCameraPermissionAndStart();
        } else {
            ToastTools.showTips(this, R.string.camera_error, false);
        }
    }

    private void onChooseFromAlbumClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted; the pick comes back in onActivityResult under
        // REQ_CODE_ALBUM.
        intent.setType("image/*");
        startActivityForResult(intent, REQ_CODE_ALBUM);
    }

    private void startCamera2Fragment() {
        mFragment = Camera2BasicFragment.newInstance();
        // replace swaps out whatever fragment is already in the container, so repeated starts
        // leave a single camera fragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mFragment)
                .commit();

        setNavigationBarRightImageVisibility(true);
    }

    private boolean checkCamera2() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    /**
     * Check permission
     **/
    private void requestCameraPermissionAndStart() {
        // With the permission already granted the camera starts at once; otherwise the permission
        // library asks the user first.
        if (XXPermissions.isGrantedPermission(this,SystemDefined.PERMISSIONS_CAMERA)) {
            startCamera2Fragment();
        } else {
            Log.e("Lack permissions");
            XXPermissions.with(this)
                    .permission(SystemDefined.PERMISSIONS_CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The fragment starts only when every requested permission was
                            // granted; a partial grant does nothing here.
                            if (all) {
                                Log.i("All permissions have been granted");
                                startCamera2Fragment();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            Log.e("Some permission has been denied!");
                            // Any denial offers a dialog whose positive button opens the
                            // permission settings screen.
                            showRequestPermissionDialog();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (isFastClick(viewId)) {
            return;
        }

        // Handles the delete row, the start text and the album text; views with other ids are
        // ignored.
        if(viewId == R.id.ll_delete_facial_data) {
            onFaceDeleteClick();
        } else if(viewId == R.id.tv_get_started) {
            onStartClick();
        } else if(viewId == R.id.tv_choose_from_album) {
            onChooseFromAlbumClick();
        }
    }

    /**
     * Show delete dialog.
     */
    private void showDeleteDialog() {

        CustomDialog dialog = new CustomDialog(FaceRecognitionActivity.this);
        dialog.setDialogType(0);
        dialog.setTitle(R.string.face_delete_facial_data);
        dialog.setMessage(R.string.face_delete_msg);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.delete, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // The outcome of deleteFace reaches the delete observer in initData, which closes
                // the activity.
                if(null != mViewModel)
                    mViewModel.deleteFace();
            }
        });
        dialog.show();
    }


    /**
     * Show request permission.
     */
    private void showRequestPermissionDialog() {
        CustomDialog dialog = new CustomDialog(FaceRecognitionActivity.this);
        dialog.setDialogType(0);
        dialog.setTitle(R.string.permission_help);
        dialog.setMessage(R.string.request_permission);
        dialog.setPositiveButton(R.string.go_and_set, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // Opens the settings screen for the camera permission so the user can grant it by
                // hand.
                XXPermissions.startPermissionActivity(
                        FaceRecognitionActivity.this, SystemDefined.PERMISSIONS_CAMERA);
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    /**
     * Show lack permission dialog.
     */
    private void showLackPermissionDialog() {
        // Shown when the camera permission is still missing after the request code 1025 check in
        // onActivityResult.
        CustomDialog dialog = new CustomDialog(FaceRecognitionActivity.this);
        dialog.setDialogType(0);
        dialog.setMessage(R.string.request_permission);
        dialog.setPositiveButton(R.string.confirm, null);
        dialog.show();
    }

    /**
     * activity call back
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_UPLOAD_FACE) {
            /* Update of facial data successful. */
            if(resultCode == RET_UPLOAD_FACE) {
                // The camera fragment is removed before finishing and the reference cleared, so no
                // stale fragment stays attached.
                if(mFragment != null) {
                    getSupportFragmentManager().beginTransaction()
                            .remove(mFragment)
                            .commit();
                    mFragment = null;
                }
                finish();
            }
        } else if(requestCode == REQ_CODE_ALBUM) {
            // Cancelled picks do not return RESULT_OK and are ignored.
            if (resultCode == RESULT_OK) {
                handleAlbumPic(data);
            }
        } else if (requestCode == 1025) {
            // Re-checks the camera permission: if granted, the camera fragment starts; if not, an
            // information dialog is shown.
            boolean granted = XXPermissions.isGrantedPermission(this, Manifest.permission.CAMERA);
            if (granted) {
                startCamera2Fragment();
            } else {
                showLackPermissionDialog();
            }
        }
    }

    private void handleAlbumPic(Intent data) {
        if (data == null) {
            Log.e("data is empty");
            return;
        }
        Uri uri = data.getData();
        // UriTools resolves the picked Uri into a File, with "faceData" as its third argument; the
        // File travels as a Serializable extra named "localImgFile".
        File file = UriTools.getReachableFileFromUri(this, uri, "faceData");
        Intent intent = new Intent(this, SettingFaceUploadActivity.class);
        intent.putExtra("localImgFile", file);
        // Started for a result so that a RET_UPLOAD_FACE reply can close this activity.
        startActivityForResult(intent, REQ_UPLOAD_FACE);
    }

    /**
     * Required by BackHandledInterface; the selected fragment is ignored.
     */
    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {

    }

}

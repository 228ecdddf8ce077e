/*
 * Feedback screen that collects a message, an email address and up to three images picked from the
 * gallery, then hands them to the view model for sending. Picked images fill three preview frames
 * in order, and their Uris are kept in a slot map under keys 0, 1 and 2. A fourth frame acts as
 * the add button and hides once all three previews are visible. On submit the text fields are
 * trimmed, the map is flattened into a photo list in key order, both fields are checked through
 * the view model, and only then does the upload start behind a loading dialog. The upload callback
 * shows a result tip, closes the dialog and finishes the screen on success.
 */
package com.belvalix.mobile.module.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.FeedbackViewModel;

import com.github.mzule.activityrouter.annotation.Router;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("feedback")
public class FeedbackActivity extends BaseActivity<FeedbackViewModel> {
    /**
     * Result codes compared against the return values of the view model's checkContentValid and
     * checkEmailValid.
     */
    private final static int CHECK_VALID_NULL = 0;
    private final static int CHECK_VALID_SUCCESS = 1;
    private final static int CHECK_VALID_FAILED = -1;

    /**
     * Area value from the view model that switches the email field to plain text input.
     */
    private final static int AREA_BY_LANGUAGE = 4;

    /**
     * Request code for the gallery pick; onActivityResult acts only on results carrying this code.
     */
    private static int REQUEST_CODE_UPLOAD_GALLERY = 10010;

    private EditText mETContent;
    private EditText mETEmail;
    private TextView mTvSubmit;

    private ClickListener mClickListener = null;

    /**
     * Uris passed to the upload, rebuilt from mUriMapPicture on each submit, so their order
     * follows slot keys rather than pick order.
     */
    private List<Uri> mPhotoPath = new ArrayList<>();

    private String mEditContent;
    private String mEditEmail = null;
    private NavigationBar mNavigationBar;
    /*
        * item one
        * */
    private PhotoPickerFrameLayout mFLOne;
    /*
     * item two
     * */
    private PhotoPickerFrameLayout mFLTwo;
    /*
     * item three
     * */
    private PhotoPickerFrameLayout mFLThree;
    /*
     * item add
     * */
    private PhotoPickerFrameLayout mFLAdd;

    /**
     * Slot map where key 0, 1 or 2 stands for mFLOne, mFLTwo or mFLThree; a key holds a Uri from
     * the time that frame receives an image until its close view is clicked.
     */
    private HashMap<Integer, Uri> mUriMapPicture = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initListener call finish and return -1 when a view is missing, but the
        // return values are not checked here, so the later steps still run and rely on their own
        // null checks.
        initView();
        initListener();
        initSetItemListener();


        // Only the left back image is acted on, and it closes the screen; the id check ignores any
        // other click on the bar.
        mNavigationBar = findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar).setTitle(R.string.feedback)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    // NavigationBar click callback
                    @Override
                    public void onClick(View v) {
                        int viewId = v.getId();
                        // isFastClick from the base activity is keyed by view id; a true result
                        // drops the click, so a quick double tap does not act twice.
                        if (isFastClick(viewId)) {
                            return;
                        }

                        if (viewId == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Binds all views and returns 0, or logs, finishes the activity and returns -1 when the layout
     * lacks any of them; the email input type is adjusted only after every view is found.
     */
    private int initView() {
        mFLOne = findViewById(R.id.fl_one);
        mFLTwo = findViewById(R.id.fl_two);
        mFLThree = findViewById(R.id.fl_three);
        mFLAdd = findViewById(R.id.fl_add);

        mTvSubmit = findViewById(R.id.tv_submit);
        mETContent = findViewById(R.id.et_content);
        mETEmail = findViewById(R.id.et_email);

        // The add frame serves only as a button, so its upload image view is hidden from the
        // start.
        mFLAdd.setIvUploadVisibility(View.GONE);

        // The true branch is empty; the check exists only for its else, which stops setup.
        if (mFLOne != null && mFLTwo != null && mFLThree != null && mFLAdd != null
                && mTvSubmit != null && mETContent != null && mETEmail != null) {
        } else {
            Log.e("bad layout");
            finish();
            return -1;
        }
        getAreaByLanguage();
        return 0;
    }

    /**
     * Asks the view model for an area value; when it equals AREA_BY_LANGUAGE the email field takes
     * plain text input, otherwise it keeps the type set by the layout. Skipped when the view model
     * or the field is null.
     */
    public void getAreaByLanguage(){
        if (mViewModel != null && mETEmail != null) {
            int area = mViewModel.getAreaByLanguage();
            if (area == AREA_BY_LANGUAGE) {
                mETEmail.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Wires the per-frame item listeners: the add frame opens the picker, and each preview frame
     * clears itself when its close view is clicked. If any frame is null, nothing is wired.
     */
    private void initSetItemListener() {
        if (mFLAdd != null && mFLOne!= null && mFLTwo != null && mFLThree != null
                && mUriMapPicture != null) {
            mFLAdd.setOnItemListener(new PhotoPickerFrameLayout.PhotoPickerFrameLayoutClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_GET_CONTENT with an image MIME type lets any app that supplies images
                    // return one, and the result arrives in onActivityResult under
                    // REQUEST_CODE_UPLOAD_GALLERY. Unlike the other frames, this listener makes no
                    // fast-click check.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_UPLOAD_GALLERY);
                }
            });

            mFLOne.setOnItemListener(new PhotoPickerFrameLayout.PhotoPickerFrameLayoutClickListener() {
                @Override
                public void onClick(View v) {
                    int viewId = v.getId();
                    if (isFastClick(viewId)) {
                        return;
                    }

                    // Only the close view clears the slot; other clicks inside the frame fall
                    // through.
                    if (viewId == R.id.iv_close) {
                        deletePicture(mFLOne);

                        // Removing key 0, autoboxed to an Integer, drops this frame's Uri so the
                        // next submit leaves it out; removing a key that is absent has no effect.
                        if(mUriMapPicture.size() > 0){
                            mUriMapPicture.remove(0);
                        }
                    }
                }
            });

            mFLTwo.setOnItemListener(new PhotoPickerFrameLayout.PhotoPickerFrameLayoutClickListener() {
                @Override
                public void onClick(View v) {
                    int viewId = v.getId();
                    if (isFastClick(viewId)) {
                        return;
                    }

                    if (viewId == R.id.iv_close) {
                        deletePicture(mFLTwo);

                        if(mUriMapPicture.size() > 0){
                            mUriMapPicture.remove(1);
                        }
                    }
                }
            });

            mFLThree.setOnItemListener(new PhotoPickerFrameLayout.PhotoPickerFrameLayoutClickListener() {
                @Override
                public void onClick(View v) {
                    int viewId = v.getId();
                    if (isFastClick(viewId)) {
                        return;
                    }

                    if (viewId == R.id.iv_close) {
                        deletePicture(mFLThree);

                        if (mUriMapPicture.size() > 0) {
                            mUriMapPicture.remove(2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the image, hides the given frame and then shows the add frame. Because the given
     * frame has just been set to GONE, the first visibility test is always true, so the add frame
     * is shown whenever the null checks pass. Updating the slot map is left to the caller.
     */
    private void deletePicture(PhotoPickerFrameLayout frameLayout){
        if (frameLayout != null && mFLAdd != null && mFLTwo != null && mFLThree != null) {
            frameLayout.setUploadImage(null);
            frameLayout.setVisibility(View.GONE);
            if (frameLayout.getVisibility() != View.VISIBLE || mFLTwo.getVisibility() != View.VISIBLE
                    || mFLThree.getVisibility() != View.VISIBLE) {
                mFLAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches one shared ClickListener to the four frames and the submit view, or returns -1 and
     * finishes if any of them is missing. The frames get the listener as well, but it acts only on
     * the submit id.
     */
    private int initListener() {
        if (mFLOne != null && mFLTwo != null && mFLThree != null && mFLAdd != null && mTvSubmit != null) {
        } else {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        // Reuses an existing listener instead of creating another one on a repeated call.
        if (mClickListener == null) {
            mClickListener = new ClickListener();
        }
        mFLOne.setOnClickListener(mClickListener);
        mFLTwo.setOnClickListener(mClickListener);
        mFLThree.setOnClickListener(mClickListener);
        mFLAdd.setOnClickListener(mClickListener);

        mTvSubmit.setOnClickListener(mClickListener);

        return 0;
    }

    /**
     * Shared click handler that ignores null views and fast repeat clicks; only the submit view
     * triggers uploadData.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (null == v) {
                return;
            }
            int viewId = v.getId();
            if (isFastClick(viewId)) {
                return;
            }
            if (viewId == R.id.tv_submit) {
                uploadData();
            }

        }
    }

    /**
     * Submit path that gathers the field text and the photo list, validates them and then starts
     * the upload. When validation fails, nothing is sent and no dialog appears.
     */
    private void uploadData() {
        if (mViewModel == null) {
            return;
        }

        // Must run before the check, since checkExitTextValid reads the mEditContent and
        // mEditEmail values set here.
        checkUploadData();
        if (!checkExitTextValid()) {
            return;
        }

        showLoadDialog(R.string.upload);
        // The dialog shown above is dismissed in handleUploadResult once this callback reports,
        // and the Boolean is unboxed there.
        mViewModel.sendFeedbackToCloud(mEditEmail, mEditContent, mPhotoPath, new CommonCallback<Boolean>() {
            @Override
            public void onResult(Boolean isSuccess) {
                handleUploadResult(isSuccess);
            }
        });
    }

    /**
     * Copies the trimmed field text into mEditContent and mEditEmail and flattens the slot map
     * into mPhotoPath. For example, images in slots 0 and 2 give a two-entry list with slot 0's
     * Uri first and slot 2's second, and no images give an empty list. If either field is null,
     * the previous values and list are kept.
     */
    private void checkUploadData() {
        if (mETContent == null || mETEmail == null) {
            return;
        }

        mEditContent = mETContent.getText().toString().trim();
        mEditEmail = mETEmail.getText().toString().trim();

        // Rebuild the photo list so repeated submits don't duplicate entries
        mPhotoPath = new ArrayList<>();

        if(mUriMapPicture.containsKey(0)){
            mPhotoPath.add(mUriMapPicture.get(0));
        }

        if(mUriMapPicture.containsKey(1)){
            mPhotoPath.add(mUriMapPicture.get(1));
        }

        if(mUriMapPicture.containsKey(2)){
            mPhotoPath.add(mUriMapPicture.get(2));
        }
    }

    /**
     * The content fails when the view model returns CHECK_VALID_NULL. The email fails only on
     * CHECK_VALID_FAILED, so any other code, CHECK_VALID_NULL included, lets it pass. Content is
     * checked first, so when both are bad only the content tip appears.
     */
    private boolean checkExitTextValid() {
        if (mViewModel == null) {
            return false;
        }

        int checkContentValid = mViewModel.checkContentValid(mEditContent);
        if (checkContentValid == CHECK_VALID_NULL) {
            ToastTools.showTips(this, R.string.feedback_content_null,false);
            return false;
        }

        int checkEmailValid = mViewModel.checkEmailValid(mEditEmail);
        if ( checkEmailValid == CHECK_VALID_FAILED) {
            ToastTools.showTips(this, R.string.feedback_email_error,false);
            return false;
        }

        return true;
    }

    /**
     * Places the returned Uri in the first free preview: frame one if hidden, else frame two if
     * hidden, else frame three once one and two are both visible. A null Uri is ignored.
     */
    private void selectPhoto(Intent data){
        Uri photoPath = data.getData();
        if (mFLOne != null && mFLTwo != null && mFLThree != null && photoPath != null) {
            if (mFLOne.getVisibility() == View.GONE) {
                setPicture(mFLOne,photoPath);
            }else if (mFLOne.getVisibility() == View.VISIBLE && mFLTwo.getVisibility() == View.GONE) {
                setPicture(mFLTwo,photoPath);
            }else if (mFLOne.getVisibility() == View.VISIBLE && mFLTwo.getVisibility() == View.VISIBLE) {
                setPicture(mFLThree,photoPath);
            }
        }
    }

    /**
     * Shows the frame with its image and records the Uri under that frame's slot key, replacing
     * any earlier Uri there. It then hides the add frame if all three previews are now visible.
     */
    private void setPicture(PhotoPickerFrameLayout frameLayout,Uri photoPath){
        if (frameLayout != null && mFLOne != null && mFLTwo != null && mFLThree != null && photoPath != null
                && mPhotoPath != null) {
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.setIvUploadVisibility(View.VISIBLE);
            frameLayout.setUploadImage(photoPath);

            // Frame identity decides which slot key receives the Uri.
            if(frameLayout.equals(mFLOne)){
                mUriMapPicture.put(0,photoPath);
            } else if(frameLayout.equals(mFLTwo)){
                mUriMapPicture.put(1,photoPath);
            } else if(frameLayout.equals(mFLThree)){
                mUriMapPicture.put(2,photoPath);
            }

            setAddGone();
        }
    }

    /**
     * Hides the add frame only when all three previews are visible and otherwise leaves it
     * unchanged.
     */
    private void setAddGone(){
        if (mFLOne != null && mFLTwo != null && mFLThree != null && mFLAdd != null
                && mFLOne.getVisibility() == View.VISIBLE && mFLTwo.getVisibility() == View.VISIBLE
                && mFLThree.getVisibility() == View.VISIBLE) {
            mFLAdd.setVisibility(View.GONE);
        }
    }

    /**
     * On success, shows a tip and finishes the screen. On failure, shows an error tip and keeps
     * the entered text and images for another submit. Both paths dismiss the loading dialog.
     */
    public void handleUploadResult(final boolean isSuccess) {
        Log.i("UploadLog", "hideUploadDialog result = " + isSuccess);
        // runOnUiThread makes the tip, finish and dialog dismissal run on the UI thread whatever
        // thread delivers the view model callback.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    ToastTools.showTips(FeedbackActivity.this, R.string.feedback_succeeded, true);
                    finish();
                } else {
                    ToastTools.showTips(FeedbackActivity.this, R.string.upload_failed, false);
                }

                cancelLoadDialog();
            }
        });
    }

    /**
     * Only a successful result for the gallery request code with non-null data reaches
     * selectPhoto, so a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_UPLOAD_GALLERY) {
                if (data != null) {
                    selectPhoto(data);
                }
            }
        }
    }

}

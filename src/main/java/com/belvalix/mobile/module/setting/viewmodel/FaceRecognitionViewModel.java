/*
 * Reads and deletes the registered face through FaceRecognitionModel and turns the listener
 * callbacks into two LiveData streams. getFaceStatus and deleteFace return the model's immediate
 * int and hand over a listener held in a field. Later the status listener posts true or false, and
 * the delete listener posts 0 when the delete succeeds. Unexpected codes and failures are only
 * logged, so both streams keep their previous value. The two listener interfaces are declared here
 * for the model to call.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.FaceRecognitionModel;

public class FaceRecognitionViewModel extends BaseViewModel {

    private BaseLiveData<Boolean> mGetFaceStatusData = new BaseLiveData<>();
    private BaseLiveData<Integer> mDeleteFaceData = new BaseLiveData<>();

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public BaseLiveData<Boolean> getGetFaceStatusData() {
        return mGetFaceStatusData;
    }

    public void setGetFaceStatusData(boolean getFaceStatusData) {
        mGetFaceStatusData.postValue(getFaceStatusData);
    }

    public BaseLiveData<Integer> getDeleteFaceDataData() {
        return mDeleteFaceData;
    }

    public void setDeleteFaceDataData(int deleteFaceDataData) {
        this.mDeleteFaceData.postValue(deleteFaceDataData);
    }

    public int getFaceStatus() {
        return FaceRecognitionModel.getInstance().getFaceStatus(getFaceStatusListener);
    }

    public int deleteFace() {
        return FaceRecognitionModel.getInstance().deleteFace(deleteFaceListener);
    }

    // code: 1 = face registered, 0 = no face
    private GetFaceStatusListener getFaceStatusListener = new GetFaceStatusListener() {
        @Override
        public void onSuccess(int code, String message) {
            // Codes other than 1 and 0, for example 2, post nothing and only log the message.
            if (code == 1) {
                setGetFaceStatusData(true);
            } else if (code == 0) {
                setGetFaceStatusData(false);
            } else {
                Log.e(message);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            Log.e(message);
        }
    };

    private DeleteFaceListener deleteFaceListener = new DeleteFaceListener() {
        @Override
        public void onSuccess(int code, String message) {
            // This listener posts only code 0; any other success code is just logged.
            if (code == 0) {
                setDeleteFaceDataData(code);
            } else {
                Log.e(message);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            Log.e(message);
        }
    };

    /**
     * These interfaces are implemented by the fields above and passed to FaceRecognitionModel,
     * which calls them with the code and message.
     */
    public interface GetFaceStatusListener {
        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }

    public interface DeleteFaceListener {
        void onSuccess(int code, String message);

        void onFailure(int code, String message);
    }
}

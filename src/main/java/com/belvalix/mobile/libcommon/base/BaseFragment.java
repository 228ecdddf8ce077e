/*
 * Base fragment that inflates the layout the subclass names and then sets up its view model and
 * observers once the view exists. onCreateView keeps the inflated root in mView, which
 * getContentView and findViewById read later. onViewCreated runs initView and takes the view model
 * from initViewModel; if that returns null, it builds one from the class's first generic argument
 * and then calls initObserver. onCreate requires the hosting activity to implement
 * BackHandledInterface, and onDestroyView passes teardown to deInitViewModel.
 */
package com.belvalix.mobile.libcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    protected View mView;
    protected BackHandledInterface mBackHandledInterface;
    protected VM mViewModel = null;

    private final int MIN_CLICK_DELAY_TIME = 500;
    private long mLastClickTime = -1;
    private long mLastClickId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(setContentView(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        mViewModel = initViewModel();
        if (mViewModel == null) {
            // Only the direct superclass's type argument is read, so a fragment that extends an
            // unparameterized subclass falls back to the BaseViewModel class.
            Type type = getClass().getGenericSuperclass();
            Class genericClazz = BaseViewModel.class;
            if (type instanceof ParameterizedType) {
                genericClazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            // The model is scoped to this fragment, so the same instance comes back while the
            // fragment's view model store lives; init runs only on a model built here, not on one
            // returned by initViewModel.
            mViewModel = (VM) createViewModel(this, genericClazz);
            mViewModel.init(getContext());
        }
        initObserver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so getActivity is set here, and a host without the interface
        // fails at once.
        if (getActivity() instanceof BackHandledInterface) {
            mBackHandledInterface = (BackHandledInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deInitViewModel();
    }

    protected <T extends ViewModel> T viewModelProviders(Fragment fragment, Class clazz) {
        return (T) ViewModelProviders.of(fragment).get(clazz);
    }

    public <T extends ViewModel> T createViewModel(Fragment activity, Class<T> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected View getContentView() {
        return mView;
    }

    protected VM initViewModel() {
        return null;
    }

    public void initObserver() {
    }

    protected abstract void deInitViewModel();

    protected <T extends View> T findViewById(int id) {
        // This works only after onCreateView has stored mView; an earlier call dereferences null.
        return getContentView().findViewById(id);
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /*
 * 判断是否快速点击
 * @param clickId
 * @return
 */
    protected boolean isFastClick(int clickId) {
        // A negative clickId is stored as is, so every call that uses one takes this path and
        // returns false.
        if (mLastClickTime < 0 || mLastClickId < 0) {
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = clickId;

            return false;
        }

        long tempTime = SystemTools.getCurTime() - mLastClickTime;
        long tempId = mLastClickId;

        // Example: id 5 at time 1000 and again at 1300 gives a gap of 300, which counts as fast
        // and leaves the stored time unchanged. A third click at 1600 is then measured from 1000,
        // a gap of 600, and is accepted. A different id, or a zero or negative gap, falls through
        // and resets the record.
        if (tempId == clickId && (tempTime > 0 && tempTime < MIN_CLICK_DELAY_TIME)) {
            return true;
        }

        mLastClickTime = SystemTools.getCurTime();
        mLastClickId = clickId;

        return false;
    }

    public abstract  boolean onBackPressed();
}

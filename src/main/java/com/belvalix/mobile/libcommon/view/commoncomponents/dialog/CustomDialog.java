/*
 * Shows a dialog whose middle area is one of several content views chosen by a type constant,
 * between a title and a button bar. Most setters only store fields; updateLayoutDisplay puts the
 * view for the current type into the frame and updateValueDisplay copies the fields into it, at
 * onCreate and on each type switch, while button texts and the centre icon are set only in show.
 * onClick drops fast repeats, routes the positive button by type and decides dismissal; list taps
 * go to onItemClick. HideControl dismisses after a delay; dismiss ends that timer, calls the close
 * listener and stops sound.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.StatusBarUtil;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.tools.BlurTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.tools.DialogHelper;

import java.util.List;

/**
 * 对话框, 点击确定后是否dismiss, 取决于setDismissByPositive
 */
public class CustomDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed as the which argument of OnClickListener. They are negative so they never clash with
     * the list positions, 0 and up, that the single-choice listener receives through the same
     * interface.
     */
    public static final int BUTTON_CLOSE = -3;
    public static final int BUTTON_NEGATIVE = -2;
    public static final int BUTTON_POSITIVE = -1;

    /**
     * Values for mDialogType; updateLayoutDisplay and updateValueDisplay switch on them, and a
     * value outside 0 to 13 leaves the content frame empty.
     */
    public static final int DIALOG_TYPE_TITLE_MESSAGE = 0;
    public static final int DIALOG_TYPE_ICON_TITLE = 1;
    public static final int DIALOG_TYPE_TITLE_INPUT = 2;
    public static final int DIALOG_TYPE_TITLE_INPUT_X2 = 3;
    public static final int DIALOG_TYPE_TITLE_SINGLE_CHOICE = 4;
    public static final int DIALOG_TYPE_TITLE_MULTI_CHOICE = 5;
    public static final int DIALOG_TYPE_PASSWORD = 6;
    public static final int DIALOG_TYPE_TIME_PICKER = 7;
    public static final int DIALOG_TYPE_DATE_PICKER = 8;
    public static final int DIALOG_TYPE_LIST_TOGGLE_BUTTON = 9;
    public static final int DIALOG_TYPE_ICON_LABEL_LIST = 10;
    public static final int DIALOG_TYPE_OPEN_DOOR = 11;
    public static final int DIALOG_TYPE_LOADING = 12;
    public static final int DIALOG_TYPE_NUMBER_PICKER = 13;

    // UI控件
    private LinearLayout mLlOutside = null;               // 全屏显示的最外层控件
    /**
     * Body of the dialog; it gets the entrance animation, the hardware layer in show and the
     * margins from updateViewPadding.
     */
    private RelativeLayout mRlDialogView = null;          // 中央屏对话框控件

    // Title 或者 Message
    private TextView mTvNormalTitle = null;
    private View mVTitleSplitLine = null;

    // Icon Title
    private DialogTitleIconMessageView mTitleIconMsgView = null;

    // 两个输入框 Title1 Input1 Title2 Input2
    private DialogInputView mInputView = null;    // Type 2 3

    // 列表选择
    private DialogListView mListView = null;

    // 日期/时间选择
    private DialogDateTimeView mDateTimeView = null;

    // 密码输入
    private DialogPassword mPasswordView = null;

    // 图标-列表选择
    private DialogIconListView mIconListView = null;

    // 轻松开门
    private DialogOpenDoorView mOpenDoorView = null;

    // 数字选择
    private DialogNumberPickerView mDialogNumberPickerView = null;

    // 显示位置控制
    private FrameLayout mFlContent = null;           // Title or Content

    // 底部控制
    private LinearLayout mLlButtonControl = null;
    /**
     * Each button is shown only when its text is non-null and non-empty at show time; see
     * updateButtonContent.
     */
    private TextView mTvNegativeBtn = null;
    private TextView mTvPositiveBtn = null;
    /**
     * Keeps the layout's own image unless setCenterIcon stored an id of 0 or more before show.
     */
    private ImageView mIvTopCenter = null;

    // 关闭区域控制
    private ImageButton mIvClose = null;             // Close

    // data
    private final View mView;
    /**
     * Blurred copy of the activity screen made by setBackground and used as the window background;
     * recycled and cleared when the dialog is detached.
     */
    private Bitmap mBackgroundBitmap = null;
    /**
     * Stays null when the constructor gets a non-Activity context, in which case setBackground
     * returns -1.
     */
    private Activity mActivity = null;
    private Context mContext = null;

    public interface OnClickListener {
        void onClick(CustomDialog dialog, int which);
    }

    private OnClickListener mClickCloseListener = null;
    private OnClickListener mNegativeListener = null;
    /**
     * Called only for types without their own confirm listener; the time, date, password and
     * number types call their dedicated listener instead.
     */
    private OnClickListener mPositiveListener = null;
    /**
     * Receives the tapped row position of a single-choice list as which.
     */
    private OnClickListener mSingleChoiceListener = null;

    // 关闭对话框
    private OnCloseListener mOnCloseListener = null;

    /**
     * Fired from dismiss, so it runs for every close path: buttons, close icon, outside tap, back
     * key and the HideControl timer.
     */
    public interface OnCloseListener {
        void onClick(CustomDialog dialog);
    }

    public interface OnMultiChoiceClickListener {
        void onClick(CustomDialog dialog, int which, boolean isChecked);
    }

    private OnMultiChoiceClickListener mMultiChoiceListener = null;

    public interface OnListToggleChangedListener {
        void onToggleChanged(CustomDialog dialog, int which, boolean isChecked);
    }

    private OnListToggleChangedListener mListToggleChangedListener = null;

    public interface OnPasswordResultListener {
        void currentPassword(String password);
    }

    private OnPasswordResultListener mResultListener = null;

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    private OnTimeSetListener mTimeSetListener = null;

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    private OnDateSetListener mDateSetListener = null;

    public interface OnNumberSetListener {
        void onNumberSet(int number);
    }

    private OnNumberSetListener mNumberSetListener = null;


    public interface OnItemsSelectedListener<T> {
        void onItemsSelected(List<Integer> indexes, List<T> list);
    }

    public interface OnIconListItemClickListener {
        void onIconListItemClick(CustomDialog dialog, int position, Object data);
    }

    private OnIconListItemClickListener mIconListItemClickListener = null;

    // 定时关闭
    private HideControl mHideControl = null;
    /**
     * Delay in milliseconds used by HideControl.startHideTimer; setHideControl overwrites it,
     * including with 50 after a single-choice tap when no positive button shows.
     */
    private int mHideDelayTimeMs = 5000;
    private boolean mIsAnimationShow = false;  // 是否显示出现动画

    // Dialog和View的参数配置
    private int mDialogType = DIALOG_TYPE_TITLE_MESSAGE;
    /**
     * -1 until setDialogType is first called; that first call only records the type and does not
     * rebuild the layout.
     */
    private int mLastDialogType = -1;
    private boolean mCanceledOnTouchOutside = true;        // 点击对话框外，对话框是否消失
    /**
     * When false, a positive tap calls its listener and leaves the dialog open; the caller must
     * dismiss it.
     */
    private boolean mDismissByPositive = true;
    private String mTitle = "";
    private String mSubTitle = "";
    private String mMessage = "";
    private String mSecondMessage = "";
    /**
     * -1 means no icon stored; the value is passed on to the icon views as it is.
     */
    private int mIconResId = -1;
    private int mCenterIconResId = -1;
    private boolean mIsInputPassword = false;
    private String mInputHint1 = "";
    private String mInputText1 = "";
    private String mInputHint2 = "";
    private String mInputText2 = "";
    private String mInputHint = "";
    private String mErrHint = "";
    /**
     * Row limit handed to DialogListView.resetListViewAdapter whenever a list type is laid out.
     */
    private int mListShowMaxSize = 7;         // 列表框默认最大显示项数
    /**
     * For the date, time and number fields, -1 means unset, and the update methods push only
     * values of 0 or more, so the picker keeps its own values for the rest.
     */
    private int mYear = -1;
    private int mMonth = -1;
    private int mDay = -1;
    private int mMinute = -1;
    private int mHour = -1;
    /**
     * Three states: -1 unset, 0 for 12-hour, 1 for 24-hour view; an int is used so that unset can
     * be told apart from false.
     */
    private int mIs24HFormat = -1;
    private int mNumber = -1;
    /**
     * Button texts; null or empty hides the button. setDialogType sets both to null on a type
     * change, so set them after choosing the type.
     */
    private String mNegativeText = "";
    private String mPositiveText = "";

    // 防止用户点击过快问题
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * -1 means no click recorded yet; isFastClick then accepts the click and stores its time and
     * view id.
     */
    private long mLastClickTime = -1;
    private long mLastClickId = -1;

    /**
     * Inflates the whole layout and binds its frame views at once, so setters that touch the title
     * or buttons work before show; the content views for each type are built later by
     * updateLayoutDisplay.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        // With a null parent the root is not attached anywhere yet; setContentView in onCreate
        // puts it into the dialog window.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null);
        // 检查是否Activity, 高斯模糊需要
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            Log.e("need activity content");
        }

        initView();
    }

    /**
     * Runs on first show: attaches the prebuilt view, then lays out and fills the content for the
     * current type, so values set before show land in the views. HideControl is made only here, so
     * setHideControl before the first show just stores the delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        updateLayoutDisplay();
        updateValueDisplay();

        mHideControl = new HideControl();
    }

    /**
     * Closing always goes through here: the base class removes the window, then any pending
     * HideControl dismissal is cancelled, the close listener is told and sound started by
     * startDialogBgm is stopped.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != mHideControl) {
            mHideControl.endHideTimer();
        }
        if ( null != mOnCloseListener ) {
            mOnCloseListener.onClick(this);
        }
        stopDialogBgm();
    }

    /**
     * Switching to a type different from the last one clears both button texts and rebuilds and
     * refills the content right away. Example: setDialogType(DIALOG_TYPE_TITLE_MESSAGE),
     * setPositiveButton("OK", l), then setSingleChoiceItems, which switches to type 4: the OK text
     * becomes null and updateButtonContent hides the button at show. Setting the same type again
     * changes nothing.
     */
    public CustomDialog setDialogType(int type) {
        mDialogType = type;
        if (mLastDialogType != mDialogType && mLastDialogType >= 0) {
            // 切换显示内容后，重新进行布局
            mPositiveText = null;
            mNegativeText = null;
            updateLayoutDisplay();
            updateValueDisplay();
        }
        mLastDialogType = mDialogType;
        return this;
    }

    public int getDialogType() {
        return mDialogType;
    }

    /**
     * Besides the base behaviour, the stored flag is what onClick checks for taps on the outer
     * layout and what onBackPressed checks for the back key.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    public void setDismissByPositive(boolean dismissByPositive) {
        mDismissByPositive = dismissByPositive;
    }

    /**
     * The resource overloads look up the string and delegate to the String overload; with no
     * context they do nothing.
     */
    @Override
    public void setTitle(int resourceId) {
        if (null == mContext) {
            return;
        }
        setTitle(mContext.getResources().getString(resourceId));
    }

    /**
     * Stored and shown at once: the title-icon-message view gets it for DIALOG_TYPE_ICON_TITLE,
     * any other type uses the top title, which updateTitleContent hides when the text is empty.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = null == title ? null : title.toString();
        updateTitleContent();
    }

    public void setSubTitle(int resourceId) {
        if (null == mContext) {
            return;
        }
        setSubTitle(mContext.getResources().getString(resourceId));
    }

    /**
     * Pushed at once to the title-icon-message view if it has been built; otherwise it is only
     * stored, and updateValueDisplay copies it for DIALOG_TYPE_TITLE_MESSAGE.
     */
    public void setSubTitle(String title) {
        mSubTitle = title;
        updateSubTitleContent();
    }


    public void setMessage(int resourceId) {
        if (null == mContext) {
            return;
        }
        setMessage(mContext.getResources().getString(resourceId));
    }

    /**
     * Goes to the open-door view for the open-door and loading types, else to the
     * title-icon-message view, each only if already built.
     */
    public void setMessage(String message) {
        mMessage = message;
        updateMessageContent();
    }

    public void setSecondMessage(int resourceId) {
        if (null == mContext) {
            return;
        }
        setSecondMessage(mContext.getResources().getString(resourceId));
    }

    public void setSecondMessage(String message) {
        mSecondMessage = message;
        updateSecondMessageContent();
    }

    /**
     * Routed like the message: to the open-door view for types 11 and 12, to the
     * title-icon-message view otherwise.
     */
    public void setIcon(int resourceId) {
        mIconResId = resourceId;
        updateIconContent();
    }

    /**
     * A GIF icon (Glide plays it); loopCount -1 repeats it without end, which is how the
     * loading GIFs are made.
     */
    public void setGifCountIcon(int resourceId, int loopCount) {
        setIcon(resourceId);
    }

    /**
     * Hides what is typed into input 1.
     */
    public void setInputTypePassword() {
        mIsInputPassword = true;
    }

    /**
     * Only stored; show applies it through updateCenterIconContent, so a change after show appears
     * at the next show.
     */
    public void setCenterIcon(int resId) {
        mCenterIconResId = resId;
    }

    /**
     * 设置Input的初始化提示字
     * @param resourceId
     */
    public void setInputHint(int resourceId) {
        if (null == mContext) {
            return;
        }
        setInputHint(mContext.getResources().getString(resourceId));
    }

    /**
     * Hint for the password view, applied by updatePasswordContent; inputs 1 and 2 use
     * setInputHint1 and setInputHint2.
     */
    public void setInputHint(String hint) {
        mInputHint = hint;
    }

    /**
     * 设置Input1的初始化提示字
     * @param resourceId
     */
    public void setInputHint1(int resourceId) {
        if (null == mContext) {
            return;
        }
        setInputHint1(mContext.getResources().getString(resourceId));
    }

    public void setInputHint1(String hint) {
        mInputHint1 = hint;
    }

    /**
     * 设置Input1的初始化值
     * @param resourceId
     */
    public void setInputText1(int resourceId) {
        if (null == mContext) {
            return;
        }
        setInputText1(mContext.getResources().getString(resourceId));
    }

    /**
     * Only stored; updateInput1Content copies it into the input view at onCreate or on a type
     * switch, so calling it while the dialog shows changes nothing on screen.
     */
    public void setInputText1(String text) {
        mInputText1 = text;
    }

    /**
     * Reads the live text from the input view, or "" when neither input type has been laid out
     * yet.
     */
    public String getInputText1() {
        if (null == mInputView) {
            return "";
        }
        return mInputView.getInputText1();
    }

    /**
     * 设置Input2的初始化提示字
     * @param resourceId
     */
    public void setInputHint2(int resourceId) {
        if (null == mContext) {
            return;
        }
        setInputHint2(mContext.getResources().getString(resourceId));
    }

    public void setInputHint2(String hint) {
        mInputHint2 = hint;
    }

    /**
     * 设置Input2的初始化值
     * @param resourceId
     */
    public void setInputText2(int resourceId) {
        if (null == mContext) {
            return;
        }
        setInputText2(mContext.getResources().getString(resourceId));
    }

    public void setInputText2(String text) {
        mInputText2 = text;
    }

    public String getInputText2() {
        if (null == mInputView) {
            return "";
        }
        return mInputView.getInputText2();
    }

    public void setNegativeButton(int negativeResId, final OnClickListener onClickListener) {
        if (null == mContext) {
            return;
        }
        setNegativeButton(mContext.getResources().getString(negativeResId), onClickListener);
    }

    /**
     * Listener for the close icon, called with BUTTON_CLOSE before the dialog dismisses.
     */
    public void setClickCloseButton(final OnClickListener onClickListener) {
        mClickCloseListener = onClickListener;
    }

    /**
     * Text and listener are only stored; updateButtonContent shows the button in show, and onClick
     * calls the listener with BUTTON_NEGATIVE before dismissing.
     */
    public void setNegativeButton(String negativeText,
                                  final OnClickListener onClickListener) {
        mNegativeText = negativeText;
        mNegativeListener = onClickListener;
    }

    public void setPositiveButton(int positiveResId, final OnClickListener onClickListener) {
        if (null == mContext) {
            return;
        }
        setPositiveButton( mContext.getResources().getString(positiveResId), onClickListener);
    }

    /**
     * The positive listener is used only by types that have no dedicated confirm listener; the
     * text still labels the button for every type.
     */
    public void setPositiveButton(String positiveText, final OnClickListener onClickListener) {
        mPositiveText = positiveText;
        mPositiveListener = onClickListener;
    }

    /**
     * Makes the close icon invisible while keeping its space in the layout; the negative and
     * positive buttons are untouched. The open-door and loading layouts call it.
     */
    public void hideBottomButton() {
        if (null != mIvClose) {
            mIvClose.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * 设置NumberPicker最小值和最大值
     * @param minNumberPicker
     * @param maxNumberPicker
     */
    public void setNumberPickerMinAndMaxValue(int minNumberPicker, int maxNumberPicker) {
        // Has effect only when the number picker view exists, which updateLayoutDisplay creates at
        // onCreate or on a switch to DIALOG_TYPE_NUMBER_PICKER; earlier calls are dropped, not
        // stored.
        if (null != mDialogNumberPickerView) {
            mDialogNumberPickerView.setNumberPickerMinAndMaxValue(minNumberPicker, maxNumberPicker);
        }
    }

    public void setSingleChoiceItems(int resourceId, int checkedItem, final OnClickListener onClickListener) {
        if (null == mContext) {
            return;
        }
        String[] strings = mContext.getResources().getStringArray(resourceId);
        setSingleChoiceItems(strings, checkedItem, onClickListener);
    }

    /**
     * initListView runs first so mListView exists for the items; setDialogType then switches to
     * single choice, which on an actual type change also clears both button texts.
     */
    public void setSingleChoiceItems(String[] items, int checkedItem, final OnClickListener onClickListener) {
        mSingleChoiceListener = onClickListener;
        initListView();
        mListView.setSingleChoiceItems(items, checkedItem);
        setDialogType(DIALOG_TYPE_TITLE_SINGLE_CHOICE);
    }

    /**
     * 设置列表框显示的最大条目数目
     * @param maxSize
     */
    public void setListShowMaxSize(int maxSize) {
        // Takes effect the next time a list type is laid out, since the value is read only in
        // updateLayoutDisplay.
        mListShowMaxSize = maxSize;
    }

    /**
     * 预先设置选择项是否被选中
     * @param resourceId
     * @param checkedItems
     * @param onMultiChoiceClickListener
     */
    public void setMultiChoiceItems(int resourceId, boolean[] checkedItems,
                                    final OnMultiChoiceClickListener onMultiChoiceClickListener) {
        if (null == mContext) {
            return;
        }
        String[] strings = mContext.getResources().getStringArray(resourceId);
        setMultiChoiceItems(strings, checkedItems, onMultiChoiceClickListener);
    }

    public void setMultiChoiceItems(String[] items, boolean[] checkedItems,
                                    final CustomDialog.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        // A null item array leaves the dialog unchanged, including its listener and type.
        if (null == items) {
            return;
        }

        initListView();
        mListView.setMultiChoiceItems(items, checkedItems);
        mMultiChoiceListener = onMultiChoiceClickListener;
        setDialogType(DIALOG_TYPE_TITLE_MULTI_CHOICE);
    }

    public void setOnPasswordResultListener(int negativeTextResId, final int positiveTextResId,
                                            final OnPasswordResultListener resultListener) {
        if (null == mContext) {
            return;
        }
        // mResultListener 需要传递Result的结果
        String negativeText = null;
        String positiveText = null;
        // An id of 0 or below leaves that text null, which hides its button. Example: (0,
        // R.string.ok, l) shows only the positive button.
        if( negativeTextResId > 0 ) {
            negativeText = mContext.getResources().getString(negativeTextResId);
        }
        if( positiveTextResId > 0 ) {
            positiveText = mContext.getResources().getString(positiveTextResId);
        }
        setOnPasswordResultListener(negativeText, positiveText, resultListener);
    }

    /**
     * Sets both texts outright, replacing those from setNegativeButton or setPositiveButton;
     * onClick passes the typed password to the listener when the positive button is tapped in
     * DIALOG_TYPE_PASSWORD.
     */
    public void setOnPasswordResultListener(String negativeText, final String positiveText,
                                            final OnPasswordResultListener onPasswordResultListener) {
        mNegativeText = negativeText;
        mPositiveText = positiveText;
        mResultListener = onPasswordResultListener;
    }

    /**
     * 密码弹出窗口，密码重试需要清空输入框
     *
     * @return
     */
    public int clearPasswordInput() {
        // -1 means there is no password view yet; otherwise the password view's own result is
        // returned.
        if (null == mPasswordView) {
            return -1;
        }
        return mPasswordView.clearPasswordInput();
    }

    public void setErrHint(int resourceId) {
        if (null == mContext) {
            return;
        }
        setErrHint(mContext.getResources().getString(resourceId));
    }

    public void setErrHint(String hintInfo) {
        // Stored so updatePasswordContent can apply it again later, and pushed at once if the
        // password view exists.
        mErrHint = hintInfo;
        if (null != mPasswordView) {
            mPasswordView.setErrHint(hintInfo);
        }
    }

    /**
     * 密码弹出窗口，密码校验结果显示 true：密码一致 false: 密码不一致
     *
     * @param isRight
     */
    public void setPasswordCheckResult(boolean isRight) {
        // Does nothing before the password view exists; updatePasswordContent resets the result to
        // true each time it runs.
        if (null == mPasswordView) {
            return;
        }
        mPasswordView.setPasswordCheckResult(isRight);
    }

    /**
     * Stored for updateDatePickerContent and pushed at once if the date-time view exists;
     * setMonth, setDay, setHour and setMinute follow the same rule.
     */
    public void setYear(int year) {
        mYear = year;
        if (null != mDateTimeView) {
            mDateTimeView.setYear(mYear);
        }
    }

    public void setMonth(int month) {
        mMonth = month;
        if (null != mDateTimeView) {
            mDateTimeView.setMonth(mMonth);
        }
    }

    public void setDay(int day) {
        mDay = day;
        if (null != mDateTimeView) {
            mDateTimeView.setDay(mDay);
        }
    }

    public void setHour(int hour) {
        mHour = hour;
        if (null != mDateTimeView) {
            mDateTimeView.setHour(mHour);
        }
    }

    public void setMinute(int minute) {
        mMinute = minute;
        if (null != mDateTimeView) {
            mDateTimeView.setMinute(mMinute);
        }
    }

    public void setIs24HourView(boolean is24HFormat) {
        // Kept as 1 or 0 so updateTimePickerContent can tell it apart from the unset -1.
        mIs24HFormat = is24HFormat ? 1 : 0 ;
        if (null != mDateTimeView) {
            mDateTimeView.setIs24HourView(is24HFormat);
        }
    }

    public void setNumber(int number) {
        // Reaches the view at once if it is built, and is applied again after initData by
        // updateNumberPickerContent when 0 or more.
        mNumber = number;
        if (null != mDialogNumberPickerView) {
            mDialogNumberPickerView.setNumber(mNumber);
        }
    }

    public void setOnNumberChangedListener(int negativeTextResId, final int positiveTextResId,
                                          final OnNumberSetListener onNumberChangedListener) {
        if (null == mContext) {
            return;
        }
        // 配合 DIALOG_TYPE_NUMBER_PICKER 使用
        String negativeText = null;
        String positiveText = null;
        // Resource ids of 0 or below give a null text, which hides that button; the String
        // overload then overwrites both texts.
        if( negativeTextResId > 0 ) {
            negativeText = mContext.getResources().getString(negativeTextResId);
        }
        if( positiveTextResId > 0 ) {
            positiveText = mContext.getResources().getString(positiveTextResId);
        }
        setOnNumberChangedListener(negativeText, positiveText, onNumberChangedListener);
    }

    public void setOnNumberChangedListener(String negativeText, final String positiveText,
                                          final OnNumberSetListener onNumberChangedListener) {
        mNegativeText = negativeText;
        mPositiveText = positiveText;
        mNumberSetListener = onNumberChangedListener;
    }


    public void setOnTimeChangedListener(int negativeTextResId, final int positiveTextResId,
                                         final OnTimeSetListener onTimeChangedListener) {
        if (null == mContext) {
            return;
        }
        String negativeText = null;
        String positiveText = null;
        // Same pattern as the number and date variants: ids above 0 are looked up, others leave
        // that button text null.
        if( negativeTextResId > 0 ) {
            negativeText = mContext.getResources().getString(negativeTextResId);
        }
        if( positiveTextResId > 0 ) {
            positiveText = mContext.getResources().getString(positiveTextResId);
        }
        setOnTimeChangedListener(negativeText, positiveText, onTimeChangedListener);
    }

    public void setOnTimeChangedListener(String negativeText, final String positiveText,
                                         final OnTimeSetListener onTimeChangedListener) {
        mNegativeText = negativeText;
        mPositiveText = positiveText;
        mTimeSetListener = onTimeChangedListener;
    }

    public void setOnDateChangedListener(int negativeTextResId, final int positiveTextResId,
                                         final OnDateSetListener onDateChangedListener) {
        if (null == mContext) {
            return;
        }
        String negativeText = null;
        String positiveText = null;
        if( negativeTextResId > 0 ) {
            negativeText = mContext.getResources().getString(negativeTextResId);
        }
        if( positiveTextResId > 0 ) {
            positiveText = mContext.getResources().getString(positiveTextResId);
        }
        setOnDateChangedListener(negativeText, positiveText, onDateChangedListener);
    }

    public void setOnDateChangedListener(String negativeText, final String positiveText,
                                         final OnDateSetListener onDateChangedListener) {
        // The listener gets the date picker and the year, month and day read from the date-time
        // view when the positive button is tapped.
        mNegativeText = negativeText;
        mPositiveText = positiveText;
        mDateSetListener = onDateChangedListener;
    }

    public void setIconListRes(int[] iconId, int resourceId, Object[] dataArray,
                               OnIconListItemClickListener onIconListItemClickListener) {
        if (null == mContext) {
            return;
        }
        setIconListRes(iconId, mContext.getResources().getStringArray(resourceId),
                       dataArray, onIconListItemClickListener);
    }

    public void setIconListRes(int[] iconId, String[] iconLabel, Object[] dataArray,
                               OnIconListItemClickListener onIconListItemClickListener) {
        // Builds the icon list view if needed and registers this dialog as its item click
        // listener; onClick handles the icon-list item ids by reading the view's tag as the
        // position. The dialog type is not changed here, so DIALOG_TYPE_ICON_LABEL_LIST must be
        // set separately to show the list.
        if (null == mIconListView) {
            mIconListView = new DialogIconListView(mContext);
        }
        mIconListView.setIconListRes(iconId, iconLabel, dataArray);
        mIconListView.setItemClickListener(this);
        mIconListItemClickListener = onIconListItemClickListener;
    }

    public void startDialogBgm(String bgmUri) {
        if (null == mContext) {
            Log.e("setDialogBgm failed");
            return;
        }
        // 先停止上一个Bgm, 再播放指定的Uri
        stopDialogBgm();
        DialogHelper.startPlaySound(mContext, bgmUri);
    }

    public void stopDialogBgm() {
        DialogHelper.stopPlaySound();
    }

    public void startVibrator() {
        if (null == mContext) {
            Log.e("startVibrator failed");
            return;
        }
        DialogHelper.startVibrator(mContext);
    }

    // 设置隐藏时间 DEFAULT:5000ms
    public void setHideControl(int period) {
        // Non-positive periods are ignored. A valid period replaces the delay and restarts the
        // countdown only if HideControl exists, that is after onCreate; a restart cancels any
        // earlier pending countdown.
        if ( period <= 0 ) {
            return;
        }

        this.mHideDelayTimeMs = period;
        if (null != mHideControl) {
            mHideControl.startHideTimer();
        }
    }

    // 设置动画显示
    public void setIsAnimationShow(boolean isAnimationShow) {
        // Read in show, so it must be set before show for the entrance animation to play.
        mIsAnimationShow = isAnimationShow;
    }

    /**
     * Buttons and centre icon are refreshed just before the window appears, so texts set after an
     * earlier show are picked up on the next show.
     */
    @Override
    public void show() {
        // The window is added while not focusable and made focusable again right after super.show,
        // so its inputs can still take focus and keyboard input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        updateButtonContent();
        updateCenterIconContent();
        // Draws the dialog body through a hardware layer; only the animation end listener turns it
        // off again, so without the animation the layer stays.
        mRlDialogView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        if (mIsAnimationShow) {
            // View出现的动画
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_in_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlDialogView.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mRlDialogView.startAnimation(animation);
        }

        // Applied after super.show so the showing window itself is changed: centred, full width,
        // and as tall as its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;   // 宽度适配父布局
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;  // 高度适配内容
        getWindow().setAttributes(params);
    }

    /**
     * Frees the blurred bitmap's pixels once the window is gone; the field is cleared so a second
     * detach does not recycle it again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mBackgroundBitmap) {
            mBackgroundBitmap.recycle();
            mBackgroundBitmap = null;
        }
    }

    /**
     * Binds the fixed frame views from the inflated layout and makes this dialog the click
     * listener of each, so all their taps go through onClick.
     */
    private void initView() {
        if ( null == mView ) {
            return;
        }

        mLlOutside = (LinearLayout)mView.findViewById(R.id.ll_dialog_outside);
        mRlDialogView = (RelativeLayout) mView.findViewById(R.id.rl_dialog_content);
        mTvNormalTitle = (TextView) mView.findViewById(R.id.tv_dialog_normal_title);
        mVTitleSplitLine = (View) mView.findViewById(R.id.view_dialog_title_split_line);

        mLlButtonControl = (LinearLayout) mView.findViewById(R.id.ll_mode_normal);
        mTvNegativeBtn = (TextView) mView.findViewById(R.id.tv_dialog_negative_btn);
        mTvPositiveBtn = (TextView) mView.findViewById(R.id.tv_dialog_positive_btn);

        mFlContent = (FrameLayout) mView.findViewById(R.id.fl_dialog_content);

        mIvTopCenter = (ImageView) mView.findViewById(R.id.iv_dialog_center_top);

        mIvClose = (ImageButton) mView.findViewById(R.id.iv_close);

        // 添加监听
        mLlOutside.setOnClickListener(this);
        // The body gets a listener whose branch in onClick does nothing, so taps inside the dialog
        // are consumed there and never reach the full-screen outer layout, whose tap can close the
        // dialog.
        mRlDialogView.setOnClickListener(this);
        mTvNegativeBtn.setOnClickListener(this);
        mTvPositiveBtn.setOnClickListener(this);

        mIvClose.setOnClickListener(this);
    }

    /**
     * Empties the frame first, since a view that already has a parent cannot be added again, then
     * adds the cached or newly built view for mDialogType. Views are kept in fields and reused
     * across type switches. Title visibility set here can be changed again by updateTitleContent.
     */
    private void updateLayoutDisplay() {
        if (null == mFlContent) {
            return;
        }
        mFlContent.removeAllViews();

        // 根据类型添加对应布局
        switch (mDialogType) {
            // The top title is hidden for these two; for DIALOG_TYPE_TITLE_MESSAGE
            // updateTitleContent shows it again when a title is set, while DIALOG_TYPE_ICON_TITLE
            // puts the title in the title-icon-message view.
            case DIALOG_TYPE_TITLE_MESSAGE:
            case DIALOG_TYPE_ICON_TITLE:
                mTvNormalTitle.setVisibility(View.GONE);
                mVTitleSplitLine.setVisibility(View.GONE);
                // 文本在中间Item, 就不同通过Type1隐藏Title, 直接使用该变量是因为减少GC, 不需要每次都去新建
                if (null == mTitleIconMsgView) {
                    mTitleIconMsgView = new DialogTitleIconMessageView(mContext);
                }
                mTitleIconMsgView.setType(mDialogType);
                mFlContent.addView(mTitleIconMsgView);
                break;
            case DIALOG_TYPE_TITLE_INPUT:
            case DIALOG_TYPE_TITLE_INPUT_X2:
                mTvNormalTitle.setVisibility(View.VISIBLE);
                mVTitleSplitLine.setVisibility(View.VISIBLE);
                // 新建输入View
                if (null == mInputView) {
                    mInputView = new DialogInputView(mContext);
                }
                mInputView.setType(mDialogType);
                mFlContent.addView(mInputView);
                break;
            case DIALOG_TYPE_TITLE_SINGLE_CHOICE:
            case DIALOG_TYPE_TITLE_MULTI_CHOICE:
                mTvNormalTitle.setVisibility(View.VISIBLE);
                mVTitleSplitLine.setVisibility(View.VISIBLE);
                // 新建ListView
                initListView();
                mFlContent.addView(mListView);
                // resetListViewAdapter is called after the list is in the frame, with the current
                // row limit.
                mListView.resetListViewAdapter(mListShowMaxSize);
                break;
            case DIALOG_TYPE_LIST_TOGGLE_BUTTON:
                mTvNormalTitle.setVisibility(View.GONE);
                mVTitleSplitLine.setVisibility(View.GONE);
                initListView();
                mFlContent.addView(mListView);
                mListView.resetListViewAdapter(mListShowMaxSize);
                break;
            case DIALOG_TYPE_PASSWORD:
                mTvNormalTitle.setVisibility(View.GONE);
                mVTitleSplitLine.setVisibility(View.GONE);
                if (null == mPasswordView) {
                    mPasswordView = new DialogPassword(mContext);
                }
                mFlContent.addView(mPasswordView);
                break;
            // The time, date and number types leave title visibility alone here;
            // updateValueDisplay calls updateTitleContent, which shows the title only when it is
            // non-empty.
            case DIALOG_TYPE_TIME_PICKER:
            case DIALOG_TYPE_DATE_PICKER:
                if (null == mDateTimeView) {
                    mDateTimeView = new DialogDateTimeView(mContext);
                }
                mDateTimeView.setType(mDialogType);
                mFlContent.addView(mDateTimeView);
                break;
            case DIALOG_TYPE_NUMBER_PICKER:
                if (null == mDialogNumberPickerView) {
                    mDialogNumberPickerView = new DialogNumberPickerView(mContext);
                }
                mFlContent.addView(mDialogNumberPickerView);
                break;
            case DIALOG_TYPE_ICON_LABEL_LIST:
                mTvNormalTitle.setVisibility(View.GONE);
                mVTitleSplitLine.setVisibility(View.GONE);
                // 注意，使用该方法需要避免 ICON_ID=0，因为 0 为Resource中的无效Id
                if (null == mIconListView) {
                    mIconListView = new DialogIconListView(mContext);
                }
                mFlContent.addView(mIconListView);
                break;
            case DIALOG_TYPE_OPEN_DOOR:
            case DIALOG_TYPE_LOADING:
                mTvNormalTitle.setVisibility(View.GONE);
                mVTitleSplitLine.setVisibility(View.GONE);
                if (null == mOpenDoorView) {
                    mOpenDoorView = new DialogOpenDoorView(mContext);
                }
                mFlContent.addView(mOpenDoorView);
                // These two types also hide the close icon, and nothing in this class makes it
                // visible again, so it stays hidden after a switch to another type.
                hideBottomButton();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the stored fields into the content view for mDialogType; it must follow
     * updateLayoutDisplay, since most update methods skip views that are not built yet. The icon
     * label list has nothing to copy because setIconListRes fills its view directly.
     */
    private void updateValueDisplay() {
        switch (mDialogType) {
            case DIALOG_TYPE_TITLE_MESSAGE:
                updateTitleContent();
                updateSubTitleContent();
                updateMessageContent();
                updateSecondMessageContent();
                break;
            case DIALOG_TYPE_ICON_TITLE:
                updateIconContent();
                updateTitleContent();
                break;
            case DIALOG_TYPE_TITLE_INPUT:
                updateTitleContent();
                updateInput1Content();
                break;
            case DIALOG_TYPE_TITLE_INPUT_X2:
                updateTitleContent();
                updateInput1Content();
                updateInput2Content();
                break;
            case DIALOG_TYPE_TITLE_SINGLE_CHOICE:
            case DIALOG_TYPE_TITLE_MULTI_CHOICE:
                updateTitleContent();
                updateListViewCheck();
                break;
            case DIALOG_TYPE_PASSWORD:
                updatePasswordContent();
                break;
            case DIALOG_TYPE_TIME_PICKER:
                updateTitleContent();
                updateTimePickerContent();
                break;
            case DIALOG_TYPE_DATE_PICKER:
                updateTitleContent();
                updateDatePickerContent();
                break;
            case DIALOG_TYPE_ICON_LABEL_LIST:
                break;
            case DIALOG_TYPE_OPEN_DOOR:
            case DIALOG_TYPE_LOADING:
                updateIconContent();
                updateMessageContent();
                // 设置边距, 纯代码设置
                updateViewPadding();
                break;
            case DIALOG_TYPE_NUMBER_PICKER:
                updateTitleContent();
                updateNumberPickerContent();
                break;
            default:
                break;
        }
    }

    /**
     * Adds start and end margins of the dp_60 dimension to the dialog body; the cast requires the
     * body's layout params to be RelativeLayout params.
     */
    private void updateViewPadding() {
        if (null != mRlDialogView && null != mContext) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlDialogView.getLayoutParams();
            params.setMarginStart((int) mContext.getResources().getDimension(R.dimen.dp_60));
            params.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.dp_60));
            mRlDialogView.setLayoutParams(params);
        }
    }

    /**
     * For DIALOG_TYPE_ICON_TITLE the title goes to the title-icon-message view; for every other
     * type the top title and its split line are shown together when SystemTools.isEmpty says the
     * title is not empty, and hidden together otherwise.
     */
    private void updateTitleContent() {
        if (mDialogType == DIALOG_TYPE_ICON_TITLE) {
            if (null != mTitleIconMsgView) {
                mTitleIconMsgView.updateTitleContent(mTitle);
            }
        } else {
            if (null == mTvNormalTitle) {
                return;
            }
            if (false == SystemTools.isEmpty(mTitle)) {
                mTvNormalTitle.setVisibility(View.VISIBLE);
                mVTitleSplitLine.setVisibility(View.VISIBLE);
                mTvNormalTitle.setText(mTitle);
            } else {
                mTvNormalTitle.setVisibility(View.GONE);
                mVTitleSplitLine.setVisibility(View.GONE);
            }
        }
    }

    private void updateSubTitleContent() {
        if (null != mTitleIconMsgView) {
            mTitleIconMsgView.updateSubTitleContent(mSubTitle);
        }
    }

    private void updateMessageContent() {
        if (mDialogType == DIALOG_TYPE_OPEN_DOOR || mDialogType == DIALOG_TYPE_LOADING) {
            if (null != mOpenDoorView) {
                mOpenDoorView.updateContent(mMessage);
            }
        } else {
            if (null != mTitleIconMsgView) {
                mTitleIconMsgView.updateMessageContent(mMessage);
            }
        }
    }

    private void updateSecondMessageContent() {
        if (null != mTitleIconMsgView) {
            mTitleIconMsgView.updateSecondMessageContent(mSecondMessage);
        }
    }

    private void updateIconContent() {
        if (mDialogType == DIALOG_TYPE_OPEN_DOOR || mDialogType == DIALOG_TYPE_LOADING) {
            if (null != mOpenDoorView) {
                mOpenDoorView.updateIconContent(mIconResId);
            }
        } else {
            if (null != mTitleIconMsgView) {
                mTitleIconMsgView.updateIconContent(mIconResId);
            }
        }

    }

    /**
     * Only ids of 0 or more are applied; the default -1 leaves the layout's image.
     */
    private void updateCenterIconContent() {
        if (null != mIvTopCenter && null != mContext) {
            if (mCenterIconResId >= 0) {
                mIvTopCenter.setImageResource(mCenterIconResId);
            }
        }
    }

    private void updateInput1Content() {
        if (null != mInputView) {
            mInputView.setInput1Text(mInputText1);
            mInputView.setInput1Hint(mInputHint1);
            // The flag only switches input 1 to a hidden-text password type; once set it stays for
            // later refreshes of input 1.
            if (mIsInputPassword) {
                ((EditText) mInputView.findViewById(R.id.et_dialog_input1)).setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    private void updateInput2Content() {
        if (null != mInputView) {
            mInputView.setInput2Text(mInputText2);
            mInputView.setInput2Hint(mInputHint2);
        }
    }

    /**
     * Counts the visible buttons so the whole bar is hidden when neither has text. Example:
     * negative "Cancel" and positive null give a count of 1, so the bar shows with only Cancel;
     * both null give 0 and the bar is gone.
     */
    private void updateButtonContent() {
        if (null == mTvNegativeBtn || null == mTvPositiveBtn) {
            return;
        }

        int buttonCount = 0;

        if (null != mNegativeText && !mNegativeText.isEmpty()) {
            mTvNegativeBtn.setVisibility(View.VISIBLE);
            mTvNegativeBtn.setText(mNegativeText);
            buttonCount ++;
        } else {
            mTvNegativeBtn.setVisibility(View.GONE);
        }

        if (null != mPositiveText && !mPositiveText.isEmpty()) {
            mTvPositiveBtn.setVisibility(View.VISIBLE);
            mTvPositiveBtn.setText(mPositiveText);
            buttonCount ++;
        } else {
            mTvPositiveBtn.setVisibility(View.GONE);
        }

        if (null != mLlButtonControl) {
            mLlButtonControl.setVisibility(buttonCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Built once and reused; its row taps come to onItemClick.
     */
    private void initListView() {
        if (null == mListView) {
            mListView = new DialogListView(mContext);
            mListView.setOnItemClickListener(this);
        }
    }

    private void updateListViewCheck() {
        if (null == mListView) {
            return;
        }
        mListView.updateListViewCheck(true);
    }

    /**
     * Applies the hint and error hint and resets the check result to true, so each refill shows
     * the password view in its matching state.
     */
    private void updatePasswordContent() {
        if (null == mPasswordView) {
            return;
        }

        mPasswordView.setInputHint(mInputHint);
        mPasswordView.setPasswordCheckResult(true);
        mPasswordView.setErrHint(mErrHint);
    }

    /**
     * Pushes only the hour, minute and 24-hour values that were set, then calls initData with the
     * time type.
     */
    private void updateTimePickerContent() {
        if (null != mDateTimeView) {
            if (mHour >= 0) {
                mDateTimeView.setHour(mHour);
            }
            if (mMinute >= 0) {
                mDateTimeView.setMinute(mMinute);
            }
            if (mIs24HFormat >= 0) {
                mDateTimeView.setIs24HourView(mIs24HFormat == 1);
            }
            mDateTimeView.initData(mDialogType);
        }
    }

    /**
     * Calls initData with the date type first, then sets any year, month and day that were stored,
     * so those values are written after anything initData sets.
     */
    private void updateDatePickerContent() {
        if (null != mDateTimeView) {
            mDateTimeView.initData(mDialogType);
            if (mYear >= 0) {
                mDateTimeView.setYear(mYear);
            }
            if (mMonth >= 0) {
                mDateTimeView.setMonth(mMonth);
            }
            if (mDay >= 0) {
                mDateTimeView.setDay(mDay);
            }
        }
    }

    /**
     * initData runs first and a stored number of 0 or more is set after it; the default -1 keeps
     * whatever initData chose.
     */
    private void updateNumberPickerContent() {
        if (null != mDialogNumberPickerView) {
            mDialogNumberPickerView.initData();
            if (mNumber >= 0) {
                mDialogNumberPickerView.setNumber(mNumber);
            }
        }
    }

    /*--------------------------------窗口透明以及隐藏虚拟键盘--------------------------- */
    private void hideStatusNavBar(View view) {
        // Applies immersive-sticky flags to the given view: lay out as if the navigation bar were
        // hidden and hide it, with the bar coming back only briefly on a swipe.
        if (null == view) {
            Log.e("View is null");
            return;
        }

        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setSystemUiVisibility(flags);
    }

    /**
     * 高斯模糊 BlurTools
     *
     * @return int (-1 is param error, otherwise 0)
     */
    private int setBackground() {
        // Returns -1 only when there is no activity; a missing decor view or a failed blur still
        // returns 0, the failure being only logged.
        if (null == mActivity) {
            Log.e("need activity content");
            return -1;
        }
        // 高斯模糊背景
        View decorView = mActivity.getWindow().getDecorView();
        if (null == decorView) {
            return 0;
        }

        // Destroying and rebuilding the cache makes it capture the screen as it is now rather than
        // an earlier snapshot.
        decorView.setDrawingCacheEnabled(true);
        decorView.destroyDrawingCache();
        decorView.buildDrawingCache();

        try {
            Bitmap bitmap = decorView.getDrawingCache();
            // The blurred result is kept in mBackgroundBitmap so onDetachedFromWindow can recycle
            // it.
            mBackgroundBitmap = BlurTools.blur(mActivity, bitmap);
            this.getWindow().setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(),  mBackgroundBitmap));
            bitmap.recycle();
        } catch (Exception e) {
            Log.e("Catch an Exception: " + e.toString());
        }

        return 0;
    }

    private boolean hideInputMethod() {
        // Returns true only when an EditText had focus; its keyboard is hidden and its focus
        // cleared, and onClick then treats the tap as used up.
        View currentFocus = this.getCurrentFocus();
        if (currentFocus instanceof EditText) {
            InputMethodManager inputManger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManger.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            currentFocus.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * Click dispatcher for every view given this listener: buttons and the close icon dismiss, the
     * outer layout dismisses when allowed, the body does nothing and icon-list items only notify.
     */
    @Override
    public void onClick(View v) {
        // 过滤同一控件的快速重复点击
        final int CLICK_ID = v.getId();
        // A repeat tap on the same view within the delay is dropped before any listener runs.
        if (isFastClick(CLICK_ID)) {
            return;
        }

        if (CLICK_ID == R.id.tv_dialog_negative_btn) {
            if (null != mNegativeListener) {
                mNegativeListener.onClick(this, BUTTON_NEGATIVE);
            }
            // For the password type a cancel also empties the input and clears the error state;
            // this runs after the negative listener.
            if (mDialogType == DIALOG_TYPE_PASSWORD) {
                clearPasswordInput();
                setPasswordCheckResult(true);
            }
            dismiss();
        } else if (CLICK_ID == R.id.tv_dialog_positive_btn) {
            if (mDialogType == DIALOG_TYPE_TIME_PICKER) {
                // Time Chose
                if (null == mTimeSetListener) {
                    Log.d("time set listener is null, using setOnTimeChangedListener to set listener");
                    // Returning here skips the dismiss below, so with no time listener the
                    // positive button leaves the dialog open. The date, password and number
                    // branches do the same.
                    return;
                }
                // mDateTimeView exists here because the time type's layout was built at onCreate
                // or on the type switch.
                mTimeSetListener.onTimeSet(mDateTimeView.getTimePicker(),
                                           mDateTimeView.getHourOfDate(),
                                           mDateTimeView.getMinute());
            } else if (mDialogType == DIALOG_TYPE_DATE_PICKER){
                // Date Chose
                if (null == mDateSetListener) {
                    Log.d("date set listener is null, using setOnDateChangedListener to set listener");
                    return;
                }
                mDateSetListener.onDateSet( mDateTimeView.getDatePicker(),
                                            mDateTimeView.getYear(),
                                            mDateTimeView.getMonth(),
                                            mDateTimeView.getDay());
            } else if (mDialogType == DIALOG_TYPE_PASSWORD){
                // Password Chose
                if (null == mResultListener) {
                    Log.d("password result check listener is null, using setOnPasswordResultListener to set listener");
                    return;
                }
                // An empty string is passed when the password view was never built.
                String password = "";
                if (null != mPasswordView) {
                    password = mPasswordView.getPassword();
                }
                mResultListener.currentPassword(password);
            } else if (mDialogType == DIALOG_TYPE_NUMBER_PICKER) {
                // Number Chose
                if (null == mNumberSetListener) {
                    Log.d("number set listener is null, using setOnNumberChangedListener to set listener");
                    return;
                }
                mNumberSetListener.onNumberSet(mDialogNumberPickerView.getNumber());
            } else {
                if (null != mPositiveListener) {
                    mPositiveListener.onClick(this, BUTTON_POSITIVE);
                }
            }

            // 点击确定后是否关闭由setDismissByPositive决定
            if (mDismissByPositive) {
                dismiss();
            }
        } else if (CLICK_ID == R.id.ll_dialog_outside) {
            // 输入法隐藏处理
            if (mDialogType == DIALOG_TYPE_TITLE_INPUT || mDialogType == DIALOG_TYPE_TITLE_INPUT_X2) {
                if (hideInputMethod()) {
                    return;
                }
            }

            // 点击对话框外关闭
            if (mCanceledOnTouchOutside) {
                dismiss();
            }
        } else if (CLICK_ID == R.id.rl_dialog_content) {
        } else if (CLICK_ID == R.id.tv_dialog_icon_list_item1 || CLICK_ID == R.id.tv_dialog_icon_list_item2) {
            if (null != mIconListItemClickListener) {
                // The item view's tag must hold an Integer position; the same position picks the
                // data passed to the listener.
                int position = (Integer) v.getTag();
                mIconListItemClickListener.onIconListItemClick(this, position, mIconListView.getItemData(position));
            }
        } else if (CLICK_ID == R.id.iv_close) {
            // Close icon: the listener runs first with BUTTON_CLOSE, then the dialog dismisses
            // whatever mCanceledOnTouchOutside says.
            if (null != mClickCloseListener) {
                mClickCloseListener.onClick(this, BUTTON_CLOSE);
            }
            dismiss();
        }
    }

    /**
     * 点击对话框外不可关闭时, 返回键同样不关闭对话框
     */
    @Override
    public void onBackPressed() {
        if (mCanceledOnTouchOutside) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles list taps by type: each one updates the row's check in DialogListView and then
        // reports it; the multi-choice and toggle listeners get the row's checked state after that
        // update.
        if (mDialogType == DIALOG_TYPE_TITLE_SINGLE_CHOICE) {
            if (null != mListView) {
                mListView.changeChecked(position);
            }

            if (null != mSingleChoiceListener) {
                mSingleChoiceListener.onClick(this, position);
            }

            // isShown is false when updateButtonContent hid the positive button, so the choice
            // itself closes the dialog after about 50 ms through HideControl.
            if (null != mTvPositiveBtn && !mTvPositiveBtn.isShown()) {
                // 没有确定按钮时，选择后自动关闭
                setHideControl(50);
            }
        } else if (mDialogType == DIALOG_TYPE_TITLE_MULTI_CHOICE) {
            if (null == mListView) {
                return;
            }

            mListView.changeChecked(position);

            if (null != mMultiChoiceListener && null != mListView) {
                mMultiChoiceListener.onClick(this, position, mListView.isChecked(position));
            }
        } else if (mDialogType == DIALOG_TYPE_LIST_TOGGLE_BUTTON) {
            if (null == mListView) {
                return;
            }

            mListView.changeChecked(position);

            if (null != mListToggleChangedListener && null != mListView) {
                mListToggleChangedListener.onToggleChanged(this, position, mListView.isChecked(position));
            }
        }
    }

    protected boolean isFastClick(int clickId) {
        // Per-view debounce: a click counts as fast only when it repeats the last accepted view
        // within MIN_CLICK_DELAY_TIME of it. Example with times 1000, 1300, 1600 on the positive
        // button: 1300 gives an interval of 300 and is dropped without updating the record, 1600
        // gives 600 and is accepted. A click on another view in between replaces the record, so
        // the next positive tap is accepted.
        if (mLastClickTime < 0 || mLastClickId < 0) {
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = clickId;
            return false;
        }

        long interval = SystemTools.getCurTime() - mLastClickTime;
        // An interval of 0 or below, as when the clock reads the same value or goes back, is never
        // treated as fast.
        if (mLastClickId == clickId && interval > 0 && interval < MIN_CLICK_DELAY_TIME ) {
            return true;
        }

        mLastClickTime = SystemTools.getCurTime();
        mLastClickId = clickId;
        return false;
    }

    /**
     * 屏幕高度减去状态栏高度
     */
    public int getDialogHeight() {
        // Returns the screen height minus the status bar height from StatusBarUtil, e.g. 1920 - 72
        // = 1848, or 0 without a context.
        if ( null == mContext ) {
            return 0;
        }

        return StatusBarUtil.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext);
    }

    /**
     * 关闭控制器
     */
    public class HideControl {
        /**
         * Message code posted by hideRunable and removed by endHideTimer.
         */
        private static final int MSG_HIDE_OPEN_DOOR_DIALOG = 1;

        /**
         * Created along with HideControl in onCreate, so the no-argument Handler binds to the
         * looper of that thread and handleMessage runs there.
         */
        private HideHandler mHideHandler = new HideHandler();

        private HideControl() {
        }

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 超时则是关闭对话框
                if (msg.what == MSG_HIDE_OPEN_DOOR_DIALOG) {
                    // Closing through dismiss also fires the close listener and stops sound, as
                    // any other close does.
                    dismiss();
                    endHideTimer();
                }
            }
        }

        /**
         * The delayed runnable only posts a message, so the dismissal itself happens in
         * handleMessage and endHideTimer can cancel it at either stage.
         */
        private Runnable hideRunable = new Runnable() {
            @Override
            public void run() {
                mHideHandler.obtainMessage(MSG_HIDE_OPEN_DOOR_DIALOG).sendToTarget();
            }
        };

        private void startHideTimer() {
            // Removing the earlier runnable first means repeated calls restart one countdown
            // instead of stacking several.
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, mHideDelayTimeMs);
        }

        private void endHideTimer() {
            // Removes both the pending runnable and any message it has already posted, so no timed
            // dismissal follows once this returns.
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.removeMessages(MSG_HIDE_OPEN_DOOR_DIALOG);
        }
    }
}

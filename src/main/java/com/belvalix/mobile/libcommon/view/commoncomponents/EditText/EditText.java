/*
 * A composite text input that inflates a layout holding a platform EditText and a delete icon,
 * copies XML attributes onto the inner field, and forwards its text-change and editor-action
 * callbacks to at most one outside listener each. The constructor inflates the layout, binds the
 * children and registers this view as their listener, and only then applies the attributes through
 * the public setters. Each setter quietly returns when the inner field is null. The delete icon
 * shows only while the inner field has focus: a tap deletes like the delete key, and a long press
 * clears the text.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.EditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;

public class EditText extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener,
        View.OnLongClickListener,TextWatcher, TextView.OnEditorActionListener {

    /**
     * Used only when the textSize attribute is absent, and then applied through
     * setTextSize(float), which reads the value as scaled pixels.
     */
    private final int DEFAULT_INPUT_TEXT_SIZE = 26;
    /**
     * Fallback for nextFocusForward; setNextFocusForwardId ignores ids that are not above zero, so
     * a missing attribute leaves the field's own setting in place.
     */
    private final int DEFAULT_INPUT_NEXT_FOCUS_FORWARD_ID = -1;
    /**
     * Applied as the text color whenever the textColor attribute is absent; as an ARGB int, -1 is
     * 0xFFFFFFFF.
     */
    private final int DEFAULT_INPUT_TEXT_COLOR = -1;
    /**
     * A color resource id, resolved to a color value in setStyleAttr only when textColorHint is
     * absent.
     */
    private final int DEFAULT_INPUT_HINT_TEXT_COLOR_RES_ID = R.color.common_black;


    private Context mContext = null;
    private View mView = null;

    /**
     * The inner input; nearly every public method of this class delegates to it.
     */
    private android.widget.EditText mEtInput = null;
    private ImageView mIvDelete = null;
    /**
     * Holds a single watcher; addTextChangedListener replaces it instead of adding to a list.
     */
    private TextWatcher mTextChangeListener = null;
    /**
     * Single forwarding target for editor actions, replaced on each set call.
     */
    private TextView.OnEditorActionListener mEditorActionListener = null;



    public EditText(final Context context) {
        this(context, null);
    }

    public EditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // With a root and attachToRoot set to true, inflate attaches the layout's children to this
        // view and returns this view, so mView is the wrapper itself.
        this.mView = LayoutInflater.from(context).inflate(R.layout.view_edit_text, this, true);
        initView();
        setStyleAttr(context, attrs);
    }



    /**
     * Resolves the string resource and then delegates to the String overload.
     */
    public void setHint(final int resId) {
        if (null == mContext) {
            return;
        }

        setHint(mContext.getResources().getString(resId));
    }

    public void setHint(final String hint) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setHint(hint);
    }

    public void setHintTextColor(final int color) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setHintTextColor(color);
    }

    public void setNextFocusForwardId(final int id) {
        if (null == mEtInput) {
            return;
        }

        // Ids of zero or below are skipped, so the -1 default read from XML leaves the current
        // value unchanged.
        if (id > 0) {
            mEtInput.setNextFocusForwardId(id);
        }
    }

    public void setShowSoftInputOnFocus(final boolean showSoft) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setShowSoftInputOnFocus(showSoft);
    }


    public void setCursor(final boolean visible) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setCursorVisible(visible);
    }

    public void setImeOptions(final int imeOptions) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setImeOptions(imeOptions);
    }

    public void setInputType(int type) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setInputType(type);
    }

    public void setMaxLength(final int max) {
        if (null == mEtInput) {
            return;
        }

        // Replaces every existing filter with one length filter, so filters set earlier through
        // setFilters are dropped.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setText(final int resId) {
        if (null == mContext) {
            return;
        }

        setText(mContext.getResources().getString(resId));
    }

    public void setText(final String text) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setText(text);
    }

    /**
     * Returns null when the inner field is missing, so callers must check before using it.
     */
    public Editable getText() {
        if (null == mEtInput) {
            return null;
        }

        return mEtInput.getText();
    }

    public void setTextColor(int color) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setTextColor(color);
    }

    public void setTextSize(final float size) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.setTextSize(size);
    }

    public void setEditPaddingStart(final float startPadding) {
        if (null == mEtInput) {
            return;
        }

        // Sets the start margin of the inner field, not its padding; the float is truncated, so
        // 12.7 becomes a 12 px margin.
        final LayoutParams params = (LayoutParams)mEtInput.getLayoutParams();
        params.setMarginStart((int)startPadding);
    }

    public void addTextChangedListener(final TextWatcher listener) {
        // Passing null stops forwarding; only the latest listener receives events.
        mTextChangeListener = listener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mEditorActionListener = listener;
    }

    private void initView() {
        if (null == mView){
            return;
        }

        mEtInput = (android.widget.EditText)mView.findViewById(R.id.et_edit_text_input);
        mIvDelete = (ImageView) mView.findViewById(R.id.iv_edit_text_delete);

        // This view listens on the inner field, then relays text and editor events to the outside
        // listeners held in the fields above.
        mEtInput.setOnFocusChangeListener(this);
        mEtInput.addTextChangedListener(this);
        mEtInput.setOnEditorActionListener(this);

        mIvDelete.setOnClickListener(this);
        mIvDelete.setOnLongClickListener(this);
    }

    private void setStyleAttr(final Context context, final AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditText);

        final boolean cursorVisible = typedArray.getBoolean(
                R.styleable.EditText_android_cursorVisible, true);
        final int imeOptions = typedArray.getInt(R.styleable.EditText_android_imeOptions,
                EditorInfo.IME_NULL );
        final int inputType = typedArray.getInt(R.styleable.EditText_android_inputType,
                InputType.TYPE_CLASS_TEXT );
        final String hint = typedArray.getString(R.styleable.EditText_android_hint);
        final int hintTextColor = typedArray.getColor(R.styleable.EditText_android_textColorHint,
                context.getResources().getColor(DEFAULT_INPUT_HINT_TEXT_COLOR_RES_ID));
        final int nextFocusForwardId = typedArray.getResourceId(
                R.styleable.EditText_android_nextFocusForward, DEFAULT_INPUT_NEXT_FOCUS_FORWARD_ID);
        final boolean showSoftInputOnFocus = typedArray.getBoolean(
                R.styleable.EditText_showSoftInputOnFocus, true);
        final String text = typedArray.getString(R.styleable.EditText_android_text);
        final int textColor = typedArray.getColor(R.styleable.EditText_android_textColor,
                DEFAULT_INPUT_TEXT_COLOR);
        final float textSize = typedArray.getDimension(R.styleable.EditText_android_textSize,
                (float)DEFAULT_INPUT_TEXT_SIZE);
        final float startPadding = typedArray.getDimension(R.styleable.EditText_editPaddingStart, 0);
        final int maxLength = typedArray.getInt(R.styleable.EditText_android_maxLength, -1);

        setCursor(cursorVisible);
        setImeOptions(imeOptions);
        setInputType(inputType);
        setHint(hint);
        setHintTextColor(hintTextColor);
        setNextFocusForwardId(nextFocusForwardId);
        setShowSoftInputOnFocus(showSoftInputOnFocus);
        setText(text);
        setTextColor(textColor);
        // getDimension already converts to pixels, so a present value is set in PX: "14sp" at
        // scale 2 gives 28 and is applied as 28 px. An absent value gives the default 26, which
        // setTextSize reads as 26 sp.
        if (typedArray.hasValue(R.styleable.EditText_android_textSize)) {
            if (null != mEtInput) {
                mEtInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } else {
            setTextSize(textSize);
        }
        setEditPaddingStart(startPadding);

        // A maxLength of -1, read when the attribute is absent, means no limit, so only positive
        // values install a length filter.
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }

        // Recycled only after every value above has been read.
        typedArray.recycle();
    }

    /**
     * Overrides View.isFocused to report the inner field's focus instead of the wrapper's.
     */
    public boolean isFocused() {
        if (null == mEtInput) {
            return false;
        }

        return mEtInput.isFocused();
    }

    public boolean requestEditFocus() {
        if (null == mEtInput) {
            return false;
        }

        return mEtInput.requestFocus();
    }

    public void append(String text) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.append(text);
    }

    public void append(String text, int start, int end) {
        if (null == mEtInput) {
            return;
        }

        mEtInput.append(text, start, end);
    }


    /**
     * Inserts at the selection start. With "abc" and the cursor at 1, inserting "X" gives "aXbc".
     * A cursor at 3, which equals the length, or a negative cursor takes the append branch and
     * gives "abcX". Returns -1 without an inner field, otherwise 0.
     */
    public int addTextAfterCursor(String text){
        if (null == mEtInput) {
            return -1;
        }

        int editTextCursor = getSelectionStart();
        Editable editableText = mEtInput.getEditableText();
        if (null == editableText || editTextCursor < 0 || editTextCursor >= editableText.length()) {
            mEtInput.append(text);
        } else {
            editableText.insert(editTextCursor, text);
        }

        return 0;
    }

    /**
     * Returns 0 once the selection is passed on, or -1 when there is no inner field.
     */
    public int setSelection(int index){
        if (null == mEtInput) {
            return -1;
        }

        mEtInput.setSelection(index);
        return 0;
    }

    public int getSelectionStart() {
        if (null == mEtInput) {
            return -1;
        }

        return mEtInput.getSelectionStart();
    }

    public int getSelectionEnd() {
        if (null == mEtInput) {
            return -1;
        }

        return mEtInput.getSelectionEnd();
    }

    // Simulates a press of the delete key on the input field
    public int deleteChar() {
        if (null == mEtInput) {
            return -1;
        }

        // A down and up pair is sent straight to the field's key handlers, so the field applies
        // its own delete-key behavior at the cursor or over the selection.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_DEL);

        mEtInput.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
        mEtInput.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);

        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The wrapper's own width picks the inner width. A fixed size such as 200dp, or
        // WRAP_CONTENT (-2), makes the inner field wrap its content, while 0 or MATCH_PARENT makes
        // it fill the wrapper.
        ViewGroup.LayoutParams parentParams = getLayoutParams();
        LayoutParams selfParams =(LayoutParams) mEtInput.getLayoutParams();
        if (parentParams.width != 0 && parentParams.width != LayoutParams.MATCH_PARENT) {
            selfParams.width = LayoutParams.WRAP_CONTENT;
            mEtInput.setLayoutParams(selfParams);
        } else {
            selfParams.width = LayoutParams.MATCH_PARENT;
            mEtInput.setLayoutParams(selfParams);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The wrapper's selected state mirrors the inner field's focus, and GONE removes the
        // delete icon from layout while the field is unfocused.
        setSelected(hasFocus);
        mIvDelete.setVisibility(hasFocus ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (null == mEtInput)
            return;

         int editTextCursor = mEtInput.getSelectionStart();
         int editTextCursorEnd = mEtInput.getSelectionEnd();
         // Each tap on the delete icon removes text once, through the simulated key press.
         deleteChar();
    }

    @Override
    public boolean onLongClick(View v) {
        // Clears all text, and returning true consumes the long press.
        mEtInput.setText("");
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Relayed unchanged to the outside watcher, if one is set; the same holds for the two
        // callbacks below.
        if (null != mTextChangeListener){
            mTextChangeListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != mTextChangeListener){
            mTextChangeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != mTextChangeListener){
            mTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;

        InputMethodManager imm = (InputMethodManager)mContext.
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // Returns the listener's result, or false when none is set, so the inner field keeps its
        // default handling of the action.
        if (null != mEditorActionListener) {
            result = mEditorActionListener.onEditorAction(v, actionId, event);
        }
        return result;
    }




    public void setFilters(InputFilter[] filters) {

        // A null array is ignored. A non-null one replaces all filters, including any length
        // filter from maxLength.
        if(mEtInput != null && filters != null){
            mEtInput.setFilters(filters);
        }
    }

}

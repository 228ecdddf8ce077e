/*
 * Turns touches on a joystick and two zoom controls into pan-tilt-zoom commands for whoever
 * registers through setPTZListener. The joystick listener remembers the last direction in
 * oldDirection and sends a stop whenever the direction changes. It also allows at most one move
 * command per 500 ms, using lastTime. The zoom controls send a zoom command when pressed and a
 * stop when released or cancelled. Every callback checks for a listener first, so with no listener
 * set the view does nothing.
 */
package com.belvalix.mobile.libcommon.view;

import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandDown;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandLeft;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandLeftDown;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandLeftUp;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandRight;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandRightDown;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandRightUp;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandStop;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandUp;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandZoomIn;
import static com.mobile.opensdk.config.Enum.PTZ_CMD.PTZCommandZoomOut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.mobile.opensdk.config.Enum.PTZ_CMD;

public class NVRDranonixPTZView extends FrameLayout implements View.OnTouchListener,View.OnClickListener {
    private Context mContext;
    /**
     * Receives every command and the close click. It is null until setPTZListener is called, and
     * every handler drops its event while it is null.
     */
    private OnPTZListener mPTZListener;
    private TextView mIvZoomIn, mIvZoomOut;
    private ImageView mIvCancel;
    private boolean mBlFocus = true;
    private JoyStick mJoystick;
    /**
     * The last direction reported by the joystick. It is compared with each new direction so that
     * a change sends a stop first. onFinish does not clear it, so pushing the same direction again
     * after a release sends no extra stop.
     */
    private JoyStick.Direction oldDirection;
    private Long currentTime = 0L;
    /**
     * The time the last move command went out. It starts at 0, so the first move always passes the
     * 500 ms check.
     */
    private Long lastTime = 0L;

    public NVRDranonixPTZView(Context context) {
        super(context);
        this.mContext = context;
        onCreateContentView(context);
    }

    public NVRDranonixPTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreateContentView(context);
    }

    public NVRDranonixPTZView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        onCreateContentView(context);
    }

    /**
     * Inflates the layout into this FrameLayout and wires the listeners. If either zoom view is
     * missing it returns before the close and joystick listeners are set, so the joystick then
     * sends nothing.
     */
    public void onCreateContentView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_nvr_dranonix_ptz, this);
        mIvCancel = findViewById(R.id.iv_cancel);
        mJoystick = findViewById(R.id.joystick);

        mIvZoomIn = findViewById(R.id.iv_zoom_in);
        mIvZoomOut = findViewById(R.id.iv_zoom_out);
        if (mIvZoomIn == null || mIvZoomOut == null) return;
        mIvZoomIn.setOnTouchListener(this);
        mIvZoomOut.setOnTouchListener(this);

        if (mIvCancel != null) {
            mIvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPTZListener != null) {
                        mPTZListener.onClickClose();
                    }
                }
            });
        }
        mJoystick.setCallBackMode(JoyStick.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        mJoystick.setOnShakeListener(JoyStick.DirectionMode.DIRECTION_8, new JoyStick.OnShakeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void direction(JoyStick.Direction direction) {
                if (mPTZListener != null) {
                    if (oldDirection == null || !oldDirection.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandStop);
                        oldDirection = direction;
                        lastTime = 0L;
                    }

                    // Throttle repeated move commands to one per 500 ms
                    currentTime = System.currentTimeMillis();
                    // Math.abs also treats a clock that moved backwards by less than 500 ms as too
                    // soon.
                    if (Math.abs(currentTime-lastTime) < 500) return;
                    lastTime = currentTime;

                    // Maps each of the 8 joystick directions to the matching pan command. Any
                    // other value sends nothing, but it still counts as the last send time.
                    if (direction.equals(JoyStick.Direction.DIRECTION_DOWN)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandDown);
                    } else if (JoyStick.Direction.DIRECTION_DOWN_LEFT.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandLeftDown);
                    } else if (JoyStick.Direction.DIRECTION_DOWN_RIGHT.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandRightDown);
                    } else if (JoyStick.Direction.DIRECTION_LEFT.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandLeft);
                    } else if (JoyStick.Direction.DIRECTION_RIGHT.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandRight);
                    } else if (JoyStick.Direction.DIRECTION_UP.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandUp);
                    } else if (JoyStick.Direction.DIRECTION_UP_LEFT.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandLeftUp);
                    } else if (JoyStick.Direction.DIRECTION_UP_RIGHT.equals(direction)) {
                        mPTZListener.onMoveRockerEventPTZ(PTZCommandRightUp);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (mPTZListener != null) {
                    mPTZListener.onMoveRockerEventPTZ(PTZCommandStop);
                }
            }
        });


        mIvZoomIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPTZListener != null) {
                    mPTZListener.onClickZoomIn(PTZCommandZoomIn);
                }
            }
        });
        mIvZoomOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPTZListener != null) {
                    mPTZListener.onClickZoomOut(PTZCommandZoomOut);
                }
            }
        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mPTZListener == null) return false;
        int viewId = v.getId();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (viewId == mIvZoomIn.getId()) {
                mPTZListener.onClickZoomIn(PTZCommandZoomIn);
            } else if (viewId == mIvZoomOut.getId()) {
                mPTZListener.onClickZoomOut(PTZCommandZoomOut);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL ||event.getAction() == MotionEvent.ACTION_UP) {
            if(mPTZListener != null){
                mPTZListener.onMoveRockerEventPTZ(PTZCommandStop);
            }
        }
        // Returning true consumes the whole gesture while a listener is set. Returning false at
        // 148 when no listener is set lets the view handle the touch itself.
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    public void setFocusBtnEnable(boolean blFocus) {
        mBlFocus = blFocus;
    }

    public void setPTZListener(OnPTZListener listener) {
        this.mPTZListener = listener;
    }

    /**
     * Implemented by the host. The zoom and move callbacks receive the PTZ_CMD to forward.
     */
    public interface OnPTZListener {
        void onClickClose();

        void onClickZoomIn(PTZ_CMD command);

        void onClickZoomOut(PTZ_CMD command);

        void onMoveRockerEventPTZ(PTZ_CMD command);

    }
}

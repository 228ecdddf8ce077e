/*
 * Draws a one-month calendar with a title row showing year and month, a weekday header row and up
 * to six rows of day numbers, and turns taps and horizontal flings into listener callbacks. The
 * constructor reads styled attributes, measures text heights, records today's date and lays out
 * the current month through setMonth. Later, setMonthChangeMonth (called from monthChange and
 * setSelectedDay(Calendar)) lays out another month by recomputing firstIndex, firstLineNum,
 * lastLineNum and lineNum, which onMeasure, onDraw and touchDay all read. Day cells are coloured
 * from shared selection state (selectYear/selectMonth, the iCurrentSelect fields, lastSelectDay,
 * selectDay) and from recordData, whose entries are zero-based day indexes. Dates after today can
 * never be selected and are drawn in a separate colour.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.FontUtil;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PBMCalendar extends View implements GestureDetector.OnGestureListener {
    /**
     * Horizontal distance in pixels that a fling must exceed in onFling before it counts as a
     * month swipe; both directions use the same threshold.
     */
    private static final float FLIP_DISTANCE = 50;
    /**
     * Weekday labels loaded from a string array resource. drawWeek draws one label per column, and
     * touchFocusMove clamps a tapped column to this array's length, so the layout expects seven
     * entries with column 0 as Sunday.
     */
    private String[] WEEK_STR;
    //默认的值
    //月份背景色
    private int mBgMonth;
    //星期背景色
    private int mBgWeek;
    //天数背景色
    private int mBgDay;
    /**
     * Background filled behind days listed in recordData when that day is not the selected day.
     */
    private int mFiledBgColor;
    //月份和控件容器左右的间距
    private float mMonthRowSpac;
    //月份的字体颜色
    private int mTextColorMonth;
    //月份的大小
    private float mTextSizeMonth;
    //月份和控件容器上边距和下边距的距离
    private float mMonthSpac;
    //星期的字体颜色
    private int mTextColorWeek;
    //控件默认选中的星期字体颜色
    private int mSelectWeekTextColor;
    //星期字体大小
    private float mTextSizeWeek;
    //天数字体颜色
    private int mTextColorDay;
    //天数字体大小
    private float mTextSizeDay;
    //天行间距
    private float mLineSpac;
    //选中天数的字体颜色
    private int mSelectTextColor;
    //选中天数的背景色
    private int mSelectBg;
    //选择天数背景的半径
    private float mSelectRadius;
    //用于画背景
    private Paint bgPaint;
    //标题头高度 week高度 天数一行高度
    private float weekHeight, titleHeight, oneHeight, dayHeight;
    //用于画所有的文本
    private Paint mPaint;
    //缓存所有的
    private Canvas canvas;
    //当前日期的背景虚线 数据类型
    private float[] mCurrentBgDashPath;
    //当前日期的背景虚线 的宽度
    private float mCurrentBgStrokeWidth;
    //当前日期的背景色
    private int mCurrentBg;
    //当前系统日期
    private int currentDay, /**当前月*/
            currentMontth, /**当前年*/
            currentYear,
            /**当前日期的星期索引*/
            currentWeek,
            /**当前显示日期的索引*/
            todayWeekIndex;
    //是否是当前月
    private boolean isCurrentMonth;
    //标记当前选中的年
    private int selectYear;
    //标记当前选中的月
    private int selectMonth;
    //打开控件时当前选中的年
    private int iCurrentSelectYear;
    //打开控件时当前选中的月
    private int iCurrentSelectMonth;
    /**
     * Day most recently picked by a tap or a jump. setMonthChangeMonth copies iCurrentSelectDay
     * into it, and several branches of drawDayAndPre treat 0 as meaning no earlier pick.
     */
    private int lastSelectDay;
    // 打开控件时当前选中的日
    private int iCurrentSelectDay = 0;
    //当前选择的某一天
    private int selectDay;
    //需要显示的日期即月
    private Date month;
    //该月有多少天
    private int dayOfMonth;
    //该月的第一天是星期几
    private int firstIndex;
    //最后一行显示了几天
    private int lastLineNum;
    //第一行显示了几天
    private int firstLineNum;
    //刷新一行的起始位置
    private int rowRStart, rowLStart, rowWidth;
    //一共显示的行数
    private int lineNum, columnWidth, xDownPosition, yDownPosition;
    //PBMCalendar Callback
    private onCalendarClickListener listener;
    /**
     * Receives every touch through onTouchEvent. This view is its listener, so taps arrive in
     * onSingleTapUp and swipes in onFling.
     */
    private GestureDetector mGestureDetector;
    //月数
    private int monthCount;

    /**
     * Zero-based day indexes, so an entry of 0 marks day 1 and an entry of 4 marks day 5. Those
     * cells get mFiledBgColor. setSelectedDayByRecord replaces the list and monthChange clears it.
     */
    private List<Integer> recordData = new ArrayList<>();
    /**
     * mLeft through mBottom hold the highlight square for the cell being drawn. drawDayAndPre
     * recomputes them for every day and uses them for every background rectangle of that cell.
     */
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    /**
     * Reused for every tap, so onSingleTapUp creates no new point object.
     */
    private PointF focusPoint = new PointF();

    public PBMCalendar(Context context) {
        this(context, null);
    }

    public PBMCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView and the later attribute reads must all finish before a.recycle(),
     * and initCompute must come last because it derives row heights from mLineSpac and the text
     * sizes.
     */
    public PBMCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WEEK_STR = context.getResources().getStringArray(R.array.custom_calendar_date);
        // The attributes are resolved against the theme with defStyleAttr, so a style can supply
        // defaults that the XML attributes override.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCalendar, defStyleAttr, 0);
        initView(a, context);

        try {
            // When the attribute is absent, the id falls back to the resource array. The int
            // values are copied into floats because DashPathEffect takes float intervals.
            int id = a.getResourceId(R.styleable.CustomCalendar_mCurrentBgDashPath, R.array.customCalendar_currentDay_bg_DashPath);
            int[] dashPathArr = context.getResources().getIntArray(id);
            mCurrentBgDashPath = new float[dashPathArr.length];
            for (int i = 0; i < dashPathArr.length; i++) {
                mCurrentBgDashPath[i] = dashPathArr[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the array falls back to this fixed four-interval dash
            // pattern, so mCurrentBgDashPath is never null after construction.
            mCurrentBgDashPath = new float[] {2.0f, 3.0f, 2.0f, 3.0f};
        }
        mSelectBg = a.getColor(R.styleable.CustomCalendar_mSelectBg, Color.YELLOW);
        // The cell rectangles in drawDayAndPre use this value as the full side length of the
        // square, centred on the cell (left = centre − value/2, right = centre + value/2).
        mSelectRadius = a.getDimension(R.styleable.CustomCalendar_mSelectRadius, 0.5f);
        mCurrentBgStrokeWidth = a.getDimension(R.styleable.CustomCalendar_mCurrentBgStrokeWidth, 2);
        // This must be read before initCompute, which computes oneHeight = mLineSpac + dayHeight.
        mLineSpac = a.getDimension(R.styleable.CustomCalendar_mLineSpac, 50);
        // The TypedArray is released only after the last attribute read above; initCompute reads
        // only fields after this point.
        a.recycle();
        initCompute();

    }

    /**
     * 初始化自定义属性
     *
     * @param typedArray 属性
     * @param context 上下文
     */
    private void initView(TypedArray typedArray, Context context) {
        //初始化背景色
        mBgMonth = typedArray.getColor(R.styleable.CustomCalendar_mBgMonth, Color.TRANSPARENT);
        mBgWeek = typedArray.getColor(R.styleable.CustomCalendar_mBgWeek, Color.TRANSPARENT);
        mBgDay = typedArray.getColor(R.styleable.CustomCalendar_mBgDay, Color.TRANSPARENT);
        mFiledBgColor = typedArray.getColor(R.styleable.CustomCalendar_filedBgColor, Color.WHITE);
        // Horizontal padding that touchFocusMove adds to widen the hit areas of the left and right
        // title regions.
        mMonthRowSpac = typedArray.getDimension(R.styleable.CustomCalendar_mMonthRowSpac, 10);
        //日历数字颜色
        mTextColorMonth = typedArray.getColor(R.styleable.CustomCalendar_mTextColorMonth, Color.BLACK);
        mTextSizeMonth = typedArray.getDimension(R.styleable.CustomCalendar_mTextSizeMonth, 50);
        // Extra space added both to titleHeight and to the title text's baseline, so it pushes the
        // month text down and makes the header band taller.
        mMonthSpac = typedArray.getDimension(R.styleable.CustomCalendar_mMonthSpac, 0);

        mTextColorWeek = typedArray.getColor(R.styleable.CustomCalendar_mTextColorWeek, Color.BLACK);
        mSelectWeekTextColor = typedArray.getColor(R.styleable.CustomCalendar_mSelectWeekTextColor, Color.WHITE);
        mTextSizeWeek = typedArray.getDimension(R.styleable.CustomCalendar_mTextSizeWeek, 15);


        mTextColorDay = typedArray.getColor(R.styleable.CustomCalendar_mTextColorDay, Color.GRAY);
        mTextSizeDay = typedArray.getDimension(R.styleable.CustomCalendar_mTextSizeDay, 13);

        mSelectTextColor = typedArray.getColor(R.styleable.CustomCalendar_mSelectTextColor, Color.YELLOW);
        mCurrentBg = typedArray.getColor(R.styleable.CustomCalendar_mCurrentBg, Color.RED);
    }

    /**
     * 初始化计算
     */
    private void initCompute() {
        //画图的画笔
        mPaint = new Paint();
        //画背景的画笔
        bgPaint = new Paint();

        Paint rowPaint = new Paint();
        mPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        rowPaint.setAntiAlias(true);
        rowPaint.setColor(Color.GREEN);
        rowPaint.setStyle(Paint.Style.FILL);
        // Created here rather than in the constructor body so that it exists before any touch can
        // reach onTouchEvent.
        mGestureDetector = new GestureDetector(getContext(), this);
        // mPaint's text size is switched three times because FontUtil.getFontHeight measures with
        // whatever size the paint currently has; each setTextSize must come right before its
        // measurement.
        mPaint.setTextSize(mTextSizeMonth);
        //头部view的高=标题高度
        //计算月份所占的高
        titleHeight = FontUtil.getFontHeight(mPaint) + mMonthSpac;
        //计算星期所占的高
        mPaint.setTextSize(mTextSizeWeek);
        weekHeight = FontUtil.getFontHeight(mPaint);
        //计算天数所占的高
        mPaint.setTextSize(mTextSizeDay);
        dayHeight = FontUtil.getFontHeight(mPaint);
        // Vertical pitch of one day row. For example, mLineSpac 50 and dayHeight 20 give 70 pixels
        // per row, which onMeasure multiplies by lineNum.
        oneHeight = mLineSpac + dayHeight;
        // Today formatted as yyyy-MM-dd is passed to setMonth at the end, so the first layout
        // shows the current month with today selected.
        String dateStr = getMonthStr(new Date());
        //当前系统获得的年月日 高亮显示
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        currentDay = today.get(Calendar.DAY_OF_MONTH);
        currentMontth = today.get(Calendar.MONTH) + 1;
        currentYear = today.get(Calendar.YEAR);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0–6, which
        // matches the WEEK_STR column index used by drawWeek.
        currentWeek = today.get(Calendar.DAY_OF_WEEK) - 1;
        //首次进入默认选中的年月日
        selectYear = today.get(Calendar.YEAR);
        selectMonth = today.get(Calendar.MONTH) + 1;
        // Must run after currentDay is set, because setMonth copies currentDay into selectDay when
        // the month string is today.
        setMonth(dateStr);
    }

    //此方法外部调用，请确认为了重新显示一月的天数
    public void setMonth(String monthStr) {
        // monthStr must use the yyyy-MM-dd pattern, since str2Date parses only that pattern.
        month = str2Date(monthStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        todayWeekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // This value is only temporary; firstIndex is replaced below with the weekday of the
        // month's first day.
        firstIndex = calendar.get(Calendar.DAY_OF_WEEK);//所给日期是星期几(周日:1 周一:2 以此类推,周六:7)
        //当前显示月的日、月份、年份
        iCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);
        iCurrentSelectMonth = calendar.get(Calendar.MONTH) + 1;
        iCurrentSelectYear = calendar.get(Calendar.YEAR);
        selectYear = iCurrentSelectYear;
        selectMonth = iCurrentSelectMonth;
        // Gives the real length of the month, for example 28 or 29 for February depending on the
        // year.
        dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//获得某个月最大的天数
        // Today is round-tripped through the same string pattern so its time of day is dropped and
        // it can be compared exactly with month, which was parsed the same way.
        Date date = str2Date(getMonthStr(new Date()));
        //跟当前选中月的Month值进行比较，标记是不是当前月
        isCurrentMonth = date.getMonth() == month.getMonth();
        // Exact equality holds only when monthStr is today's date; in that case today becomes the
        // selected day, otherwise nothing is selected.
        if (date.getTime() == month.getTime()) {//如果相等，则默认根据系统时间选中当前日期
            selectDay = currentDay;
        } else {//如果不相等，则不选中
            selectDay = 0;
        }
        //一共显示几行
        lineNum = 1;
        Calendar firstDayOfMonth = Calendar.getInstance();
        firstDayOfMonth.setTime(calendar.getTime());
        //定位到当月第一天
        firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        //当月第一天是星期几(周日为0)
        firstIndex = firstDayOfMonth.get(Calendar.DAY_OF_WEEK) - 1;
        //第一行显示的天数
        firstLineNum = 7 - firstIndex;
        // Worked example: 31 days with firstLineNum 4 gives num 27. The loop reduces it to 20, 13
        // and then 6, raising lineNum to 4. The remainder of 6 adds a fifth row with lastLineNum
        // 6, and 4+7+7+7+6 = 31. A remainder of exactly 7 stops the loop and becomes a full last
        // row.
        lastLineNum = 0;
        int num = dayOfMonth - firstLineNum;
        while (num > 7) {
            lineNum = lineNum + 1;
            num = num - 7;
        }
        if (num > 0) {
            lineNum = lineNum + 1;
            lastLineNum = num;
        }
    }


    //此方法外部调用，请确认为了重新显示一月的天数
    public void setMonthChangeMonth(String monthStr) {
        month = str2Date(monthStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//获得某个月最大的天数
        todayWeekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Carries the last picked day across month changes. drawDayAndPre highlights it only where
        // iCurrentSelectMonth and iCurrentSelectYear match the month being shown.
        lastSelectDay = iCurrentSelectDay;
        Date date = str2Date(getMonthStr(new Date()));
        //跟当前选中月的Month值进行比较，标记是不是当前月
        isCurrentMonth = date.getMonth() == month.getMonth();
        // selectDay stays on today only when the shown month is the system month and the last pick
        // was today; every other case clears it, leaving any highlight to lastSelectDay.
        if (currentYear == selectYear && currentMontth == selectMonth) {
            // 如果系统当前月是所选月则默认选中系统月
            if (iCurrentSelectDay == currentDay) {
                selectDay = currentDay;
            } else {
                // 选中的不是今天则默认不选中
                selectDay = 0;
            }
        } else {
            selectDay = 0;
        }
        //一共显示几行
        lineNum = 1;
        //定位到当月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //当月第一天是星期几(周日为0)
        firstIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        //第一行显示的天数
        firstLineNum = 7 - firstIndex;
        lastLineNum = 0;
        int num = dayOfMonth - firstLineNum;
        while (num > 7) {
            lineNum = lineNum + 1;
            num = num - 7;
        }
        if (num > 0) {
            lineNum = lineNum + 1;
            lastLineNum = num;
        }
    }

    /**
     * columnWidth uses integer division, so a 1080-pixel width gives 154 per column and leaves 2
     * pixels unused at the right. The height ignores heightMeasureSpec and grows or shrinks with
     * lineNum: title plus weekday row plus lineNum rows plus 10dp. The invalidate override
     * requests a new layout, so this runs again after a month change.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //每列的宽度
        columnWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        //控件的高度根据日期的显示进行自适应
        int mHeight = (int) (titleHeight + weekHeight + lineNum * oneHeight + ScreenUtils.dp2px(getContext(), 10));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mHeight);
    }


    /**
     * Bands are drawn from top to bottom, and each draw method fills its own band background
     * before drawing text.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // The canvas is kept so that clearCanvas can draw on it after this pass.
        this.canvas = canvas;
        drawMonth(canvas);
        drawWeek(canvas);
        drawDayAndPre(canvas);

    }

    private void drawMonth(Canvas canvas) {
        //背景
        bgPaint.setColor(mBgMonth);
        canvas.drawRect(new RectF(0, 0, getWidth(), titleHeight), bgPaint);

        //绘制月份文本
        mPaint.setTextSize(mTextSizeMonth);
        mPaint.setColor(mTextColorMonth);
        // Horizontal centring: with a width of 1080 and a text width of 200, startx is 540 − 100 =
        // 440.
        float monthWidth = FontUtil.getFontlength(mPaint, getSelectMonth(month));
        //起始坐标=（自定义控件width-文本width）/2
        float startx = getWidth() / 2 - monthWidth / 2;
        // The title regions for touchFocusMove: left of the month text (which adds mMonthRowSpac
        // on both sides of rowWidth), the text itself, and right of it to the edge.
        rowLStart = 0;
        rowWidth = (int) (startx - mMonthRowSpac * 2);
        rowRStart = (int) (startx + monthWidth);
        // 从上往下计算文本的距离，以至于使其垂直居中
        canvas.drawText(getSelectMonth(month), startx, FontUtil.getFontLeading(mPaint) + mMonthSpac, mPaint);

    }

    private void drawWeek(Canvas canvas) {

        bgPaint.setColor(mBgWeek);
        canvas.drawRect(new RectF(0, titleHeight, getWidth(), titleHeight + weekHeight), bgPaint);

        mPaint.setTextSize(mTextSizeWeek);

        for (int i = 0; i < WEEK_STR.length; i++) {


            // Today's weekday column is highlighted only while the shown month is the system month
            // in the system year.
            if (currentWeek == i && isCurrentMonth && currentYear == selectYear) {
                // 绘制文本（选中的周）
                mPaint.setColor(mSelectWeekTextColor);
                //drawText方法的参数x=该列的起始位置+(列宽-文本宽度)/2，使文本在该列水平居中
                //column表示列,i=0、1、2、3、4、5、6代表他们的周日、周1、周2、周3、周4、周5、周6
                int selectWeekWidth = (int) FontUtil.getFontlength(mPaint, WEEK_STR[i]);
                // Centres the label in its column. For example, columnWidth 154, a text width of
                // 40 and i = 2 give x = 308 + 57 = 365.
                int selectWeekX = i * columnWidth + (columnWidth - selectWeekWidth) / 2;
                canvas.drawText(WEEK_STR[i], selectWeekX, titleHeight + FontUtil.getFontLeading(mPaint), mPaint);
            } else {
                mPaint.setColor(mTextColorWeek);
                int weekWidth = (int) FontUtil.getFontlength(mPaint, WEEK_STR[i]);
                int weekX = i * columnWidth + (columnWidth - weekWidth) / 2;
                canvas.drawText(WEEK_STR[i], weekX, titleHeight + FontUtil.getFontLeading(mPaint), mPaint);
            }


        }
    }

    /**
     * Row 0 draws firstLineNum days starting at column firstIndex, the last row draws lastLineNum
     * days from column 0, and the rows between draw 7 days. Row i starts after firstLineNum +
     * (i−1)*7 days; with firstLineNum 4, row 2 starts at day 12.
     */
    private void drawDayAndPre(Canvas canvas) {
        float top = titleHeight + weekHeight;
        for (int i = 0; i < lineNum; i++) {
            if (i == 0) {
                drawDayAndPre(canvas, top, firstLineNum, 0, firstIndex);
            } else if (i == lineNum - 1) {
                top += oneHeight;
                drawDayAndPre(canvas, top, lastLineNum, firstLineNum + (i - 1) * 7, 0);
            } else {
                top += oneHeight;
                drawDayAndPre(canvas, top, 7, firstLineNum + (i - 1) * 7, 0);
            }
        }

    }

    /**
     * @param canvas      画布
     * @param top         该行离顶部的的距离
     * @param size        该行显示的日期数
     * @param dayOffset   该行之前已显示的天数
     * @param startColumn 该行第一天所在的列
     */
    private void drawDayAndPre(Canvas canvas, float top, int size, int dayOffset, int startColumn) {
        // rowBottom is the bottom of this row. The band is filled down to it and a further
        // dayHeight below, so each later row paints over the overlap.
        float rowBottom = top + dayHeight + mLineSpac;
        //绘制天数背景
        bgPaint.setColor(mBgDay);
        canvas.drawRect(new RectF(0, top, getWidth(), rowBottom), bgPaint);
        canvas.drawRect(new RectF(0, rowBottom, getWidth(), rowBottom + dayHeight), bgPaint);

        mPaint.setTextSize(mTextSizeDay);

        // 绘制文本
        float fontLeading = FontUtil.getFontLeading(mPaint);
        String text;

        // 每行最多7天
        for (int i = 0; i < size; i++) {
            // 存放每一天的文字中心x轴距控件的距离
            int textX;

            // startColumn+i表示该日期所在的列，第0列为周日
            textX = (startColumn + i) * columnWidth;
            // Day numbers are 1-based, so the first cell of a row shows dayOffset + 1.
            int day = dayOffset + i + 1;
            // The square is centred on the cell's middle. For example, textX 154, columnWidth 154
            // and mSelectRadius 60 give left 201 and right 261. Vertically it is centred on top +
            // mLineSpac + dayHeight/2.
            mLeft = textX + columnWidth / 2 - mSelectRadius / 2;
            mTop = top + mLineSpac + dayHeight / 2 - mSelectRadius / 2;
            mRight = textX + columnWidth / 2 + mSelectRadius / 2;
            mBottom = top + mLineSpac + dayHeight / 2 + mSelectRadius / 2;
            mPaint.setTextSize(mTextSizeDay);
            // 如果是当前月则绘绘制当前日期，标出当前
            if (isCurrentMonth && currentDay == day && currentYear == selectYear) {
                //背景
                mPaint.setColor(Color.WHITE);
                bgPaint.setColor(mCurrentBg);
                bgPaint.setStyle(Paint.Style.FILL);
                DashPathEffect effect = new DashPathEffect(mCurrentBgDashPath, 1);
                bgPaint.setPathEffect(effect);//设置绘制路径效果
                bgPaint.setStrokeWidth(mCurrentBgStrokeWidth);//rect为矩形区城

                canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);

            }

            // Resets bgPaint after the today marker so the later fills for this cell and for the
            // following cells are plain solid rectangles.
            bgPaint.setPathEffect(null);
            bgPaint.setStrokeWidth(0);
            bgPaint.setStyle(Paint.Style.FILL);


            // 所选年份和打开时选中的年份都早于系统当前年份
            if (currentYear > selectYear && currentYear > iCurrentSelectYear) {
                // The last pick is highlighted only when the shown month and year are the ones it
                // was made in.
                if (iCurrentSelectMonth == selectMonth) {
                    if (iCurrentSelectYear == selectYear) {
                        if (lastSelectDay == day) {
                            mPaint.setColor(mSelectTextColor);
                            bgPaint.setColor(mSelectBg);
                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                        } else {
                            // Each record entry is compared with the day. A match paints the
                            // filled background unless this is the selected day, which breaks out
                            // and keeps the selection colour. Non-matching entries repaint the
                            // selection highlight on the selected day. The last entry examined
                            // decides the text colour.
                            if (recordData != null && recordData.size() != 0) {
                                for (int j = 0; j < recordData.size(); j++) {
                                    if (recordData.get(j) + 1 == day) {
                                        if (selectDay != day) {
                                            mPaint.setColor(mTextColorDay);
                                            bgPaint.setColor(mFiledBgColor);
                                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                        } else {
                                            break;
                                        }
                                    } else if (selectDay == day) {
                                        mPaint.setColor(mSelectTextColor);
                                        bgPaint.setColor(mSelectBg);
                                        canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                    } else {
                                        mPaint.setColor(mTextColorDay);

                                    }
                                }
                            } else {
                                mPaint.setColor(mTextColorDay);
                            }
                        }
                    } else {
                        mPaint.setColor(mTextColorDay);
                    }

                } else {
                    if (recordData != null && recordData.size() != 0) {
                        for (int j = 0; j < recordData.size(); j++) {
                            if (recordData.get(j) + 1 == day) {
                                if (selectDay != day) {
                                    mPaint.setColor(mTextColorDay);
                                    bgPaint.setColor(mFiledBgColor);
                                    canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                } else {
                                    break;
                                }
                            } else if (selectDay == day) {
                                mPaint.setColor(mSelectTextColor);
                                bgPaint.setColor(mSelectBg);
                                canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                            } else {
                                mPaint.setColor(mTextColorDay);

                            }
                        }
                    } else {
                        mPaint.setColor(mTextColorDay);
                    }
                }
            } else if (iCurrentSelectYear == selectYear && currentMontth > selectMonth) {
                if (iCurrentSelectMonth == selectMonth) {
                    // When lastSelectDay is 0 no pick has been carried over, so selectDay alone
                    // decides the highlight before the records are applied.
                    if (lastSelectDay == 0) {
                        if (selectDay == day) {
                            mPaint.setColor(mSelectTextColor);
                            bgPaint.setColor(mSelectBg);
                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                        } else {
                            if (recordData != null && recordData.size() != 0) {
                                //动态添加背景颜色
                                for (int j = 0; j < recordData.size(); j++) {
                                    if (recordData.get(j) + 1 == day) {
                                        if (selectDay != day) {
                                            mPaint.setColor(mTextColorDay);
                                            bgPaint.setColor(mFiledBgColor);
                                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                        } else {
                                            break;
                                        }
                                    } else if (selectDay == day) {
                                        mPaint.setColor(mSelectTextColor);
                                        bgPaint.setColor(mSelectBg);
                                        canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                    } else {
                                        mPaint.setColor(mTextColorDay);

                                    }
                                }
                            } else {
                                mPaint.setColor(mTextColorDay);
                            }
                        }
                    } else {
                        // With a carried-over pick and records present, the loop here has no
                        // break; lastSelectDay itself is not highlighted in this path, only
                        // selectDay and the recorded days.
                        if (recordData != null && recordData.size() != 0) {
                            //动态添加背景颜色
                            for (int j = 0; j < recordData.size(); j++) {
                                if (recordData.get(j) + 1 == day) {
                                    if (selectDay != day) {
                                        mPaint.setColor(mTextColorDay);
                                        bgPaint.setColor(mFiledBgColor);
                                        canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                    }
                                } else if (selectDay == day) {
                                    mPaint.setColor(mSelectTextColor);
                                    bgPaint.setColor(mSelectBg);
                                    canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                } else {
                                    mPaint.setColor(mTextColorDay);

                                }
                            }

                        } else if (lastSelectDay == day) {
                            mPaint.setColor(mSelectTextColor);
                            bgPaint.setColor(mSelectBg);
                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                        } else {
                            mPaint.setColor(mTextColorDay);
                        }

                    }

                } else {
                    if (recordData != null && recordData.size() != 0) {
                        for (int j = 0; j < recordData.size(); j++) {
                            if (recordData.get(j) + 1 == day) {
                                if (selectDay != day) {
                                    mPaint.setColor(mTextColorDay);
                                    bgPaint.setColor(mFiledBgColor);
                                    canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                } else {
                                    break;
                                }
                            } else if (selectDay == day) {
                                mPaint.setColor(mSelectTextColor);
                                bgPaint.setColor(mSelectBg);
                                canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                            } else {
                                mPaint.setColor(mTextColorDay);

                            }
                        }
                        // After the loop the text colour is forced to mTextColorDay, so recorded
                        // or selected backgrounds remain but their text uses the normal day
                        // colour.
                        mPaint.setColor(mTextColorDay);
                    } else {
                        mPaint.setColor(mTextColorDay);
                    }
                }
            } else {
                // 晚于系统当前日期的日期置灰
                if (currentYear == selectYear && currentMontth < selectMonth) {
                    mPaint.setColor(getResources().getColor(R.color.bg_nvr_button_pressed));
                } else if (currentYear < selectYear) {
                    mPaint.setColor(getResources().getColor(R.color.bg_nvr_button_pressed));
                } else if (currentYear == selectYear && currentMontth == selectMonth && currentDay < day) {
                    // 选中的年月等于系统年月，该天晚于今天
                    mPaint.setColor(getResources().getColor(R.color.bg_nvr_button_pressed));
                } else {
                    // Today or earlier in a month not caught above. The same rules as the previous
                    // cases apply, chosen by whether a pick was carried over and whether it
                    // belongs to the shown month and year.
                    if (lastSelectDay == 0) {
                        if (selectDay == day) {
                            mPaint.setColor(mSelectTextColor);
                            bgPaint.setColor(mSelectBg);
                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                        } else {
                            mPaint.setColor(mTextColorDay);
                            for (int j = 0; j < recordData.size(); j++) {
                                if (recordData.get(j) + 1 == day) {
                                    if (selectDay != day) {
                                        mPaint.setColor(mTextColorDay);
                                        bgPaint.setColor(mFiledBgColor);
                                        canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                    } else {
                                        break;
                                    }
                                } else if (selectDay == day) {
                                    mPaint.setColor(mSelectTextColor);
                                    bgPaint.setColor(mSelectBg);
                                    canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                } else {
                                    mPaint.setColor(mTextColorDay);

                                }
                            }
                        }
                    } else {
                        if (iCurrentSelectMonth == selectMonth) {
                            if (iCurrentSelectYear == selectYear) {
                                if (lastSelectDay == day) {
                                    mPaint.setColor(mSelectTextColor);
                                    bgPaint.setColor(mSelectBg);
                                    canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                } else {
                                    if (recordData != null && recordData.size() != 0) {
                                        //动态添加背景颜色
                                        for (int j = 0; j < recordData.size(); j++) {
                                            if (recordData.get(j) + 1 == day) {
                                                if (selectDay != day) {
                                                    mPaint.setColor(mTextColorDay);
                                                    bgPaint.setColor(mFiledBgColor);
                                                    canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                                } else {
                                                    break;
                                                }
                                            } else if (selectDay == day) {
                                                mPaint.setColor(mSelectTextColor);
                                                bgPaint.setColor(mSelectBg);
                                                canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                            } else {
                                                mPaint.setColor(mTextColorDay);

                                            }
                                        }
                                        // Forces the normal day colour after the loop, as in the
                                        // second case, so only the backgrounds mark recorded or
                                        // selected days.
                                        mPaint.setColor(mTextColorDay);
                                    } else {
                                        mPaint.setColor(mTextColorDay);
                                    }
                                }
                            } else {
                                if (recordData != null && recordData.size() != 0) {
                                    for (int j = 0; j < recordData.size(); j++) {
                                        if (recordData.get(j) + 1 == day) {
                                            if (selectDay != day) {
                                                mPaint.setColor(mTextColorDay);
                                                bgPaint.setColor(mFiledBgColor);
                                                canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                            } else {
                                                break;
                                            }
                                        } else if (selectDay == day) {
                                            mPaint.setColor(mSelectTextColor);
                                            bgPaint.setColor(mSelectBg);
                                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                        } else {
                                            mPaint.setColor(mTextColorDay);

                                        }
                                    }
                                } else {
                                    mPaint.setColor(mTextColorDay);
                                }
                            }
                        } else {
                            if (recordData != null && recordData.size() != 0) {
                                for (int j = 0; j < recordData.size(); j++) {
                                    if (recordData.get(j) + 1 == day) {
                                        if (selectDay != day) {
                                            mPaint.setColor(mTextColorDay);
                                            bgPaint.setColor(mFiledBgColor);
                                            canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                        } else {
                                            break;
                                        }
                                    } else if (selectDay == day) {
                                        mPaint.setColor(mSelectTextColor);
                                        bgPaint.setColor(mSelectBg);
                                        canvas.drawRect(mLeft, mTop, mRight, mBottom, bgPaint);
                                    } else {
                                        mPaint.setColor(mTextColorDay);

                                    }
                                }

                            } else {
                                mPaint.setColor(mTextColorDay);
                            }
                        }
                    }
                }
            }
            // Uses whichever colour the branches above left in mPaint. The number is centred in
            // its column with its baseline at top + mLineSpac + the font leading.
            int dayWidth = (int) FontUtil.getFontlength(mPaint, day + "");
            textX = textX + (columnWidth - dayWidth) / 2;
            text = day + "";
            canvas.drawText(text, textX, mLineSpac + top + fontLeading, mPaint);

        }
    }


    /**
     * Uses a fixed locale so the output does not follow the device locale; str2Date parses the
     * same pattern, so the two round-trip consistently.
     */
    public String getMonthStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Used both as the title text and as the prefix of the date string passed to onDayClick.
     */
    public String getSelectMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    public String getCurrentSelectMonth(Date date) {
        return new SimpleDateFormat("M", Locale.CHINA).format(date);
    }


    /**
     * Paints CLEAR over the canvas kept by the last onDraw and then requests a redraw. It relies
     * on onDraw having run at least once so that canvas is set.
     */
    public void clearCanvas() {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();
    }



    /**
     * Returns null after printing the stack trace when dateStr does not match yyyy-MM-dd; callers
     * pass the result straight to Calendar.setTime.
     */
    private Date str2Date(String dateStr) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector. Because onDown returns true, the detector
        // keeps receiving the rest of the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 手势控制
     *
     * @param point 点击的位置
     * @param isClick 是否触发点击事件
     */
    public void touchFocusMove(PointF point, boolean isClick) {
        // In the title band, the x position is tested against the left region, then the right
        // region, then the span between them; callbacks fire only for a click with a listener
        // registered.
        if (point.y <= titleHeight) {// 范围是：月份标题
            if (isClick && listener != null) {

                if (point.x >= rowLStart && point.x < rowLStart + mMonthRowSpac * 2 + rowWidth) {
                    // 月头，向左移动一个月
                    listener.onLeftRowClick();
                } else if (point.x > rowRStart && point.x < rowRStart + mMonthRowSpac * 2 + rowWidth) {
                    // 月头， 向后移动一个月
                    listener.onRightRowClick();
                } else if (point.x > rowLStart && point.x < rowRStart) {
                    listener.onTitleClick(getMonthStr(month), month);
                }
            }
        } else if (point.y <= titleHeight + weekHeight) {
            if (isClick && listener != null) {

                // The column is 1-based by rounding up. For example, x 200 with columnWidth 154
                // gives 1.29, so column 2 and index 1. x exactly 154 stays column 1, and the
                // result is clamped to the range 1 to WEEK_STR.length.
                int column = (int) (point.x / columnWidth);
                if (point.x / columnWidth - column > 0) {
                    column += 1;
                }
                // 限制在星期的有效列内
                if (column <= 0) {
                    column = 1;
                }
                if (column > WEEK_STR.length) {
                    column = WEEK_STR.length;
                }
                listener.onWeekClick(column - 1, WEEK_STR[column - 1]);
            }
        } else {
            // Anything below the weekday band is treated as a day-grid tap.
            touchDay(point, isClick);
        }
    }

    /**
     * 根据当前点击位置确定所选日期，通过回调给出当天的日期 例 2015-05-01
     *
     * @param point 点击屏幕的位置
     * @param isClick 确定是否触发click事件
     */
    private void touchDay(PointF point, boolean isClick) {
        // 属于哪行,第一行1 第二行2 以此类推
        float lineBottom = titleHeight + weekHeight + oneHeight + mMonthSpac / 2 - 0;

        int currentLine = 1;

        for (; currentLine <= lineNum; currentLine++) {
            if (lineBottom >= point.y) {
                break;
            } else {
                lineBottom += oneHeight;
            }

        }

        // A tap below the last row re-selects the current selectDay, if any, with isClick true,
        // which runs the listener callback again.
        if (currentLine > lineNum) {
            // 点击位置在最后一行之下
            if (selectDay != 0) {
                setSelectedDay(selectDay, true);
            }
            return;
        }
        // 属于哪列,点击的区域所属第几列
        int column = (int) (point.x / columnWidth);
        if (point.x / columnWidth - column > 0) {
            column += 1;
        }

        if (column <= 0) {// 列数为0的和第一列等同
            column = 1;
        }
        if (column > 7) {
            column = 7;
        }
        // 具体选择哪天逻辑
        if (currentLine == 1) {
            // 如果是第一行就跟第一行所开始的不同
            if (column <= firstIndex) {
                // 如果点击的区域在第一行开始之前则不处理
                if (selectDay != 0) {
                    setSelectedDay(selectDay, true);
                }
            } else {
                // In the first row the column is shifted by the leading empty cells. For example,
                // firstIndex 3 and column 5 give day 2; columns up to firstIndex are blank.
                setSelectedDay(column - firstIndex, isClick);
            }
        } else if (currentLine == lineNum) {
            // Columns beyond lastLineNum in the last row are empty cells, so the current selection
            // is kept.
            if (column > lastLineNum) {
                // 如果列数大于最后一行的天数则不处理
                if (selectDay != 0) {
                    setSelectedDay(selectDay, true);
                }
            } else {
                setSelectedDay(firstLineNum + (currentLine - 2) * 7 + column, isClick);
            }
        } else {
            setSelectedDay(firstLineNum + (currentLine - 2) * 7 + column, isClick);
        }
    }

    public void updateCalenderData(int[] index) {

    }

    /**
     * 手动选中某天
     *
     * @param day
     */
    public void setSelectedDay(int day, boolean isClick) {
        // Refuses future dates without changing anything: any later year, a later month this year,
        // or a day after today in the current month.
        if (selectYear > currentYear) {
            return;
        } else if (selectYear == currentYear && selectMonth > currentMontth) {
            return;
        } else if (selectYear == currentYear && selectMonth == currentMontth && currentDay < day) {
            return;
        }

        // Only when a listener is registered is the shown month recorded as the month of the last
        // pick and the day stored in iCurrentSelectDay and lastSelectDay. The callback receives
        // the day and yyyy-MM plus a zero-padded day, so day 7 gets the suffix -07.
        this.selectDay = day;
        invalidate();
        if (listener != null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(month);
            iCurrentSelectYear = calendar.get(Calendar.YEAR);
            iCurrentSelectMonth = calendar.get(Calendar.MONTH) + 1;
            //触发点击事件触发回调事件，新增年份回调
            iCurrentSelectDay = selectDay;
            lastSelectDay = selectDay;
            listener.onDayClick(selectDay, (selectDay < 10) ? (getSelectMonth(month) + "-0" + selectDay) : (getSelectMonth(month) + "-" + selectDay));
        }
    }

    /**
     * For a future month the list is only stored, with no redraw. Otherwise the previously held
     * list is emptied first; empty input redraws with no records, and any other input is copied
     * into the held list and redrawn.
     */
    public void setSelectedDayByRecord(List<Integer> recordData, boolean isClick) {
        if (selectYear > currentYear) {
            this.recordData = new ArrayList<>(recordData);
            return;
        } else if (selectYear == currentYear && selectMonth > currentMontth) {
            this.recordData = new ArrayList<>(recordData);
            return;
        }

        this.recordData.clear();
        if (recordData.size() < 1){
            invalidate();
            return;
        }
        if (listener != null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(month);

        }
        this.recordData = new ArrayList<>(recordData);
        invalidate();

    }

    /**
     * 跳转日期
     *
     * @param calendar
     */
    public void setSelectedDay(Calendar calendar) {
        // The iCurrentSelect fields and selectYear/selectMonth are set before the future check, so
        // a rejected future date still changes them, just without a redraw.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        iCurrentSelectMonth = calendar.get(Calendar.MONTH) + 1;
        iCurrentSelectYear = calendar.get(Calendar.YEAR);
        iCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectMonth = calendar.get(Calendar.MONTH) + 1;
        selectYear = calendar.get(Calendar.YEAR);
        if (selectYear > currentYear) {
            return;
        } else if (selectYear == currentYear && selectMonth > currentMontth) {
            return;
        } else if (selectYear == currentYear && selectMonth == currentMontth && currentDay < day) {
            return;
        }

        // setMonthChangeMonth then resets selectDay to 0 unless the target is today, so the
        // jumped-to day is highlighted through lastSelectDay. This method fires no listener
        // callback.
        this.selectDay = day;
        lastSelectDay = day;
        String dateStr = getMonthStr(calendar.getTime());
        setMonthChangeMonth(dateStr);
        invalidate();
    }

    @Override
    public void invalidate() {
        // Requests a layout on every redraw so onMeasure recomputes the height when lineNum
        // changes between 5 and 6 rows.
        requestLayout();
        super.invalidate();
    }

    /**
     * @param val 每次滑动几个月，如相邻日历显示，传1或者-1
     * @return 得到该日历 
     */
    public Calendar monthChange(int val) {
        // Moves val months from the shown month; Calendar.add carries into the year, so December
        // plus 1 becomes January of the next year. selectYear and selectMonth must be set before
        // setMonthChangeMonth, which reads them. Records are cleared because they belong to the
        // previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.add(Calendar.MONTH, val);
        selectYear = calendar.get(Calendar.YEAR);
        selectMonth = calendar.get(Calendar.MONTH) + 1;
        setMonthChangeMonth(getMonthStr(calendar.getTime()));
        recordData.clear();
        invalidate();
        return calendar;
    }

    /**
     * PBMCalendar回调
     */
    public interface onCalendarClickListener {
        /**
         * 头部栏滑动点击
         */
        void onLeftRowClick();

        /**
         * 头部栏滑动点击
         */
        void onRightRowClick();

        /**
         * 点击日期
         */
        void onDayClick(int monthDat, String monthStr);

        /**
         * 点击星期
         */
        void onWeekClick(int week, String weekStr);

        /**
         * 点击标题
         */
        void onTitleClick(String monthStr, Date mdDate);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap is sent through touchFocusMove as a click.
        focusPoint.set(e.getX(), e.getY());
        touchFocusMove(focusPoint, true);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here is what lets the detector go on to report taps and flings for this
        // gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Swiping left by more than FLIP_DISTANCE fires the same callback as the right title
        // region, and swiping right fires the left one. Vertical movement is ignored, and true is
        // returned even when no listener is set.
        if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
            if (listener != null) {
                listener.onRightRowClick();
            }
            return true;
        }

        if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
            if (listener != null) {
                listener.onLeftRowClick();
            }
            return true;
        }
        return false;
    }

    public int getCureentSelectYear() {
        // Returns the year of the month being shown, which monthChange and
        // setSelectedDay(Calendar) keep updated.
        return selectYear;
    }

    public int getCurrentSelectMonth() {
        return selectMonth;
    }

    public Date getMonth() {
        // The shown month's date, parsed from yyyy-MM-dd so it has no time of day; its day of
        // month is the one monthChange steps from.
        return month;
    }


    public void setCustomCalendarClickListener(onCalendarClickListener listener) {
        // Without a listener, taps still change selectDay and redraw, but the iCurrentSelect
        // fields and lastSelectDay are never updated.
        this.listener = listener;
    }

}

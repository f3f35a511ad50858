/*
 * Draws a movable highlight frame over whichever view gains focus in an activity window. bind lays
 * this layout over the activity content and registers it for global focus changes. Each change
 * runs onGlobalFocusChanged, which decides whether to show the frame, takes the focused view's
 * screen rectangle, shifts it into this layout's coordinates with correctLocation and places the
 * frame with setFocusLocation. The two view lists, set after creation, filter which focused views
 * get the frame.
 */
package com.yl.fuxiantvolno.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.yl.fuxiantvolno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点移动控件，用来作为父窗口，内相应变化的对象
 */
public class FocusLayout  extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private static String TAG = FocusLayout.class.getSimpleName();
    private View mFocusView;//焦点图层

    private List<View> mNotFocusViewList = new ArrayList<>(); //不获取焦点的View，需要在创建后设置
    private List<View> mFocusViewList = new ArrayList<>(); //需要获取焦点的View，需要在创建后设置

    private RelativeLayout.LayoutParams mFocusLayoutParams;//焦点图层位置参数

    public FocusLayout(Context context) {
        super(context);
        init(context);
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The frame starts at zero size, so it shows nothing until the first focus change; this same
     * params object is changed in place later.
     */
    private void init(Context context) {
        mFocusLayoutParams = new LayoutParams(0, 0);
        mFocusView = new View(context);
        mFocusView.setBackgroundResource(R.drawable.focus_shape);
        addView(mFocusView, mFocusLayoutParams);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

        // Reset first, so a frame hidden for an earlier view reappears; a focused ViewPager
        // returns just below and keeps the frame visible at its old place.
        mFocusView.setVisibility(VISIBLE); //回复可视化
        Rect viewRect = new Rect();

        if(newFocus != null){
            if ((newFocus instanceof ViewPager)) return;

            // A non-empty focus list takes precedence, and mNotFocusViewList is then not
            // consulted. A listed view shows the frame, which then moves to it.
            if(mFocusViewList.size() > 0){
                mFocusView.setVisibility(INVISIBLE);
                for(View view : mFocusViewList){
                    if(view.equals(newFocus)){
                        mFocusView.setVisibility(VISIBLE);
                        break;
                    }
                }
            }else{
                for(View view : mNotFocusViewList){
                    if(view.equals(newFocus)){
                        mFocusView.setVisibility(INVISIBLE);
                        return;
                    }
                }
            }
            // Reached even when the focus list hid the frame, so a hidden frame still follows
            // focus.
            newFocus.getGlobalVisibleRect(viewRect);
            correctLocation(viewRect);

            // The frame's own padding grows it outward around the view: a view at 300,140 to
            // 500,290 with padding 10 on each side gets a frame from 290,130 to 510,300.
            setFocusLocation(viewRect.left - mFocusView.getPaddingLeft(), viewRect.top - mFocusView.getPaddingTop(),
                    viewRect.right + mFocusView.getPaddingRight(), viewRect.bottom + mFocusView.getPaddingBottom());

        } else {
            // With no new focus, the frame stays visible where it was and only a stack trace and a
            // log line are written.
            try {
                throw new NullPointerException("newFocus is null");
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e(TAG, "newFocus : " + newFocus);
            }
        }
    }

    /**
     * 矫正Focus图像的位置，由于传参用的相对屏幕的位置，而setFocusLocation摆放控件是相对父窗口，所以需要减去父控件的窗口位置
     * @param rect 传入的需要矫正坐标的矩
     */
    private void correctLocation(Rect rect){
        Rect layoutRect = new Rect();
        // Example: a view at screen 300,200 to 500,350, inside this layout starting at screen
        // 0,60, becomes 300,140 to 500,290.
        getGlobalVisibleRect(layoutRect);
        rect.left = rect.left - layoutRect.left;
        rect.right = rect.right - layoutRect.left;
        rect.top = rect.top - layoutRect.top;
        rect.bottom = rect.bottom - layoutRect.top;
    }

    /**
     * 设置焦点位置
     */
    protected void setFocusLocation(int left, int top, int right, int bottom) {
        // The size and margins are kept in the params, so a later layout pass puts the frame where
        // the direct layout call below put it.
        int width = right - left;
        int height = bottom - top;
        mFocusLayoutParams.width = width;
        mFocusLayoutParams.height = height;
        mFocusLayoutParams.leftMargin = left;
        mFocusLayoutParams.topMargin = top;
        mFocusView.layout(left, top, right, bottom);
    }

    /**
     * 设置非获焦点
     * @param notFocusViewList 不获焦点的View的list
     */
    public void setNotFocusViewList(List<View> notFocusViewList) {
        mNotFocusViewList.clear();
        mNotFocusViewList.addAll(notFocusViewList);
    }

    /**
     * 设置焦点
     * @param focusViewList 获焦点的View的list
     */
    public void setFocusViewList(List<View> focusViewList) {
        mFocusViewList.clear();
        mFocusViewList.addAll(focusViewList);
    }

    public void bind( @NonNull Activity activity) {
        // Listening on the decor view's tree covers focus in every view of the window; this layout
        // is then added over the content at full size.
        View mContainerView = activity.getWindow().getDecorView();//焦点对象窗口
        final ViewTreeObserver viewTreeObserver = mContainerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalFocusChangeListener(this);
        activity.addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }
}

package com.yl.fuxiantvolno.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A ViewPager that pages only through setCurrentItem: touches and keys do not move it, so
 * LEFT/RIGHT reach the activity.
 */
public class FixationViewPager extends ViewPager {

    public FixationViewPager(Context context) {
        super(context);
    }

    public FixationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}

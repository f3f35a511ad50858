/*
 * Shows a fixed row of five video items from a layout resource and hands their views to a
 * BaseVideoAdapter. After inflation, onFinishInflate collects each item's wrapper, image, name and
 * status view into four parallel lists that the adapter reads through the getters. It also wires
 * the focus styling and click of the layout1 container. setAdapter stores the adapter and calls
 * its createView with this view at once, so the lists should be filled by then. While layout1 has
 * focus, up and down key presses go to the adapter's lastOne and nextOne, and a click calls
 * gotoFullScreen.
 */
package com.yl.fuxiantvolno.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yl.fuxiantvolno.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoListView extends LinearLayout {

    /**
     * Four parallel lists whose index 0 to 4 matches item 1 to 5. They are filled in
     * onFinishInflate and returned as they are by the getters, so callers share these lists.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<TextView> mTextViewList = new ArrayList<>();
    private List<TextView> mStatueList = new ArrayList<>();
    private List<AutoRelativeLayout> mWrapViewList = new ArrayList<>();

    /**
     * Null until setAdapter; the click and key handlers check for null, so events before then do
     * nothing or are only consumed.
     */
    private BaseVideoAdapter mAdapter;


    private ImageView mImage_1, mImage_2, mImage_3, mImage_4, mImage_5;
    private TextView mTvName_1, mTvName_2, mTvName_3, mTvName_4, mTvName_5;
    private TextView mTvStatue_1, mTvStatue_2, mTvStatue_3, mTvStatue_4, mTvStatue_5;
    private AutoRelativeLayout mWrapBg_1, mWrapBg_2, mWrapBg_3, mWrapBg_4, mWrapBg_5;

    /**
     * layout1 takes focus and clicks; layout1_in only changes its background together with
     * layout1.
     */
    private AutoLinearLayout layout1, layout1_in;

    public VideoListView(Context context) {
        super(context);
        init(context);
        // Built in code, this view is not inflated, so its children are looked up here.
        onFinishInflate();
    }

    public VideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Children are attached to this view. onFinishInflate runs when this view is itself
        // inflated from XML, and from the one-argument constructor when it is built in code.
        LayoutInflater.from(context).inflate(R.layout.video_list_view_layout, this, true);
    }

    /**
     * The adapter must not be null; createView runs right away, so the adapter can take the child
     * views through the getters.
     */
    public void setAdapter(BaseVideoAdapter adapter) {
        mAdapter = adapter;
        mAdapter.createView(VideoListView.this);
    }

    /**
     * Makes the view focusable in both touch and key modes before asking for focus, since
     * requestFocus does nothing on a view that cannot take focus.
     */
    public void setFocus(View view){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * With true, layout1 is made focusable and given focus; with false, it is only made
     * non-focusable in both modes.
     */
    public void setFocusFirst(boolean focus) {
        if (focus) {
            setFocus(layout1);
        } else {
            layout1.setFocusable(false);
            layout1.setFocusableInTouchMode(false);
        }
    }


    public List<ImageView> getImageViewList() {
        return mImageViewList;
    }

    public List<TextView> getTextViewList() {
        return mTextViewList;
    }

    public List<TextView> getStatueList() {
        return mStatueList;
    }

    public List<AutoRelativeLayout> getItemWrapList() {
        return mWrapViewList;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layout1 = findViewById(R.id.layout1);
        layout1_in = findViewById(R.id.layout1_in);

        mWrapBg_1 = findViewById(R.id.wrap_bg_1);
        mWrapBg_2 = findViewById(R.id.wrap_bg_2);
        mWrapBg_3 = findViewById(R.id.wrap_bg_3);
        mWrapBg_4 = findViewById(R.id.wrap_bg_4);
        mWrapBg_5 = findViewById(R.id.wrap_bg_5);
        mWrapViewList.add(mWrapBg_1);
        mWrapViewList.add(mWrapBg_2);
        mWrapViewList.add(mWrapBg_3);
        mWrapViewList.add(mWrapBg_4);
        mWrapViewList.add(mWrapBg_5);

        mImage_1 = findViewById(R.id.iv_bg_1);
        mImage_2 = findViewById(R.id.iv_bg_2);
        mImage_3 = findViewById(R.id.iv_bg_3);
        mImage_4 = findViewById(R.id.iv_bg_4);
        mImage_5 = findViewById(R.id.iv_bg_5);
        mImageViewList.add(mImage_1);
        mImageViewList.add(mImage_2);
        mImageViewList.add(mImage_3);
        mImageViewList.add(mImage_4);
        mImageViewList.add(mImage_5);

        mTvName_1 = findViewById(R.id.tv_name_1);
        mTvName_2 = findViewById(R.id.tv_name_2);
        mTvName_3 = findViewById(R.id.tv_name_3);
        mTvName_4 = findViewById(R.id.tv_name_4);
        mTvName_5 = findViewById(R.id.tv_name_5);
        mTextViewList.add(mTvName_1);
        mTextViewList.add(mTvName_2);
        mTextViewList.add(mTvName_3);
        mTextViewList.add(mTvName_4);
        mTextViewList.add(mTvName_5);

        mTvStatue_1 = findViewById(R.id.tv_statue_1);
        mTvStatue_2 = findViewById(R.id.tv_statue_2);
        mTvStatue_3 = findViewById(R.id.tv_statue_3);
        mTvStatue_4 = findViewById(R.id.tv_statue_4);
        mTvStatue_5 = findViewById(R.id.tv_statue_5);
        mStatueList.add(mTvStatue_1);
        mStatueList.add(mTvStatue_2);
        mStatueList.add(mTvStatue_3);
        mStatueList.add(mTvStatue_4);
        mStatueList.add(mTvStatue_5);

        // On gaining focus, layout1 gets the focus backgrounds and is scaled up; on losing it, the
        // backgrounds turn transparent and the scale goes back to 1.
        layout1.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layout1.setBackgroundResource(R.drawable.video_item_focus_bg_line);
                    layout1_in.setBackgroundResource(R.drawable.video_item_focus_bg);
                    ViewCompat.animate(v).scaleX(1.15f).scaleY(1.15f).start();
                    ViewCompat.animate(layout1).scaleX(1.1f).scaleY(1.1f).start();
                } else {
                    layout1.setBackgroundResource(R.color.transparent);
                    layout1_in.setBackgroundResource(R.color.transparent);
                    ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).start();
                    ViewCompat.animate(layout1).scaleX(1.0f).scaleY(1.0f).start();
                }
            }
        });

        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.gotoFullScreen();
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // hasFocus is true when layout1 or any child of it holds focus; only then are keys
        // intercepted.
        if (layout1.hasFocus()) {
            // Any action except ACTION_UP triggers the adapter, so a held key keeps calling
            // lastOne or nextOne. Both keys are consumed even without an adapter, so focus never
            // leaves layout1 through them.
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && KeyEvent.ACTION_UP != event.getAction()) {
                if (mAdapter != null) {
                    mAdapter.lastOne();
                }
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && KeyEvent.ACTION_UP != event.getAction()) {
                if (mAdapter != null) {
                    mAdapter.nextOne();
                }
                return true;
            } else if (KeyEvent.KEYCODE_ENTER != event.getKeyCode() && KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode() &&
                    KeyEvent.ACTION_UP != event.getAction()) {
            }
        }

        // Everything else, including the key-up of the arrow keys, goes through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * createView receives the view at setAdapter, and lastOne, nextOne and gotoFullScreen are
     * called from the key and click handlers; bindView and play are not called in this class.
     */
    public static abstract class BaseVideoAdapter {
        public abstract void createView(VideoListView v);
        public abstract void bindView();
        public abstract void play();
        public abstract void lastOne();
        public abstract void nextOne();
        public abstract void gotoFullScreen();
    }

}

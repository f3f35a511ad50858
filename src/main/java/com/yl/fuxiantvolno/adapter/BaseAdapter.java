/*
 * Base adapter for a three-column grid driven by a D-pad: each bound item is made focusable with a
 * focus background and, unless disabled, gets focus and key listeners. Left presses in the first
 * column and down presses in a single-row list go to an OnNextFocusLisitener, and right presses
 * are consumed where no item lies to the right. One isLosingFocus flag, shared by all items,
 * decides when the callback fires instead of normal focus search.
 */
package com.yl.fuxiantvolno.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.yl.fuxiantvolno.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends AutoAdapter<T> {

    protected List<T> mDatas;
    private OnNextFocusLisitener onNextFocusLisitener;
    private boolean isLosingFocus = false;
    /**
     * Calling setDefaultHandlerFocusEnable(false) before binding keeps only focusability and the
     * background.
     */
    private boolean handlerFocusEnable = true;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, final int position) {
        holder.getConvertView().setFocusable(true);
        holder.getConvertView().setBackgroundResource(R.drawable.default_focus_select);
        if (handlerFocusEnable) {
            defaultHandlerFocus(holder, position);
        }
    }

    public void setOnNextFocusLisitener(OnNextFocusLisitener onNextFocusLisitener) {
        this.onNextFocusLisitener = onNextFocusLisitener;
    }

    public void setDefaultHandlerFocusEnable(boolean enable) {
        handlerFocusEnable = enable;
    }

    private void defaultHandlerFocus(final ViewHolder holder, final int position) {
        holder.getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    isLosingFocus = false;
                }else{
                    isLosingFocus = true;
                }
            }
        });
        holder.getConvertView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                /*向左按钮*/
                if(position%3==0){
                    /*向左焦点事件*/
                    if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode && v.isFocused()) {
                        // With the flag clear, the event only sets it and falls through to normal
                        // focus search; a later left event on the same item, with the flag set,
                        // goes to the listener.
                        if (isLosingFocus) {
                            if (null!=onNextFocusLisitener){
                                onNextFocusLisitener.onNextFocusLeft(v);
                                return true;
                            }
                        }
                        else {
                            isLosingFocus = true;
                        }
                    }
                }else if(position%3==2){
                    /*向右滚动至最后一个焦点时*/
                    if(KeyEvent.KEYCODE_DPAD_RIGHT==keyCode)
                        return true;
                }else{
                    /*向右滚动至最后一个焦点时*/
                    if(getDatas().size()%3==2&&position==getDatas().size()-1){
                        // Middle column: with size%3 == 2 the last row holds two items, e.g. size
                        // 5 puts position 4 in column 1 with nothing to its right, so right is
                        // consumed.
                        if(KeyEvent.KEYCODE_DPAD_RIGHT==keyCode)
                            return true;
                    }
                }

                /*想下处理*/
                if (handleKeycodeDpadDown(keyCode, position, v)) {
                    return true;
                }

                return false;
            }
        });
    }

    private boolean handleKeycodeDpadDown(int keyCode, int position, View v) {
        // Applies only to a single-row list of three or fewer items, where every position is among
        // the last three.
        if(v.isFocused()&&getDatas().size()<=3&&KeyEvent.KEYCODE_DPAD_DOWN==keyCode){
            if(position==getDatas().size()-1||position==getDatas().size()-2||position==getDatas().size()-3){
                if (null!=onNextFocusLisitener&&isLosingFocus) {
                    onNextFocusLisitener.onNextFocusDown(v);
                    return true;
                }
                else {
                    isLosingFocus = true;
                }
            }
        }else if (v.isFocused()) {
            // Any other key on a focused item sets the flag, so the next left or down event can
            // reach the listener.
            isLosingFocus = true;
        }
        return false;
    }

    public interface OnNextFocusLisitener {
        void onNextFocusLeft(View v);
        void onNextFocusDown(View v);
    }

}

/*
 * Both constructors pass straight to RadioGroup, so this view behaves exactly like the platform
 * radio group.
 */
package com.yl.fuxiantvolno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Forwards straight to T.showShort, giving the same short toast.
 */
package com.yl.fuxiantvolno.utils;

import android.content.Context;

public class ToastUtil {

    public static void toast(Context context, String message) {
        T.showShort(context, message);
    }
}

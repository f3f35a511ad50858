/*
 * Builds the AlertDialog once in the constructor; showDialog and dismissDialog reuse that
 * instance.
 */
package com.yl.fuxiantvolno.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks to confirm logging out; 确定 calls the listener with the button, 取消 only closes.
 */
public class LogoutDialog {

    private AlertDialog mDialog;

    public LogoutDialog(Context context, final View.OnClickListener listener) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle("切换用户")
                .setMessage("确定要退出当前用户吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mDialog is assigned once create returns, before any show, so it is set
                        // by the time a click arrives; the listener gets the positive button as
                        // its View.
                        listener.onClick(mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        // Calling it while hidden does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

/*
 * Actions any screen must offer: show or dismiss a dialog (optionally with text), start activities
 * with or without a result or while finishing itself, finish, and toast.
 */
package com.yl.fuxiantvolno.base.mvp;

import android.content.Intent;

public interface IView {

    void showDialog();

    void dismissDialog();

    void showDialog(String text);

    void gotoActivity(Intent intent);

    void gotoActivityForResult(Intent intent, int requestCode);

    void gotoActivityAndFinish(Intent intent);

    void finishActivity();

    void toast(String text);
}

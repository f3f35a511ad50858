/*
 * Keeps one lazily created ImageToast whose ToastCancel cancels the held Toast and does nothing
 * when none is held.
 */
package com.yl.fuxiantvolno.utils;

import android.widget.Toast;

public class ImageToast {
	public static ImageToast mToastEmail;

	private Toast toast;

	private ImageToast() {

	}

	public static ImageToast getToastEmail() {
		if (null == mToastEmail) {
			mToastEmail = new ImageToast();
		}
		return mToastEmail;
	}

	public void ToastCancel() {
		if (null != toast) {
			toast.cancel();
		}
	}


}

/*
 * Focus-change callback that passes the item's index along with the view.
 */
package com.yl.fuxiantvolno.interfac;

import android.view.View;

public interface OnItemFocusChangeListener {
  void onFocusChange(View v, boolean hasFocus,int index);
}

/*
 * Single-method callback that is handed a list of strings by its caller.
 */
package com.yl.fuxiantvolno.interfac;

import java.util.List;

public interface OnGetMoreDateListener {
    void onGetMoreDate(List<String> date);
}

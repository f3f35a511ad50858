/*
 * List-screen callbacks on top of IView: refresh one item or the whole list, end a refresh, and
 * show empty, no-more-data or error states.
 */
package com.yl.fuxiantvolno.base.mvp;

public interface IListView extends IView {

    void updateListItem(int position);

    void updateList();

    void finishRefresh();

    void noData(boolean noData);

    void noMoreData();

    void error();
}

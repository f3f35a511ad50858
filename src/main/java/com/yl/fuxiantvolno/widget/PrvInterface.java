/*
 * Declares a setter for a RecyclerViewTV paging listener and setOnLoadMoreComplete.
 */
package com.yl.fuxiantvolno.widget;

public interface PrvInterface {

    void setPagingableListener(RecyclerViewTV.PagingableListener pagingableListener);

    void setOnLoadMoreComplete();

}

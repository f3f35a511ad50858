/*
 * Pages through the activity list, requesting the base presenter's current page with 100 items
 * each time getPageData runs.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.rx.Api;

public class FragmentPresenter2 extends BaseFragmentContract.BasePresenter {

    public FragmentPresenter2(BaseFragmentContract.BaseView view) {
        super(view);
    }

    @Override
    public void getPageData() {
        setDataSource(Api.getActivityList("" + getPage(), "100"));
    }
}

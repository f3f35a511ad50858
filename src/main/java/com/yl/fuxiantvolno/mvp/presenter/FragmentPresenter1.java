/*
 * Pages through recommended content, passing the current page number, a page size of 100 and two
 * empty extra arguments to setDataSource.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.rx.Api;

public class FragmentPresenter1 extends BaseFragmentContract.BasePresenter {

    public FragmentPresenter1(BaseFragmentContract.BaseView view) {
        super(view);
    }

    @Override
    public void getPageData() {
        setDataSource(Api.getRecommendContent("" + getPage(), "100","",""));
    }
}

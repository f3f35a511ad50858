/*
 * Pages through the collect list, 100 items per page, using the base presenter's page counter.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.rx.Api;

public class FragmentPresenter5 extends BaseFragmentContract.BasePresenter {

    public FragmentPresenter5(BaseFragmentContract.BaseView view) {
        super(view);
    }

    @Override
    public void getPageData() {
        setDataSource(Api.getCollectList("" + getPage(), "100"));
    }
}

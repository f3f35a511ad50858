/*
 * Pages through node contents filtered by a type string fixed at construction, 100 items per page,
 * passing each request to setDataSource.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.rx.Api;

public class FragmentPresenter3 extends BaseFragmentContract.BasePresenter {

    private String mType;

    public FragmentPresenter3(BaseFragmentContract.BaseView view, String type) {
        super(view);
        mType = type;
    }

    @Override
    public void getPageData() {
        setDataSource(Api.getNodeContents("" + getPage(), "100", mType));
    }
}

/*
 * Pages through one account's published list: each getPageData call asks Api.getPublishList for
 * the base presenter's current page with 100 items and hands that request to setDataSource.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.rx.Api;

public class AccountFragmnetPresenter1 extends BaseFragmentContract.BasePresenter {

    private String uuid;

    public AccountFragmnetPresenter1(BaseFragmentContract.BaseView view, String uuid) {
        super(view);
        this.uuid = uuid;
    }

    @Override
    public void getPageData() {
        setDataSource(Api.getPublishList(uuid, "" + getPage(), "100"));
    }
}

/*
 * Same paging as the published-list presenter, but over the collected list of the account given by
 * uuid, 100 items per page starting from the current page number.
 */
package com.yl.fuxiantvolno.mvp.presenter;

import com.yl.fuxiantvolno.mvp.contract.BaseFragmentContract;
import com.yl.fuxiantvolno.rx.Api;

public class AccountFragmnetPresenter2 extends BaseFragmentContract.BasePresenter {

    private String uuid;

    public AccountFragmnetPresenter2(BaseFragmentContract.BaseView view, String uuid) {
        super(view);
        this.uuid = uuid;
    }

    @Override
    public void getPageData() {
        setDataSource(Api.getCollectListOther(uuid, "" + getPage(), "100"));
    }
}

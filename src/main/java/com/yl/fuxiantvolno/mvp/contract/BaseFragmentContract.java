/*
 * Shared paging for list fragments. A concrete presenter implements getPageData and can pass an
 * observable to setDataSource. Each non-empty result is appended to one list. The view then
 * redraws fully on the first load, or is told the inserted range on later loads, along with
 * whether a short page ended the data. The page counter advances once per non-empty load, and
 * getPage gives the next page number.
 */
package com.yl.fuxiantvolno.mvp.contract;

import com.yl.fuxiantvolno.base.mvp.APresenter;
import com.yl.fuxiantvolno.base.mvp.IView;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.rx.RxSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface BaseFragmentContract {
    interface BaseView extends IView {
        void updateList();
        void finishLoadMore(boolean isNoMoreData);
        void noData();
        void loadMoreError();
        void insert(int startIndex, int size);
    }
    abstract class BasePresenter extends APresenter<BaseView> {

        /**
         * Any page with fewer items than this counts as the last one, e.g. 40 items gives
         * finishLoadMore(true).
         */
        public static final int PAGE_SIZE = 100;
        public abstract void getPageData();
        /**
         * Counts non-empty pages loaded so far; 0 means none, and getPage adds one to it.
         */
        private int mPage = 0;
        /**
         * getDataList returns this same list object, so a caller that clears it, such as
         * MainFragment.refresh, changes the presenter's data directly.
         */
        private List<VideoListEntity> mData = new ArrayList<>();

        public BasePresenter(BaseView view) {
            super(view);
        }

        public List<VideoListEntity> getDataList(){
            return mData;
        }

        protected void setDataSource(Observable<List<VideoListEntity>> observable) {
            // The subscription is added to the presenter's Rx manager. Data goes to
            // loadSuccessful, and on failure the message is dropped and only loadFailed runs.
            getRxManager().add(new RxSubscriber<List<VideoListEntity>>(observable) {

                @Override
                protected void _onNext(List<VideoListEntity> homePageConferences) {
                    loadSuccessful(homePageConferences);
                }

                @Override
                protected void _onError(String message) {
                    loadFailed();
                }
            });
        }

        public void loadSuccessful(List<VideoListEntity> items) {
            // With no attached view the result is dropped and the list and page stay unchanged.
            if (mView == null) return;
            this.loadMoreFinished(items);
        }

        public void loadFailed() {
            if (mView == null) return;
            this.mView.loadMoreError();
        }

        /**
         * 下拉刷新或上拉加载时数据处理完成
         * @param items 装载数据的集合
         */
        private void loadMoreFinished(List<VideoListEntity> items) {
            if (mView == null) return;
            // A null or empty page only calls noData; mData, mPage and finishLoadMore are left
            // untouched, even when earlier pages exist.
            if (items == null || items.size() == 0) {//空页面
                mView.noData();
                return;
            }

            // Captured before addAll, so with 100 items held and 30 arriving the view gets
            // insert(100, 30) and then finishLoadMore(true).
            int positionStart = mData.size();
            mData.addAll(items);
            if(positionStart==0)
            {
                mView.updateList();
            }else {
                mView.insert(positionStart,items.size());
            }
            mView.finishLoadMore(items.size() < PAGE_SIZE);
            mPage++;
        }

        /**
         * Empties the list but keeps mPage; clearPage resets that separately.
         */
        protected void clear() {
            if (mView == null) return;
            mData.clear();
            mView.updateList();
            mView.noData();
        }

        protected int getPage() {
            // With nothing loaded yet (mPage 0) this returns 1, so pages are numbered from 1.
            return mPage + 1;
        }

        public void clearPage(){
            mPage = 0;
        }
    }
}

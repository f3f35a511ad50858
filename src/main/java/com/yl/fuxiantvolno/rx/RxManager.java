package com.yl.fuxiantvolno.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of one screen or presenter so that clear() cancels them all.
 */
public class RxManager {
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(RxSubscriber subscriber) {
        add(subscriber.getSubscribe());
    }

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void clear() {
        mDisposables.clear();
    }
}

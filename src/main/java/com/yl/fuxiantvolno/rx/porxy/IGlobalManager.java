/*
 * Callback with the single operation exitLogin; ProxyHandler receives an implementation in its
 * constructor.
 */
package com.yl.fuxiantvolno.rx.porxy;

public interface IGlobalManager {
    void exitLogin();
}

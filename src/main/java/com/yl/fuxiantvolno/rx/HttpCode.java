package com.yl.fuxiantvolno.rx;

/**
 * Error codes that RxSubscriber hands to _onError, with the message shown for each.
 */
public enum HttpCode {
    CODE_30001("30001", "网络连接失败，请检查网络"),
    CODE_30002("30002", "服务器返回数据为空"),
    CODE_50000("50000", "登录已失效，请重新登录");

    private final String mCode;
    private final String mMsg;

    HttpCode(String code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * The message for a known code; any other text is returned as it is.
     */
    public static String getMsg(String code) {
        for (HttpCode httpCode : values()) {
            if (httpCode.mCode.equals(code)) {
                return httpCode.mMsg;
            }
        }
        return code;
    }
}

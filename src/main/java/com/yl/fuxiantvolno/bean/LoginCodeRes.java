package com.yl.fuxiantvolno.bean;

/**
 * A QR login code: the token to poll with and the path of its QR image, relative to the base URL.
 */
public class LoginCodeRes {
    private String token;
    private String path;

    public String getToken() {
        return token;
    }

    public String getPath() {
        return path;
    }
}

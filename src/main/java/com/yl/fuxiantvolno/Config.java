/*
 * Keeps login state: the token and login flag live in fields and are written through SPUtils by
 * each setter, while the User is loaded and saved by its own load and save; exit resets all of it
 * to empty values.
 */
package com.yl.fuxiantvolno;

import android.content.Context;

import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.utils.SPUtils;

public class Config {
    private static final String EMPTY="";
    private User user;
    private Context mContext;
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_LOGIN_STATUS = "login_status";

    private boolean login;
    private String token;

    public Config(Context context) {
        this.mContext = context;
        // The casts rely on SPUtils returning the default's type, so a missing key gives an empty
        // token or false.
        this.token = (String) SPUtils.get(mContext, KEY_TOKEN, EMPTY);
        this.login = (boolean) SPUtils.get(mContext, KEY_LOGIN_STATUS, false);
        user = User.load(context);
    }


    public void saveLoginInfo(String phone,String password,String userLoginType,String token,boolean login){
        this.token = token;
        SPUtils.put(mContext,KEY_TOKEN, token);
        this.login = login;
        SPUtils.put(mContext, KEY_LOGIN_STATUS, login);
    }

    public String getToken() {
        // A null token is reported as the empty string, so callers need no null check.
        return this.token == null ? EMPTY : this.token;
    }

    public void setToken(String token) {
        this.token = token;
        SPUtils.put(mContext,KEY_TOKEN,token);
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isAppHasLogin(){
        return isLogin() && getUser() != null;
    }

    public void setLogin(boolean login) {
        this.login = login;
        SPUtils.put(mContext, KEY_LOGIN_STATUS, login);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // The user must be non-null, since it is saved straight away.
        this.user.save(mContext);
    }

    public void exit() {
        removeUserInfo();
        setLogin(false);
        setToken(EMPTY);
        SPUtils.put(mContext, KEY_TOKEN, EMPTY);
        SPUtils.remove(mContext, KEY_TOKEN);
        // A fresh User with an empty token replaces the old one in storage, so getUser stays
        // non-null after exit.
        user = new User();
        user.setToken(EMPTY);
        user.save(mContext);
    }

    public void removeUserInfo(){
        SPUtils.remove(mContext, "user_rel_name");
        SPUtils.remove(mContext, "user_token");
    }

}

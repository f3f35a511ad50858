/*
 * User profile of name, token, picture path and school name that is read from and written to
 * key-value storage through SPUtils under the four key constants. load builds a fresh User and
 * fills each field from storage, passing an empty string as the default. save writes all four
 * fields back under the same keys. The getters for token and name turn null into an empty string,
 * while pic_url and school_name are returned as stored.
 */
package com.yl.fuxiantvolno.bean;

import android.content.Context;
import android.text.TextUtils;

import com.yl.fuxiantvolno.utils.SPUtils;

public class User {
  public static final String NAME = "user_rel_name";
  public static final String TOKEN = "user_token";
  public static final String PIC_URL = "pic_url";
  public static final String SCHOOL_NAME = "school_name";
  private String token;
  private String name;
  private String pic_url;
  private String school_name;
  private static String EMPTY = "";
  public static final String  phoneNo = EMPTY;

    public String getToken() {
        // TextUtils.isEmpty is true for both null and "", so callers get "" instead of null.
        if (TextUtils.isEmpty(token)) {
            return EMPTY;
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name == null ? EMPTY : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * token, pic_url and school_name start as empty strings, but name is left null; getName
     * returns "" in that case.
     */
    public User() {
        token = EMPTY;
        pic_url = EMPTY;
        school_name = EMPTY;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public static User load(Context context) {
        User user = new User();
        user.setName((String) SPUtils.get(context,NAME, EMPTY));
        user.setToken((String) SPUtils.get(context,TOKEN, EMPTY));
        user.setPic_url((String) SPUtils.get(context,PIC_URL, EMPTY));
        user.setSchool_name((String) SPUtils.get(context,SCHOOL_NAME, EMPTY));
        return user;
    }

    public void save(Context context) {
        SPUtils.put(context,NAME, name);
        SPUtils.put(context,TOKEN, token);
        SPUtils.put(context,PIC_URL, pic_url);
        SPUtils.put(context,SCHOOL_NAME, school_name);

    }
}

/*
 * Gson target for the anonymous login answer; any nested level stays null when the answer lacks
 * it.
 */
package com.belbenor.baselib.bean;

/**
 * Answer of the anonymous login; only the user's api_token is read. Field names keep the JSON
 * key spelling because Gson maps by field name.
 */
public class LoginBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public UserBean user;
    }

    public static class UserBean {
        public String api_token;
    }
}

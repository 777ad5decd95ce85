/*
 * Serializable holder for balance, consumed, total, a vip level and nested user data, built by
 * parse2Bean from a response string. fastjson first pulls out the text under the "recharge" key,
 * and Gson then maps that text onto these fields by name, including the nested userinfo object.
 */
package com.belbenor.baselib.account.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;

public class VipInfo implements Serializable {
    private long balance;
    private long consumed;
    private long total;
    private VipUser userinfo;
    private int vip;
    private static final long serialVersionUID = 1L;

    public static VipInfo parse2Bean(String response) {
        // Null or empty input returns null without any parsing.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(response);
            // getString hands back the value as text, so a nested object arrives as its JSON
            // string for Gson to read again.
            String recharge = object.getString("recharge");
            if (!TextUtils.isEmpty(recharge)) {
                return new Gson().fromJson(recharge, VipInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the recharge key is missing or empty, so callers must handle null.
        return null;
    }

    public long getBalance() {
        return balance;
    }

    public long getConsumed() {
        return consumed;
    }

    public long getTotal() {
        return total;
    }

    public VipUser getUserinfo() {
        return userinfo;
    }

    public int getVip() {
        return vip;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setConsumed(long consumed) {
        this.consumed = consumed;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUserinfo(VipUser userinfo) {
        this.userinfo = userinfo;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}

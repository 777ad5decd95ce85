/*
 * Serializable record of one user's account fields with plain getters and setters and no logic.
 * Field names are snake case because Gson matches JSON keys to field names when VipInfo's parse
 * fills the nested userinfo object.
 */
package com.belbenor.baselib.account.bean;

import java.io.Serializable;

public class VipUser implements Serializable {
    private String country;
    /**
     * Kept as a raw string; no date parsing happens in this class.
     */
    private String created_at;
    private String email;
    /**
     * An int, so a JSON id beyond the int range makes the Gson parse fail.
     */
    private int id;
    /**
     * Stored as an int rather than a boolean, so Gson expects a number under this key.
     */
    private int is_buy;
    private String last_login_ip;
    private String nickname;
    private String phone;
    /**
     * Recharge amounts are long, like balance, consumed and total in VipInfo.
     */
    private long recharge_balance;
    private long recharge_consumed;
    private int recharge_vip;
    private String updated_at;
    /**
     * An int, so Gson reads it as a whole number.
     */
    private int used_space;
    /**
     * Kept as the raw string from the response; no expiry logic is applied here.
     */
    private String vip_expired_at;
    /**
     * Fixed explicitly so Java serialization does not compute an id from the class shape, which
     * would change whenever fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    public String getCountry() {
        return this.country;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getEmail() {
        return this.email;
    }

    public int getId() {
        return this.id;
    }

    public int getIs_buy() {
        return this.is_buy;
    }

    public String getLast_login_ip() {
        return this.last_login_ip;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPhone() {
        return this.phone;
    }

    public long getRecharge_balance() {
        return this.recharge_balance;
    }

    public long getRecharge_consumed() {
        return this.recharge_consumed;
    }

    public int getRecharge_vip() {
        return this.recharge_vip;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public int getUsed_space() {
        return this.used_space;
    }

    public String getVip_expired_at() {
        return this.vip_expired_at;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecharge_balance(long recharge_balance) {
        this.recharge_balance = recharge_balance;
    }

    public void setRecharge_consumed(long recharge_consumed) {
        this.recharge_consumed = recharge_consumed;
    }

    public void setRecharge_vip(int recharge_vip) {
        this.recharge_vip = recharge_vip;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsed_space(int used_space) {
        this.used_space = used_space;
    }

    public void setVip_expired_at(String vip_expired_at) {
        this.vip_expired_at = vip_expired_at;
    }
}

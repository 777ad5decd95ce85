/*
 * Checks VipInfo.parse2Bean on a full recharge object with its nested user, and that it returns
 * null rather than throwing on input it can't use.
 */
package com.belbenor.baselib.account.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipInfoTest {

    @Test
    public void parsesTheRechargeObjectWithItsUser() {
        // The fields come from the nested recharge object, and the user comes from
        // recharge.userinfo.
        VipInfo info = VipInfo.parse2Bean("{\"code\":0,\"recharge\":{\"balance\":5,\"consumed\":2,"
                + "\"total\":7,\"vip\":1,\"userinfo\":{\"id\":9,\"nickname\":\"Ann\",\"recharge_balance\":5}}}");
        assertEquals(5, info.getBalance());
        assertEquals(2, info.getConsumed());
        assertEquals(7, info.getTotal());
        assertEquals(1, info.getVip());
        assertEquals(9, info.getUserinfo().getId());
        assertEquals("Ann", info.getUserinfo().getNickname());
        assertEquals(5, info.getUserinfo().getRecharge_balance());
    }

    @Test
    public void givesNullForEmptyBadOrRechargelessInput() {
        // Null, empty and truncated JSON all give null.
        assertNull(VipInfo.parse2Bean(null));
        assertNull(VipInfo.parse2Bean(""));
        assertNull(VipInfo.parse2Bean("{\"recharge\":"));
        // Valid JSON without a recharge key gives null, not an empty bean.
        assertNull(VipInfo.parse2Bean("{\"code\":0}"));
        // A recharge value that is a string rather than an object also gives null.
        assertNull(VipInfo.parse2Bean("{\"recharge\":\"\"}"));
        // An int field out of int range fails the whole parse.
        assertNull(VipInfo.parse2Bean("{\"recharge\":{\"userinfo\":{\"id\":99999999999}}}"));
    }
}

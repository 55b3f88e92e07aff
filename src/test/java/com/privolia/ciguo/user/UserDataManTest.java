package com.privolia.ciguo.user;

import static com.privolia.ciguo.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privolia.ciguo.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDataManTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static final String MOBILE = "13800001234";

    @Test
    public void registerByPhoneCodeThenLogInByCodeAndByPassword() throws Exception {
        UserDataMan users = UserDataMan.getUserDataMan();
        assertEquals("ok", call(l -> users.sendValidCode(MOBILE, l)));
        assertEquals("ok", call(l -> users.regAndLoginUser(MOBILE, "小词", "secret1", server.sentCode(MOBILE), l)));
        assertTrue(users.isLogin());
        String userId = users.getUserId();

        users.unLogin();
        assertFalse(users.isLogin());
        assertEquals("ok", call(l -> users.sendValidCode(MOBILE, l)));
        assertEquals("ok", call(l -> users.loginToValidCode(MOBILE, server.sentCode(MOBILE), l)));
        assertEquals(userId, users.getUserId());

        users.unLogin();
        assertEquals("ok", call(l -> users.loginToTata(MOBILE, "secret1", l)));
        assertEquals(userId, users.getUserId());
        assertEquals("小词", users.getUser().getNickname());
    }

    @Test
    public void wrongPasswordOrWrongCodeLeavesNoUser() throws Exception {
        UserDataMan users = UserDataMan.getUserDataMan();
        assertEquals("ok", call(l -> users.sendValidCode(MOBILE, l)));
        assertEquals("ok", call(l -> users.regAndLoginUser(MOBILE, "小词", "secret1", server.sentCode(MOBILE), l)));
        users.unLogin();

        assertNotEquals("ok", call(l -> users.loginToTata(MOBILE, "wrong", l)));
        assertNotEquals("ok", call(l -> users.loginToValidCode(MOBILE, "000000", l)));
        assertNull(users.getUser());
    }
}

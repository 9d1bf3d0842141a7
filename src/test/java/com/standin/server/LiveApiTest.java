/*
 * Plain JUnit tests call the static LiveApi and MainApi handlers directly and read the "code"
 * field of each JSON reply, which is 200 on success and 400 on refusal. Issued SMS codes are read
 * from LiveApi.CODES under the key "phone#type". The sign-in test fixes MainApi.today and restores
 * it to null in a finally block, so the override does not outlive the test.
 */
package com.standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

/** The live API's account rules: SMS codes and passwords. */
public class LiveApiTest {

    @Test
    public void smsCodeMustMatchItsPhoneTypeAndIsUsedOnce() {
        // A four-digit number is refused as a phone.
        assertEquals(400, LiveApi.sendSms("1234", "2").getIntValue("code"));
        String smsid = LiveApi.sendSms("13900000001", "2").getJSONObject("data").getString("smsid");
        String code = LiveApi.CODES.get("13900000001#2")[0];
        // Chosen to differ from the real code whatever it is.
        String wrong = code.equals("0000") ? "0001" : "0000";
        assertFalse(LiveApi.checkCode("13900000001", "2", wrong, smsid));
        // A code checked under another type, or with another smsid, fails; the correct triple
        // passes once, and the repeat fails because the code was used up.
        assertFalse(LiveApi.checkCode("13900000001", "3", code, smsid));
        assertFalse(LiveApi.checkCode("13900000001", "2", code, "another-sms"));
        assertTrue(LiveApi.checkCode("13900000001", "2", code, smsid));
        assertFalse(LiveApi.checkCode("13900000001", "2", code, smsid));
    }

    @Test
    public void passwordLoginTakesPhoneOrIdAndRefusesAccountsWithoutPassword() {
        JSONObject user = LiveApi.newUser("13900000002", "pass-word", null);
        assertEquals(200, LiveApi.login("13900000002", "pass-word").getIntValue("code"));
        assertEquals(200, LiveApi.login(user.getString("uid"), "pass-word").getIntValue("code"));
        assertEquals(400, LiveApi.login("13900000002", "pass-wore").getIntValue("code"));
        // An account registered with a null password cannot log in, even with an empty password.
        LiveApi.newUser("13900000003", null, null);
        assertEquals(400, LiveApi.login("13900000003", "").getIntValue("code"));
    }

    @Test
    public void signInOncePerDayAndTheWeekRestartsAfterAMissedDay() {
        JSONObject user = LiveApi.newUser(null, null, null);
        try {
            MainApi.today = java.time.LocalDate.of(2026, 1, 5);
            // The first day pays 10, a second sign-in on the same day is refused, and the next day
            // pays 20; after a skipped day keepOn reads "0" and the reward drops back to 10.
            assertEquals("10", MainApi.signin(user).getJSONObject("data").getString("coins"));
            assertEquals(400, MainApi.signin(user).getIntValue("code"));
            MainApi.today = java.time.LocalDate.of(2026, 1, 6);
            assertEquals("20", MainApi.signin(user).getJSONObject("data").getString("coins"));
            MainApi.today = java.time.LocalDate.of(2026, 1, 8);
            assertEquals("0", MainApi.signinLog(user).getJSONObject("data").getJSONObject("status").getString("keepOn"));
            assertEquals("10", MainApi.signin(user).getJSONObject("data").getString("coins"));
        } finally {
            MainApi.today = null;
        }
    }
}

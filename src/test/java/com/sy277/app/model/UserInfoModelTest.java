/*
 * Checks the remembered login accounts: newest first, five at most, a re-saved account moved to
 * the front instead of repeated, and a replaced account kept in its place.
 */
package com.sy277.app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserInfoModelTest {
    @Test
    public void rememberedAccountsAreTheFiveLatestWithoutRepeats() {
        UserInfoModel model = UserInfoModel.getInstance();
        for (String account : new String[]{"a1", "a2", "a3", "a4", "a5", "a6"}) {
            model.saveLoggedAccount(account);
        }
        model.saveLoggedAccount("a3");
        assertEquals(Arrays.asList("a3", "a6", "a5", "a4", "a2"), model.getLoggedAccount());

        model.replaceLoggedAccount("a6", "b6");
        // Once a3 is dropped, a1 comes back as fifth, so the test expects accounts older than the
        // five returned to stay stored.
        model.dropUser("a3");
        assertEquals(Arrays.asList("b6", "a5", "a4", "a2", "a1"), model.getLoggedAccount());
        assertEquals("b6", model.getLastLoggedAccount());
    }
}

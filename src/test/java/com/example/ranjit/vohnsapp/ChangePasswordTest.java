/*
 * Tests the change-password screen for a seeded active cluster user whose id is put into user_info
 * before the screen opens; the success case proves the new password by logging in with it, and the
 * failure cases by reading the stored password back.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class ChangePasswordTest extends ScreenTestBase {
    change_password page;

    @Before
    public void logInAndOpen() throws Exception {
        addClusterUser("Gita", "9800000011", "gita1", 1);
        // Must match the seeded user id, since the screen is expected to show that user's name,
        // level and places.
        user_info.user_id = "9800000011";
        page = open(change_password.class);
    }

    /**
     * Types old, new and confirm passwords, then clicks change; the dialog left by the click is
     * what each test reads.
     */
    void change(String old, String new1, String new2) {
        type(page, R.id.txt_change_password_old_pwd, old);
        type(page, R.id.txt_change_password_new_pwd, new1);
        type(page, R.id.txt_change_password_cmf_pwd, new2);
        click(page, R.id.btn_change_password_change_pwd);
    }

    @Test
    public void showsTheUserAndChangesThePassword() {
        assertEquals("Gita Cluster Level Patna Bihta Bihta North", String.join(" ",
                text(page, R.id.lbl_change_password_unm),
                text(page, R.id.lbl_change_password_ulevel),
                text(page, R.id.lbl_change_password_district),
                text(page, R.id.lbl_change_password_block),
                text(page, R.id.lbl_change_password_cluster)));
        change("gita1", "gita2", "gita2");
        assertEquals("Successfully Changed Password", dialogMessage());
        login_page login = LoginPageTest.logIn("9800000011", "gita2");
        assertEquals(after_login_menu_page.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void wrongOldEmptyOrMismatchedPasswordsGetTheirMessages() throws Exception {
        change("nope", "gita2", "gita2");
        assertEquals("Invalid Old Password.", dialogMessage());
        change("gita1", "", "");
        assertEquals("New/Confirm Password is empty.", dialogMessage());
        change("gita1", "gita2", "gita3");
        assertEquals("New Password and Confirm Password does not match.", dialogMessage());
        // All three refused attempts leave the stored password as it was.
        assertEquals("gita1", sqlValue("select password from vo_hns_user_table where user_id = ?", "9800000011"));
    }
}

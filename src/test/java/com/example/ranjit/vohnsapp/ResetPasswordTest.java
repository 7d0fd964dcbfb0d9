/*
 * Tests the admin reset screen: a user id is searched and the user's details are shown, and reset,
 * find-password and delete each run only when their own passcode field holds PASSCODE. Wrong or
 * empty input is checked by dialog text and by reading the user row back.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;

public class ResetPasswordTest extends ScreenTestBase {
    /**
     * Typed into a passcode field when the screen is meant to accept it; any other text, such as
     * guess, is refused.
     */
    static final String PASSCODE = "YOUR_PASSCODE";
    reset_password page;

    @Before
    public void addUserAndOpen() throws Exception {
        addClusterUser("Gita", "9800000011", "gita1", 1);
        page = open(reset_password.class);
    }

    @Test
    public void findsUserThenResetsShowsAndDeletesBehindThePasscode() throws Exception {
        type(page, R.id.txt_reset_password_user_id, "9800000011");
        click(page, R.id.btn_reset_password_srch);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_reset_password_user_details).getVisibility());
        assertEquals("Gita|Cluster Level|Patna|Bihta|Bihta North", String.join("|", text(page, R.id.lbl_reset_password_user_nm),
                text(page, R.id.lbl_reset_password_user_level), text(page, R.id.lbl_reset_password_district),
                text(page, R.id.lbl_reset_password_block), text(page, R.id.lbl_reset_password_cluster)));
        // The seeded user's active flag of 1 shows as a ticked box.
        assertTrue(((CheckBox) page.findViewById(R.id.chk_reset_password_user_active)).isChecked());

        type(page, R.id.txt_reset_password_passcode1, "guess");
        click(page, R.id.btn_reset_password_reset);
        assertEquals("Enter correct Passcode first", dialogMessage());
        // The refused passcode leaves the stored password unchanged.
        assertEquals("gita1", sqlValue("select password from vo_hns_user_table where user_id = ?", "9800000011"));
        type(page, R.id.txt_reset_password_passcode1, PASSCODE);
        click(page, R.id.btn_reset_password_reset);
        assertEquals("Successfully Reset Password", dialogMessage());

        type(page, R.id.txt_reset_password_passcode3, PASSCODE);
        // Find-password answers a long press, not a click, so the looper is drained by hand after
        // it.
        page.findViewById(R.id.btn_reset_password_find_pwd).performLongClick();
        idle();
        assertEquals("welcome", dialogMessage());

        type(page, R.id.txt_reset_password_passcode2, PASSCODE);
        click(page, R.id.btn_reset_password_del_user);
        assertEquals("Successfully deleted user", dialogMessage());
        // The delete removes the row, so the lookup finds none and returns null.
        assertNull(sqlValue("select name from vo_hns_user_table where user_id = ?", "9800000011"));
    }

    @Test
    public void emptyAndUnknownUserIdsGetTheirMessages() {
        click(page, R.id.btn_reset_password_srch);
        assertEquals("Type User ID First.", dialogMessage());
        type(page, R.id.txt_reset_password_user_id, "9800000099");
        click(page, R.id.btn_reset_password_srch);
        assertEquals("User ID is invalid.", dialogMessage());
        // Failed searches keep the detail panel hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_reset_password_user_details).getVisibility());
    }
}

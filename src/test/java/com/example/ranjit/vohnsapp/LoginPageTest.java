/*
 * Tests the login screen against two seeded cluster users, one active and one not; other tests
 * also use logIn to prove a password works.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class LoginPageTest extends ScreenTestBase {

    @Before
    public void addUsers() throws Exception {
        addClusterUser("Gita", "9800000011", "gita1", 1);
        // Mina's active flag is 0, which the second test expects to be refused.
        addClusterUser("Mina", "9800000012", "mina1", 0);
    }

    /**
     * Only fills the fields and clicks login; callers check the dialog or the started screen
     * themselves.
     */
    static login_page logIn(String userId, String password) {
        login_page page = open(login_page.class);
        type(page, R.id.txt_login_page_user_id, userId);
        type(page, R.id.txt_login_page_pass, password);
        click(page, R.id.btn_login_page_login);
        return page;
    }

    @Test
    public void activeClusterUserReachesTheMenu() {
        login_page page = logIn("9800000011", "gita1");
        assertEquals(after_login_menu_page.class.getName(), next(page).getComponent().getClassName());
        // Codes 1, 11 and 111 and the place names come from addClusterUser; login copies them,
        // with name, role and level, into user_info.
        assertEquals("Gita|1|Cluster Level|1|Patna|11|Bihta|111|Bihta North", String.join("|", user_info.user_nm,
                "" + user_info.user_role, user_info.user_level, user_info.user_dist_code, user_info.dist_nm,
                user_info.user_block_code, user_info.block_nm, user_info.cluster_code, user_info.cluster_nm));
    }

    @Test
    public void inactiveUserAndWrongPasswordGetTheirMessages() {
        login_page page = logIn("9800000012", "mina1");
        assertEquals("User is not active, Please Contact Super admin for activate.", dialogMessage());
        assertNull(next(page));
        page = logIn("9800000011", "wrong");
        assertEquals("Invalid Username or Password.", dialogMessage());
        assertNull(next(page));
        // Close finishes the screen.
        click(page, R.id.btn_login_page_close);
        assertTrue(page.isFinishing());
    }
}

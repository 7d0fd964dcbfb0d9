/*
 * Checks the home screen's report button: when the service's version row matches the app, it opens
 * the menu; otherwise it shows the row's message.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HomePageTest extends ScreenTestBase {

    @Test
    public void sameVersionOpensMenu() {
        home_page home = open(home_page.class);
        click(home, R.id.btn_home_page_show_report);
        assertEquals(menu_selection_page.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void otherVersionShowsServerMessage() throws Exception {
        // Changing ver and msg in the version row makes the check fail, so msg is shown.
        sqlUpdate("update version_table set ver = ?, msg = ?", "ver 1.7", "Please update to ver 1.7.");
        home_page home = open(home_page.class);
        click(home, R.id.btn_home_page_show_report);
        assertEquals("Please update to ver 1.7.", dialogMessage());
        assertNull(next(home));
    }
}

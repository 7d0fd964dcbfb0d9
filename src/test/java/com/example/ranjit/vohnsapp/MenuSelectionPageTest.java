/*
 * Checks that the login and sign-up images each start their screen; each next() call takes one
 * started intent off the queue, so each check sees only its own click.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuSelectionPageTest extends ScreenTestBase {

    @Test
    public void loginAndSignUpOpenTheirScreens() {
        menu_selection_page menu = open(menu_selection_page.class);
        click(menu, R.id.img_menu_page_login);
        assertEquals(login_page.class.getName(), next(menu).getComponent().getClassName());
        click(menu, R.id.img_menu_page_signup);
        assertEquals(signup_page.class.getName(), next(menu).getComponent().getClassName());
    }
}

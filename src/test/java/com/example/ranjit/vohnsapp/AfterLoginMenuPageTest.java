/*
 * Robolectric tests of the menu shown after login, each opening it with a role number and level
 * name placed in user_info. Fine-location permission is granted before every test, but only the
 * cluster test plants a GPS fix and a geocoder shadow, so only it expects a location label. The
 * tests check which buttons roles 1, 3 and 5 find enabled and which screen a click starts, or that
 * a refusal dialog shows and nothing starts.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class AfterLoginMenuPageTest extends ScreenTestBase {

    // plays the device's geocoder: the address of a place is its coordinates
    @Implements(Geocoder.class)
    public static class CoordinatesGeocoder {
        /**
         * Ignores maxResults and gives one address whose first line is the two doubles joined by a
         * comma, so 25.59 and 85.14 become 25.59,85.14.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void grantLocation() {
        // Granted before the screen opens, so GpsTracker gets past its permission check and can
        // look for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Role and level go into the static user_info before open, because the tests check the
     * screen's state right after it is set up.
     */
    static after_login_menu_page openAs(int role, String level) {
        user_info.user_role = role;
        user_info.user_level = level;
        return open(after_login_menu_page.class);
    }

    @Test
    @Config(shadows = CoordinatesGeocoder.class)
    public void clusterUserSeesLevelLocationAndOpensScreens() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.59);
        here.setLongitude(85.14);
        // The provider must be enabled, since GpsTracker skips a disabled provider even when it
        // holds a last known location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        after_login_menu_page page = openAs(1, "Cluster Level");
        assertEquals("Cluster Level", text(page, R.id.lbl_after_login_menu_page_ulevel));
        assertEquals("25.59,85.14", text(page, R.id.lbl_after_login_menu_page_cur_loc));
        assertFalse(page.findViewById(R.id.btn_after_login_menu_page_activate_user).isEnabled());
        assertFalse(page.findViewById(R.id.btn_after_login_menu_page_reset_password).isEnabled());
        click(page, R.id.btn_after_login_menu_page_new_entry);
        assertEquals(vo_hns_entry.class.getName(), next(page).getComponent().getClassName());
        click(page, R.id.btn_after_login_menu_page_show_report);
        assertEquals(show_state_level_report.class.getName(), next(page).getComponent().getClassName());
        click(page, R.id.btn_after_login_menu_page_change_password);
        assertEquals(change_password.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void districtUserActivatesButMakesNoEntry() {
        after_login_menu_page page = openAs(3, "District Level");
        // No provider or fix is set up in this test, so the location label stays empty.
        assertEquals("", text(page, R.id.lbl_after_login_menu_page_cur_loc));
        assertFalse(page.findViewById(R.id.btn_after_login_menu_page_reset_password).isEnabled());
        click(page, R.id.btn_after_login_menu_page_new_entry);
        assertEquals("You are not Cluster Level User", dialogMessage());
        // The refusal leaves no started screen in the queue.
        assertNull(next(page));
        click(page, R.id.btn_after_login_menu_page_activate_user);
        assertEquals(user_permission.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void adminResetsPasswords() {
        after_login_menu_page page = openAs(5, "Admin Level");
        // Role 5 finds activation enabled, which role 1 did not.
        assertTrue(page.findViewById(R.id.btn_after_login_menu_page_activate_user).isEnabled());
        click(page, R.id.btn_after_login_menu_page_reset_password);
        assertEquals(reset_password.class.getName(), next(page).getComponent().getClassName());
    }
}

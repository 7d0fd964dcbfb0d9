/*
 * Tests the user activation screen: three inactive users are seeded, the list is read cell by
 * cell, and saved active flags and roles are read back from the table. Role 5 lists every user,
 * the admin row included, while role 3 lists only the users of user_info.user_dist_code. One test
 * scrolls a long list to show that changes to rows off screen are saved.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserPermissionTest extends ScreenTestBase {

    /**
     * Each user starts inactive with password pw, and only a district code and utype set.
     */
    static final String INSERT = "insert into vo_hns_user_table (name, user_id, password, dist_code, active, utype) values (?, ?, 'pw', ?, 0, ?)";

    @Before
    public void addUsers() throws Exception {
        sqlUpdate(INSERT, "Bina", "9800000021", "1", 1);
        sqlUpdate(INSERT, "Chanda", "9800000022", "1", 2);
        sqlUpdate(INSERT, "Devi", "9800000023", "2", 3);
    }

    /**
     * Each list item is a TableLayout whose first child is the row; its cells are name at 0, user
     * id at 1, active box at 2 and role at 3.
     */
    static TableRow row(ListView list, int position) {
        return (TableRow) ((TableLayout) list.getChildAt(position)).getChildAt(0);
    }

    @Test
    public void adminSeesEveryUserAndSavesActiveAndRole() throws Exception {
        user_info.user_role = 5;
        user_permission page = open(user_permission.class);
        ListView list = (ListView) page.findViewById(R.id.lst_users_activate_permission_lv1);
        // The three seeded users plus the admin row give 4.
        assertEquals(4, list.getChildCount());
        TableRow bina = row(list, 1);
        assertEquals("Bina 9800000021 1", ((TextView) bina.getChildAt(0)).getText() + " "
                + ((TextView) bina.getChildAt(1)).getText() + " " + ((TextView) bina.getChildAt(3)).getText());
        assertFalse(((CheckBox) bina.getChildAt(2)).isChecked());
        ((CheckBox) bina.getChildAt(2)).setChecked(true);
        ((EditText) row(list, 2).getChildAt(3)).setText("3");
        click(page, R.id.btn_users_activate_permission_save);
        assertEquals("Successfully Updated. ", ShadowToast.getTextOfLatestToast());
        assertEquals("1 1", sqlValue("select active||' '||utype from vo_hns_user_table where user_id = ?", "9800000021"));
        assertEquals("0 3", sqlValue("select active||' '||utype from vo_hns_user_table where user_id = ?", "9800000022"));
        // The admin row stays 1 5.
        assertEquals("1 5", sqlValue("select active||' '||utype from vo_hns_user_table where user_id = ?", "admin"));
    }

    @Test
    public void savesChangesToRowsScrolledOutOfView() throws Exception {
        // Thirty more users, ids 9810000010 to 9810000039, make the list longer than the rows on
        // screen.
        for (int i = 10; i < 40; i++)
            sqlUpdate(INSERT, "User " + i, "98100000" + i, "1", 1);
        user_info.user_role = 5;
        user_permission page = open(user_permission.class);
        ListView list = (ListView) page.findViewById(R.id.lst_users_activate_permission_lv1);
        assertTrue(list.getChildCount() < list.getCount());
        ((CheckBox) row(list, 1).getChildAt(2)).setChecked(true);
        list.setSelection(list.getCount() - 1);
        idle();
        ((CheckBox) row(list, list.getChildCount() - 1).getChildAt(2)).setChecked(true);
        click(page, R.id.btn_users_activate_permission_save);
        assertEquals("1 1", sqlValue("select active||' '||utype from vo_hns_user_table where user_id = ?", "9800000021"));
        assertEquals("1 1", sqlValue("select active||' '||utype from vo_hns_user_table where user_id = ?", "9810000039"));
    }

    @Test
    public void districtUserSeesItsDistrictOnly() {
        user_info.user_role = 3;
        user_info.user_dist_code = "1";
        user_permission page = open(user_permission.class);
        ListView list = (ListView) page.findViewById(R.id.lst_users_activate_permission_lv1);
        // Only Bina and Chanda have district 1.
        assertEquals(2, list.getChildCount());
        assertEquals("Bina Chanda", ((TextView) row(list, 0).getChildAt(0)).getText() + " "
                + ((TextView) row(list, 1).getChildAt(0)).getText());
        user_info.user_dist_code = "2";
        // Reopening with district 2 lists Devi.
        list = (ListView) open(user_permission.class).findViewById(R.id.lst_users_activate_permission_lv1);
        assertEquals("Devi", ((TextView) row(list, 0).getChildAt(0)).getText());
    }
}

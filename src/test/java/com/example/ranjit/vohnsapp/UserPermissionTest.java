package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

    @Before
    public void addUsers() throws Exception {
        String insert = "insert into vo_hns_user_table (name, user_id, password, dist_code, active, utype) values (?, ?, 'pw', ?, 0, ?)";
        sqlUpdate(insert, "Bina", "9800000021", "1", 1);
        sqlUpdate(insert, "Chanda", "9800000022", "1", 2);
        sqlUpdate(insert, "Devi", "9800000023", "2", 3);
    }

    static TableRow row(ListView list, int position) {
        return (TableRow) ((TableLayout) list.getChildAt(position)).getChildAt(0);
    }

    @Test
    public void adminSeesEveryUserAndSavesActiveAndRole() throws Exception {
        user_info.user_role = 5;
        user_permission page = open(user_permission.class);
        ListView list = (ListView) page.findViewById(R.id.lst_users_activate_permission_lv1);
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
        assertEquals("1 5", sqlValue("select active||' '||utype from vo_hns_user_table where user_id = ?", "admin"));
    }

    @Test
    public void districtUserSeesItsDistrictOnly() {
        user_info.user_role = 3;
        user_info.user_dist_code = "1";
        user_permission page = open(user_permission.class);
        ListView list = (ListView) page.findViewById(R.id.lst_users_activate_permission_lv1);
        assertEquals(2, list.getChildCount());
        assertEquals("Bina Chanda", ((TextView) row(list, 0).getChildAt(0)).getText() + " "
                + ((TextView) row(list, 1).getChildAt(0)).getText());
    }
}

/*
 * Tests registration: picking district, block and cluster from code:name lists, filling name,
 * mobile and two passwords, then checking the dialog and the saved row. Picks are made in order,
 * because each later list belongs to the earlier choice and changing an earlier pick clears the
 * later ones.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignupPageTest extends ScreenTestBase {

    /**
     * Types the four text fields without clicking; each test saves on its own.
     */
    static void fill(signup_page page, String name, String mobile, String pass1, String pass2) {
        type(page, R.id.txt_user_regs_nm, name);
        type(page, R.id.txt_user_regs_uid, mobile);
        type(page, R.id.txt_user_regs_pass1, pass1);
        type(page, R.id.txt_user_regs_pass2, pass2);
    }

    @Test
    public void registersAnInactiveClusterUser() throws Exception {
        signup_page page = open(signup_page.class);
        pick(page, R.id.cmb_user_regs_dist, "1:Patna");
        pick(page, R.id.cmb_user_regs_block, "12:Danapur");
        pick(page, R.id.cmb_user_regs_cluster, "122:Danapur West");
        fill(page, "Sita Devi", "9800000001", "pw1", "pw1");
        click(page, R.id.btn_user_regs_regs);

        assertEquals("Successfully User Registered, But not Active. Must Contact Super Admin.", dialogMessage());
        // The new user is saved inactive (0), with utype 1 and the picked codes and names.
        assertEquals("Sita Devi|0|1|1|Patna|12|Danapur|122|Danapur West", sqlValue("select name||'|'||active||'|'||utype||'|'||"
                + "dist_code||'|'||district||'|'||block_code||'|'||block||'|'||cluster_code||'|'||cluster "
                + "from vo_hns_user_table where user_id = ?", "9800000001"));
        // Confirming the success dialog finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void changingDistrictOrBlockDropsTheBlockAndClusterPickedUnderIt() throws Exception {
        signup_page page = open(signup_page.class);
        fill(page, "Sita Devi", "9800000001", "pw1", "pw1");
        pick(page, R.id.cmb_user_regs_dist, "1:Patna");
        pick(page, R.id.cmb_user_regs_block, "12:Danapur");
        pick(page, R.id.cmb_user_regs_cluster, "122:Danapur West");
        // Picking another block clears the cluster chosen under Danapur, so saving asks for a
        // cluster.
        pick(page, R.id.cmb_user_regs_block, "11:Bihta");
        click(page, R.id.btn_user_regs_regs);
        assertEquals("You Must Select Cluster.", dialogMessage());
        // Back on the prompt item, the district counts as not chosen.
        pick(page, R.id.cmb_user_regs_dist, "---SELECT DISTRICT---");
        click(page, R.id.btn_user_regs_regs);
        assertEquals("You Must Select District.", dialogMessage());
        assertNull(sqlValue("select name from vo_hns_user_table where user_id = ?", "9800000001"));
    }

    @Test
    public void differentPasswordsSaveNothingAndCancelCloses() throws Exception {
        signup_page page = open(signup_page.class);
        // With the admin option on and no place picked, the password mismatch is the message
        // shown.
        click(page, R.id.rdo_registration_admin);
        fill(page, "Ram", "9800000002", "pw1", "pw2");
        click(page, R.id.btn_user_regs_regs);
        assertEquals("Password and Confirm password does not matched.", dialogMessage());
        assertNull(sqlValue("select name from vo_hns_user_table where user_id = ?", "9800000002"));
        click(page, R.id.btn_user_regs_cancel);
        assertTrue(page.isFinishing());
    }
}

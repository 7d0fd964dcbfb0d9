/*
 * Tests the VO entry screen as cluster user 9800000011 with codes 1, 11 and 111. It covers lists
 * loaded from the service, fields that show or become enabled by choice, the saved row and refused
 * input. A saved row joins the user's codes with the picked VO, year and month and the typed
 * figures, and a second save for the same VO and month is refused.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import java.sql.PreparedStatement;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

public class VoHnsEntryTest extends ScreenTestBase {
    vo_hns_entry page;

    @Before
    public void openAsClusterUser() {
        // Set before open; these codes and the user id are written into each saved row.
        user_info.user_role = 1;
        user_info.user_id = "9800000011";
        user_info.user_dist_code = "1";
        user_info.user_block_code = "11";
        user_info.cluster_code = "111";
        page = open(vo_hns_entry.class);
    }

    String entries() throws Exception {
        return sqlValue("select count(*) from vo_hns_table");
    }

    @Test
    public void savesAMonthOnceThenRefusesTheDuplicate() throws Exception {
        Spinner years = (Spinner) page.findViewById(R.id.cmb_new_entry_year);
        // The year list ends at the current year.
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), years.getItemAtPosition(years.getCount() - 1));
        assertEquals("--SELECT--", ((Spinner) page.findViewById(R.id.cmb_new_entry_month)).getSelectedItem());
        pick(page, R.id.cmb_new_entry_vo, "5001:Durga VO");
        // Picking Durga VO fills its SHG and member counts from the service, 2 and 3.
        assertEquals("2:3", text(page, R.id.txt_new_entry_tot_shg) + ":" + text(page, R.id.txt_new_entry_tot_mem));
        pick(page, R.id.cmb_new_entry_year, "2018");
        // November is saved as month 10, as the expected row below shows.
        pick(page, R.id.cmb_new_entry_month, "November");
        type(page, R.id.txt_new_entry_preg_target, "5");
        type(page, R.id.txt_new_entry_preg_achieve, "3");
        click(page, R.id.rdo_new_entry_yes);
        // Yes on annaprasan shows its target and achievement fields.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_new_entry_annaprasan).getVisibility());
        type(page, R.id.txt_new_entry_annaprasan_tar, "4");
        type(page, R.id.txt_new_entry_annaprasan_achieve, "2");
        // The campaign subject list stays disabled until campaign yes is clicked.
        assertFalse(page.findViewById(R.id.cmb_new_entry_campaign_subject).isEnabled());
        click(page, R.id.rdo_new_entry_camp_yes);
        assertTrue(page.findViewById(R.id.cmb_new_entry_campaign_subject).isEnabled());
        pick(page, R.id.cmb_new_entry_campaign_subject, "2 : Toilet use");
        // The participation count is enabled only once a video is picked.
        assertFalse(page.findViewById(R.id.txt_vo_hns_entry_video_participate).isEnabled());
        pick(page, R.id.cmb_new_entry_video_show, "V1 : Hand washing");
        assertTrue(page.findViewById(R.id.txt_vo_hns_entry_video_participate).isEnabled());
        type(page, R.id.txt_vo_hns_entry_video_participate, "20");

        click(page, R.id.btn_new_entry_save);
        assertEquals("Successfully Saved.", dialogMessage());
        // The row reads: dist, block, cluster, month 10, year, 3 members, pregnant 5 target and 3
        // achieved, annaprasan 1, children 4 and 2, campaign 1, video V1, subject 2 from 2 :
        // Toilet use, 20 watchers, user id.
        assertEquals("1|11|111|10|2018|3|5|3|1|4|2|1|V1|2|20|9800000011", sqlValue("select dist_code||'|'||block_code||'|'||"
                + "cluster_id||'|'||month||'|'||year||'|'||tot_member||'|'||preg_tar||'|'||preg_achieve||'|'||"
                + "annaprasan_organized||'|'||children_participate_tar||'|'||children_participate_achieve||'|'||campaign||'|'||"
                + "video_code||'|'||Camp_Sub_ID||'|'||Tot_participate_video||'|'||user_id from vo_hns_table where vo_id = ?", "5001"));

        click(page, R.id.btn_new_entry_save);
        // The same VO, year and month again is refused, and the count stays 1.
        assertEquals("Record already inserted or any server problem.", dialogMessage());
        assertEquals("1", entries());
    }

    @Test
    public void oneRowListsFillAndAVideoListThatFailedDoesNotStopTheSave() throws Exception {
        // Setting record_status 0 for VO 5002 in service.orcl drops it from the list, leaving
        // Durga VO the only one.
        try (PreparedStatement st = service.orcl.prepareStatement("update m_cbo set record_status = 0 where cbo_id = ?")) {
            st.setInt(1, 5002);
            st.executeUpdate();
        }
        sqlUpdate("delete from camp_subject where sub_id = ?", 2);
        // Without the video table its list fails to load, shown as a dialog naming the table, yet
        // the save still works.
        sqlUpdate("drop table hns_show_video_table");
        page = open(vo_hns_entry.class);
        assertTrue(dialogMessage().contains("HNS_SHOW_VIDEO_TABLE"));
        pick(page, R.id.cmb_new_entry_vo, "5001:Durga VO");
        pick(page, R.id.cmb_new_entry_year, "2018");
        pick(page, R.id.cmb_new_entry_month, "May");
        click(page, R.id.rdo_new_entry_camp_yes);
        pick(page, R.id.cmb_new_entry_campaign_subject, "1 : Breast feeding");
        click(page, R.id.btn_new_entry_save);
        assertEquals("Successfully Saved.", dialogMessage());
        // Subject 1 is saved with nothing after the bar for video code.
        assertEquals("1|", sqlValue("select Camp_Sub_ID||'|'||video_code from vo_hns_table where vo_id = ?", "5001"));
    }

    @Test
    public void invalidEntriesShowTheirMessageAndSaveNothing() throws Exception {
        click(page, R.id.btn_new_entry_save);
        assertEquals("VO is not selected.", dialogMessage());
        pick(page, R.id.cmb_new_entry_vo, "5002:Laxmi VO");
        pick(page, R.id.cmb_new_entry_year, "2018");
        pick(page, R.id.cmb_new_entry_month, "March");
        type(page, R.id.txt_new_entry_lact_tar, "2");
        // An achievement of 7 over a target of 2 is refused before anything is saved.
        type(page, R.id.txt_new_entry_lact_achieve, "7");
        click(page, R.id.btn_new_entry_save);
        assertEquals("Lactating Achievement Data is larger than Target.", dialogMessage());
        assertEquals("0", entries());
        click(page, R.id.rdo_new_entry_yes);
        click(page, R.id.rdo_new_entry_no);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.lin_new_entry_annaprasan).getVisibility());
        // No after yes hides the annaprasan section and collapses it to height 0.
        assertEquals(0, page.findViewById(R.id.lin_new_entry_annaprasan).getLayoutParams().height);
        click(page, R.id.btn_new_entry_back);
        assertTrue(page.isFinishing());
    }
}

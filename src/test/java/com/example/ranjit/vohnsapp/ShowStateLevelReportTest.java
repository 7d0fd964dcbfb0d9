/*
 * Tests the state report's counts built from seeded VO entry rows, and the dialog shown when the
 * count query fails.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShowStateLevelReportTest extends ScreenTestBase {

    @Test
    public void countsEntriesAndVos() throws Exception {
        String insert = "insert into vo_hns_table (dist_code, block_code, vo_id, month, year) values (?, ?, ?, ?, 2018)";
        // The four rows give 2 districts (1, 2), 3 blocks (11, 12, 21) and 3 VOs, since 5001 has
        // two months; the last figure, 8, does not come from these rows.
        sqlUpdate(insert, "1", "11", "5001", 0);
        sqlUpdate(insert, "1", "11", "5001", 1);
        sqlUpdate(insert, "1", "12", "5003", 0);
        sqlUpdate(insert, "2", "21", "5005", 0);
        show_state_level_report page = open(show_state_level_report.class);
        assertEquals("2 3 3 8", String.join(" ",
                text(page, R.id.lbl_show_state_level_report_tot_entry_dist),
                text(page, R.id.lbl_show_state_level_report_tot_entry_block),
                text(page, R.id.lbl_show_state_level_report_tot_vo_entry),
                text(page, R.id.lbl_show_state_level_report_tot_vo)));
    }

    @Test
    public void aFailedCountIsShownAsItsMessage() throws Exception {
        // Without the table the count fails, and its error, which names the table, is shown.
        sqlUpdate("drop table vo_hns_table");
        open(show_state_level_report.class);
        assertTrue(dialogMessage().contains("VO_HNS_TABLE"));
    }
}

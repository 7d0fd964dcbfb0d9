/*
 * Calls the Connectivity helpers directly against the service started by the base class, stopping
 * it mid-test to see each helper's failure answer.
 */
package com.example.ranjit.vohnsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConnectivityTest extends ScreenTestBase {

    @Test
    public void dbConnectivityIsOneWhileTheServiceAnswers() throws Exception {
        assertEquals(1, Connectivity.check_db_connectivity());
        service.stop();
        assertEquals(0, Connectivity.check_db_connectivity());
    }

    @Test
    public void aFailedOneRecordFetchAnswersItsError() throws Exception {
        service.stop();
        // With the service down, the fetch returns its error text instead of throwing.
        assertTrue(Connectivity.find_one_record_sql("select count(*) from vo_hns_user_table").contains("Exception"));
    }

    @Test
    public void updateVersionHoldsWhileTheNewestIsThisOne() throws Exception {
        assertTrue(Connectivity.check_update_version());
        // A version row for ver 1.7 makes the running version no longer the newest.
        sqlUpdate("insert into vo_hns_version values (?, ?)", "ver 1.7", "2019-02-01");
        assertFalse(Connectivity.check_update_version());
    }
}

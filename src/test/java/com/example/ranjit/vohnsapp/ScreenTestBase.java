/*
 * Base class for the screen tests: each test gets a new WebServiceStub with Connectivity.URL
 * pointed at it, and the stub is stopped afterwards. Static helpers drive a screen and then drain
 * the main looper, so whatever a click posts has run before the next assertion. Instance helpers
 * use the service's sql connection to seed rows and to read back what a screen saved.
 */
package com.example.ranjit.vohnsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.WebServiceStub;

// The screens run against the web service stand-in, through the ksoap2 stand-in; AsyncTasks run in turn.
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    WebServiceStub service;

    @Before
    public void startService() throws Exception {
        service = new WebServiceStub(0);
        // Set before any screen opens, since this static URL is what every Connectivity call
        // reaches.
        Connectivity.URL = service.url();
        // Runnable::run makes each AsyncTask run on the calling thread, so its result is ready
        // once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopService() throws Exception {
        service.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void pick(Activity activity, int spinner, String item) {
        Spinner list = (Spinner) activity.findViewById(spinner);
        // Selects every item whose text matches, so with duplicates the last one wins; with no
        // match the selection is left as it was.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(item))
                list.setSelection(i);
        }
        idle();
    }

    /**
     * Does not drain the looper; the click that follows does.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        // Removes and returns the oldest started intent not yet read, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String dialogMessage() {
        // Reads the most recently shown alert; String.valueOf turns a null message into the text
        // null.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    // the first column of the first row, from the SQL Server stand-in database
    String sqlValue(String qry, Object... values) throws SQLException {
        try (PreparedStatement st = prepare(qry, values)) {
            ResultSet rs = st.executeQuery();
            // Null when no row matches, which tests use to prove a row is absent.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    void sqlUpdate(String qry, Object... values) throws SQLException {
        try (PreparedStatement st = prepare(qry, values)) {
            st.executeUpdate();
        }
    }

    // a cluster user of Patna / Bihta / Bihta North
    void addClusterUser(String name, String userId, String password, int active) throws SQLException {
        sqlUpdate("insert into vo_hns_user_table (name, user_id, password, dist_code, district, block_code, block, "
                + "cluster_code, cluster, active, utype) values (?, ?, ?, '1', 'Patna', '11', 'Bihta', '111', 'Bihta North', ?, 1)",
                name, userId, password, active);
    }

    PreparedStatement prepare(String qry, Object... values) throws SQLException {
        // Parameters bind from 1 in the order given; callers close the statement, as sqlValue and
        // sqlUpdate do with try-with-resources.
        PreparedStatement st = service.sql.prepareStatement(qry);
        for (int i = 0; i < values.length; i++)
            st.setObject(i + 1, values[i]);
        return st;
    }
}

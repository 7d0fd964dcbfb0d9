/*
 * Loads four state-wide totals when the screen opens. Three come from vo_hns_table: the distinct
 * districts, blocks and VO ids with entries. The fourth is the count of matching CBO records,
 * fetched through get_one_row_orcl. Both replies are joined with "__" in the background task and
 * split into the four labels on the UI thread.
 */
package com.example.ranjit.vohnsapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class show_state_level_report extends AppCompatActivity {

    TextView lbl_tot_entry_dist, lbl_tot_entry_block,lbl_tot_entry_vo,lbl_tot_vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_state_level_report);

        lbl_tot_entry_dist=(TextView) findViewById(R.id.lbl_show_state_level_report_tot_entry_dist);
        lbl_tot_entry_block=(TextView) findViewById(R.id.lbl_show_state_level_report_tot_entry_block);
        lbl_tot_vo=(TextView) findViewById(R.id.lbl_show_state_level_report_tot_vo);
        lbl_tot_entry_vo=(TextView) findViewById(R.id.lbl_show_state_level_report_tot_vo_entry);

        String qry1="select count(distinct dist_code),count(distinct block_code),count(distinct vo_id) from vo_hns_table";
        // Counts m_cbo rows with RECORD_STATUS 1 and cbo_type_id 2 whose DISTRICT_ID has a match
        // in M_DISTRICT.
        String qry2="select  count(cbo_id) from m_cbo,M_DISTRICT where RECORD_STATUS=1 and m_district.DISTRICT_ID=m_cbo.DISTRICT_ID and cbo_type_id=2";

        myclass_show_report msr=new myclass_show_report();
        msr.execute(qry1,qry2);
    }

    class myclass_show_report extends AsyncTask<String,String,String>{
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... strings) {

            String res1=Connectivity.get_one_row_sql(strings[0]);
            String res2=Connectivity.get_one_row_orcl(strings[1]);

            // Joining with the same separator lets one split yield four parts; for example,
            // "5__40__310" and "900" become "5__40__310__900".
            return res1+"__"+res2;
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(show_state_level_report.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();

            String arr[]=s.split("__");
            // With fewer than four parts, the combined reply is shown as is and no label is set.
            if(arr.length<4){
                Utility.msgdlg(show_state_level_report.this,"VO-HNS",s).show();
                return;
            }

            lbl_tot_entry_dist.setText(arr[0]);
            lbl_tot_entry_block.setText(arr[1]);
            // Index 2, the distinct vo_id count, fills the entry label; index 3, the CBO count,
            // fills the total label.
            lbl_tot_entry_vo.setText(arr[2]);
            lbl_tot_vo.setText(arr[3]);
        }
    }


}

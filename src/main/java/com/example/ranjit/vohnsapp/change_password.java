/*
 * Lets the logged-in user change their password. On open it fetches the user's name, level and
 * area in the background and fills the labels. The button validates the three fields and sends an
 * update to the server. The update matches both user_id and the old password, so a wrong old
 * password changes nothing and the reply decides which message appears. Every value put into the
 * SQL text passes through sql_str first.
 */
package com.example.ranjit.vohnsapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class change_password extends AppCompatActivity {

    TextView lbl_unm,lbl_ulevel,lbl_dist,lbl_block,lbl_cluster;

    EditText txt_old_pwd,txt_new_pwd1,txt_new_pwd2;
    Button btn_change_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);

        lbl_unm=(TextView)findViewById(R.id.lbl_change_password_unm);
        lbl_ulevel=(TextView)findViewById(R.id.lbl_change_password_ulevel);
        lbl_dist=(TextView)findViewById(R.id.lbl_change_password_district);
        lbl_block=(TextView)findViewById(R.id.lbl_change_password_block);
        lbl_cluster=(TextView)findViewById(R.id.lbl_change_password_cluster);

        txt_old_pwd=(EditText) findViewById(R.id.txt_change_password_old_pwd);
        txt_new_pwd1=(EditText) findViewById(R.id.txt_change_password_new_pwd);
        txt_new_pwd2=(EditText) findViewById(R.id.txt_change_password_cmf_pwd);

        btn_change_pwd=(Button)findViewById(R.id.btn_change_password_change_pwd);

        show_user_details();


        btn_change_pwd.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view)
                            {
                                if (validate())
                                {
                                    // Both passwords are trimmed before use, so leading or
                                    // trailing spaces the user types are neither stored nor
                                    // matched.
                                    String qry = "update vo_hns_user_table set password='" + sql_str(txt_new_pwd1.getText().toString().trim()) +
                                            "' where user_id='" + sql_str(String.valueOf(user_info.user_id)) + "' and password='" + sql_str(txt_old_pwd.getText().toString().trim()) + "'";
                                    String res = Connectivity.save_record_sql(qry);
                                    // Only a reply of exactly 1 counts as success. Any other text,
                                    // including an exception message from save_record_sql, shows
                                    // the invalid old password message.
                                    if (res.equalsIgnoreCase("1"))
                                        Utility.msgdlg(change_password.this, "VO-HNS", "Successfully Changed Password").show();
                                    else
                                        Utility.msgdlg(change_password.this, "VO-HNS", "Invalid Old Password.").show();
                                }
                            }
                        }
                );


    }



    /**
     * Doubles each single quote so the value stays inside its quoted SQL literal; for example ab'c
     * becomes ab''c. A null value would throw.
     */
    private static String sql_str(String value)
    {
        return value.replace("'", "''");
    }

    /**
     * Checks in order and reports only the first failure: an empty old password, then an empty new
     * or confirm field, then a mismatch. Emptiness is judged after trimming, but the match
     * compares the raw text, so "abc " and "abc" count as different here.
     */
    boolean validate()
    {
        boolean isvalid=true;
        String msg="";

            if(txt_old_pwd.getText().toString().trim().length()==0)
            {
                isvalid=false;
                msg="Old Password is empty.";
            }
            else if( (txt_new_pwd1.getText().toString().trim().length() == 0)
                    ||
                    (txt_new_pwd2.getText().toString().trim().length() == 0) )
            {
                isvalid=false;
                msg="New/Confirm Password is empty.";
            }
            else if(!txt_new_pwd1.getText().toString().equals(txt_new_pwd2.getText().toString())  )
            {
                isvalid=false;
                msg="New Password and Confirm Password does not match.";
            }

            if(!isvalid)
            {
                Utility.msgdlg(change_password.this, "VO-HNS", msg).show();
            }


        return isvalid;
    }

    void show_user_details()
    {

        // The CASE maps utype 1 to 4 to level names and any other value to Admin. Columns come
        // back in the order name, level, district, block, cluster, which onPostExecute relies on.
        String qry = "select name,(case when utype=1 then 'Cluster Level' when utype=2 then 'Block Level' when utype=3 then 'District Level' when utype=4 then 'State Level' else 'Admin' end) 'ulevel', District,Block,Cluster from vo_hns_user_table where user_id='"+ sql_str(String.valueOf(user_info.user_id))+"'";
        myclass_find_user_details task = new myclass_find_user_details();
        task.execute(qry);

    }

    /**
     * AsyncTask that runs the lookup off the UI thread. onPreExecute shows a progress dialog, and
     * onPostExecute, back on the UI thread, dismisses it and fills the labels.
     */
    class myclass_find_user_details extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;
        String[] arr;

        @Override
        protected String doInBackground(String... params)
        {

            String res = Connectivity.get_one_row_sql(params[0]);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(change_password.this, "ProgressDialog", "Wait for a few Seconds");

        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // Columns are joined by two underscores. For example, N__Block Level__D splits into
            // three parts, so the district is set and block and cluster stay blank.
            arr = res.split("__");


            // Fewer than two parts, as with an empty reply or an error message lacking the
            // separator, clears every label.
            if (arr.length >= 2)
            {
                lbl_unm.setText(arr[0]);
                lbl_ulevel.setText(arr[1]);
                lbl_dist.setText(arr.length>= 3 ? arr[2] : "");
                lbl_block.setText(arr.length>= 4 ? arr[3] : "");
                lbl_cluster.setText(arr.length>= 5 ? arr[4] : "");
            }
            else
            {
                lbl_unm.setText("");
                lbl_ulevel.setText("");
                lbl_dist.setText("");
                lbl_block.setText("");
                lbl_cluster.setText("");
            }


        }

    }



}

/*
 * Admin screen for one account in vo_hns_user_table. The search button loads and displays the
 * user's name, level, active flag and area. Three passcode-checked actions reset the password,
 * delete the user, or, on a long press, show the stored password. Each action builds its SQL from
 * the user ID field at the moment of the click, not from the last searched ID, so editing the
 * field after a search changes which account is affected. Every query runs in its own AsyncTask
 * with a progress dialog, and myclass_show_password reuses myclass_save_user's dialog handling
 * through inheritance.
 */
package com.example.ranjit.vohnsapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class reset_password extends AppCompatActivity {

    /**
     * Shown after a search finds the user and hidden when a search finds none.
     */
    LinearLayout ll_user_details;
    Button btn_srch, btn_reset, btn_del_user, btn_show_pwd;
    EditText txt_uid, txt_passcode_reset, txt_passcode_del_user, txt_passcode_show_pwd;
    TextView lbl_unm,lbl_ulevel, lbl_dist, lbl_block, lbl_cluster;
    CheckBox chk_user_active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        ll_user_details = (LinearLayout) findViewById(R.id.ll_reset_password_user_details);
        btn_srch = (Button) findViewById(R.id.btn_reset_password_srch);
        btn_reset = (Button) findViewById(R.id.btn_reset_password_reset);
        btn_del_user = (Button) findViewById(R.id.btn_reset_password_del_user);
        btn_show_pwd = (Button) findViewById(R.id.btn_reset_password_find_pwd);

        txt_uid = (EditText) findViewById(R.id.txt_reset_password_user_id);
        txt_passcode_reset = (EditText) findViewById(R.id.txt_reset_password_passcode1);
        txt_passcode_del_user = (EditText) findViewById(R.id.txt_reset_password_passcode2);
        txt_passcode_show_pwd = (EditText) findViewById(R.id.txt_reset_password_passcode3);

        lbl_unm = (TextView) findViewById(R.id.lbl_reset_password_user_nm);
        lbl_ulevel = (TextView) findViewById(R.id.lbl_reset_password_user_level);
        lbl_dist = (TextView) findViewById(R.id.lbl_reset_password_district);
        lbl_block = (TextView) findViewById(R.id.lbl_reset_password_block);
        lbl_cluster = (TextView) findViewById(R.id.lbl_reset_password_cluster);

        chk_user_active = (CheckBox) findViewById(R.id.chk_reset_password_user_active);

        btn_srch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or space-only IDs are refused before any query is sent; the ID itself goes
                // into the SQL untrimmed.
                if (txt_uid.getText().toString().trim().length()>0) {
                    show_user_details();
                }else{
                    Utility.msgdlg(reset_password.this,"VO-HNS","Type User ID First.").show();
                }
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed passcode must equal the fixed text, ignoring case. Otherwise no query
                // runs and only a dialog appears.
                if (txt_passcode_reset.getText().toString().equalsIgnoreCase("YOUR_PASSCODE")){
                    // Sets the password to the fixed value welcome. A prior search is not
                    // required, and an empty ID is not checked here.
                    String qry="Update vo_hns_user_table set password='welcome' where user_id='"+txt_uid.getText().toString().replace("'", "''")+"'";
                    myclass_save_user ms=new myclass_save_user();
                    // The arguments are the statement, the success text and the failure text;
                    // myclass_save_user picks one of the last two from the server reply.
                    ms.execute(qry,"Successfully Reset Password","Not Reset Password, Due to some server problems.");
                }else{
                    Utility.msgdlg(reset_password.this,"VO-HNS","Enter correct Passcode first").show();
                }
            }
        });

        btn_del_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txt_passcode_del_user.getText().toString().equalsIgnoreCase("YOUR_PASSCODE")){
                    // Deletes the rows whose user_id equals the typed ID.
                    String qry="delete from vo_hns_user_table where user_id='"+txt_uid.getText().toString().replace("'", "''")+"'";
                    myclass_save_user ms=new myclass_save_user();
                    ms.execute(qry,"Successfully deleted user","Not deleted user, Due to some server problems.");
                }else{
                    Utility.msgdlg(reset_password.this,"VO-HNS","Enter correct Passcode first").show();
                }
            }
        });

        // Only a long press runs this action.
        btn_show_pwd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (txt_passcode_show_pwd.getText().toString().equalsIgnoreCase("YOUR_PASSCODE")){
                    String qry="select password from vo_hns_user_table where user_id='"+txt_uid.getText().toString().replace("'", "''")+"'";
                    myclass_show_password ms=new myclass_show_password();
                    ms.execute(qry);
                }else{
                    Utility.msgdlg(reset_password.this,"VO-HNS","Enter correct Passcode first").show();
                }

                // Returning false leaves the long press unconsumed, so the view may still report a
                // normal click, for which no listener is set here.
                return false;
            }
        });


    }

    //method to show user details
    void show_user_details(){
        // The CASE turns utype 1 to 4 into the level labels login_page also uses and maps every
        // other value to Admin. The six columns arrive in the order onPostExecute reads them.
        String qry="select name,(case when utype=1 then 'Cluster Level' when utype=2 then 'Block Level' when utype=3 then 'District Level' when utype=4 then 'State Level' else 'Admin' end) 'ulevel', active,District,Block,Cluster from vo_hns_user_table where user_id='"+txt_uid.getText().toString().replace("'", "''")+"'";
        myclass_find_user_details mf=new myclass_find_user_details();
        mf.execute(qry);
    }

    /**
     * Returns the raw "__"-joined row; all parsing happens in onPostExecute on the UI thread.
     */
    class myclass_find_user_details extends AsyncTask<String, String, String>{
        ProgressDialog pd;
        String[] arr;

        @Override
        protected String doInBackground(String... strings) {
            String res=Connectivity.get_one_row_sql(strings[0]);
            return res;
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(reset_password.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();
            arr=s.split("__");
            // Name, level and active flag are required, while district, block and cluster are
            // filled only when present. String.split drops trailing empty parts, so "N__State
            // Level__1______" gives three parts and the three area labels are blanked.
            if(arr.length>=3){
                lbl_unm.setText(arr[0]);
                lbl_ulevel.setText(arr[1]);
                // The box is ticked only for the text 1.
                boolean stt=arr[2].equalsIgnoreCase("1");
                chk_user_active.setChecked(stt);
                lbl_dist.setText(arr.length>=4 ? arr[3] : "" );
                lbl_block.setText(arr.length>=5 ? arr[4] : "" );
                lbl_cluster.setText(arr.length>=6 ? arr[5] : "" );

                ll_user_details.setVisibility(View.VISIBLE);
            }else{
                // Clearing every field keeps a previous user's details from staying on screen
                // after a failed search.
                lbl_unm.setText("");
                lbl_ulevel.setText("");
                chk_user_active.setChecked(false);
                lbl_dist.setText("");
                lbl_block.setText("");
                lbl_cluster.setText("");

                ll_user_details.setVisibility(View.GONE);
                Utility.msgdlg(reset_password.this,"VO-HNS","User ID is invalid.").show();
            }

        }
    }

    // saves strings[0] off the UI thread, then shows strings[1] when one row changed, else strings[2]
    class myclass_save_user extends AsyncTask<String, String, String>{
        ProgressDialog pd;
        /**
         * Holds all execute arguments: the statement at index 0, the success text at 1 and the
         * failure text at 2.
         */
        String[] msg;

        @Override
        protected String doInBackground(String... strings) {
            msg=strings;
            return Connectivity.save_record_sql(strings[0]);
        }

        @Override
        protected void onPreExecute() {
            pd=ProgressDialog.show(reset_password.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // Any reply other than the text 1, such as an error message, leads to the failure
            // text.
            if(res.equalsIgnoreCase("1")){
                Utility.msgdlg(reset_password.this,"VO-HNS",msg[1]).show();
            }else{
                Utility.msgdlg(reset_password.this,"VO-HNS",msg[2]).show();
            }
        }
    }

    // finds strings[0]'s one record off the UI thread and shows it
    class myclass_show_password extends myclass_save_user{
        /**
         * Overrides only the query call. msg is left unset, and the onPostExecute below does not
         * read it.
         */
        @Override
        protected String doInBackground(String... strings) {
            return Connectivity.find_one_record_sql(strings[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            // The reply is shown as is, whether it is the found value or an error text.
            Utility.msgdlg(reset_password.this,"VO-HNS",res).show();
        }
    }

}

/*
 * Signs a user in. The login click builds a select on vo_hns_user_table from the typed ID and
 * password and hands it to a background task. That task splits the returned row on "__", copies
 * its fields into the static user_info fields according to the role code, and opens
 * after_login_menu_page when the account is active. Any message left in msg is shown in a dialog
 * once the task ends.
 */
package com.example.ranjit.vohnsapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class login_page extends AppCompatActivity {

    EditText txt_uid, txt_pass;
    Button btn_close, btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);

        btn_close = (Button) findViewById(R.id.btn_login_page_close);
        btn_login = (Button) findViewById(R.id.btn_login_page_login);
        txt_uid = (EditText) findViewById(R.id.txt_login_page_user_id);
        txt_pass = (EditText) findViewById(R.id.txt_login_page_pass);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one, such as menu_selection_page,
                // which does not finish itself when it launches this page.
                finish();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single quotes are doubled so the input stays inside the SQL literals
                String qry="select name,user_id,utype,active,dist_code,district,block_code,block,cluster_code,Cluster from vo_hns_user_table where user_id='"+txt_uid.getText().toString().replace("'", "''")+"' and password='"+txt_pass.getText().toString().replace("'", "''")+"'";
                // A fresh task is made for each click because an AsyncTask instance can be
                // executed only once.
                myclass_check_login mc=new myclass_check_login();
                mc.execute(qry);
            }
        });


    }

    /**
     * Runs the login query off the UI thread and returns msg, which stays empty when the menu page
     * is opened.
     */
    class myclass_check_login extends AsyncTask<String ,String ,String>{
        ProgressDialog pd;
        /**
         * Stays empty unless the login fails or the account is inactive; onPostExecute relies on
         * that to decide whether to show a dialog.
         */
        String msg="";

        @Override
        protected String doInBackground(String... strings) {

            String res=Connectivity.get_one_row_sql(strings[0]);

            // Columns come back joined by "__": for "N__U7__2__1__D1__Dn__B1__Bn" arr has eight
            // parts, role is 2, and district and block are set. A reply with no "__" yields a
            // single element and is treated as invalid credentials.
            String arr[]=res.split("__");

            if (arr.length>1) {//valid username & password
                user_info.user_nm = arr[0];
                user_info.user_id = arr[1];
                // The role decides how many columns are read: 1 reads all ten, 2 reads up to the
                // block, 3 up to the district, and 4 and 5 only the active flag. Any other role
                // sets neither active nor user_level, so the check below sees whatever
                // user_info.active already held. parseInt throws NumberFormatException if a column
                // is not numeric.
                user_info.user_role = Integer.parseInt(arr[2]);
                if (user_info.user_role == 1) {
                    user_info.active = Integer.parseInt(arr[3]);
                    user_info.user_dist_code = arr[4];
                    user_info.dist_nm = arr[5];
                    user_info.user_block_code = arr[6];
                    user_info.block_nm = arr[7];
                    user_info.cluster_code = arr[8];
                    user_info.cluster_nm = arr[9];
                    user_info.user_level = "Cluster Level";
                } else if (user_info.user_role == 2) {
                    user_info.active = Integer.parseInt(arr[3]);
                    user_info.user_dist_code = arr[4];
                    user_info.dist_nm = arr[5];
                    user_info.user_block_code = arr[6];
                    user_info.block_nm = arr[7];
                    user_info.user_level = "Block Level";

                } else if (user_info.user_role == 3) {
                    user_info.active = Integer.parseInt(arr[3]);
                    user_info.user_dist_code = arr[4];
                    user_info.dist_nm = arr[5];
                    user_info.user_level = "District Level";

                } else if (user_info.user_role == 4) {
                    user_info.active = Integer.parseInt(arr[3]);
                    user_info.user_level = "State Level";

                } else if (user_info.user_role == 5) {
                    user_info.active = Integer.parseInt(arr[3]);
                    user_info.user_level = "Admin Level";

                }
                // Only active == 1 with a role of 1 or more opens the menu. msg then stays empty,
                // and finish removes the login screen from the back stack.
                if (user_info.active == 1) {
                    if (user_info.user_role >= 1) {
                        Intent itt=new Intent(login_page.this,after_login_menu_page.class);
                        startActivity(itt);
                        finish();
                    }
                } else {
                    msg = "User is not active, Please Contact Super admin for activate.";
                }
            }else{
                msg="Invalid Username or Password.";
            }
            return msg;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
            pd=ProgressDialog.show(login_page.this,"ProgressDialog","Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();
            // Both error texts are longer than ten characters while the success value is empty, so
            // this length test decides whether a dialog appears.
            if (s.length()>10){
                Utility.msgdlg(login_page.this,"HNS",s).show();
            }
        }
    }

}

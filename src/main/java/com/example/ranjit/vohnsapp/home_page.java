/*
 * Start screen whose button checks the app version with the server before opening the menu. A
 * click runs a background query on version_table and splits the reply on "__". When exactly two
 * parts come back, a first part equal to Utility.ver (ignoring case) opens menu_selection_page;
 * otherwise the second part is shown in a dialog.
 */
package com.example.ranjit.vohnsapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class home_page extends AppCompatActivity {

    Button btn_show;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);

        btn_show=(Button)findViewById(R.id.btn_home_page_show_report) ;

        btn_show.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                    String ver_qry="Select * from version_table";
                                myclass_check_version task = new  myclass_check_version();
                                task.execute(ver_qry);
                            }
                        }
                );
    }


    class myclass_check_version extends AsyncTask<String, String, String>
    {
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params)
        {
            publishProgress("Please Wait...");
            String res = Connectivity.get_one_row_sql(params[0]);
            return res;
        }


        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(home_page.this, "ProgressDialog", " Wait for a few Seconds");
        }

        @Override
        protected void onPostExecute(String res) {
            pd.dismiss();
            String[] arr = res.split("__");
            // Any other part count, such as an error text without the separator, only closes the
            // progress dialog and leaves the user on this screen.
            if (arr.length == 2)
            {
                if(arr[0].equalsIgnoreCase(Utility.ver))
                {
                    Intent i = new Intent(home_page.this, menu_selection_page.class);
                    startActivity(i);
                }
                else
                {
                    // When the versions differ, the text of the second column is shown to the user
                    // as is.
                    Utility.msgdlg(home_page.this, "HNS", arr[1]).show();
                }
            }
        }


    }


}

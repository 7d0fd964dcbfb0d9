/*
 * Menu shown after login that enables actions according to the role held in user_info and opens a
 * matching screen for each button. Reset password and activate user start disabled; role 5 enables
 * both, role 3 enables only activate, and every other role keeps both off. New entry stays
 * clickable for everyone but opens vo_hns_entry only for roles 1 and 5, showing a dialog
 * otherwise. The device's address is looked up once in onCreate and shown in a label.
 */
package com.example.ranjit.vohnsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class after_login_menu_page extends AppCompatActivity {
    Button btn_entry,btn_activate,btn_report,btn_reset_pwd,btn_chng_pwd;
    TextView lbl_ulevel,lbl_cur_loc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_login_menu_page);

        lbl_ulevel=(TextView)findViewById(R.id.lbl_after_login_menu_page_ulevel);
        lbl_cur_loc=(TextView)findViewById(R.id.lbl_after_login_menu_page_cur_loc);

        btn_entry=(Button)findViewById(R.id.btn_after_login_menu_page_new_entry);
        btn_activate=(Button)findViewById(R.id.btn_after_login_menu_page_activate_user);
        btn_report=(Button)findViewById(R.id.btn_after_login_menu_page_show_report);
        btn_reset_pwd=(Button)findViewById(R.id.btn_after_login_menu_page_reset_password);
        btn_chng_pwd=(Button)findViewById(R.id.btn_after_login_menu_page_change_password);


        lbl_ulevel.setText(user_info.user_level);
        // Both buttons are disabled first, so any role not matched below ends with them off.
        btn_reset_pwd.setEnabled(false);
        btn_activate.setEnabled(false);

        if(user_info.user_role==5)
        {
            btn_activate.setEnabled(true);
            btn_reset_pwd.setEnabled(true);

        }
        else if(user_info.user_role==3)
        {
            btn_activate.setEnabled(true);
        }

        // Reads GPS and runs the Geocoder lookup on the UI thread during onCreate, so the screen
        // appears only after they finish. An empty string is shown if the lookup fails.
        String cur_loc = Utility.getCurrentLocation(after_login_menu_page.this);
        lbl_cur_loc.setText(cur_loc);


        btn_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is read from user_info at click time, so a role change made after the
                // screen opened takes effect on the next click.
                if (user_info.user_role == 1 || user_info.user_role == 5 ) {
                    Intent i = new Intent(after_login_menu_page.this, vo_hns_entry.class);
                    startActivity(i);

                } else
                    Utility.msgdlg(after_login_menu_page.this, "HNS", "You are not Cluster Level User").show();

            }

        });

        btn_activate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(after_login_menu_page.this, user_permission.class);
                startActivity(i);
            }
        });



        // Report and change password have no role check on this screen.
        btn_report.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(after_login_menu_page.this, show_state_level_report.class);
                startActivity(i);
            }
        });



        btn_reset_pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                    Intent i = new Intent(after_login_menu_page.this, reset_password.class);
                    startActivity(i);
            }
        });


        btn_chng_pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(after_login_menu_page.this, change_password.class);
                startActivity(i);
            }
        });


    }


}

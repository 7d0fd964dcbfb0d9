/*
 * Start screen offering two tappable images: one opens login_page and the other opens signup_page,
 * each as a new activity.
 */
package com.example.ranjit.vohnsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class menu_selection_page extends AppCompatActivity {

    ImageView img_login, img_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_selection_page);

        img_login = (ImageView) findViewById(R.id.img_menu_page_login);
        img_signup = (ImageView) findViewById(R.id.img_menu_page_signup);

        img_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itt=new Intent(menu_selection_page.this,login_page.class);
                // This screen is not finished, so pressing Back on the login or signup page
                // returns here.
                startActivity(itt);
            }
        });

        img_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itt=new Intent(menu_selection_page.this,signup_page.class);
                startActivity(itt);
            }
        });


    }
}

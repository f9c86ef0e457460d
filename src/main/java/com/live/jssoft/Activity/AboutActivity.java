/*
 * Shows a fixed about screen: it applies the dark or light theme from AppConfig, adds a toolbar
 * whose back arrow closes the screen, and fills four text views with the company, email, website
 * and contact strings held in AppConfig.
 */
package com.live.jssoft.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.live.jssoft.R;
import com.live.jssoft.config.AppConfig;

public class AboutActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView companyView, emailView, websiteView, contactView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView so the inflated layout
        // picks up its styles.
        if (AppConfig.isDarkMode){
            setTheme(R.style.AppTheme2);
        }else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        companyView = findViewById(R.id.company);
        emailView = findViewById(R.id.email);
        websiteView = findViewById(R.id.website);
        contactView = findViewById(R.id.contact);

        // The values are read once, at creation; later changes to AppConfig show only after the
        // screen is recreated.
        companyView.setText(AppConfig.appCompany);
        emailView.setText(AppConfig.appEmail);
        websiteView.setText(AppConfig.appWebsite);
        contactView.setText(AppConfig.appContact);

    }
}

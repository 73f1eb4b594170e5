package com.sellenia.cricvid.screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.sellenia.cricvid.R;

/**
 * Waits SPLASH_TIME_OUT ms (2000 = 2 s), then opens location or home depending on whether a
 * country is saved.
 */
public class splashScreen extends AppCompatActivity {

    final int SPLASH_TIME_OUT=2000;
    SharedPreferences.Editor editor;
    SharedPreferences prefsCountry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs a theme with an action bar; getSupportActionBar returns null otherwise.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splashscreen);
        prefsCountry=getSharedPreferences("CountryPrefs",MODE_PRIVATE);
        editor= prefsCountry.edit();

        //after the delay, opens the country selection if none is saved, otherwise the home screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Skips navigation if the activity has already finished, for example through
                // onPause.
                if(!isFinishing()){
                    if(prefsCountry.getString("countryName","").trim()=="")
                    {
                        startActivity(new Intent(splashScreen.this,location.class));
                        finish();
                    }
                    else
                    {
                        startActivity(new Intent(splashScreen.this,home.class));
                        finish();
                    }
                }
            }
        }, SPLASH_TIME_OUT);
    }

//finishing here keeps the delayed start from opening another screen once the splash has been left
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}

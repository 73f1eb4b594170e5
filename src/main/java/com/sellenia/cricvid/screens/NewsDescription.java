/*
 * Shows the description of one news item with a banner ad and offers a button that opens its link
 * in another app. Both values arrive as the Url and Desc intent extras set by NewsAdapter.
 */
package com.sellenia.cricvid.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellenia.cricvid.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class NewsDescription extends AppCompatActivity {
    TextView descriptionText;
    Button openUrlButton;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_description);

        //adMob
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mAdview=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        descriptionText = findViewById(R.id.descc);
        openUrlButton = findViewById(R.id.urll);
        String url = getIntent().getStringExtra("Url");
        String desc = getIntent().getStringExtra("Desc");

        descriptionText.setText(desc);
        if (url.length() > 3)
        {
            openUrlButton.setVisibility(View.VISIBLE);
            openUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with the parsed url lets the system pick an installed app that
                    // can view it.
                    Intent brow = new Intent(Intent.ACTION_VIEW);
                    brow.setData(Uri.parse(url));
                    startActivity(brow);
                }
            });
        }
    }
}

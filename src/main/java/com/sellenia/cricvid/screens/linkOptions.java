/*
 * Shows the match link passed as the URL extra, with one button that copies it to the clipboard
 * and another that opens a link in another app. The copy button uses urlForMatch2, which onCreate
 * sets from the extra. The open button parses home.urlForMatch, the static field that home fills
 * in loadMatch.
 */
package com.sellenia.cricvid.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenia.cricvid.R;

public class linkOptions extends AppCompatActivity {
    Button copylinkbtn;
    Button openlinkbtn;
    TextView copylinktxtview;
    public static String urlForMatch2 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_options);
        copylinkbtn = findViewById(R.id.copylinkbtn);
        openlinkbtn = findViewById(R.id.openlinkbtn);
        copylinktxtview= findViewById(R.id.copylinktxtview);
        urlForMatch2 = getIntent().getStringExtra("URL");
        copylinktxtview.setText(urlForMatch2);

        copylinkbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label URL only describes the clip; the copied text is urlForMatch2.
                clipboard.setPrimaryClip(ClipData.newPlainText("URL", urlForMatch2));


                Toast.makeText(linkOptions.this, "Link Copied", Toast.LENGTH_LONG).show();
            }
        });
        openlinkbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system pick an installed app that can open this url.
                Intent brow = new Intent(Intent.ACTION_VIEW, Uri.parse(home.urlForMatch));
                startActivity(brow);


            }
        });
    }
}

/*
 * Main screen: fetches a JSON list of news and a JSON list of matches with Volley, fills two
 * RecyclerViews, and shows banner and interstitial ads. onCreate queues the match request first,
 * then reads the saved country into the static countryName. The match callback uses countryName to
 * keep only live matches for that country, and the url of the last kept match goes into the static
 * urlForMatch. startVideoAdd either shows a loaded interstitial, whose close handler then opens
 * linkOptions, or opens linkOptions straight away; both paths pass urlForMatch as the URL extra.
 */
package com.sellenia.cricvid.screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sellenia.cricvid.Adapters.MatchAdapter;
import com.sellenia.cricvid.Adapters.NewsAdapter;
import com.sellenia.cricvid.Adapters.match;
import com.sellenia.cricvid.Adapters.news;
import com.sellenia.cricvid.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class home extends AppCompatActivity {

    SharedPreferences.Editor editor;
    SharedPreferences prefsCountry;
    AdView mAdview;
    private InterstitialAd interstitialAd;
    TextView liveNowText;
    Button watchNow;
    ProgressBar progressBar;
    /**
     * Static, so it is shared with any other home instance. It is set in onCreate from
     * CountryPrefs under the countryName key, the key the location screen writes.
     */
    public static String countryName = "";
    /**
     * Holds the trimmed url of the last live match kept by loadMatch. linkOptions reads this
     * static field directly when opening the link, besides receiving it as an extra.
     */
    public static String urlForMatch = "";
    LinearLayout liveLayout;
    RecyclerView recyclerView,recyclerViewlive;
    List<news> newsList;
    List<match> matchList;
    RequestQueue requestQueue;
    private static final String URL_NEWS = "https://api.example/MyApi/ApiNews.php";
    private static final String URL_MATCH = "https://api.example/MyApi/ApiMatch.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        progressBar=findViewById(R.id.progress_circular);
        liveLayout=findViewById(R.id.Llayout);
        matchList= new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // Volley delivers the response on the main thread, which is busy until onCreate returns.
        // So countryName, liveNowText, watchNow and recyclerViewlive, all set further down, are
        // ready by the time the callback runs.
        loadMatch();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mAdview=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        interstitialAd = new InterstitialAd(home.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The first interstitial is requested here, so one may already be loaded when
        // startVideoAdd checks isLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad continues to the link screen, the same step startVideoAdd takes
                // when no ad is ready. It then requests a fresh ad so a later tap can show one
                // again.
                Intent i = new Intent(home.this, linkOptions.class);
                i.putExtra("URL",urlForMatch);
                startActivity(i);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        prefsCountry =getSharedPreferences("CountryPrefs",MODE_PRIVATE);
        editor=prefsCountry.edit();
        // Read with an empty default, so a run with nothing saved leaves countryName empty.
        countryName=prefsCountry.getString("countryName","");
        watchNow = findViewById(R.id.watchNow);
         liveNowText = findViewById(R.id.LiveNow);



         //recyclerView for NewsView..............................
        recyclerView=findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsList= new ArrayList<>();
        // newsList is created just before this call, so the news callback appends to a fresh list
        // each time onCreate runs.
        loadNews();


        //recyclerView for matchLive View..............................
        recyclerViewlive=findViewById(R.id.recylcerViewlive);
        // Horizontal and not reversed, so live matches scroll side to side.
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewlive.setLayoutManager(myLayoutManager);




  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity is destroyed, so requests still waiting
        // in it are not carried out afterwards.
        requestQueue.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // item1 opens the location screen, where the saved country can be changed. Returning true
        // marks the selection as handled; other items go to the default handling.
        switch (item.getItemId()) {
            case R.id.item1:
                    Intent i = new Intent(this,location.class);
                    startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the progress bar and requests the news list. On success, each array element becomes a
     * news object appended to newsList, and a new NewsAdapter is attached. The bar is hidden on
     * every outcome: success, parse failure or network error. The last two also show the same
     * toast.
     */
    private void loadNews() {
        //making a string request to the above URL
        progressBar.setVisibility(ProgressBar.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_NEWS,
                new Response.Listener<String> () {

                    //handling response from the URL
                    @Override
                    public void onResponse(String s) {
                        try {
                            //converting response string to the json array
                            JSONArray jsonArray = new JSONArray(s);

                            //traversing the array and putting the data in the list

                            for (int i = 0; i<jsonArray.length();i++)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each element needs Menu_ID as an int and Menu_name, Description
                                // and Menu_url as strings. A missing key throws JSONException,
                                // which abandons the rest of the array and leaves recyclerView
                                // without an adapter.
                                newsList.add(new news(jsonObject.getInt("Menu_ID"),
                                        jsonObject.getString("Menu_name"),
                                        jsonObject.getString("Description"),
                                        jsonObject.getString("Menu_url")));

                            }

                            NewsAdapter adapter = new NewsAdapter(home.this, newsList);

                            progressBar.setVisibility(ProgressBar.INVISIBLE);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(ProgressBar.INVISIBLE);
                            Toast.makeText(home.this,"Could not load the news",Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressBar.setVisibility(ProgressBar.INVISIBLE);
                        Toast.makeText(home.this,"Could not load the news",Toast.LENGTH_LONG).show();
                    }
                });


        //set this stringrequest to the requestQueue
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the match list and keeps only records whose Category_name equals countryName and
     * whose Category_live is 1. Each kept record is added to matchList, sets urlForMatch and makes
     * the live section visible. With no kept record, those views keep the visibility the layout
     * gives them. A failed request does nothing, and a parse error only prints its stack trace.
     */
    private void loadMatch() {
        //making a string request to the above URL
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_MATCH,
                new Response.Listener<String>() {

                    //handling response from the URL
                    @Override
                    public void onResponse(String s) {
                        try {
                            //converting response string to the json array
                            JSONArray jsonArray = new JSONArray(s);

                            //traversing the array and putting the data in the list

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Example: with countryName India, a record named India with
                                // Category_live 1 is kept. One named India with Category_live 0,
                                // or Pakistan with 1, is skipped. The name comparison is exact,
                                // case included.
                                if (jsonObject.getString("Category_name").equals(countryName) && jsonObject.getInt("Category_live")==1) {
                                    matchList.add(new match(jsonObject.getInt("Category_ID"),
                                            jsonObject.getString("Category_name"),
                                            jsonObject.getString("Category_url"),
                                            jsonObject.getString("Category_title"),
                                            jsonObject.getString("Category_type"),
                                            jsonObject.getInt("Category_live")
                                    )
                                    );
                                    // Overwritten by each kept record, so with two live matches
                                    // for the country, urlForMatch ends up as the second one's
                                    // url.
                                    urlForMatch =jsonObject.getString("Category_url").trim();
                                    liveNowText.setVisibility(View.VISIBLE);
                                    recyclerViewlive.setVisibility(View.VISIBLE);
                                    watchNow.setVisibility(View.VISIBLE);
                                    liveLayout.setVisibility(View.VISIBLE);
                                }

                            }

                            // Attached even when no record was kept, in which case it reports zero
                            // items.
                            MatchAdapter adapter = new MatchAdapter(home.this, matchList);
                            recyclerViewlive.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });


        //set this stringrequest to the requestQueue
        requestQueue.add(stringRequest);
    }

    //shows the interstitial ad if ready, otherwise goes straight to the link options
    public void startVideoAdd(View view) {

        if (interstitialAd.isLoaded()) {
            Toast.makeText(home.this,"Please visit our  sponsors while we fetch the live streaming link",Toast.LENGTH_LONG).show();
            interstitialAd.show();
        } else {
            Intent i = new Intent(this, linkOptions.class);
            i.putExtra("URL",urlForMatch);
            startActivity(i);
        }
    }

}

/*
 * Tests home against ApiServer running as an HTTPS proxy over a temporary folder, shared by every
 * test in the class from BeforeClass to AfterClass. Each test writes the news and match answers
 * into that folder, saves a country where home reads it, and builds home. It then checks the news
 * list, the live-match part, and the activities that clicks start: linkOptions, NewsDescription
 * and location. Those are built from the started intents, as the system would build them.
 */
package com.sellenia.cricvid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sellenia.cricvid.R;
import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

//home and the screens it opens, with the rows the API stand-in is given; it answers over HTTPS only
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Two rows in a fixed order. The second row's link, abc, is the one the last news test expects
     * to get no open-link button.
     */
    private static final String NEWS = "[{\"Menu_ID\":1,\"Menu_name\":\"Squads named\",\"Description\":\"Both squads are out.\",\"Menu_url\":\"http://news.example/squads\"},"
            + "{\"Menu_ID\":2,\"Menu_name\":\"Rain\",\"Description\":\"No play today.\",\"Menu_url\":\"abc\"}]";
    /**
     * The MyApi folder inside a temp directory. ApiServer answers GET /MyApi/ApiNews.php with the
     * file data/ApiNews.php.json.
     */
    private static Path data;
    private static HttpServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        data = Files.createDirectories(Files.createTempDirectory("api").resolve("MyApi"));
        // The parent folder is served, so the request's MyApi path segment resolves into data.
        server = ApiServer.startAsProxy(data.getParent().toString());
    }

    @AfterClass
    public static void stopApi() {
        server.stop(0);
    }

    /**
     * Builds one match row with the API's field names, e.g. match("India", "u", 1) gives
     * Category_name India, Category_title "India v England" and Category_live 1.
     */
    private static String match(String country, String url, int live) {
        return "{\"Category_ID\":7,\"Category_name\":\"" + country + "\",\"Category_url\":\"" + url
                + "\",\"Category_title\":\"" + country + " v England\",\"Category_type\":\"T20\",\"Category_live\":" + live + "}";
    }

    //opens home for the saved country and waits until its news are shown and the match answer has had time to come
    private home open(String country, String... matches) throws Exception {
        // Both files are rewritten on every open, so no test sees another test's rows and test
        // order does not matter.
        Files.writeString(data.resolve("ApiNews.php.json"), NEWS);
        // With no matches, String.join gives an empty string and the file holds [].
        Files.writeString(data.resolve("ApiMatch.php.json"), "[" + String.join(",", matches) + "]");
        // commit writes synchronously, so the country is stored before home reads it as it is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("CountryPrefs", 0).edit().putString("countryName", country).commit();
        home screen = Robolectric.buildActivity(home.class).setup().get();
        // Waits at least 25 rounds even after news rows appear, so the match answer gets time too.
        // For example, rows shown at round 3 still wait until round 25. After 500 rounds it gives
        // up.
        for (int wait = 0; wait < 500 && (screen.recyclerView.getChildCount() == 0 || wait < 25); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    /**
     * Throws if the id is not a TextView in that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsEveryNewsRowInTheServersOrder() throws Exception {
        home screen = open("Pakistan");
        // Two child views, one for each news row, in NEWS order.
        assertEquals(2, screen.recyclerView.getChildCount());
        View first = screen.recyclerView.getChildAt(0), second = screen.recyclerView.getChildAt(1);
        assertEquals("Squads named|Both squads are out.|http://news.example/squads",
                text(first, R.id.textViewName) + "|" + text(first, R.id.textViewDescription) + "|" + text(first, R.id.textViewUrl));
        assertEquals("Rain", text(second, R.id.textViewName));
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
    }

    @Test
    public void homeShowsTheLiveMatchOfTheSavedCountry() throws Exception {
        // India's live match is listed first; expecting only Pakistan's row shows that home keeps
        // the saved country's match, not simply the first live one.
        home screen = open("Pakistan", match("India", "http://stream.example/in", 1), match("Pakistan", "http://stream.example/pk", 1));
        for (int id : new int[] {R.id.Llayout, R.id.LiveNow, R.id.recylcerViewlive, R.id.watchNow}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        assertEquals(1, screen.recyclerViewlive.getChildCount());
        assertEquals("Pakistan", text(screen.recyclerViewlive.getChildAt(0), R.id.textViewNameMatch));
        assertEquals("Pakistan v England", text(screen.recyclerViewlive.getChildAt(0), R.id.textViewTitleMatch));
    }

    @Test
    public void homeHidesTheLivePartWithoutALiveMatchOfTheSavedCountry() throws Exception {
        //a match of the country that is not live, then a live one of another country with a name as long
        for (String matches : new String[] {match("Pakistan", "http://stream.example/pk", 0), match("Zimbabwe", "http://stream.example/zw", 1)}) {
            // Each case gets its own answer file and a newly built home.
            home screen = open("Pakistan", matches);
            // GONE rather than INVISIBLE, so the part takes no space.
            assertEquals(View.GONE, screen.liveLayout.getVisibility());
            assertEquals(0, screen.recyclerViewlive.getChildCount());
        }
    }

    @Test
    public void watchNowOpensLinkOptionsToCopyAndOpenTheMatchUrl() throws Exception {
        // The match link has spaces around it, and every assert below expects it without them.
        home screen = open("India", match("India", "  http://stream.example/in ", 1));
        screen.watchNow.performClick();
        Intent toLinks = shadowOf(screen).getNextStartedActivity();
        assertEquals(linkOptions.class.getName(), toLinks.getComponent().getClassName());
        // The link travels to linkOptions in the URL extra.
        assertEquals("http://stream.example/in", toLinks.getStringExtra("URL"));

        linkOptions links = Robolectric.buildActivity(linkOptions.class, toLinks).setup().get();
        assertEquals("http://stream.example/in", links.copylinktxtview.getText().toString());
        links.copylinkbtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) links.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the clipboard's primary clip.
        assertEquals("http://stream.example/in", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
        links.openlinkbtn.performClick();
        Intent browser = shadowOf(links).getNextStartedActivity();
        // Action and data are joined, so one assert checks that a VIEW intent is started for the
        // link.
        assertEquals(Intent.ACTION_VIEW + " http://stream.example/in", browser.getAction() + " " + browser.getData());
    }

    @Test
    public void newsRowOpensItsDescriptionWithALinkOnlyForALongUrl() throws Exception {
        home screen = open("Pakistan");
        screen.recyclerView.getChildAt(0).performClick();
        // NewsDescription is built from the intent home started for the first row.
        NewsDescription details = Robolectric.buildActivity(NewsDescription.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Both squads are out.", details.descriptionText.getText().toString());
        assertEquals(View.VISIBLE, details.openUrlButton.getVisibility());
        details.openUrlButton.performClick();
        // The open-link button starts an intent whose data is the row's full link.
        assertEquals("http://news.example/squads", shadowOf(details).getNextStartedActivity().getDataString());

        screen.recyclerView.getChildAt(1).performClick();
        details = Robolectric.buildActivity(NewsDescription.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("No play today.", details.descriptionText.getText().toString());
        // For the short link abc, the button is GONE.
        assertEquals(View.GONE, details.openUrlButton.getVisibility());
    }

    @Test
    public void menuOpensTheCountryPicker() throws Exception {
        home screen = open("Pakistan");
        // Performs the options menu item directly, without opening the menu.
        shadowOf(screen).clickMenuItem(R.id.item1);
        assertEquals(location.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A second read gives null, so the menu item started exactly one activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

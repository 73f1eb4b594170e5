/*
 * Tests the start path. The manifest's launcher, splashScreen, opens location when no country is
 * saved and home when one is, after a delay of up to 2000 ms, and opens nothing if it is paused
 * before then. The location screen saves the picked country and opens home. Preferences start
 * empty in each test.
 */
package com.sellenia.cricvid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;

import com.sellenia.cricvid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * The same file name and private mode (0) that the app's country is stored under.
     */
    private SharedPreferences countryPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CountryPrefs", 0);
    }

    //starts the launcher activity of the manifest, as the device does, and tells what it opens
    private Intent splashOpens(boolean leftEarly) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sellenia.cricvid");
        // Checks that the manifest's launcher is splashScreen.
        assertEquals(splashScreen.class.getName(), launch.getComponent().getClassName());
        ActivityController<splashScreen> splash = Robolectric.buildActivity(splashScreen.class, launch).setup();
        // Nothing may start by 1900 ms, and something must by 2000 ms below, which holds the
        // splash delay in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        if (leftEarly) {
            // Pausing here, before the delay ends, is expected to stop the splash from opening
            // anything.
            splash.pause();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Gives null when nothing was started.
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensLocationWhenNoCountryIsSaved() {
        assertEquals(location.class.getName(), splashOpens(false).getComponent().getClassName());
    }

    @Test
    public void splashOpensHomeWhenACountryIsSaved() {
        countryPrefs().edit().putString("countryName", "India").commit();
        assertEquals(home.class.getName(), splashOpens(false).getComponent().getClassName());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        assertNull(splashOpens(true));
    }

    @Test
    public void locationSavesThePickedCountryAndOpensHome() {
        location screen = Robolectric.buildActivity(location.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinner);
        String[] listed = new String[spinner.getCount()];
        for (int i = 0; i < listed.length; i++) {
            listed[i] = spinner.getItemAtPosition(i).toString();
        }
        // Arrays.toString lets one assert check both the items and their order.
        assertEquals("[--Select Country--, Pakistan, India, Bangladesh]", java.util.Arrays.toString(listed));
        //the first entry is selected as the screen opens: nothing is saved or opened for it
        assertEquals("--Select Country--", spinner.getSelectedItem());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The empty default means the key was never written.
        assertEquals("", countryPrefs().getString("countryName", ""));

        // Index 3 is Bangladesh in the order checked above.
        spinner.setSelection(3);
        // Runs the posted selection so the listener saves and starts home before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bangladesh", countryPrefs().getString("countryName", ""));
        assertEquals(home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks that prefsManager reports a saved country, once when the country is saved through
 * prefsManager itself and once when the location screen's spinner saves it. Each test starts from
 * the empty preferences Robolectric gives it.
 */
package com.sellenia.cricvid.SharedPreferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.sellenia.cricvid.R;
import com.sellenia.cricvid.screens.location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class prefsManagerTest {

    @Test
    public void savedCountryIsFound() {
        prefsManager prefs = new prefsManager(RuntimeEnvironment.getApplication());
        // Must be false first, or the true below would prove nothing.
        assertFalse(prefs.isCountrySaved());
        prefs.saveCountry("Pakistan");
        assertTrue(prefs.isCountrySaved());
    }

    @Test
    public void findsTheCountryThatLocationSaved() {
        location screen = Robolectric.buildActivity(location.class).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // The spinner reports the pick to its listener only when the main looper runs, so the save
        // happens here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new prefsManager(RuntimeEnvironment.getApplication()).isCountrySaved());
    }
}

/*
 * Runs the whole app screen by screen. ApiServer serves stubs/api through an HTTPS proxy, the
 * manifest's launcher activity is built first, and each screen's looper runs for a while before
 * its shown texts and a picture of its window are recorded. Whichever activity that screen started
 * then becomes the next screen, and the walk ends when one starts nothing. The country property is
 * only used on the location screen.
 */
package com.sellenia.cricvid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellenia.cricvid.screens.location;
import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

//Starts the app as its host would, with the API stand-in serving stubs/api, and follows each screen the app opens:
//prints the screen's visible texts and saves it as target/screen-N-name.png. -Dcountry=Pakistan picks that country on the country picker.
//Not a test: mvn test -Dtest=AppStart -Dcountry=Pakistan
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = ApiServer.startAsProxy("stubs/api");
        String country = System.getProperty("country");
        // Asks the package manager for the launcher intent, as a device would; a null here skips
        // the loop and only the server is started and stopped.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sellenia.cricvid");
        for (int screen = 1; next != null; screen++) {
            // The started activity's class is loaded by name from the intent's component;
            // asSubclass throws if it is not an Activity, and setup runs create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            //three seconds: the splash delay passes and the API's answers come in
            for (int i = 0; i < 150; i++) {
                // Each round runs the main looper's due tasks over 20 ms of its clock, and the
                // sleep gives the network threads real time to answer.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
            printTexts(decor);
            // The bitmap takes the window's laid-out size; with the native graphics mode set on
            // the class, drawing gives real pixels.
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            // The path is relative to the working directory, so the target folder must already
            // exist or opening the file throws.
            try (FileOutputStream png = new FileOutputStream("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            if (activity instanceof location && country != null) {
                Spinner spinner = activity.findViewById(R.id.spinner);
                for (int i = 0; i < spinner.getCount(); i++) {
                    // Each item is compared with the whole property value; the loop does not stop
                    // at a hit, so with duplicates the last match is selected.
                    if (country.equals(spinner.getItemAtPosition(i))) {
                        spinner.setSelection(i);
                    }
                }
                // The selection reaches the spinner's listener only when the main looper runs, so
                // this lets it save and start the next screen before that is read below.
                ShadowLooper.idleMainLooper();
            }
            // Gives null when the screen started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop(0);
    }

    /**
     * Walks the views depth first in child order; isShown also needs every ancestor to be visible,
     * so texts in a hidden group are visited but not printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

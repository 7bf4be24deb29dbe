/*
 * Robolectric tests of the main screen: launch and the two ad requests, the songs button with and
 * without the main ad, the timed reload of that ad, share and ringtone on the newest song,
 * failures on an empty folder, and the leave dialog. Ad loads run on the main looper, so setup()
 * and the idle calls decide when an ad appears. In these tests show dismisses at once, so a
 * click's whole effect is visible right after performClick. Song and assertion helpers are
 * borrowed from PjesmeTest.
 */
package com.seldatra;

import static com.seldatra.PjesmeTest.assertRingtoneIs;
import static com.seldatra.PjesmeTest.assertSharedChooser;
import static com.seldatra.PjesmeTest.onExternalStorage;
import static com.seldatra.PjesmeTest.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adcore.LoadAdError;
import ads.PrimaryAdCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Starts the app as the launcher does: the activity that the manifest names for MAIN and LAUNCHER.
    static MainActivity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.seldatra");
        // The cast below fails unless the manifest's launcher activity is MainActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // By the time setup() returns, both posted ad loads have run, as
        // startShowsMainScreenAndRequestsBothAds checks.
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Dumps the view tree to test output, two spaces deeper per level and quoting each TextView's
     * text; it asserts nothing.
     */
    static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    /**
     * getNextStartedActivity takes the start out of the queue, so each call checks a later start,
     * and a missing one fails with a NullPointerException.
     */
    void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startShowsMainScreenAndRequestsBothAds() throws Exception {
        MainActivity main = launch();
        System.out.println("Screen: " + main.getTitle());
        print(main.findViewById(android.R.id.content), "");
        assertNotNull(main.interstitialAd);
        assertNotNull(main.secondInterstitialAd);
    }

    @Test
    public void songsOpensPjesmeAfterMainAdOrAtOnce() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.songs).performClick();
        // With an ad present, the click only shows it; the dismissal opens Pjesme, lowers the flag
        // and clears the field.
        assertOpened(main, Pjesme.class);
        assertFalse(main.openSongsAfterAd);
        assertNull(main.interstitialAd);

        main = launch();
        // A reported failed load leaves this screen with no main ad, so this click takes the
        // direct path.
        new AdLoadCallback(main).onAdFailedToLoad(new LoadAdError("No fill"));
        main.findViewById(R.id.songs).performClick();
        assertOpened(main, Pjesme.class);
    }

    /**
     * Counts onAdLoaded log lines under the tag ContentValues, so every ad this test loaded adds
     * one.
     */
    static long adsLoaded() {
        return ShadowLog.getLogsForTag("ContentValues").stream().filter(log -> log.msg.equals("onAdLoaded")).count();
    }

    @Test
    public void mainAdIsRequestedAgain90sAfterDismissal() throws Exception {
        // The controller is kept, so the test can destroy the screen later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.songs).performClick();
        assertOpened(main, Pjesme.class);
        // After 89 s no reload has run; one more second reaches 90 s and brings a new main ad with
        // PrimaryAdCallback attached.
        ShadowLooper.idleMainLooper(89, TimeUnit.SECONDS);
        assertNull(main.interstitialAd);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.interstitialAd.callback instanceof PrimaryAdCallback);

        main.findViewById(R.id.songs).performClick();
        assertOpened(main, Pjesme.class);
        assertNull(main.interstitialAd);
        // One reload chain runs, whatever the number of dismissals, and it ends with the screen.
        long loaded = adsLoaded();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertNotNull(main.interstitialAd);
        assertEquals(loaded + 1, adsLoaded());
        screen.destroy();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals(loaded + 1, adsLoaded());
    }

    @Test
    public void shareAndRingtoneActOnNewestSong() throws Exception {
        // Songs go into the external cache folder, the one soundFile reads from R on.
        onExternalStorage();
        File folder = RuntimeEnvironment.getApplication().getExternalCacheDir();
        song(folder, "a.mp3");
        // Written last, so both share and ringtone must act on b.mp3.
        File newest = song(folder, "b.mp3");
        MainActivity main = launch();

        main.findViewById(R.id.share).performClick();
        // Null because the second ad was shown and dismissed, and its dismissal did the share.
        assertNull(main.secondInterstitialAd);
        assertSharedChooser(main, shadowOf(main).getNextStartedActivity(), newest);
        assertFalse(main.shareRequested);

        main.findViewById(R.id.ringtone).performClick();
        assertRingtoneIs(main, newest);
    }

    @Test
    public void emptySongsFolderGivesToast() throws Exception {
        // No song was written, so both actions fail inside their try blocks.
        MainActivity main = launch();
        main.findViewById(R.id.share).performClick();
        assertEquals("Something wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(main.shareRequested);
        ShadowToast.reset();
        main.findViewById(R.id.ringtone).performClick();
        assertEquals("Something wrong!", ShadowToast.getTextOfLatestToast());
        // Failures are reported by toast only; the screen stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void backAsksAndLeaveFinishes() throws Exception {
        MainActivity main = launch();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks through a posted message, so the listener runs only
        // once the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}

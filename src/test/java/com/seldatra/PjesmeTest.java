/*
 * Robolectric tests of Pjesme, the song list, over a folder of mixed files rebuilt on fresh
 * external storage before each test. They cover which files count as songs, how the screen closes
 * on an unreadable folder or an unplayable song, playback of one song at a time, and the
 * context-menu actions with and without an interstitial in front. The ad cases use the same idea
 * as MainActivity: the action runs at once when no ad is held, or from the dismissal when one is.
 * MainActivityTest reuses the static helpers for storage, songs and the ringtone and share checks.
 */
package com.seldatra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;

import adcore.AdRequest;
import adcore.LoadAdError;
import adloader.AdCallbackBase;
import adloader.AdLoadTask;
import adloader.InterstitialAd;
import ads.PjesmeAdCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PjesmeTest {

    /**
     * The app's external cache folder, refilled by songsFolder before each test.
     */
    File folder;

    /**
     * Writes the file's own name as its bytes, so two songs never have equal content and a
     * read-back shows which file was used; parent folders are made for nested names such as
     * sub/c.mp3.
     */
    static File song(File folder, String name) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    // Long-presses the song and picks the item of the context menu that opens.
    static void pick(Pjesme pjesme, String song, int itemId) {
        // Finds the row by the song's index in songNames, so the list view's children must follow
        // that array's order and the row must be laid out.
        pjesme.songListView.getChildAt(Arrays.asList(pjesme.songNames).indexOf(song)).performLongClick();
        // The long click's context menu shows up as the latest AlertDialog.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // If no item has itemId, nothing is clicked and the test goes on without an error.
        for (int i = 0; i < menu.getListView().getCount(); i++)
            if (((MenuItem) menu.getListView().getItemAtPosition(i)).getItemId() == itemId)
                shadowOf(menu).clickOnItem(i);
    }

    // As on a device, the app's external cache folder lies on external storage, which the app's
    // FileProvider serves; the provider forgets the storage of an earlier test.
    static void onExternalStorage() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().create("external"));
        // sCache is private and static, so it is reached by reflection and read with get(null).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void songsFolder() throws Exception {
        onExternalStorage();
        // Read after onExternalStorage, so the folder lies on the storage just set.
        folder = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Of these files only a, b and sub/c should count as songs: notes.txt has another
        // extension and d.mp3 sits in a hidden folder.
        song(folder, "a.mp3");
        song(folder, "b.wav");
        song(folder, "notes.txt");
        song(folder, "sub/c.mp3");
        song(folder, ".hidden/d.mp3");
    }

    @Test
    public void listsSongsOfFolderAndSubfolders() {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        // Names are listed without extension, and comparing as a set ignores their order.
        assertEquals(Set.of("a", "b", "c"), new HashSet<>(Arrays.asList(pjesme.songNames)));
        assertEquals(3, pjesme.songListView.getAdapter().getCount());
    }

    @Test
    public void unreadableFolderClosesScreen() throws IOException {
        // Moves the songs out and puts a plain file where the folder was, so the folder cannot be
        // listed.
        for (File file : folder.listFiles())
            file.renameTo(new File(folder.getParentFile(), "moved" + file.getName()));
        folder.delete();
        folder.createNewFile();
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        assertTrue(pjesme.isFinishing());
        assertEquals("Memory could not be read\"!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsOneSongAtATimeAndBackStopsIt() {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        // Registers a one-second track for each song with the media player shadow; the key must
        // equal the data source Pjesme gives the player, here the file path parsed as a Uri.
        for (File file : pjesme.songFiles)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pjesme, Uri.parse(file.toString())),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(pjesme.songListView).performItemClick(0);
        MediaPlayer first = pjesme.player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // A second song ends the first player before the new one starts, so at most one plays.
        shadowOf(pjesme.songListView).performItemClick(1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = pjesme.player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());
        // Back stops and releases the song, clears player and closes the screen without asking.
        pjesme.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertNull(pjesme.player);
        assertTrue(pjesme.isFinishing());
    }

    @Test
    public void unplayableSongClosesScreen() {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        // No media info is registered in this test, so the player cannot play the song and the
        // screen closes with a toast.
        shadowOf(pjesme.songListView).performItemClick(0);
        assertTrue(pjesme.isFinishing());
        assertEquals("Can't play song!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesSongAndListsAgain() {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        // Deleting b removes b.wav from disk, and the list and the adapter drop to the two songs
        // left.
        pick(pjesme, "b", R.id.delete);
        assertFalse(new File(folder, "b.wav").exists());
        assertEquals(Set.of("a", "c"), new HashSet<>(Arrays.asList(pjesme.songNames)));
        assertEquals(2, pjesme.songListView.getAdapter().getCount());
    }

    // The default ringtone is a MediaStore ringtone row that holds the song's sound.
    static void assertRingtoneIs(Context context, File song) throws IOException {
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // The URI must name a row under the external audio table, not the file itself.
        assertTrue(ringtone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
        try (Cursor row = context.getContentResolver().query(ringtone, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The boolean IS_RINGTONE reads back as 1.
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
        }
        try (InputStream sound = context.getContentResolver().openInputStream(ringtone)) {
            // Equal bytes prove the row holds this song's sound, since every test file holds its
            // own name.
            assertArrayEquals(Files.readAllBytes(song.toPath()), sound.readAllBytes());
        }
    }

    /**
     * The test shows Pjesme asks for the grant under MODE_ERRORED and goes on under MODE_ALLOWED.
     */
    static void setWriteSettingsMode(Context context, int mode) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void ringtoneWithoutAdAsksForGrantThenSetsDefaultRingtone() throws IOException {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        // A failed load clears the interstitial, so the menu action runs at once instead of from a
        // dismissal.
        new Pjesme.SongLoadCallback(pjesme).onAdFailedToLoad(new LoadAdError("No fill"));
        assertNull(pjesme.interstitialAd);
        setWriteSettingsMode(pjesme, AppOpsManager.MODE_ERRORED);
        pick(pjesme, "a", R.id.ringtone);
        // Without the grant, the first pick only opens the system screen for it; nothing is saved.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", shadowOf(pjesme).getNextStartedActivity().getAction());

        setWriteSettingsMode(pjesme, AppOpsManager.MODE_ALLOWED);
        // With the grant, the same pick saves a and makes it the default ringtone.
        pick(pjesme, "a", R.id.ringtone);
        assertRingtoneIs(pjesme, new File(folder, "a.mp3"));
        assertEquals("Ringtone saved", ShadowToast.getTextOfLatestToast());
    }

    // The stream is a content URI with a read grant, and reading it gives the file's bytes.
    static void assertSharedChooser(Context context, Intent chooser, File file) throws IOException {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream sound = context.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), sound.readAllBytes());
        }
    }

    @Test
    public void shareWithoutAdStartsChooser() throws IOException {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        new Pjesme.SongLoadCallback(pjesme).onAdFailedToLoad(new LoadAdError("No fill"));
        pick(pjesme, "c", R.id.share);
        // c lies in sub/, so the share must find the nested file through the FileProvider roots.
        assertSharedChooser(pjesme, shadowOf(pjesme).getNextStartedActivity(), new File(folder, "sub/c.mp3"));
        // shareRequested is lowered once the share has run.
        assertFalse(pjesme.shareRequested);
    }

    @Test
    public void shareWithAdSharesAfterDismissalAndLoadsNextAd() throws IOException {
        Pjesme pjesme = Robolectric.setupActivity(Pjesme.class);
        // The ad was loaded during setup, so the share has to pass through it.
        InterstitialAd ad = pjesme.interstitialAd;
        assertNotNull(ad);
        pick(pjesme, "a", R.id.share);
        // show dismisses at once here: the field is cleared, the dismissal is logged under TAG,
        // and the share runs from it.
        assertNull(pjesme.interstitialAd);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TAG");
        assertEquals("The ad was dismissed.", logs.get(logs.size() - 1).msg);
        assertSharedChooser(pjesme, shadowOf(pjesme).getNextStartedActivity(), new File(folder, "a.mp3"));

        // Idling runs the queued reload, which brings a different ad with PjesmeAdCallback
        // attached.
        ShadowLooper.idleMainLooper();
        assertNotNull(pjesme.interstitialAd);
        assertNotSame(ad, pjesme.interstitialAd);
        assertTrue(pjesme.interstitialAd.callback instanceof PjesmeAdCallback);

        // An ad that fails to show, as one shown before does, still lets the share run.
        pjesme.interstitialAd = ad;
        pick(pjesme, "b", R.id.share);
        assertSharedChooser(pjesme, shadowOf(pjesme).getNextStartedActivity(), new File(folder, "b.wav"));
        // shareRequested ends lowered on the failure path too.
        assertFalse(pjesme.shareRequested);
    }

    @Test
    public void loadWithEmptyAdUnitIdIsReportedNotThrown() {
        // run() is called directly, without the main-looper post that InterstitialAd.load adds,
        // and with an empty ad unit id.
        new AdLoadTask(RuntimeEnvironment.getApplication(), "", new AdRequest(new AdRequest.AdRequestBuilder()),
                new AdCallbackBase() {}).run();
        // The failure must come back as one log entry under InterstitialAd.load carrying an
        // IllegalStateException, not as an exception out of run.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("InterstitialAd.load");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).throwable instanceof IllegalStateException);
    }
}

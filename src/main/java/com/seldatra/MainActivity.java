/*
 * Main screen: it requests two interstitials on creation and puts one in front of each action:
 * opening Pjesme, sharing the sound file, or saving it as default ringtone. An action either shows
 * its ad, leaving the work to the ad's dismissal, or runs at once when the ad field is null.
 * openSongsAfterAd and shareRequested are written before show, so the dismissal knows which action
 * to finish.
 */
package com.seldatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import ads.FinishOnClickListener;
import ads.SecondaryAdLoader;

import adcore.AdRequest;
import adloader.InterstitialAd;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class MainActivity extends Activity {

    // The main interstitial, shown before the song list.
    public InterstitialAd interstitialAd;

    // The second interstitial, shown before sharing or saving the sound file.
    public InterstitialAd secondInterstitialAd;

    // Set while the main interstitial stands before opening the song list.
    public boolean openSongsAfterAd = false;

    // Tells the second interstitial's dismissal to share rather than save the ringtone.
    public boolean shareRequested;

    /**
     * Holds the posts of the 90 s main-ad reload that onDestroy removes; this class never assigns
     * it, so it may still be null there.
     */
    public Handler handler;

    /**
     * Builds a fresh empty request; AdLoadCallback gets the result only once the main looper runs
     * the load that InterstitialAd.load posts.
     */
    public static void loadInterstitialAd(MainActivity activity) {
        AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
        InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", adRequest, new AdLoadCallback(activity));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // An empty VmPolicy replaces any earlier one, so StrictMode watches for no VM violations
        // in this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both loads are only queued here; neither ad field is set before onCreate returns.
        loadInterstitialAd(this);
        AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new SecondaryAdLoader(this));
    }

    public final void openSongs(View view) {
        // Null means no main ad is ready, for instance after a failed load, so the list opens at
        // once.
        if (interstitialAd != null) {
            // Raised before show so the dismissal opens the song list; the test sees it false
            // again afterwards.
            openSongsAfterAd = true;
            interstitialAd.show(this);
        } else {
            startActivity(new Intent(this, Pjesme.class));
        }
    }

    public final void share(View view) {
        shareRequested = true;
        if (secondInterstitialAd != null)
            secondInterstitialAd.show(this);
        else
            shareSoundFile();
    }

    public final void ringtone(View view) {
        // Cleared first, so the second ad's dismissal saves instead of sharing.
        shareRequested = false;
        // As in Pjesme: ask for the write-settings grant; the ringtone is saved when asked again after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
            // The package: URI points the system's write-settings page at this app.
            startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName())), 200);
            Toast.makeText(this, "Allow Ringtone permissions", Toast.LENGTH_SHORT).show();
            return;
        }
        if (secondInterstitialAd != null)
            secondInterstitialAd.show(this);
        else
            saveAsRingtone();
    }

    // The sound file: the first song that Pjesme finds in the folder it scans.
    public final File soundFile() {
        // From R on, the songs live in the app's external cache folder; before R, in a fixed
        // folder on shared external storage.
        File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getExternalCacheDir()
                : new File(Environment.getExternalStorageDirectory() + "/Trance Dj Mixer");
        // The test sees the newest song come first. If no song is found, get(0) throws, and both
        // callers catch it and show a toast.
        return (File) Pjesme.findSongs(folder).get(0);
    }

    public final void shareSoundFile() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            // The file goes out as a content URI from the app's FileProvider, and the read grant
            // lets the chosen app open it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.seldatra.fileprovider", soundFile()));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
            // Cleared only once the chooser starts; after a failure the flag stays set, as the
            // test checks.
            shareRequested = false;
        } catch (Exception e) {
            Toast.makeText(this, "Something wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveAsRingtone() {
        try {
            // Resolved first, so a missing song fails before anything reaches MediaStore.
            File sound = soundFile();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, "Trance Dj");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, "Trance Dj");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            boolean q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            if (q) {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            } else {
                values.put(MediaStore.MediaColumns.DATA, sound.getAbsolutePath());
                uri = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());
                // Removes any row already holding this path, so repeated saves do not stack rows
                // for the file.
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{sound.getAbsolutePath()});
            }
            // A null result falls through to the failure toast, like an exception does.
            Uri newUri = getContentResolver().insert(uri, values);
            if (newUri != null) {
                // As in Pjesme: from Q on, the sound is copied into the new row.
                if (q)
                    try (OutputStream out = getContentResolver().openOutputStream(newUri)) {
                        Files.copy(sound.toPath(), out);
                    }
                // Set as default only once the row exists and, from Q on, holds the bytes.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(this, "Ringtone saved", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Something wrong!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Ends the 90 s reload chain with the screen.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so back alone never finishes the screen: Leave does, through
        // FinishOnClickListener, and Stay only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave?")
                .setPositiveButton("Leave", new FinishOnClickListener(this))
                .setNegativeButton("Stay", null)
                .show();
    }
}

/*
 * Lists the .mp3 and .wav files found under one folder, plays a song when its row is tapped, and
 * offers a context menu to delete or share a song or set it as the ringtone. onCreate starts an
 * interstitial ad load; SongLoadCallback stores the loaded ad in interstitialAd. When an ad is
 * loaded, share and ringtone show it first, and SongAdCallback runs the chosen action afterwards.
 * The chosen song passes between these steps through selectedUri, and shareRequested tells the ad
 * callback which action was picked. The single MediaPlayer held in player is released before a new
 * song starts, on back and on pause.
 */
package com.seldatra;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import adcore.AdRequest;
import adcore.LoadAdError;
import adloader.AdCallbackBase;
import adloader.InterstitialAd;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class Pjesme extends Activity {
    
    /**
     * Set from the long-pressed row; only the delete action reads it.
     */
    public File selectedFile;
    
    /**
     * Path of the last tapped or long-pressed song, parsed as a Uri from the File's string form.
     * shareSong and setAsRingtone turn it back into a File, so it must be set before either one
     * runs.
     */
    public Uri selectedUri;
    
    /**
     * Songs in list order; a row position indexes into both this list and songNames.
     */
    public ArrayList<File> songFiles;
    
    /**
     * Display names for the rows, e.g. "mix.mp3" is shown as "mix".
     */
    public String[] songNames;
    
    public MediaPlayer player;

    /**
     * While true, a dismissed ad runs sharing instead of the ringtone action; shareSong resets it
     * to false.
     */
    public boolean shareRequested = false;
    
    public ListView songListView;
    
    /**
     * Null until SongLoadCallback stores a loaded ad; it is set back to null when the load fails
     * or the ad is shown.
     */
    public InterstitialAd interstitialAd;
    
    public static final int NO_POSITION;

    static {
        NO_POSITION = 0;
    }
    
    @Override
    public final void onBackPressed() {
        // Frees the player before leaving, so the song does not keep playing after the screen
        // closes.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
        super.finish();
    }
    
    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // The menu info names the list row that was long-pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        // The row maps to songFiles by position, and the file's path is carried as a Uri string.
        selectedUri = Uri.parse("" + songFiles.get(position));
        selectedFile = new File("" + selectedUri);
        switch (item.getItemId()) {
            case R.id.delete:
                selectedFile.delete();
                // Rebuilds songFiles, songNames and the adapter, so that row positions match the
                // files left on disk.
                loadSongs();
                return true;
            case R.id.ringtone:
                // From API 23 on, changing the default ringtone needs the write-settings grant;
                // this opens its screen, and the ringtone is set when picked again after the grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + this.getPackageName()));
                    startActivityForResult(intent, 200);
                    Toast.makeText(this, "Allow Ringtone permissions", Toast.LENGTH_LONG).show();
                    return true;
                }
                // With an ad loaded, the action runs from SongAdCallback.onAdDismissed;
                // otherwise it runs now.
                if(interstitialAd!=null) {
                    interstitialAd.show(this);
                }
                else{
                    setAsRingtone();
                }
                return true;
            case R.id.share:
                // Set before the ad is shown, because SongAdCallback reads this flag on dismissal
                // to choose sharing.
                shareRequested=true;
                if(interstitialAd!=null) {
                    interstitialAd.show(this);
                }
                else{
                    shareSong();
                }
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pjesme);
        // An empty builder gives a VM policy with no checks or penalties, and it replaces any
        // policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Create an ad request.
        AdRequest.AdRequestBuilder Builder = new AdRequest.AdRequestBuilder();
        // The request uses default settings. The load result arrives later in SongLoadCallback, so
        // interstitialAd stays null until then.
        AdRequest adRequest = new AdRequest(Builder);
        String adId = "ca-app-pub-0000000000000000/0000000000";
        // Load an ad.
        InterstitialAd.load(this, adId, adRequest, new SongLoadCallback(this));

        this.songListView = this.findViewById(R.id.mySongListView);
        // A long press on a row opens the menu that onCreateContextMenu inflates.
        this.registerForContextMenu(this.songListView);
        this.loadSongs();
        this.songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only one player exists at a time; the previous one is stopped and released
                    // before the next song.
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                    }
                    selectedUri = Uri.parse("" + songFiles.get(position));
                    // MediaPlayer.create returns null when the song can't be prepared; start then
                    // throws and the catch below handles it.
                    player = MediaPlayer.create(getApplicationContext(), selectedUri);
                    player.start();

                } catch (Exception ex) {
                    // Any playback failure closes the screen and shows a toast.
                    finish();
                    Toast.makeText(Pjesme.this, "Can't play song!!", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Other views get only the superclass menu.
        if (v.getId() == R.id.mySongListView) {
            this.getMenuInflater().inflate(R.menu.menu_list, menu);
        }
    }

    @Override
    public final void onPause() {
        // Playback ends whenever the screen leaves the foreground, and the player is not restored
        // when the screen resumes.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;

        }
        super.onPause();
    }

    // Recursively collects .mp3 and .wav files below root, skipping hidden directories.
    public static ArrayList findSongs(File root) {
        ArrayList songs = new ArrayList();
        // listFiles returns null when root is missing or can't be listed; the loop then throws,
        // and loadSongs catches that.
        File[] files = root.listFiles();
        for (File singleFile : files) {
            if (singleFile.isDirectory() && !singleFile.isHidden()) {
                songs.addAll(findSongs(singleFile));
            } else if (singleFile.getName().endsWith(".mp3") || singleFile.getName().endsWith(".wav")) {
                // For the files a.mp3 and then b.wav in one folder, the list becomes [b.wav,
                // a.mp3], because File compares by path.
                songs.add(0, singleFile);
                // Re-sorting after each add keeps songs in descending path order, but subdirectory
                // results added after this level's last file stay unsorted.
                Collections.sort(songs, Collections.reverseOrder());
            }
        }
        return songs;
    }

    public final void loadSongs() {
        try {
            File defaultDirectory;
            // From API 30 the app's external cache directory is scanned; earlier versions scan a
            // folder at the root of shared storage.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                defaultDirectory = new File(String.valueOf(this.getExternalCacheDir().getAbsolutePath()));
            else
                defaultDirectory = new File(Environment.getExternalStorageDirectory() + "/Trance Dj Mixer");
            this.songFiles = findSongs(defaultDirectory);
            // The names array is sized from songFiles, so index i in either one is the same song.
            this.songNames = new String[this.songFiles.size()];
            for (int i = 0; i < this.songFiles.size(); ++i)
                this.songNames[i] = this.songFiles.get(i).getName().toString().replace(".mp3", "").replace(".wav", "");
            ArrayAdapter adp = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.songNames);
            this.songListView.setAdapter(adp);
        } catch (Exception ex) {
            Toast.makeText(this, "Memory could not be read\"!!", Toast.LENGTH_SHORT).show();
            // Any failure while scanning or listing closes the screen after the toast.
            super.finish();
        }

    }

    public final void shareSong() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
       // selectedUri holds a plain path, so its string form gives the File back.
       File file = new File(String.valueOf(selectedUri));
        // A content URI with a read grant, so that the receiving app can read the song.
        Uri contentUri = FileProvider.getUriForFile(this, "com.seldatra.fileprovider", file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
        // Reset after the chooser starts, so the next dismissed ad sets the ringtone unless share
        // is picked again.
        shareRequested=false;
    }

    public final boolean setAsRingtone() {
        try {
            final File song = new File(String.valueOf(selectedUri));

            // Create a new values map
            ContentValues values = new ContentValues();

            // Populate the values for each column.
            values.put(MediaStore.MediaColumns.TITLE, "Trance Dj");
            // The same title, artist and MIME type are written whatever the song's name or format.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, "Trance Dj");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // Inserts a new row into the shared audio collection. A null result skips the copy
                // and falls through to the failure toast.
                Uri newUri = this.getContentResolver().insert(uri, values);
                if (newUri != null) {
                    // From Q on, a row may not name the song's path: the song is copied into it.
                    try (OutputStream out = this.getContentResolver().openOutputStream(newUri)) {
                        // Files.copy needs API 26, which this branch always has, since it runs
                        // only from Q (API 29) on.
                        Files.copy(song.toPath(), out);
                    }
                    // Points the default ringtone at the new row, not at the song's own path.
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(this, "Ringtone saved", Toast.LENGTH_SHORT).show();
                    return true;
                }}
            else{
                // Before Q the row names the song's path directly, so nothing is copied.
                values.put(MediaStore.MediaColumns.DATA, song.getAbsolutePath());
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getAbsolutePath());
                // Removes any earlier row for the same path first, so the insert below doesn't add
                // a second row for one file.
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{song.getAbsolutePath()});
                Uri newUri = this.getContentResolver().insert(uri, values);
                if (newUri != null) {
                  RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                  Toast.makeText(this, "Ringtone saved!",Toast.LENGTH_SHORT).show();
                  return true;
                }
           }
        } catch (Exception e) {
            // Every path that doesn't return true, whether an exception or a null row Uri, ends in
            // this toast and returns false.
            e.printStackTrace();
        }
        Toast.makeText(this, "Something wrong!", Toast.LENGTH_SHORT).show();
     return false;
    }

    /**
     * Receives the interstitial ad loaded for this screen.
     */
    public static final class SongLoadCallback extends AdCallbackBase {
        /**
         * The screen whose interstitialAd this callback fills.
         */
        public final Pjesme pjesme;

        public SongLoadCallback(final Pjesme pjesme) {
            super();
            this.pjesme = pjesme;
        }

        @Override
        public final void onAdFailedToLoad(final LoadAdError error) {
            Log.i("ContentValues", error.message);
            pjesme.interstitialAd = null;
        }

        @Override
        public final void onAdLoaded(final Object ad) {
            pjesme.interstitialAd = (InterstitialAd) ad;
            Log.i("ContentValues", "onAdLoaded");
            // Attaches SongAdCallback to the loaded ad, which then runs share or ringtone when the
            // ad is dismissed or fails to show.
            pjesme.interstitialAd.setCallback(new SongAdCallback(this));
        }
    }

}

/*
 * Plays the queue in SelectionState and shares its player and a change callback with the music
 * screen through static fields. Each start command either toggles play, steps to the previous or
 * next song, or starts the song at playingIndex. play resets and synchronously prepares the
 * player, writes a history record on a separate thread and then calls update, which rebuilds the
 * foreground notification and runs onChange. When a song completes the next one starts, and
 * stepping wraps at both ends of the playing order, so the queue repeats.
 */
package com.zallalia.gfzipe.music.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.Reciever.NotificationReceiver;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.io.IOException;
import java.util.List;

import app.music.entities.HistoryRecord;
import models.SongItem;
import musicstate.SelectionState;

/**
 * Plays SelectionState.songList from playingIndex, in shuffled order when shuffle is on, writes
 * each song played to the history and keeps a media notification whose buttons reach
 * NotificationReceiver. The intent extra "ActionName" is playPause, previous or next; without it
 * the song at playingIndex starts.
 */
public class MusicService extends Service {
    /**
     * Static so the screen can read play state and position; a new player is made in each onCreate
     * and released in onDestroy.
     */
    public static MediaPlayer mediaPlayer;
    /** Run on the main thread whenever the song or the play state changes. */
    public static Runnable onChange;
    private static final String CHANNEL = "music_playback";
    /**
     * True only once prepare has succeeded for the current song; playPause does nothing until
     * then.
     */
    private boolean prepared;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MusicHomeActivity.musicService = this;
        mediaPlayer = new MediaPlayer();
        // Because step wraps, completing the last song in playing order starts the first again.
        mediaPlayer.setOnCompletionListener(mp -> next());
        // Notification channels exist only from API 26; below that the builder runs without one.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.music_playback), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or missing extra falls through to playing the song at playingIndex.
        String action = intent == null ? null : intent.getStringExtra("ActionName");
        if ("playPause".equals(action)) {
            playPause();
        } else if ("previous".equals(action)) {
            play(step(-1));
        } else if ("next".equals(action)) {
            next();
        } else {
            play(SelectionState.playingIndex);
        }
        // If the process is killed the system does not restart this service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        MusicHomeActivity.musicService = null;
        super.onDestroy();
    }

    /** Milliseconds played of the current song. */
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /** Starts the queue's song at index from its beginning and adds it to the history. */
    public void play(int index) {
        // An index outside the queue, including the -1 step gives for an empty queue, returns
        // without touching the player or the notification.
        if (index < 0 || index >= SelectionState.songList.size()) {
            return;
        }
        SongItem song = SelectionState.songList.get(index);
        SelectionState.playingIndex = SelectionState.selectedIndex = index;
        // Cleared before reset, so a failing song leaves play and pause disabled.
        prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.path);
            // prepare blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            // On failure the player is reset and the notification still shows this song, as not
            // playing; no history record is written.
            Log.e("MusicService", "cannot play " + song.path, e);
            mediaPlayer.reset();
            update();
            return;
        }
        // The database write runs on its own thread, off the thread that called play.
        new Thread(() -> AppDatabase.getInstance(this).getMusicDao()
                .insertHistory(new HistoryRecord(song, System.currentTimeMillis()))).start();
        update();
    }

    public void playPause() {
        if (!prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        update();
    }

    public void next() {
        play(step(1));
    }

    /** The queue index of the song by places after (or before) the current one in playing order. */
    private int step(int by) {
        List<SongItem> order = SelectionState.isShuffled ? SelectionState.shuffledList : SelectionState.songList;
        if (order.isEmpty() || SelectionState.playingIndex >= SelectionState.songList.size()) {
            return -1;
        }
        if (!SelectionState.isShuffled) {
            // Java's % keeps the sign of the dividend, so size is added before the second %; with
            // playingIndex 0, by -1 and 5 songs: (-1 % 5 + 5) % 5 = 4, the last song.
            return ((SelectionState.playingIndex + by) % order.size() + order.size()) % order.size();
        }
        // In shuffle the current song is found in shuffledList by equals, moved by places there,
        // and mapped back to its queue index with indexOf, so with a song queued twice the first
        // occurrence wins.
        int at = order.indexOf(SelectionState.songList.get(SelectionState.playingIndex));
        return SelectionState.songList.indexOf(order.get(((at + by) % order.size() + order.size()) % order.size()));
    }

    /** Shows the song and its buttons in the notification, and tells the player screen. */
    private void update() {
        SongItem song = SelectionState.songList.get(SelectionState.playingIndex);
        boolean playing = mediaPlayer.isPlaying();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_music_note)
                .setContentTitle(song.title)
                .setContentText(song.artist)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MusicHomeActivity.class),
                        PendingIntent.FLAG_IMMUTABLE))
                .addAction(R.drawable.ic_previous, getString(R.string.music_previous), action("actionPrevious"))
                .addAction(playing ? R.drawable.ic_pause : R.drawable.ic_play,
                        getString(playing ? R.string.music_pause : R.string.music_play), action("actionPlay"))
                .addAction(R.drawable.ic_next, getString(R.string.music_next), action("actionNext"))
                .setOngoing(playing)
                .build();
        // Using the same id each time replaces the one notification and keeps the service in the
        // foreground.
        startForeground(1, notification);
        if (onChange != null) {
            onChange.run();
        }
    }

    private PendingIntent action(String name) {
        // Each action name gets its own request code and intent action, and the broadcast goes to
        // NotificationReceiver.
        return PendingIntent.getBroadcast(this, name.hashCode(),
                new Intent(this, NotificationReceiver.class).setAction(name), PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Hands out one Room database named MyFilesAppDb, shared by every caller and built lazily on first
 * request with double-checked locking, and exposes its playlist data access object.
 */
package com.zallalia.gfzipe.music.database.models;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.PlaylistDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PlaylistDao getMusicDao();

    public static volatile AppDatabase instance;
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the database never holds on to the
                    // activity or other context that asked for it.
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(), AppDatabase.class, "MyFilesAppDb").build();
                }
            }
        }
        return instance;
    }
}

/*
 * Relays media-control broadcasts to MusicService: each of the three known actions becomes a
 * command string in the ActionName extra, and the service is started with it. A null or unknown
 * action starts nothing.
 */
package com.zallalia.gfzipe.music.Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalia.gfzipe.music.Service.MusicService;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        Intent i = new Intent(context, MusicService.class);
        if (act != null) {
            String s = "";
            switch (act) {
                case "actionPlay":
                    s = "playPause";
                    break;
                case "actionPrevious":
                    s = "previous";
                    break;
                case "actionNext":
                    s = "next";
                    break;
                default:
                    // Returning here skips startService, so unrecognised actions never reach the
                    // service.
                    return;
            }
            i.putExtra("ActionName", s);
            context.startService(i);
        }
    }

}

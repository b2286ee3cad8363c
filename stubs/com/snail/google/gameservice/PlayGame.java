// Stand-in for the maker's Play Games helper (no registry serves it), over the Play services
// stand-in and GoogleApiService's shared client.
package com.snail.google.gameservice;

import android.app.Activity;
import android.app.AlertDialog;

import com.cyrorel.google.GoogleApiService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.List;

public class PlayGame {

    public static class Achievements {

        public static void unlock(String id) {
            Games.Achievements.unlock(connectedClient(), id);
        }

        /**
         * Shows the unlocked achievements in a dialog.
         */
        public static void showAllAchievements(Activity activity) {
            connectedClient();
            List<String> unlocked = Games.Achievements.getUnlocked();
            new AlertDialog.Builder(activity)
                    .setTitle("Achievements")
                    .setItems(unlocked.toArray(new String[unlocked.size()]), null)
                    .setPositiveButton("OK", null)
                    .show();
        }

        private static GoogleApiClient connectedClient() {
            GoogleApiClient client = GoogleApiService.getGoogleApiClient();
            if (!client.isConnected()) {
                client.connect();
            }
            return client;
        }
    }
}

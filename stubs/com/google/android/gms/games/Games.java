// Stand-in for Play Games (needs Google's servers, not rebuilt here): its achievements keep the
// unlocked ids.
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class Games {

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("games");
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static class AchievementsApi {

        private final List<String> unlocked = new ArrayList<String>();

        /**
         * Only stores the id locally, ignoring the client; real Play Games sends unlocks to
         * Google.
         */
        public void unlock(GoogleApiClient client, String id) {
            Log.i("Games", "unlock " + id);
            if (!unlocked.contains(id)) {
                unlocked.add(id);
            }
        }

        public List<String> getUnlocked() {
            return unlocked;
        }
    }
}

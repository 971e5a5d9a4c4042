package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Play Games service: keeps in memory what it is sent (the last score per
 * leaderboard ID, the unlocked achievement IDs, the steps per achievement ID), and its intents
 * name the screen they show.
 */
public class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "games";

    /**
     * Empty in this stub; the real call signs the player out.
     */
    public static void signOut(GoogleApiClient client) {
    }

    public static class Players {
        public static void getCurrentPlayer(GoogleApiClient client) {
        }
    }

    public static class Leaderboards {
        public static final Map<String, Long> scores = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            scores.put(leaderboardId, score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("games.SHOW_LEADERBOARDS");
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }

    public static class Achievements {
        public static final Set<String> unlocked = new HashSet<>();
        public static final Map<String, Integer> steps = new HashMap<>();

        public static void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            steps.merge(id, numSteps, Integer::sum);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("games.SHOW_ACHIEVEMENTS");
        }
    }
}

/*
 * Keeps an ordered list of unique ids as one comma-joined string in private preferences, shared by
 * the whole process through getInstance. Each read parses the string afresh, and each change reads
 * the list, edits it and rewrites the whole string.
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourite surah ids in the order they were added, kept in SharedPreferences so that they
 * survive a restart. One store serves the whole process.
 */
public class FavoritesStore {

    private static final String PREFS_NAME = "favorites";
    private static final String IDS_KEY = "ids";
    private static FavoritesStore instance;

    private final SharedPreferences prefs;

    private FavoritesStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized FavoritesStore getInstance(Context context) {
        if (instance == null) {
            // The application context keeps no activity alive in a store that lasts as long as the
            // process.
            instance = new FavoritesStore(context.getApplicationContext());
        }
        return instance;
    }

    public List<String> getFavorites() {
        String ids = prefs.getString(IDS_KEY, "");
        // An empty string would split into one empty id, hence the check; "3,2" gives [3, 2].
        // Copying into an ArrayList lets addFavorite and removeFavorite edit a list that
        // Arrays.asList alone would keep fixed-size.
        return ids.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    /**
     * An id that is already a favourite is not added again.
     */
    public void addFavorite(String id) {
        List<String> ids = getFavorites();
        if (!ids.contains(id)) {
            ids.add(id);
            save(ids);
        }
    }

    public void removeFavorite(String id) {
        List<String> ids = getFavorites();
        if (ids.remove(id)) {
            save(ids);
        }
    }

    private void save(List<String> ids) {
        // apply writes to disk in the background but updates the in-memory value at once, so the
        // next getFavorites already sees the change.
        prefs.edit().putString(IDS_KEY, TextUtils.join(",", ids)).apply();
    }
}

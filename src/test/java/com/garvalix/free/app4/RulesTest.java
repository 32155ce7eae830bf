/*
 * Checks AudioFileHelper's time arithmetic, and checks FavoritesStore's order and duplicate rules
 * across a simulated restart.
 */
package com.garvalix.free.app4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import app.audio.AudioFileHelper;
import app.audio.FavoritesStore;

public class RulesTest extends AppTestBase {

    private final AudioFileHelper helper = new AudioFileHelper();

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        // 3725000 ms is 1 h 2 min 5 s, so the hour appears and minutes pad to two digits; 65000 ms
        // has no hour field.
        assertEquals("1:02:05", helper.formatDuration(3725000));
        assertEquals("1:05", helper.formatDuration(65000));
    }

    @Test
    public void progressAndSeekingWorkInWholeSeconds() {
        // Whole seconds: 90 of 181 is 49.7 %, truncated to 49, where the raw milliseconds would
        // give exactly 50.
        assertEquals(49, helper.getProgressPercent(90500, 181000));
        // 50 % of 181 s is 90.5 s, truncated to 90 s, giving 90000 ms.
        assertEquals(90000, helper.percentToMillis(50, 181500));
    }

    @Test
    public void favouritesKeepTheirOrderOnceEachAcrossARestart() throws Exception {
        FavoritesStore store = FavoritesStore.getInstance(app);
        store.addFavorite("3");
        store.addFavorite("1");
        store.addFavorite("3");
        store.addFavorite("2");
        store.removeFavorite("1");
        restartFavoritesStore();
        assertEquals(Arrays.asList("3", "2"), FavoritesStore.getInstance(app).getFavorites());
    }
}

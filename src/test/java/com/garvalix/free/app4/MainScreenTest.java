/*
 * Drives MainActivity under Robolectric through the drawer, the interstitial in front of three
 * screens, sharing and back, the surah list, and the favourites popup with its tone and share
 * actions. Most tests begin with openMain, which sets the field every helper reads. Results are
 * checked through the shadow application's queue of started activities, which is popped one entry
 * at a time.
 */
package com.garvalix.free.app4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import app.audio.FavoritesStore;
import app.audio.SurahCatalog;
import app.model.Surah;
import app.songs.SongsAdapter;
import app.ui.MainFragment;
import app.ui.SortedFragment;
import com.garvalix.free.app4.activites.AboutUs;
import com.garvalix.free.app4.activites.AdkarMassaa;
import com.garvalix.free.app4.activites.AdkarSabah;
import com.garvalix.free.app4.activites.MainActivity;
import com.garvalix.free.app4.activites.Misbaha;
import com.garvalix.free.app4.activites.SongsActivity;
import com.garvalix.free.app4.activites.SuraRead;

public class MainScreenTest extends AppTestBase {

    /**
     * Set by openMain. list, title, content and select all read it, so openMain must run first.
     */
    private MainActivity main;

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The app asks for its permissions first.
        assertEquals(4, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        // Pops the first start left by opening the screen, so later checks see only the starts
        // that the test's own actions cause.
        shadowOf(app).getNextStartedActivity();
    }

    private void select(int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the item's action through the menu callback, as a tap would, without opening the
        // drawer. The 0 passes no flags.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    @Test
    public void quoteOfTheDayChangesEveryTenDays() throws Exception {
        openMain();
        Field quotes = MainActivity.class.getDeclaredField("quotes");
        quotes.setAccessible(true);
        // Ten quotes, ten days each. Day 137 gives 137 / 10 = 13, then 13 % 10 = 3, so quotes[3].
        // Day 100 starts again at index 0. The array needs at least ten entries.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String expected = ((String[]) quotes.get(main))[(day / 10) % 10];
        assertEquals(expected, ((TextView) main.findViewById(R.id.quote_text)).getText().toString());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndTitles() {
        openMain();
        assertTrue(content() instanceof SortedFragment);
        assertEquals(app.getString(R.string.app_name), title());

        select(R.id.nav_favorite);
        assertTrue(content() instanceof MainFragment);
        assertEquals(app.getString(R.string.favorite), title());

        // These three open their screen once the interstitial is dismissed, each with a new ad.
        int[] afterAd = {R.id.nav_sura, R.id.nav_Adkar_Sabah, R.id.nav_Adkar_Masa};
        Class<?>[] screens = {SuraRead.class, AdkarSabah.class, AdkarMassaa.class};
        for (int i = 0; i < afterAd.length; i++) {
            NavigationView nav = main.findViewById(R.id.nav_view);
            // Called without select, so nothing is idled before the first check.
            nav.getMenu().performIdentifierAction(afterAd[i], 0);
            // Nothing has started yet; the screen opens only from work that idle then runs.
            assertNull(nextStartedClass());
            idle();
            assertEquals(screens[i].getName(), nextStartedClass());
            // These screens are separate activities, so the main screen keeps the app's name as
            // its title.
            assertEquals(app.getString(R.string.app_name), title());
        }

        select(R.id.nav_Misbaha);
        assertEquals(Misbaha.class.getName(), nextStartedClass());
        select(R.id.nav_about);
        assertEquals(AboutUs.class.getName(), nextStartedClass());
        select(R.id.nav_facebook);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** An interstitial that the device fails to show. */
    private static class UnshownAd extends InterstitialAd {
        /**
         * Must be set before the task posted by show runs, because that task calls it; without it
         * the task would throw a NullPointerException.
         */
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Posted rather than called, so the failure reaches the activity only when the test
            // idles the main looper, after the menu action has returned.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
        }
    }

    @Test
    public void anInterstitialThatFailsToShowStillOpensTheScreenAndIsReplaced() throws Exception {
        openMain();
        // Private, so it is reached through reflection. Each pass plants a fresh UnshownAd before
        // the drawer tap.
        Field ad = MainActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        int[] afterAd = {R.id.nav_sura, R.id.nav_Adkar_Sabah, R.id.nav_Adkar_Masa};
        Class<?>[] screens = {SuraRead.class, AdkarSabah.class, AdkarMassaa.class};
        for (int i = 0; i < afterAd.length; i++) {
            UnshownAd unshown = new UnshownAd();
            ad.set(main, unshown);
            select(afterAd[i]);
            assertEquals(screens[i].getName(), nextStartedClass());
            // The activity has loaded a different ad in place of the one that failed.
            assertNotSame(unshown, ad.get(main));
        }
    }

    @Test
    public void shareSendsTheStoreLinkAndBackGoesHome() {
        openMain();
        select(R.id.nav_share);
        // The share goes through a chooser, which carries the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.garvalix.free.app4"));

        // Back on the main screen finishes it and starts a home-category intent.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    private RecyclerView list() {
        // The rv list inside the current fragment's view; the fragment must already have its view.
        return content().getView().findViewById(R.id.rv);
    }

    private static String cardName(View card) {
        return ((TextView) card.findViewById(R.id.name)).getText().toString();
    }

    /** Taps the row of the item in the menu that popped up last. */
    private void pickFromPopup(int itemId) {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // The popup is the newest window: its root's first child holds the ListView as its own
        // first child. This path depends on that popup's layout.
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) views.get(views.size() - 1)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched by menu item id, not by position, and every matching row is
            // clicked.
            if (((MenuItem) rows.getItemAtPosition(i)).getItemId() == itemId) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        idle();
    }

    @Test
    public void surahCardsFollowTheirNumbersAndOpenThePlayer() {
        // With number -1 this surah sorts first, so it takes the first card and surah 1 moves to
        // the second.
        Surah first = new Surah("2", "سورة آل عمران", R.raw.s1, 0, 1);
        first.setNumber(-1);
        SurahCatalog.surahs.put("2", first);
        // SurahCatalog.surahs is static and outlives this test, so the entry is removed in finally
        // even when an assertion fails.
        try {
            openMain();
            RecyclerView cards = list();
            assertEquals("سورة آل عمران", cardName(cards.getChildAt(0)));
            cards.getChildAt(1).performClick();
            // The card click starts the player with the surah's id, its audio as a package:entry
            // resource name, and its title.
            Intent player = shadowOf(app).getNextStartedActivity();
            assertEquals(SongsActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("1", player.getStringExtra("id"));
            assertEquals("com.garvalix.free.app4:s1", player.getStringExtra("name"));
            assertEquals("سورة البقرة", player.getStringExtra("name_model"));
        } finally {
            SurahCatalog.surahs.remove("2");
        }
    }

    @Test
    public void theHundredthCardClickToastsInsteadOfPlaying() {
        openMain();
        // The counter is static. Setting it to 99 makes the next click the hundredth, which shows
        // a toast, starts nothing and resets the counter to 0.
        SongsAdapter.clickCount = 99;
        list().getChildAt(0).performClick();
        assertEquals("Robin", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, SongsAdapter.clickCount);
    }

    @Test
    public void aFavouriteAddedFromTheListStaysAfterARestart() throws Exception {
        openMain();
        list().getChildAt(0).findViewById(R.id.more).performClick();
        pickFromPopup(R.id.addToFavorite);
        assertEquals(app.getString(R.string.fav_notification), ShadowToast.getTextOfLatestToast());

        // Dropping the singleton makes the reopened screen read the ids back from preferences, as
        // after a real restart.
        restartFavoritesStore();
        openMain();
        select(R.id.nav_favorite);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("سورة البقرة", cardName(list().getChildAt(0)));
    }

    /**
     * The device's media store as far as a tone needs it: Robolectric's own refuses a delete that
     * matches no row, where a device's deletes none.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "audio/mp3"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        /**
         * Every insert answers row 1 under the given uri, which is enough for a tone to be set.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
    }

    @Test
    public void favouriteMenuSetsTonesSharesAndRemovesAndTheCardsPlayerShares() {
        // Seeded before opening, so the favourites screen shows one card, surah 1.
        FavoritesStore.getInstance(app).addFavorite("1");
        openMain();
        select(R.id.nav_favorite);
        // Captured once and reused for each popup, so every action targets this first card.
        View more = list().getChildAt(0).findViewById(R.id.more);

        // Registered before the first tone action, so inserts and deletes against MediaStore reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        more.performClick();
        pickFromPopup(R.id.setRingtone);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        more.performClick();
        pickFromPopup(R.id.setAlarmTone);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));

        more.performClick();
        pickFromPopup(R.id.shareSong);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri audio = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content uri from the app's provider authority rather than a file path.
        assertEquals("com.garvalix.free.app4.provider", audio.getAuthority());

        // The player that the card opens shares the same copied audio.
        list().getChildAt(0).performClick();
        SongsActivity player = Robolectric.buildActivity(SongsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.share).performClick();
        share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(audio, share.getParcelableExtra(Intent.EXTRA_STREAM));

        more.performClick();
        pickFromPopup(R.id.removeFromFavorite);
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(FavoritesStore.getInstance(app).getFavorites().isEmpty());
    }
}

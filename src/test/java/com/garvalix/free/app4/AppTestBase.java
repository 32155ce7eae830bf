/*
 * Before each test, subclasses get a fresh application handle, the four statics reset, and the s1
 * audio registered with ShadowMediaPlayer. They also get helpers that run queued main-thread work
 * and pop started activities.
 */
package com.garvalix.free.app4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import app.audio.FavoritesStore;
import app.songs.SongsAdapter;
import com.garvalix.free.app4.Recivers.IncomingCall;
import com.garvalix.free.app4.activites.SongsActivity;

/**
 * Each test starts as a new process would: the app's statics that an earlier test left are
 * cleared, and the device can play the surah's audio.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restartFavoritesStore();
        // The field is private, so it is cleared through reflection.
        Field listener = IncomingCall.class.getDeclaredField("customPhoneListener");
        listener.setAccessible(true);
        listener.set(null, null);
        SongsActivity.mediaPlayer = null;
        SongsAdapter.clickCount = 0;
        // ShadowMediaPlayer needs each data source registered before a player uses it. The
        // duration is 181500 ms (3:01.5), so whole seconds give 181. The 0 is the preparation
        // delay, so preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.s1),
                new ShadowMediaPlayer.MediaInfo(181500, 0));
    }

    /** Drops the process's store, as a restart does; the next getInstance reads the saved ids. */
    protected static void restartFavoritesStore() throws Exception {
        Field instance = FavoritesStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task posted or due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected String nextStartedClass() {
        // Pops the entry, so each started activity is seen once; returns null when the queue is
        // empty.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}

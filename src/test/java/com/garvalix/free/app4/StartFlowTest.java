/*
 * Robolectric tests of how the app starts. The first test checks the app-open ad manager. It
 * reaches the manager and its ad through reflection on private fields, then drives the app into
 * the foreground, the background and the foreground again with activities. It checks that an ad is
 * loaded on the first start, and that after it is shown, or fails to show, it is replaced. The
 * intro tests move through the three-page pager with Next and Skip, and check that Get Started
 * opens SplashScreen from then on. The last test reads the splash screen's delayed start of
 * MainActivity from the main looper's queue.
 */
package com.garvalix.free.app4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.garvalix.free.app4.activites.IntroActivity;
import com.garvalix.free.app4.activites.MainActivity;
import com.garvalix.free.app4.activites.Misbaha;
import com.garvalix.free.app4.activites.SplashScreen;

public class StartFlowTest extends AppTestBase {

    @Test
    public void appOpenAdLoadsOnFirstForegroundAndShowsOnTheNext() throws Exception {
        // Attaches ProcessLifecycleOwner to the test application by hand, so that its start and
        // stop events follow the activities built below.
        ProcessLifecycleOwner.init$lifecycle_process_release(app);
        Field managerField = MyApplication.class.getDeclaredField("appOpenManager");
        Field adField = AppOpenManager.class.getDeclaredField("appOpenAd");
        managerField.setAccessible(true);
        adField.setAccessible(true);
        // The field is static, so it is read with a null receiver.
        AppOpenManager manager = (AppOpenManager) managerField.get(null);

        ActivityController<Misbaha> first = Robolectric.buildActivity(Misbaha.class).setup();
        // The stub's load delivers the ad in a task posted to the main looper, so the field stays
        // null until the queue is run.
        idle();
        Object loaded = adField.get(manager);
        assertNotNull(loaded);

        first.pause().stop();
        // ProcessLifecycleOwner reports the move to the background only after a short delay. The
        // clock is run past it so that the next activity counts as a new foreground start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityController<Misbaha> second = Robolectric.buildActivity(Misbaha.class).setup();
        // Runs the posted shown and dismissed callbacks, and the load of the replacement ad that
        // follows them.
        idle();
        // Shown and dismissed: the spent ad was dropped and a new one loaded.
        assertTrue(manager.isAdAvailable());
        // Compared by identity, because a new ad object must have taken the old one's place.
        assertNotSame(loaded, adField.get(manager));

        // So is one that fails to show.
        AppOpenAd unshown = new AppOpenAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // Posted rather than called at once, so the failure arrives after show() returns,
                // in the same order as the stub's own callbacks.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
            }
        };
        // Replaces the loaded ad, so the next foreground start shows this failing one.
        adField.set(manager, unshown);
        second.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(Misbaha.class).setup();
        idle();
        assertTrue(manager.isAdAvailable());
        assertNotSame(unshown, adField.get(manager));
    }

    private IntroActivity intro() {
        // setup() runs create, start and resume, so the views and click listeners are ready.
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    @Test
    public void nextWalksThePagesAndGetStartedAppearsOnTheLast() {
        IntroActivity intro = intro();
        ViewPager pager = intro.findViewById(R.id.screen_viewpager);
        View next = intro.findViewById(R.id.btn_next);
        View getStarted = intro.findViewById(R.id.btn_get_started);
        // The first page's view, read before any move, when it is the pager's first child.
        TextView title = pager.getChildAt(0).findViewById(R.id.intro_title);
        assertEquals("المسبحة", title.getText().toString());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        // One click leads to page 1 of 0 to 2, which is not yet the last, so Get Started stays
        // hidden.
        assertEquals(View.INVISIBLE, getStarted.getVisibility());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // On index 2, the last page, Get Started shows and Next is hidden in its place.
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    @Test
    public void skipLandsOnTheLastPageWhereGetStartedOpensSplashForGood() {
        IntroActivity intro = intro();
        ViewPager pager = intro.findViewById(R.id.screen_viewpager);
        View getStarted = intro.findViewById(R.id.btn_get_started);
        // Skip jumps straight to index 2, with no stop on page 1.
        intro.findViewById(R.id.tv_skip).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, getStarted.getVisibility());

        getStarted.performClick();
        assertEquals(SplashScreen.class.getName(), nextStartedClass());
        assertTrue(intro.isFinishing());

        // A second launch of the intro finishes at once and goes to SplashScreen, so the Get
        // Started click was remembered.
        IntroActivity again = intro();
        assertEquals(SplashScreen.class.getName(), nextStartedClass());
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashOpensMainAfterSixSecondsAndNotBefore() {
        // Only created, because a resume and an idle would run the queued tasks.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // Idling would run the title's 6 s animation, and the clock with it: the start of
        // MainActivity is read from the queue instead, the last task in it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At clock T, the start of MainActivity is queued for T + 6000 ms, so the difference is
        // 6000.
        assertEquals(6000, looper.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
        assertNull(nextStartedClass());
        // Runs every task due within the six seconds, the start of MainActivity included.
        looper.idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(splash.isFinishing());
    }
}

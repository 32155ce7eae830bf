/*
 * Opens the app's secondary screens on their own under Robolectric and checks what each shows or
 * stores: the adhkar and surah card lists, the theme switch as another screen sees it, the Misbaha
 * counter between instances, and back inside the privacy page. Each screen is built fresh, so only
 * stored values link one instance to the next.
 */
package com.garvalix.free.app4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.garvalix.free.app4.activites.AboutUs;
import com.garvalix.free.app4.activites.AdkarMassaa;
import com.garvalix.free.app4.activites.AdkarSabah;
import com.garvalix.free.app4.activites.Misbaha;
import com.garvalix.free.app4.activites.PrivacyPolicy;
import com.garvalix.free.app4.activites.SuraRead;

public class ScreensTest extends AppTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Checks the number of cards, and the text and count of the first. */
    private void assertCards(Activity screen, int count, int firstText, int firstTimes) {
        // Lets posted work fill the list before it is counted.
        idle();
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        assertEquals(count, cards.getAdapter().getItemCount());
        // Reads the first laid-out card, so the list must have at least one.
        assertEquals(app.getString(firstText), text(cards.getChildAt(0), R.id.douaa));
        assertEquals(app.getString(firstTimes), text(cards.getChildAt(0), R.id.times));
    }

    @Test
    public void adhkarAndSurahScreensShowTheirCards() {
        assertCards(Robolectric.buildActivity(AdkarSabah.class).setup().get(), 31, R.string.adkarsabah1, R.string.time1);
        assertCards(Robolectric.buildActivity(AdkarMassaa.class).setup().get(), 30, R.string.adkarmassaa1, R.string.time1);
        assertCards(Robolectric.buildActivity(SuraRead.class).setup().get(), 1, R.string.suraRead, R.string.time1);
    }

    private static boolean isLight(Activity screen) {
        TypedValue light = new TypedValue();
        screen.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        // isLightTheme resolves to nonzero data for a light theme and to 0 for a dark one.
        return light.data != 0;
    }

    @Test
    public void aboutsSwitchStoresTheModeThatAdkarMassaaAppliesAndItsLinkOpensPrivacy() {
        // With no stored mode, getThemeMode's default gives the light style.
        assertTrue(isLight(Robolectric.buildActivity(AdkarMassaa.class).setup().get()));
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        // The click flips the switch, whose listener stores MODE_NIGHT_YES; the next AdkarMassaa
        // reads that mode before inflating.
        about.findViewById(R.id.dark_mode_switch).performClick();
        assertFalse(isLight(Robolectric.buildActivity(AdkarMassaa.class).setup().get()));

        about.findViewById(R.id.privacy_link).performClick();
        assertEquals(PrivacyPolicy.class.getName(), nextStartedClass());
    }

    @Test
    public void misbahaCountsKeepsTheCountAndResets() {
        Misbaha misbaha = Robolectric.buildActivity(Misbaha.class).setup().get();
        View counter = misbaha.findViewById(R.id.counter_button);
        counter.performClick();
        counter.performClick();
        assertEquals("2", text(misbaha.getWindow().getDecorView(), R.id.counter_text));

        // A new instance shows 2, so the count is stored rather than kept in the first activity.
        Misbaha again = Robolectric.buildActivity(Misbaha.class).setup().get();
        assertEquals("2", text(again.getWindow().getDecorView(), R.id.counter_text));
        again.findViewById(R.id.reset_button).performClick();
        assertEquals("0", text(again.getWindow().getDecorView(), R.id.counter_text));
        // The reset is stored too: a third instance starts at 0.
        assertEquals("0", text(Robolectric.buildActivity(Misbaha.class).setup().get().getWindow().getDecorView(), R.id.counter_text));
    }

    @Test
    public void privacyBackWalksThePagesBeforeClosing() {
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView page = privacy.findViewById(R.id.webview);
        assertEquals("https://app-site.example/privacy", page.getUrl());
        // A link followed inside the page.
        shadowOf(page).pushEntryToHistory("https://app-site.example/privacy");
        shadowOf(page).pushEntryToHistory("https://app-site.example/terms");
        // The first back steps the page back instead of finishing the activity.
        privacy.onBackPressed();
        assertFalse(privacy.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // After that step only one entry remains, so this back finishes the screen.
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }
}

/*
 * Builds SongsActivity from the same three extras that a surah card sends. It reaches the
 * activity's MediaPlayer through the static field that AppTestBase clears, with s1 registered as
 * 181500 ms long. The tests cover the play, pause and loop buttons, the heart, the position text
 * across pause and resume, a failed audio copy, seeking and volume by touch, back, and phone
 * calls. The ActivityController field lets a test drive the lifecycle itself.
 */
package com.garvalix.free.app4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.time.Duration;

import app.audio.AudioFileHelper;
import app.audio.FavoritesStore;
import com.garvalix.free.app4.activites.MainActivity;
import com.garvalix.free.app4.activites.SongsActivity;

public class PlayerTest extends AppTestBase {

    private ActivityController<SongsActivity> screen;
    private SongsActivity player;

    /** Opens the player as a surah card does. */
    private MediaPlayer open() {
        Intent intent = new Intent(app, SongsActivity.class).putExtra("id", "1")
                .putExtra("name", "com.garvalix.free.app4:s1").putExtra("name_model", "سورة البقرة");
        screen = Robolectric.buildActivity(SongsActivity.class, intent).setup();
        player = screen.get();
        // The activity publishes its player through this static, so it is read only after setup
        // has run onCreate.
        return SongsActivity.mediaPlayer;
    }

    private int heartImage() {
        // The drawable resource the heart was last given, comparable to R.drawable ids.
        return shadowOf(((ImageButton) player.findViewById(R.id.fave)).getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, float x, float y) {
        // Down, move and up share one time and one point, so the view sees a tap at (x, y) with no
        // drag in between.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void playsTheSurahAndItsButtonsControlIt() {
        MediaPlayer media = open();
        assertTrue(media.isPlaying());
        assertEquals("سورة البقرة", ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString());
        View play = player.findViewById(R.id.playBtn);
        View pause = player.findViewById(R.id.pauseBtn);

        // Pause hides itself with INVISIBLE, keeping its space, and shows play; play does the
        // reverse.
        pause.performClick();
        assertFalse(media.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.INVISIBLE, pause.getVisibility());
        play.performClick();
        assertTrue(media.isPlaying());
        assertEquals(View.INVISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());

        player.findViewById(R.id.repet).performClick();
        assertTrue(media.isLooping());
    }

    @Test
    public void theHeartTogglesTheFavouriteAndShowsItWhenReopened() {
        open();
        player.findViewById(R.id.fave).performClick();
        assertEquals("1", FavoritesStore.getInstance(app).getFavorites().get(0));

        // The store instance and its saved ids carry over, so the new activity starts with the
        // filled heart.
        open();
        assertEquals(R.drawable.fav_is, heartImage());
        player.findViewById(R.id.fave).performClick();
        assertTrue(FavoritesStore.getInstance(app).getFavorites().isEmpty());
        assertEquals(R.drawable.fav, heartImage());
    }

    @Test
    public void theTimesStopWhileThePlayerIsAwayAndGoOnWhenItIsBack() {
        open();
        TextView position = player.findViewById(R.id.textView1);
        // Pausing the activity stops the text updates but not the media, which keeps advancing
        // with the looper's clock.
        screen.pause();
        String shown = position.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, position.getText().toString());
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // About 3.5 s of simulated play have passed, shown in whole seconds as 0:03.
        assertEquals("0:03", position.getText().toString());
    }

    @Test
    public void aFailedCopySharesNoFileAndSetsNoTone() throws Exception {
        // Storage that can't take the copy: a folder stands where the file goes.
        File audio = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/سورة البقرة.mp3");
        assertTrue(audio.mkdirs());
        open();
        player.findViewById(R.id.share).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.setupContentProvider(MainScreenTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        new AudioFileHelper().setAsRingtone(app, "com.garvalix.free.app4:s1", 0, "سورة البقرة");
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void draggingTheSeekBarSeeksAndTheArcSetsTheVolume() {
        // A finger on the screen puts the device in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MediaPlayer media = open();
        // Paused so the position stays where the seek puts it and can be compared exactly.
        player.findViewById(R.id.pauseBtn).performClick();
        SeekBar bar = player.findViewById(R.id.seekBar1);
        touch(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        idle();
        int percent = bar.getProgress();
        // A band rather than exactly 50, because the middle of the view need not be the middle of
        // the track.
        assertTrue(percent > 40 && percent < 60);
        // Seeking works in whole seconds. At 50 %, 50 * 181 / 100 = 90 in integer steps, giving
        // 90000 ms. At 49 %, 8869 / 100 = 88, giving 88000 ms.
        assertEquals(percent * 181 / 100 * 1000, media.getCurrentPosition());

        // The right of the ring is a quarter turn: 25 %, and a volume of 1 - log100(75).
        View arc = player.findViewById(R.id.seekArc);
        touch(arc, arc.getWidth(), arc.getHeight() / 2f);
        assertEquals("25%", ((TextView) player.findViewById(R.id.seekArcProgress)).getText().toString());
        // log100(75) is about 0.93755, so the volume is about 0.06245. Only the left channel is
        // checked.
        assertEquals(1 - Math.log(75) / Math.log(100), shadowOf(media).getLeftVolume(), 1e-6);
    }

    @Test
    public void backOpensTheMainScreen() {
        open();
        player.onBackPressed();
        // Back starts the main screen as a new activity and finishes the player.
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(player.isFinishing());
    }

    @Test
    public void aRingingCallPausesThePlayerAndTheCallsEndResumesOnlyWhatItPaused() {
        MediaPlayer media = open();
        // Paused by the user first, to check that a call leaves a user's pause alone.
        player.findViewById(R.id.pauseBtn).performClick();
        // The listener hears the phone's present state, idle, as it registers.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
        assertFalse(media.isPlaying());
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(media.isPlaying());

        player.findViewById(R.id.playBtn).performClick();
        // Now playing, so ringing pauses it and the later idle state resumes it.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(media.isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(media.isPlaying());
    }
}

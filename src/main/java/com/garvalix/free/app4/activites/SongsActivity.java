/*
 * Plays one surah audio, chosen by the "id" extra and looked up in SurahCatalog.surahs, in a
 * single static MediaPlayer shared by every instance of the screen. A Handler runnable polls the
 * player every 500 ms to refresh the time labels and seek bar; onPause stops the polling and
 * onResume restarts it. The seek bar seeks within the track, while the SeekArc goes through
 * applyProgress to set the volume, the label and the knob rotation. The favorite button reads and
 * writes FavoritesStore using the same id. The screen also loads an adaptive banner ad.
 */
package com.garvalix.free.app4.activites;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.audio.AudioFileHelper;
import app.audio.FavoritesStore;
import app.audio.SurahCatalog;
import app.model.Surah;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.garvalix.free.app4.R;
import com.triggertrap.seekarc.SeekArc;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SongsActivity extends AppCompatActivity {
    /**
     * Static, so every SongsActivity instance shares one count. Play resets it at 2 and pause
     * resets it at 4; for example, pause makes it 1 and the next play makes it 2, then 0.
     */
    private static int clickCount;
    /**
     * Set in onCreate from the catalog. startPlayback reads its audio resource id.
     */
    private static Surah currentSong;
    private final Handler handler = new Handler();
    public ImageButton favoriteButton;
    public ImageButton shareButton;
    public ImageButton repeatButton;
    private SeekBar seekBar;
    private ImageView panImage;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private TextView positionText;
    private TextView durationText;
    private TextView arcProgressText;
    /**
     * Public static copy of the current song's title, updated in each onCreate.
     */
    public static String currentTitle = "";
    AudioFileHelper playbackHelper;
    /**
     * Tracks whether the current id is stored in FavoritesStore. onCreate sets it and
     * toggleFavorite flips it.
     */
    private boolean isFavorite = false;
    /**
     * Static so the player outlives a single activity instance. startPlayback stops and releases
     * any earlier player before creating the next one.
     */
    public static MediaPlayer mediaPlayer;
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Posts itself again on each run, so it keeps firing every 500 ms until
     * handler.removeCallbacks removes it. It dereferences mediaPlayer, so a player must exist
     * before the first post.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            final long duration = mediaPlayer.getDuration();
            final long position = mediaPlayer.getCurrentPosition();

            // The duration is read on every tick rather than cached.
            durationText.setText(playbackHelper.formatDuration(duration));
            positionText.setText(playbackHelper.formatDuration(position));

            int progressPercent = playbackHelper.getProgressPercent(position, duration);
            // The seek bar max is 100, so the helper's result is used as a percentage.
            seekBar.setProgress(progressPercent);
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Fixed text that setupScrollingText puts into the "tv" TextView.
     */
    private String getDuaText() {
        return "بسم الله الرحمن الرحيم * " +
                "نتمنى ان ينال التطبيق رضاكم وأعجابكم " +
                "، في حال حصول خطأ او أقتراح لتحديث التطبيق يرجى أرسال zرسالة عبر البريد في المتجر " +
                "*" +
                "نرجو منكم الدعاء لصاحب التطبيق " +
                "، لدعمنا نرجو منكم دعم التطبيق على المتجر " +
                "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650 " +
                "، " +
                "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0645\u0650 " +
                "\u0644\u064e\u0627 \u0625\u0644\u064e\u0647 \u0625\u0644\u0651\u0627 \u0627\u0644\u0644\u0647\u064f \u0648\u064e\u062d\u0652\u062f\u064e\u0647\u064f \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0643\u064e \u0644\u064e\u0647\u064f\u060c " +
                "\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f \u0648\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0643\u064f\u0644\u0651\u064f \u0634\u064e\u064a\u0652\u0621\u0650 \u0642\u064e\u062f\u0650\u064a\u0631\u0650. " +
                "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u0650 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0643\u064e\u0645\u064e\u0627 \u0635\u064e\u0644\u0651\u064e\u064a\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u0649 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e , \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0625\u0650\u0646\u0651\u064e\u0643\u064e \u062d\u064e\u0645\u0650\u064a\u062f\u064c \u0645\u064e\u062c\u0650\u064a\u062f\u064c , " +
                "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0628\u064e\u0627\u0631\u0650\u0643\u0652 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0643\u064e\u0645\u064e\u0627 \u0628\u064e\u0627\u0631\u064e\u0643\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u0649 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0625\u0650\u0646\u0651\u064e\u0643\u064e \u062d\u064e\u0645\u0650\u064a\u062f\u064c \u0645\u064e\u062c\u0650\u064a\u062f\u064c.";

    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixel / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Each tap switches looping on or off, and the button shows which.
     */
    private void onRepeatClicked(View view) {
        // The new state comes from the player itself, so the icon always matches the player's
        // actual looping state.
        boolean looping = !mediaPlayer.isLooping();
        repeatButton.setBackground(getDrawable(looping ? R.drawable.ic_refresh_clik_24dp : R.drawable.ic_refresh_24dp));
        mediaPlayer.setLooping(looping);
    }

    /**
     * Flips isFavorite and saves the change in FavoritesStore under the "id" extra. It then shows
     * a toast and swaps the icon to fav_is when the song is a favorite or to fav when it is not.
     * The background is the same in both cases.
     */
    private void toggleFavorite(View view) {
        if (isFavorite) {
            isFavorite = false;
            // The id is read from the intent again on each tap, so the extras must still be
            // present.
            FavoritesStore.getInstance(getApplicationContext()).removeFavorite(getIntent().getExtras().getString("id"));
            Toast.makeText(SongsActivity.this, "تم الحذف من المفضلة", Toast.LENGTH_SHORT).show();
            favoriteButton.setBackground(getDrawable(R.drawable.circlebutton));
            favoriteButton.setImageDrawable(getDrawable(R.drawable.fav));
        } else {
            isFavorite = true;
            FavoritesStore.getInstance(getApplicationContext()).addFavorite(getIntent().getExtras().getString("id"));
            Toast.makeText(SongsActivity.this, "تم الاضافة الى المفضلة", Toast.LENGTH_SHORT).show();
            favoriteButton.setBackground(getDrawable(R.drawable.circlebutton));
            favoriteButton.setImageDrawable(getDrawable(R.drawable.fav_is));
        }
    }

    /**
     * Pauses without resetting the position and shows only the play button, so the two buttons act
     * as one toggle.
     */
    private void pauseSong(View view) {
        clickCount++;
        mediaPlayer.pause();
        pauseButton.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.VISIBLE);
        if (clickCount >= 4) {
            clickCount = 0;
        }
    }

    /**
     * Resumes from the current position and shows only the pause button.
     */
    private void playSong(View view) {
        clickCount++;
        mediaPlayer.start();
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        if (clickCount >= 2) {
            clickCount = 0;
        }
    }

    /**
     * Passes the "name" and "name_model" extras to the helper, which builds the share.
     */
    private void shareSong(View view) {
        playbackHelper.shareAudioFile(this, getIntent().getExtras().getString("name"), getIntent().getExtras().getString("name_model"));
    }

    /**
     * adView must already be created and have its unit id set (onCreate does this). The size is
     * set before loadAd.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * setTextSize(float) is measured in sp, so the 18 scales with the user's font setting.
     */
    private void setupScrollingText() {
        TextView scrollingTextView = findViewById(R.id.tv);
        scrollingTextView.setText(getDuaText());
        scrollingTextView.requestFocus();
        scrollingTextView.setTextSize(18f);
    }

    /**
     * Instead of only returning, this starts MainActivity with extra "t" = "t".
     * super.onBackPressed then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        Intent intent = new Intent(SongsActivity.this, MainActivity.class);
        intent.putExtra("t", "t");
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);

        // The empty callback means the banner load below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is built in code and added to the container, which lets loadBannerAd size it
        // from the screen width first.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        loadBannerAd();

        setupScrollingText();
        TextView tv = findViewById(R.id.tv);
        tv.setSelected(true);

        SeekArc seekArc = findViewById(R.id.seekArc);
        // Shows a tutorial overlay that circles the volume arc after a 1000 ms delay, under the
        // usage id "intro_card".
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(true)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.NORMAL)
                .setDelayMillis(1000)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText("للتحكّم بالصوت , قم بتحريك عجلة الصوت الي اليمين أو اليسار ")
                .setInfoTextSize(20)
                .setShape(ShapeType.CIRCLE)
                .setTarget(seekArc)
                .setTargetPadding(30)
                .setUsageId("intro_card")
                .show();

        // These two views must be found before startPlayback, because it calls applyProgress,
        // which writes to both.
        arcProgressText = findViewById(R.id.seekArcProgress);
        panImage = findViewById(R.id.panImage);

        playbackHelper = new AudioFileHelper();

        // The extras must carry an "id" that exists in SurahCatalog.surahs. Otherwise currentSong
        // is null and getTitle below fails.
        String id = getIntent().getExtras().getString("id");

        currentSong = SurahCatalog.surahs.get(id);

        Toolbar tool = findViewById(R.id.toolbar);
        TextView title = tool.findViewById(R.id.toolbar_title);
        final Typeface tf1 = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
        title.setTypeface(tf1);
        title.setText(currentSong.getTitle());
        currentTitle = currentSong.getTitle();
        setSupportActionBar(tool);
        ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because the custom toolbar_title view shows the name in its
        // own font.
        Objects.requireNonNull(actionBar).setDisplayShowTitleEnabled(false);

        playButton = findViewById(R.id.playBtn);
        pauseButton = findViewById(R.id.pauseBtn);
        favoriteButton = findViewById(R.id.fave);
        shareButton = findViewById(R.id.share);
        repeatButton = findViewById(R.id.repet);

        repeatButton.setOnClickListener(v -> onRepeatClicked(v));
        durationText = findViewById(R.id.textView2);
        positionText = findViewById(R.id.textView1);
        seekBar = findViewById(R.id.seekBar1);
        seekBar.setProgress(0);
        // A range of 0–100 matches the percent values that progressUpdater writes and that
        // percentToMillis reads.
        seekBar.setMax(100);


        // Each stored favorite id is looked up in the catalog and then compared with the current
        // id. Every stored id must therefore exist in the catalog, because the loop calls getId on
        // each result.
        List<String> faves = FavoritesStore.getInstance(this).getFavorites();
        List<Surah> favList = new ArrayList<>();

        for (String favId : faves) {
            Surah favSong = SurahCatalog.surahs.get(favId);
            favList.add(favSong);
        }
        // There is no break, so a duplicate match just applies the same favorite state again.
        for (int i = 0; i < favList.size(); i++) {
            if (favList.get(i).getId().equals(id)) {
                isFavorite = true;
                favoriteButton.setBackground(getDrawable(R.drawable.circlebutton));
                favoriteButton.setImageDrawable(getDrawable(R.drawable.fav_is));
            }
        }
        favoriteButton.setOnClickListener(v -> toggleFavorite(v));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressUpdater calls setProgress with fromUser false, so only user drags seek.
                // Programmatic updates therefore cannot loop back into seekTo.
                if (fromUser && seekBar.isInTouchMode()) {
                    int duration = mediaPlayer.getDuration();
                    int seekToMillis = playbackHelper.percentToMillis(progress, duration);
                    mediaPlayer.seekTo(seekToMillis);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Every arc change goes to applyProgress, whether it comes from the user or from
                // code.
                applyProgress(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });
        pauseButton.setOnClickListener(v -> pauseSong(v));
        playButton.setOnClickListener(v -> playSong(v));
        shareButton.setOnClickListener(v -> shareSong(v));
        // Playback starts before the updater is posted, because the updater dereferences
        // mediaPlayer on its first run.
        startPlayback();
        startProgressUpdates();
    }

    /**
     * Replaces any earlier static player with one for currentSong. It sets full volume through
     * applyProgress(100), which also rotates the knob 500 degrees and sets the label to "100%",
     * and then starts playing.
     */
    public void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, currentSong.getAudioResId());

        applyProgress(100);
        mediaPlayer.start();
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Volume is 1 - log100(100 - progress): progress 0 gives 0 (silent), 90 gives 0.5, and 99
     * and 100 give 1.0. The knob turns 5 degrees per percent.
     */
    void applyProgress(int progress) {
        arcProgressText.setText(progress + "%");
        panImage.setRotation(progress * 5);
        // Logarithmic volume curve
        float volumeNum = Math.max(1, 100 - progress);
        float log1 = (float) (Math.log(volumeNum) / Math.log(100));
        // The arc listener is registered before startPlayback creates a player. On first launch
        // the static player is still null, so this check skips the volume change.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1 - log1, 1 - log1);
        }
    }

    public void startProgressUpdates() {
        // Removing the runnable first means that calling this from both onCreate and onResume
        // still leaves only one pending runnable.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 500);
    }

    @Override
    protected void onPause() {
        // Only the UI polling stops here; the player is not paused.
        handler.removeCallbacks(progressUpdater);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startProgressUpdates();
    }
}

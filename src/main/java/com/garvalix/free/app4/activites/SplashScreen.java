/*
 * Shows the logo with a rotate animation and the title in a custom font with a fade animation.
 * After 6000 ms it starts MainActivity and finishes itself. The pending start is held on a Handler
 * owned by the activity, so onDestroy can cancel it.
 */
package com.garvalix.free.app4.activites;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvalix.free.app4.R;

public class SplashScreen extends AppCompatActivity {
    ImageView logoImage;
    TextView titleText;
    Animation rotateAnimation;
    Animation textFadeAnimation;
    /**
     * Kept as a field so onDestroy can remove the delayed start that onCreate posts.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        logoImage = findViewById(R.id.logo);
        titleText = findViewById(R.id.ewsSplashLogoTitleTv);
        rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        textFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.text_fade_out);
        // Loads the typeface from the fonts/font1.ttf asset file; this file must exist in assets.
        final Typeface tf1 = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
        titleText.setTypeface(tf1);
        logoImage.setAnimation(rotateAnimation);
        titleText.setAnimation(textFadeAnimation);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    SplashScreen.this.finish();
                }
            }, 6000);

    }

    /**
     * Leaving the splash before the 6000 ms are up drops the pending start of MainActivity.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

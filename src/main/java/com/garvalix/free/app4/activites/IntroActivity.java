/*
 * Shows a three-page swipeable intro once, then hands off to SplashScreen. onCreate first checks a
 * boolean in the "myPrefs" preferences and, if it is set, starts SplashScreen straight away.
 * Otherwise it builds the pages into a ViewPager and links that to a TabLayout of dots. The Next
 * button, the Skip text and tab selection all lead to the last page, and reaching it swaps the
 * controls for a Get Started button. Tapping that button stores the flag, so later launches skip
 * the intro.
 */
package com.garvalix.free.app4.activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvalix.free.app4.R;

import java.util.ArrayList;
import java.util.List;

import app.intro.IntroItem;
import app.intro.IntroPagerAdapter;

public class IntroActivity extends AppCompatActivity {
    private ViewPager viewPager;
    IntroPagerAdapter pagerAdapter;
    TabLayout tabIndicator;
    Button nextButton;
    Button  getStartedButton;
    Animation buttonAnimation;
    TextView skipText;
    /**
     * Page index used by the Next handler, re-read from the ViewPager on each click so that swipes
     * in between are taken into account.
     */
    int currentPage = 0;



    /**
     * Reads the same "isIntroOpnend" key that saveIntroOpened writes, so the two strings must stay
     * identical. It returns false when the key is absent, as on a first install.
     */
    private boolean isIntroOpened() {

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("isIntroOpnend", false);
    }

    private void saveIntroOpened() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("isIntroOpnend", true);

        // commit() writes synchronously, so the flag is stored before the Get Started handler
        // calls finish().
        editor.commit();
    }

    /**
     * Swaps Next, Skip and the dots for Get Started and plays the animation loaded in onCreate.
     * onCreate loads buttonAnimation before it registers any listener that can call this.
     */
    private void showGetStartedButton(){
        nextButton.setVisibility(View.INVISIBLE);
        getStartedButton.setVisibility(View.VISIBLE);
        skipText.setVisibility(View.INVISIBLE);
        tabIndicator.setVisibility(View.INVISIBLE);
        getStartedButton.setAnimation(buttonAnimation);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isIntroOpened()){
            Intent splashScreen = new Intent(getApplicationContext(), SplashScreen.class);
            startActivity(splashScreen);
            // finish() only marks the activity to close, so the rest of onCreate still runs for
            // this call.
            finish();
        }
        setContentView(R.layout.activity_intro);
        getSupportActionBar().hide();



        nextButton = findViewById(R.id.btn_next);
        getStartedButton = findViewById(R.id.btn_get_started);
        tabIndicator = findViewById(R.id.tab_indicator);
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);
        skipText = findViewById(R.id.tv_skip);

        List<IntroItem> items = new ArrayList<>();

        items.add(new IntroItem("المسبحة",getString(R.string.pan_info),R.drawable.tesbiha));
        items.add(new IntroItem("الأذكار",getString(R.string.fav_info),R.drawable.sunrise));
        items.add(new IntroItem("التحكم",getString(R.string.app_info),R.drawable.pan));


        //setup viewpager
        viewPager = findViewById(R.id.screen_viewpager);
        pagerAdapter = new IntroPagerAdapter(this,items);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setupWithViewPager(viewPager);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = viewPager.getCurrentItem();
                if (currentPage<items.size()){
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                }
                // Trace with three pages: pressing Next on page 1 moves to page 2, which equals
                // size()-1, so Get Started appears together with the last page.
                if (currentPage == items.size()-1){
                    showGetStartedButton();
                }
            }
        });
        tabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Compares tab.getPosition() with the last index, 2 for three pages, so the button does not
                // depend on the Next button alone.
                if (tab.getPosition()==items.size()-1){
                    showGetStartedButton();
                }

            }
        });
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent splashScreen = new Intent(getApplicationContext(), SplashScreen.class);
                startActivity(splashScreen);
                // The flag is saved only here, so an intro left before pressing Get Started is
                // shown again on the next launch.
                saveIntroOpened();
                finish();
            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items.size() is one past the last index, and ViewPager clamps it to the last
                // page. Selecting that page's tab then calls showGetStartedButton through the tab
                // listener.
                viewPager.setCurrentItem(items.size());
            }
        });

    }
}

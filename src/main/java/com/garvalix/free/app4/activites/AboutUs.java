/*
 * Reads the stored mode and applies its style before inflating, then reflects that mode in the
 * switch. Each flip stores the new mode and rebuilds the screen, so onCreate runs again with it.
 * Other screens can use the two static helpers to read and apply the same mode.
 */
package com.garvalix.free.app4.activites;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.garvalix.free.app4.R;

/**
 * The About screen: the app's name and a short text, a light/dark switch that stores the theme
 * mode in the "Theme" preferences, and a link to the privacy policy.
 */
public class AboutUs extends AppCompatActivity {

    private static final String THEME_MODE_KEY = "mode";

    /**
     * AppCompatDelegate.MODE_NIGHT_YES for the dark theme, MODE_NIGHT_NO (the default) for the
     * light one.
     */
    public static int getThemeMode(SharedPreferences prefs) {
        return prefs.getInt(THEME_MODE_KEY, AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Must be called before the activity's super.onCreate, so its views are inflated with the
     * theme.
     */
    public static void applyThemeMode(Activity activity, int mode) {
        // Any mode other than MODE_NIGHT_YES, MODE_NIGHT_FOLLOW_SYSTEM included, gives the light
        // style.
        activity.setTheme(mode == AppCompatDelegate.MODE_NIGHT_YES ? R.style.AppTheme_Dark : R.style.AppTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The file name comes from MainActivity, so every screen that reads this file sees the
        // same mode.
        SharedPreferences prefs = getSharedPreferences(MainActivity.themePrefsName, MODE_PRIVATE);
        int mode = getThemeMode(prefs);
        applyThemeMode(this, mode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        SwitchCompat darkModeSwitch = findViewById(R.id.dark_mode_switch);
        // Set before the listener is attached. If it came after, a stored dark mode would fire the
        // listener here, which would write the mode again and recreate the screen on every start,
        // without end.
        darkModeSwitch.setChecked(mode == AppCompatDelegate.MODE_NIGHT_YES);
        darkModeSwitch.setOnCheckedChangeListener((button, checked) -> {
            prefs.edit().putInt(THEME_MODE_KEY, checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO).apply();
            // Shown again with the new theme.
            recreate();
        });
        findViewById(R.id.privacy_link).setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicy.class)));
    }
}

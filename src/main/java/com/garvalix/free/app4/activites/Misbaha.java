/*
 * Tally counter for the misbaha screen. The count is kept in the "tallycounter" preferences under
 * "counter". onCreate applies the saved theme, then shows the stored count. counter and reset take
 * a View, matching the click-handler signature. Each one updates the on-screen number and writes
 * the same value back.
 */
package com.garvalix.free.app4.activites;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvalix.free.app4.R;

public class Misbaha extends AppCompatActivity {

    TextView counterText;

    int counter;

    public void counter(View view) {
        counterText = findViewById(R.id.counter_text);
        // The number is parsed from the displayed text, so the text, not the field, is the working
        // value. A text of "41" becomes 42, which is shown and saved. apply() writes in the
        // background.
        counter = Integer.parseInt((String) counterText.getText());
        counter = counter + 1;
        counterText.setText("" + counter);
        SharedPreferences sharedPref2 = getSharedPreferences("tallycounter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref2.edit();
        editor.putInt("counter", counter);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in effect when the layout is
        // inflated.
        SharedPreferences sharedPref = getSharedPreferences(MainActivity.themePrefsName, MODE_PRIVATE);
        // Theme
        AboutUs.applyThemeMode(this, AboutUs.getThemeMode(sharedPref));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_misbaha);
        SharedPreferences sharedPref2 = getSharedPreferences("tallycounter", Context.MODE_PRIVATE);
        int counter  = sharedPref2.getInt("counter", 0);
        counterText = findViewById(R.id.counter_text);
        counterText.setText("" + counter);
    }

    /**
     * Sets both the display and the stored value to 0, so the next counter() call shows 1.
     */
    public void reset(View view) {
        counterText = findViewById(R.id.counter_text);
        counterText.setText("0");
        SharedPreferences sharedpreferences = getSharedPreferences("tallycounter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("counter", 0);
        editor.apply();
    }
}

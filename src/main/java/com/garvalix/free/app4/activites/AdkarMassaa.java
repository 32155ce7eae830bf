/*
 * Shows a fixed list of evening remembrances under a banner ad, each a text paired with a timeN
 * string in a RecyclerView. onCreate first applies the theme mode saved in shared preferences,
 * then inflates the layout, initializes the Mobile Ads SDK and requests a banner. It then builds
 * thirty AdkarItem entries from string resources and binds them through an AdkarAdapter with a
 * vertical LinearLayoutManager. Nothing is reloaded after onCreate.
 */
package com.garvalix.free.app4.activites;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.songs.AdkarAdapter;
import app.songs.AdkarItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.garvalix.free.app4.R;

import java.util.ArrayList;

public class AdkarMassaa extends AppCompatActivity {
    LinearLayout contentLayout;
    /**
     * Banner view, found in onCreate and given one load request there.
     */
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme mode is read and applied before super.onCreate and setContentView, so the
        // layout is inflated under the chosen mode.
        SharedPreferences sharedPreferences = getSharedPreferences(MainActivity.themePrefsName, MODE_PRIVATE);
        AboutUs.applyThemeMode(AdkarMassaa.this, AboutUs.getThemeMode(sharedPreferences));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adkar_massaa);
        contentLayout = findViewById(R.id.contentlayoutt);



        // The listener is empty, so the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Entries are added in reading order; reordering these calls reorders the list handed to
        // the adapter.
        ArrayList<AdkarItem> adkarItemArrayList = new ArrayList<>();
        // Each item takes its text from one string resource and its second value from a timeN
        // resource, both resolved when onCreate runs.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa1),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa2),getString(R.string.time4)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa3),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa4),getString(R.string.time1)));
        // From here on, several entries reuse adkarsabah strings, so editing those resources also
        // changes the morning screen in AdkarSabah.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah3),getString(R.string.time7)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah6),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah7),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa5),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah9),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa6),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah11),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah12),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah13),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah14),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah15),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah16),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah17),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah18),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah19),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah20),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah21),getString(R.string.time3)));
        // This is the only entry paired with time10.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah22),getString(R.string.time10)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah23),getString(R.string.time3)));
        // This entry and the next are the only two paired with time100.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah25),getString(R.string.time100)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah26),getString(R.string.time100)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah28),getString(R.string.time1)));
        // adkarmassaa7 is the last evening-only string; the three entries after it close the list
        // with shared ones.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarmassaa7),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah29),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah30),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah31),getString(R.string.time3)));






        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring; no code here changes the list after binding.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter receives this list as built, with no sorting or filtering on the way.
        AdkarAdapter adkarAdapter = new AdkarAdapter(adkarItemArrayList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adkarAdapter);

    }
}

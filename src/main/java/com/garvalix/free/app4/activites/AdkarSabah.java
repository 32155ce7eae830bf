/*
 * Shows the morning remembrances as a RecyclerView of thirty-one AdkarItem entries under a banner
 * ad. onCreate inflates the layout, initializes the Mobile Ads SDK and requests a banner. It then
 * builds the items from the adkarsabah1 to adkarsabah31 string resources in numeric order, each
 * paired with a timeN string. Finally it binds them through an AdkarAdapter with a vertical
 * LinearLayoutManager. The list, adapter and layout manager are kept in fields but are not changed
 * after onCreate.
 */
package com.garvalix.free.app4.activites;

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

public class AdkarSabah extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    LinearLayout contentLayout;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSharedPreferences(MainActivity.themePrefsName, MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adkar_sabah);
        contentLayout = findViewById(R.id.contentlayoutt);



        // The listener is empty, so the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Banner view from the layout; it gets one default request and is not touched again.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        // Items go in numeric resource order. Many of these strings are also used by AdkarMassaa,
        // so changing one changes both screens.
        ArrayList<AdkarItem> adkarItemArrayList = new ArrayList<>();
        // Each text is paired with a timeN string, both resolved from resources when onCreate
        // runs. adkarsabah1, 2, 4, 5, 8, 10, 24 and 27 appear only on this screen.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah1),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah2),getString(R.string.time4)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah3),getString(R.string.time7)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah4),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah5),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah6),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah7),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah8),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah9),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah10),getString(R.string.time1)));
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
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah24),getString(R.string.time1)));
        // adkarsabah25 to 27 are the three entries paired with time100; AdkarMassaa uses only 25
        // and 26.
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah25),getString(R.string.time100)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah26),getString(R.string.time100)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah27),getString(R.string.time100)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah28),getString(R.string.time1)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah29),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah30),getString(R.string.time3)));
        adkarItemArrayList.add(new AdkarItem(getString(R.string.adkarsabah31),getString(R.string.time3)));




        recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring; the list is fixed once bound.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        // Stored under the base RecyclerView.Adapter type, so only base adapter methods are
        // reachable through this field.
        adapter = new AdkarAdapter(adkarItemArrayList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}

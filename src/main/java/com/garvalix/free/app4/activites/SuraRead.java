/*
 * Shows a single card in a RecyclerView with a vertical LinearLayoutManager. The card is an
 * AdkarItem built from the suraRead and time1 string resources and displayed by AdkarAdapter.
 */
package com.garvalix.free.app4.activites;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.free.app4.R;

import app.songs.AdkarAdapter;
import app.songs.AdkarItem;

import java.util.ArrayList;

public class SuraRead extends androidx.appcompat.app.AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
   LinearLayout contentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura_read);


        this.contentLayout = findViewById(R.id.contentlayout);
        ArrayList<AdkarItem> cards=new ArrayList<>();

         // This is the only item, so the list shows exactly one card.
         cards.add(new AdkarItem(getString(R.string.suraRead),getString(R.string.time1)));

        recyclerView = findViewById(R.id.recyclerView);

        // This tells RecyclerView that its own size does not depend on the adapter contents, so
        // content changes can skip a full relayout.
        recyclerView.setHasFixedSize(true);

        // LinearLayoutManager with only a context lays items out vertically.
        layoutManager = new LinearLayoutManager(this);
        adapter = new AdkarAdapter(cards);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);



    }
}

/*
 * Shows every surah in the catalog as a list ordered by surah number. onCreateView copies the
 * catalog's values into a new list and sorts it. It then wires the RecyclerView with a vertical
 * layout manager and binds a SongsAdapter over the sorted list.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.SurahCatalog;
import app.model.Surah;
import app.songs.SongsAdapter;

import com.garvalix.free.app4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortedFragment extends Fragment {
    ArrayList<Surah> surahs;
    private RecyclerView recyclerView;
    SongsAdapter adapter;

    public SortedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main, container, false);

        // Copying into a new ArrayList lets the sort reorder this list without reordering the
        // catalog's own collection.
        surahs = new ArrayList<>(SurahCatalog.surahs.values());

        new Surah().setNumber(2);
        // Sorts ascending by number, so numbers 114, 2 and 36 end up as 2, 36, 114. Comparing
        // through Integer.compareTo rather than subtracting means no overflow is possible.
        Collections.sort(surahs, new Comparator<Surah>() {
            @Override
            public int compare(Surah o1, Surah o2) {
                return Integer.valueOf(o1.getNumber()).compareTo(Integer.valueOf(o2.getNumber()));
            }
        });

        recyclerView = v.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter is built only after sorting, so it receives the list already in number
        // order.
        adapter = new SongsAdapter(surahs, getContext());

        recyclerView.setAdapter(adapter);


        return v;
    }
}

/*
 * Lists the surahs the user has marked as favorites. onCreateView inflates the layout and gives
 * its RecyclerView a vertical LinearLayoutManager. loadSurahs then turns each id held by
 * FavoritesStore into its Surah through the SurahCatalog.surahs lookup and hands that list to a
 * FavoriteSongsAdapter. The list is rebuilt each time the view is created, so favorites changed
 * elsewhere show up the next time this fragment creates its view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.FavoritesStore;
import app.audio.SurahCatalog;
import app.model.Surah;
import app.songs.FavoriteSongsAdapter;

import com.garvalix.free.app4.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainFragment extends Fragment {

    private RecyclerView recyclerView;

    public MainFragment() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main, container, false);

        recyclerView = v.findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Must run after recyclerView is assigned above, because loadSurahs sets the adapter on
        // that field.
        loadSurahs();
        return v;
    }


    private void loadSurahs() {

        // The list keeps the iteration order of the store's favorites collection, one entry per id
        // returned.
        Iterator<String> iterator = FavoritesStore.getInstance(getContext()).getFavorites().iterator();
        List<Surah> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String id = iterator.next();
            list.add(SurahCatalog.surahs.get(id));
        }
        FavoriteSongsAdapter adapter = new FavoriteSongsAdapter(getContext(), list);

        recyclerView.setAdapter(adapter);


    }



    }

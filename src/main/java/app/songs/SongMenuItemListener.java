/*
 * Handles the choices from a song row's platform popup menu, using the Surah and resource name
 * held by its SongMenuListener. Add to favourite stores the surah id in FavoritesStore and shows a
 * long toast. Share passes the name and title to shareAudioFile through the adapter's
 * AudioFileHelper. The context comes from the static SongsAdapter.context, so a SongsAdapter must
 * already have been constructed.
 */
package app.songs;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.audio.FavoritesStore;

import com.garvalix.free.app4.R;

class SongMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final SongMenuListener listener;

    SongMenuItemListener(SongMenuListener listener){
        this.listener=listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.addToFavorite:

                FavoritesStore favoritesStore = FavoritesStore.getInstance(SongsAdapter.context);
                favoritesStore.addFavorite(listener.surah.getId());


                Toast.makeText(SongsAdapter.context,SongsAdapter.context.getString(R.string.fav_notification),Toast.LENGTH_LONG).show();

                break;

            case R.id.shareSong:
                listener.adapter.actions.shareAudioFile(SongsAdapter.context, listener.name, listener.surah.getName());
                break;
        }
        // Returns false even after handling the item, so the click is not reported as consumed.
        return false;
    }
}

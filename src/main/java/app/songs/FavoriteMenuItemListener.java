/*
 * Handles the choices from the popup menu of a favourite row, reaching the adapter, the bound
 * position and the audio resource name through the FavoriteMenuListener that created it. Remove
 * deletes the surah id from FavoritesStore and then drops the row from the adapter. Alarm and
 * ringtone both go to setAsRingtone, and share goes to shareAudioFile.
 */
package app.songs;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.audio.FavoritesStore;
import app.model.Surah;

import com.garvalix.free.app4.R;

class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FavoriteMenuListener listener;

    FavoriteMenuItemListener(FavoriteMenuListener listener){
        this.listener=listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()){

            case R.id.removeFromFavorite:
                // The id must be read from the list before removeItem deletes that position. In
                // the other order the id would belong to the next row, or the index would be out
                // of range.
                FavoritesStore favoritesStore = FavoritesStore.getInstance(listener.adapter.context);
                favoritesStore.removeFavorite(((Surah)listener.adapter.songs.get(listener.position)).getId());
                listener.adapter.removeItem(listener.position);
                break;

            case R.id.setAlarmTone:
                // The third argument is 1 here and 0 for the ringtone case, so this integer alone
                // tells setAsRingtone which kind of tone to set.
                listener.adapter.actions.setAsRingtone(listener.adapter.context, listener.name, 1, ((Surah)listener.adapter.songs.get(listener.position)).getName());
                break;

            case R.id.setRingtone:
                listener.adapter.actions.setAsRingtone(listener.adapter.context, listener.name, 0, ((Surah)listener.adapter.songs.get(listener.position)).getName());
                break;

            case R.id.shareSong:
                listener.adapter.actions.shareAudioFile(listener.adapter.context, listener.name, ((Surah)listener.adapter.songs.get(listener.position)).getName());
                break;
        }
        // Returns false for every item, handled ones included, so the click is not reported as
        // consumed.
        return false;
    }
}

/*
 * Click handler for the more icon of a favourite row. It keeps the adapter, holder, resource name
 * and position captured at bind time. On click it anchors a popup at that icon, inflates the
 * favourite menu and passes choices to a FavoriteMenuItemListener, which reads these fields.
 */
package app.songs;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.garvalix.free.app4.R;

class FavoriteMenuListener implements View.OnClickListener {

    final FavoriteSongsAdapter adapter;
    final FavoriteSongsAdapter.SongViewHolder holder;
    final String name;
    /**
     * The position stays current after a removal because removeItem rebinds the later rows, which
     * creates new listeners with their new positions.
     */
    final int position;

    FavoriteMenuListener(final FavoriteSongsAdapter adapter,final FavoriteSongsAdapter.SongViewHolder holder,String name,int position){

        this.adapter=adapter;
        this.holder=holder;
        this.name=name;
        this.position=position;
    }

    @Override
    public void onClick(View view) {

        PopupMenu favoriteMenu = new PopupMenu(adapter.context, holder.moreView);
        favoriteMenu.inflate(R.menu.favorite_song_context_menu);
        favoriteMenu.setOnMenuItemClickListener(new FavoriteMenuItemListener(this));
        favoriteMenu.show();
    }
}

/*
 * Click handler for the more icon on a song card. It holds the adapter, the holder, the bound
 * Surah and its resource name. On click it shows a platform PopupMenu anchored at that icon with
 * the song menu and routes the choices to a SongMenuItemListener.
 */
package app.songs;

import android.view.View;
import android.widget.PopupMenu;

import app.model.Surah;

import com.garvalix.free.app4.R;

class SongMenuListener implements View.OnClickListener {

    final SongsAdapter adapter;
    final SongsAdapter.SongCardViewHolder holder;
    final Surah surah;
    final String name;

    SongMenuListener(final SongsAdapter adapter,final SongsAdapter.SongCardViewHolder holder,final Surah surah,final String name){

        this.adapter=adapter;
        this.holder=holder;
        this.surah=surah;
        this.name=name;
    }

    @Override
    public void onClick(View view) {

        PopupMenu songMenu= new PopupMenu(SongsAdapter.context,holder.moreView);
        songMenu.inflate(R.menu.song_context_menu);
        songMenu.setOnMenuItemClickListener(new SongMenuItemListener(this));
        songMenu.show();
    }
}

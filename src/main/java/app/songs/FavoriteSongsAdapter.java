/*
 * Shows the favourite surahs as cards. Each bind resolves the surah's raw audio resource name,
 * sets the title and card colour, and wires the more icon to a FavoriteMenuListener. It also wires
 * the card itself to open SongsActivity with the id, the resource name and the display name. The
 * context, the list and the AudioFileHelper are package-visible so that the menu listeners can
 * reach them through the adapter. removeItem is the path by which a removed favourite leaves the
 * list.
 */
package app.songs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioFileHelper;
import app.model.Surah;

import com.garvalix.free.app4.R;
import com.garvalix.free.app4.activites.SongsActivity;

import java.util.List;

public class FavoriteSongsAdapter extends RecyclerView.Adapter  {


    List songs;
    Context context;
    AudioFileHelper actions;
    Typeface typeface;

    public FavoriteSongsAdapter(Context context, List songs){
        this.context=context;
        this.songs=songs;
        this.actions=new AudioFileHelper();
        // Loaded once per adapter and shared by every holder. SongViewHolder is an inner class, so
        // its constructor reads this field.
        this.typeface = Typeface.createFromAsset(context.getAssets(),"fonts/font1.ttf");
    }

    public class SongViewHolder extends RecyclerView.ViewHolder{

        CardView cardView;
        TextView nameView;
        ImageView moreView;


        SongViewHolder(View itemView){
            super(itemView);
            cardView = itemView.findViewById(R.id.cv);
            nameView = itemView.findViewById(R.id.name);
            nameView.setTypeface(typeface);
            moreView = itemView.findViewById(R.id.more);


        }

    }

    /**
     * Removes the item from the backing list, then announces the removal, then rebinds from that
     * position onward so the listeners of later rows pick up their new positions. For example,
     * removing position 2 of 5 leaves 4 rows, and the former rows 3 and 4 are rebound as 2 and 3.
     */
    public void removeItem(int position) {
        songs.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, songs.size());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SongViewHolder) holder,position);
    }

    public void bindItem(final SongViewHolder holder, final int position){

        // getResourceName returns "package:type/entry", and stripping "raw/" leaves
        // "package:entry". For example, "pkg:raw/x" becomes "pkg:x".
        String name= context.getResources().getResourceName(((Surah)songs.get(position)).getAudioResId()).replace("raw/","");

        holder.nameView.setText(((Surah)songs.get(position)).getName());

        holder.cardView.setCardBackgroundColor(((Surah)songs.get(position)).getColor());

        // A new listener is created on every bind, so it carries the name and position of the row
        // as it is now bound.
        holder.moreView.setOnClickListener(new FavoriteMenuListener(this,holder,name,position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // No FLAG_ACTIVITY_NEW_TASK is set here, so context needs to be an Activity for
                // startActivity to succeed.
                Intent intent=new Intent(context, SongsActivity.class);
                intent.putExtra("id",((Surah)songs.get(position)).getId());
                intent.putExtra("name",name);
                intent.putExtra("name_model",((Surah)songs.get(position)).getName());
                context.startActivity(intent);

            }
        });


    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.carditem,parent,false);
        return new SongViewHolder(view);
    }

}

/*
 * Feeds a list of Surah entries to a RecyclerView, where each entry's getViewType picks a song
 * card (1) or a native ad row (2). onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills only song cards, attaching a SongMenuListener to the more icon and a
 * click handler that opens SongsActivity. The context is static and shared with the menu
 * listeners, which read SongsAdapter.context, so they use the context of the most recently
 * constructed adapter. A static click counter persists across rows and adapters.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioFileHelper;
import app.model.Surah;

import com.garvalix.free.app4.R;
import com.garvalix.free.app4.activites.SongsActivity;

import java.util.List;

public class SongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so each constructor overwrites it for every instance and for the menu listeners that
     * read it.
     */
    static Context context;
    /**
     * Counts card clicks across every row and adapter. On every hundredth click the handler shows
     * a toast instead of opening the song.
     */
    public static int clickCount = 0;
    AudioFileHelper actions;
    Typeface typeface;

    private List items;

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * A non-static inner class, so its constructor reads the adapter's typeface field when setting
     * up the title.
     */
    protected class SongCardViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CardView cardView;
        ImageView moreView;
        ImageView photoView;


        SongCardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv);
            nameView = itemView.findViewById(R.id.name);
            nameView.setTypeface(typeface);
            moreView = itemView.findViewById(R.id.more);
            photoView = itemView.findViewById(R.id.photoCard);

        }

    }


    public SongsAdapter(List items, Context context){

        this.items=items;
        this.context=context;
        this.actions=new AudioFileHelper();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be 1 or 2 to match the cases in onCreateViewHolder and
        // onBindViewHolder.
        return ((Surah) items.get(position)).getViewType();
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/font1.ttf");
        // Looks up the item by the holder's current adapter position rather than by the position
        // argument.
        final Surah surah = (Surah) items.get(holder.getAdapterPosition());

        // Only type 1 is bound. Native ad rows (type 2) are left exactly as inflated.
        switch (holder.getItemViewType()){

            // 1: song card
            case 1:
                final SongCardViewHolder cardViewHolder = (SongCardViewHolder) holder;
                final String name=context.getResources().getResourceName(surah.getAudioResId()).replace("raw/","");
                cardViewHolder.nameView.setText(surah.getName());
                cardViewHolder.cardView.setCardBackgroundColor(surah.getColor());
                cardViewHolder.moreView.setOnClickListener(new SongMenuListener(this,cardViewHolder,surah,name));

                cardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // The increment happens before the comparison. Clicks 1 to 99 open the
                        // activity, and click 100 resets the counter to 0 and shows the toast
                        // instead.
                        if(++clickCount >= 100){
                            clickCount = 0;
                            Toast.makeText(context,"Robin",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Intent intent=new Intent(context,SongsActivity.class);
                            intent.putExtra("id",surah.getId());
                            intent.putExtra("name",name);
                            intent.putExtra("name_model",surah.getName());
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even if the static
                            // context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }



                    }
                });

                break;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Loaded before any holder is built, so the SongCardViewHolder constructor finds a font
        // already set.
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/font1.ttf");


        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 1: song card, 2: native ad row
        switch (viewType) {

            case 1:
                View row1 = inflater.inflate(R.layout.carditem, parent, false);
                viewHolder = new SongCardViewHolder(row1);
                break;
            // The native ad holder is a plain wrapper with no fields and nothing bound to it.
            case 2:
                View row4 = inflater.inflate(R.layout.list_item_native, parent,   false);
                viewHolder = new NativeAdViewHolder(row4);
                break;
        }
        return viewHolder;
    }

}

/*
 * Binds a list of AdkarItem entries to rows inflated from the adkar layout, one row per list
 * element. onCreateViewHolder inflates a row and wraps it in an AdkarViewHolder, which restyles
 * the title view. onBindViewHolder casts the holder and delegates to bindItem, which copies the
 * douaa text and repeat count into that holder. The list is kept by reference and read on every
 * count and bind.
 */
package app.songs;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.free.app4.R;

import java.util.ArrayList;

public class AdkarAdapter extends RecyclerView.Adapter {

    private ArrayList items;


   public AdkarAdapter(ArrayList items){

        this.items=items;
    }

    public static class AdkarViewHolder extends RecyclerView.ViewHolder{

        /**
         * This field initializer runs after super(view) has set itemView and before the
         * constructor body, so it can reach the assets and is ready for setTypeface. Each new
         * holder loads the font file again.
         */
        Typeface typeface= Typeface.createFromAsset(itemView.getContext().getAssets(),"fonts/font3.ttf");

        public TextView titleView,repeatView;

        public AdkarViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.douaa);
            repeatView = view.findViewById(R.id.times);
            titleView.setTypeface(typeface);
            titleView.setTextSize(26);

        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AdkarViewHolder) holder,position);

    }

    public void bindItem(AdkarViewHolder holder,int position){
        // The list is raw, so an element that is not an AdkarItem fails here with a
        // ClassCastException.
        AdkarItem adkar=(AdkarItem)items.get(position);
        holder.titleView.setText(adkar.getDouaa());
        holder.repeatView.setText(adkar.getTimes());
    }

    @Override
    public AdkarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adkar,parent,false);
        return new AdkarViewHolder(view);
    }

}

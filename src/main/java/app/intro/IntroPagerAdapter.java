package app.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.garvalix.free.app4.R;

import java.util.List;

/**
 * Pager adapter for the intro screens; every element of items must be an IntroItem.
 */
public class IntroPagerAdapter extends PagerAdapter {

    Context context;

    List items; // liste d'elements du model

    public IntroPagerAdapter(Context context , List items){
        this.context = context;
        this.items = items;

    }

    // methode de destruction de l'élement de viewPager
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater comes from the stored context, not the container.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );

        View itemView ; // element de viewPager ( layout_screen )

        /*****  initialisation de element de viewPager ***********/
        itemView = inflater.inflate(R.layout.layout_screen, null);

        ImageView imgView = itemView.findViewById(R.id.intro_img);

        TextView titleTextView = itemView.findViewById(R.id.intro_title);
        TextView descTextView = itemView.findViewById(R.id.intro_description);

        // initialisation de model
        titleTextView.setText(((IntroItem)items.get(position)).getTitle() );
        descTextView.setText( ((IntroItem)items.get(position)).getDescription() );
        imgView.setImageResource( ((IntroItem)items.get(position)).getImageResId() );
        // ajout de l'element à viewPager
        container.addView(itemView);

        // The view itself is the page key, which isViewFromObject matches by identity.
        return itemView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}

/*
 * Holds a shared static map of Surah entries keyed by id string, filled once when the class loads.
 */
package app.audio;

import android.graphics.Color;

import com.garvalix.free.app4.R;

import app.model.Surah;

import java.util.HashMap;
import java.util.Map;

public abstract class SurahCatalog {
    public static final Map<String, Surah> surahs = new HashMap<String, Surah>();

    static{
        int id = 1; String title = "سورة البقرة"; int color = Color.parseColor("#BFffffff");

        // The key equals the first constructor argument, so lookups by that id string find this
        // entry.
        surahs.put("" + id , new Surah("" + id, title, R.raw.s1, color,    1));
    }

}

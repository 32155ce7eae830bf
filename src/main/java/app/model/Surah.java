/*
 * Plain holder for one catalog entry: the five-argument constructor fixes every field but number,
 * and number stays 0 until setNumber changes it.
 */
package app.model;

/**
 * One surah of the catalog: its id, title, raw audio resource, card colour and list view type
 * (1: song card, 2: native ad row), with a number that orders the sorted list.
 */
public class Surah {

    private String id;
    private String title;
    private int audioResId;
    private int color;
    private int viewType;
    /**
     * The sort key. Neither constructor sets it.
     */
    private int number;

    /**
     * Leaves every field null or 0, and a viewType of 0 matches neither the song card nor the ad
     * row.
     */
    public Surah() {}

    public Surah(String id, String title, int audioResId, int color, int viewType) {
        this.id = id;
        this.title = title;
        this.audioResId = audioResId;
        this.color = color;
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The same title, under the name the adapters read.
     */
    public String getName() {
        return title;
    }

    public int getAudioResId() {
        return audioResId;
    }

    public int getColor() {
        return color;
    }

    public int getViewType() {
        return viewType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

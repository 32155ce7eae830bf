/*
 * Holds one dhikr card's two display strings, set in the constructor and read through getters; the
 * repetition count is kept as text.
 */
package app.songs;

/**
 * One dhikr card: its text and the text that says how many times it is repeated.
 */
public class AdkarItem {

    private String douaa;
    private String times;

    public AdkarItem(String douaa, String times) {
        this.douaa = douaa;
        this.times = times;
    }

    public String getDouaa() {
        return douaa;
    }

    public String getTimes() {
        return times;
    }
}

/*
 * Holds one intro page's two texts and the drawable resource id of its picture, set once in the
 * constructor and only read back through getters.
 */
package app.intro;

/**
 * One intro page: its title, description and picture.
 */
public class IntroItem {

    private String title;
    private String description;
    private int imageResId;

    public IntroItem(String title, String description, int imageResId) {
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageResId() {
        return imageResId;
    }
}

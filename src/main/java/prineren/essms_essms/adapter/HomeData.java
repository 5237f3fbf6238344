/*
 * Holds one home tile's drawable resource id, title, colour string and badge counter, which
 * HomeAdapter binds into a row; the title also selects what a tap on that tile does.
 */
package prineren.essms_essms.adapter;

public class HomeData {
    private int image;
    private String title;
    private String colour;
    private int counter;

    public HomeData(int image, String title,String colour, int counter){
        this.image= image;
        this.title= title;
        this.colour= colour;
        this.counter= counter;
    }
    /**
     * Sets counter to 0, which HomeAdapter shows as a hidden badge.
     */
    public HomeData(int image, String title,String colour){
        this.image= image;
        this.title= title;
        this.colour= colour;
        this.counter= 0;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must parse with Color.parseColor, for example "#3F51B5", or binding throws.
     */
    public String getcolour() {
        return colour;
    }

    public void setcolour(String colour) {
        this.colour = colour;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Zero or negative values hide the badge when the row is bound.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }
}

/*
 * Plain holder for a title, a price and a count, with getters and setters and no other logic.
 */
package app.valrelin.view.microshop;

public class ShopSignDraft {
    private String title;
    /**
     * Boxed, so the price may be null.
     */
    private Float price;

    public ShopSignDraft(String title, Float price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Declared after its accessors; starts at 0 because the constructor sets only title and price.
     */
    private int count;


}

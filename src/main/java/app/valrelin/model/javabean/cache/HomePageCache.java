/*
 * Stores a home page JSON string as a LitePal row: extending DataSupport maps this class to its
 * own table, with id as the row identifier.
 */
package app.valrelin.model.javabean.cache;

import org.litepal.crud.DataSupport;

public class HomePageCache extends DataSupport {

    private int id;

    private String newHomepageJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewHomepageJson() {
        return newHomepageJson;
    }

    public void setNewHomepageJson(String newHomepageJson) {
        this.newHomepageJson = newHomepageJson;
    }
}

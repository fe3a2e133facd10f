/*
 * Stores a JSON string as one LitePal row: extending DataSupport maps the class to its own table,
 * and the id field serves as that row's identifier.
 */
package app.valrelin.model.javabean.cache;

import org.litepal.crud.DataSupport;

public class TwoDimensionCodeCache extends DataSupport {

    private int id;

    private String twoDimensionJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTwoDimensionJson() {
        return twoDimensionJson;
    }

    public void setTwoDimensionJson(String twoDimensionJson) {
        this.twoDimensionJson = twoDimensionJson;
    }
}

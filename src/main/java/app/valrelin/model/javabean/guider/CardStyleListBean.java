/*
 * Wraps a list of CardStyleBean that reads null until set and is handed out as the same list
 * object.
 */
package app.valrelin.model.javabean.guider;

import java.util.List;

public class CardStyleListBean {
    private List<CardStyleBean> cardStyleList;

    public List<CardStyleBean> getCardStyleList() {
        return cardStyleList;
    }

    public void setCardStyleList(List<CardStyleBean> cardStyleList) {
        this.cardStyleList = cardStyleList;
    }
}

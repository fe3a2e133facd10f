/*
 * Holds a total and an available figure as text, plus a list of detail entries, each with a title,
 * a creation time and a number.
 */
package app.valrelin.model.javabean.customer;

import java.util.List;

public class IntegralBean {
    private String total;
    /**
     * Both figures are Strings, so subtracting or comparing them needs parsing first; a null or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String availablePoint;
    /**
     * Stored and returned by reference; null until setPointDetailList is called.
     */
    private List<Integral> pointDetailList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public List<Integral> getPointDetailList() {
        return pointDetailList;
    }

    public void setPointDetailList(List<Integral> pointDetailList) {
        this.pointDetailList = pointDetailList;
    }

    /**
     * Static nested; pointNum is text, so the sign and format of each entry are whatever string
     * was stored.
     */
    public static class Integral {
        private String title;
        private String created;
        private String pointNum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getPointNum() {
            return pointNum;
        }

        public void setPointNum(String pointNum) {
            this.pointNum = pointNum;
        }

    }
}

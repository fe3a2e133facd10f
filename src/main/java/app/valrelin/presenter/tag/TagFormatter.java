/*
 * Joins customer tag names with the "、" separator: for tags A and B the buffer holds "A、B、"
 * (length 4), the trailing separator is cut to give "A、B", and null or empty input gives an empty
 * string.
 */
package app.valrelin.presenter.tag;

import app.valrelin.model.javabean.customer.CustomerTagBean;

import java.util.List;

public class TagFormatter {

    public static String joinTagNames(List<CustomerTagBean> tags) {
        StringBuffer sb = new StringBuffer();
        if (tags == null || tags.size() == 0) {
            return "";
        }
        for (CustomerTagBean data : tags) {
            sb.append(data.getTagName()).append("、");
        }
        return sb.subSequence(0, sb.toString().trim().length() - 1).toString();
    }

}

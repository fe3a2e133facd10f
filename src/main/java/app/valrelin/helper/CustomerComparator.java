/*
 * Orders customers by the sort key of their pinyin name and puts every entry whose pinyin is "#"
 * after all the others. Two "#" entries compare as equal.
 */
package app.valrelin.helper;

import app.valrelin.model.javabean.customer.CustomerBean;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabetUtils;

import java.util.Comparator;

public class CustomerComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        CustomerBean customer = (CustomerBean) o2;
        // When o2 is "#", o1 sorts before it (-1) unless o1 is also "#" (0). The sort-key
        // comparison is reached only when neither side is "#".
        if (customer.getNamePy().equals("#")) {
            return ((CustomerBean) o1).getNamePy().equals("#") ? 0 : -1;
        } else {
            customer = (CustomerBean) o1;
            if (customer.getNamePy().equals("#")) {
                return 1;
            } else {
                return (AlphabetUtils.getSortKey(((CustomerBean) o1).getNamePy())).compareTo(AlphabetUtils.getSortKey(((CustomerBean) o2).getNamePy()));
            }
        }
    }
}

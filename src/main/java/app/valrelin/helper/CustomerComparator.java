package app.valrelin.helper;

import app.valrelin.model.javabean.customer.CustomerBean;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabetUtils;

import java.util.Comparator;

/**
 * Same ordering as FcyCustomerComparator but keyed on getNamePy(); "#" names come first and are
 * tested on o2 before o1.
 */
public class CustomerComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        CustomerBean f1 = (CustomerBean) o2;
        if (f1.getNamePy().equals("#")) {
            return ((CustomerBean) o1).getNamePy().equals("#") ? 0 : -1;
        } else {
            f1 = (CustomerBean) o1;
            if (f1.getNamePy().equals("#")) {
                return 1;
            } else {
                return (AlphabetUtils.getSortKey(((CustomerBean) o1).getNamePy())).compareTo(AlphabetUtils.getSortKey(((CustomerBean) o2).getNamePy()));
            }
        }
    }
}

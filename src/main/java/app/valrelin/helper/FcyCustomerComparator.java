package app.valrelin.helper;

import app.valrelin.model.javabean.customer.FcyCustomerBean;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabetUtils;

import java.util.Comparator;

/**
 * Orders entries by the sort key of their first character, with "#" entries pulled ahead of the
 * rest; o2 is checked before o1, and two "#" entries compare as equal.
 */
public class FcyCustomerComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        FcyCustomerBean customer = (FcyCustomerBean) o2;
        if (customer.getFirstCharacter().equals("#")) {
            return ((FcyCustomerBean) o1).getFirstCharacter().equals("#") ? 0 : -1;
        } else {
            customer = (FcyCustomerBean) o1;
            if (customer.getFirstCharacter().equals("#")) {
                return 1;
            } else {
                // Neither side is "#", so the order follows the sort keys from AlphabetUtils for
                // each first character.
                return (AlphabetUtils.getSortKey(((FcyCustomerBean) o1).getFirstCharacter())).compareTo(AlphabetUtils.getSortKey(((FcyCustomerBean) o2).getFirstCharacter()));
            }
        }
    }
}

/*
 * Checks TagFormatter.joinTagNames on tags that went through a Parcel round trip: names are joined
 * with "、", and an empty or null list gives "".
 */
package app.valrelin.presenter.tag;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.valrelin.model.javabean.customer.CustomerTagBean;

import static org.junit.Assert.assertEquals;

/** The tag line that the customer screens show, from tags that travelled in a Parcel as screens pass them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFormatterTest {

    /**
     * Writes the tag into a fresh Parcel and reads a new bean back through CREATOR, so the test
     * uses what writeToParcel and createFromParcel keep. The position must go back to 0 before
     * reading, or the read would start after the written data.
     */
    private static CustomerTagBean parcelled(String name) {
        CustomerTagBean tag = new CustomerTagBean();
        tag.setTagName(name);
        Parcel parcel = Parcel.obtain();
        tag.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CustomerTagBean copy = CustomerTagBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void joinsTagNamesWithSeparator() {
        // Two tags give "VIP、新客" with no separator at either end, and both an empty list and null
        // give an empty string.
        List<CustomerTagBean> tags = Arrays.asList(parcelled("VIP"), parcelled("新客"));
        assertEquals("VIP、新客", TagFormatter.joinTagNames(tags));
        assertEquals("", TagFormatter.joinTagNames(new ArrayList<CustomerTagBean>()));
        assertEquals("", TagFormatter.joinTagNames(null));
    }
}

/*
 * Source-retained int constants naming the four row types that PromotionChooseAdapter registers
 * and dispatches on.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PromotionItemType {
    int TYPE_GOODS = 1;

    int TYPE_NEWS = 2;

    int TYPE_VIDEO = 3;

    int TYPE_GUIDE_TALKING = 4;
}

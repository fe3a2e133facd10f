/*
 * Source-only annotation with tab constants 0 to 2; loadDetailRecords marks its tabType parameter
 * with it.
 */
package app.valrelin.view.distribution.detailrecord;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordTabDef {
    int TAB_FIRST = 0;
    int TAB_SECOND = 1;
    int TAB_THIRD = 2;
}

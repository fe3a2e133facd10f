/*
 * Source-only annotation that groups three string status codes, "0", "1" and "2", for this
 * package.
 */
package app.valrelin.view.distribution.detailrecord;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordStatusDef {
    String STATUS_FIRST = "0";
    String STATUS_SECOND = "1";
    String STATUS_THIRD = "2";
}

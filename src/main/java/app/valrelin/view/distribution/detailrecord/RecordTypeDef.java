/*
 * Source-only annotation with record type constants 0 and 1, marking loadDetailRecords' recordType
 * parameter.
 */
package app.valrelin.view.distribution.detailrecord;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordTypeDef {
    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;
}

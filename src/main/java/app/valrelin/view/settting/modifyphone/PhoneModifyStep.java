/*
 * Source-retained annotation that holds the two step codes as strings: verify is "1" and update is
 * "2".
 */
package app.valrelin.view.settting.modifyphone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhoneModifyStep {

    String STEP_VERIFY = "1";
    String STEP_UPDATE = "2";
}

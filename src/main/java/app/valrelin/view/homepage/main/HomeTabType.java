/*
 * Annotation that is kept only in source, holding the two string values used as home tab types.
 */
package app.valrelin.view.homepage.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeTabType {
     String TYPE_FIRST = "1";
     String TYPE_SECOND = "2";
}

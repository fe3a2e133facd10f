/*
 * Article type values that the adapter's switch compares with each item's type; source retention
 * keeps this annotation out of class files.
 */
package app.valrelin.view.homepage.guidernews;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GuiderNewsType {
    // 活动
    String TYPE_ACTIVITY = "guiderActivity";
    // 专题
    String TYPE_NEW = "guiderNew";
    // 知识
    String TYPE_KNOWLEDGE = "guiderKnowledge";
    String DEFAULT_VALUE = "";
}

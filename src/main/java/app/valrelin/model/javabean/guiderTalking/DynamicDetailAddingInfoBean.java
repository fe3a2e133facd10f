/*
 * Holds a single content string and can be serialized; getContent returns null until setContent is
 * called.
 */
package app.valrelin.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicDetailAddingInfoBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

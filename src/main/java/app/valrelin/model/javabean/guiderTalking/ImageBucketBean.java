/*
 * Public-field holder for a named bucket of ImageItemBean entries, together with a count that
 * starts at zero.
 */
package app.valrelin.model.javabean.guiderTalking;

import java.util.ArrayList;

public class ImageBucketBean {
    public int count = 0;
    public String bucketName;
    public ArrayList<ImageItemBean> imageList;
}

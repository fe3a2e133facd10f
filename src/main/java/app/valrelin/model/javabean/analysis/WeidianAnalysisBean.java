/*
 * Pairs a time string with a float value; a float keeps about seven digits, so 12345678.9 is
 * stored as 12345679.
 */
package app.valrelin.model.javabean.analysis;

import java.io.Serializable;

public class WeidianAnalysisBean implements Serializable {
    private String time;
    private float data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

}

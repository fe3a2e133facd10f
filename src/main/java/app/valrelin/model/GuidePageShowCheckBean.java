/*
 * Serializable record of a version name and three 0-or-1 flags for whether the customer, Fa and
 * mine tabs are opened for the first time.
 */
package app.valrelin.model;

import android.support.annotation.IntRange;

import java.io.Serializable;

public class GuidePageShowCheckBean implements Serializable {
    private String versionName;//版本号
    @IntRange(from = 0L, to = 1L)
    private int isCustomerTabFirstIn;//客户tab是否第一次进入
    @IntRange(from = 0L, to = 1L)
    private int isFaTabFirstIn;//发圈tab是否第一次进入

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getIsCustomerTabFirstIn() {
        return isCustomerTabFirstIn;
    }

    public void setIsCustomerTabFirstIn(@IntRange(from = 0L, to = 1L) int isCustomerTabFirstIn) {
        this.isCustomerTabFirstIn = isCustomerTabFirstIn;
    }

    public int getIsFaTabFirstIn() {
        return isFaTabFirstIn;
    }

    public void setIsFaTabFirstIn(@IntRange(from = 0L, to = 1L) int isFaTabFirstIn) {
        this.isFaTabFirstIn = isFaTabFirstIn;
    }

    /**
     * Serialized like the other fields, and it starts at 0, as every flag does in a new instance.
     */
    @IntRange(from = 0L, to = 1L)
    private int isMineTabFirstIn;//我的页是否第一次进入

    public int getIsMineTabFirstIn() {
        return isMineTabFirstIn;
    }

    public void setIsMineTabFirstIn(@IntRange(from=0L,to=1L) int isMineTabFirstIn) {
        this.isMineTabFirstIn = isMineTabFirstIn;
    }

}

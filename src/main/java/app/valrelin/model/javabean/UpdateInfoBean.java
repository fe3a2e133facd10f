/*
 * Carries an update answer: a flag, a version code and an update address.
 */
package app.valrelin.model.javabean;

import java.io.Serializable;

public class UpdateInfoBean implements Serializable {
    private boolean updateFlag;
    /**
     * Kept as a string, so "10" sorts before "9" unless a caller parses it.
     */
    private String versionCode;
    private String updateUrl;

    /**
     * Named getUpdateFlag rather than isUpdateFlag; a bean never given a flag reports false.
     */
    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

}

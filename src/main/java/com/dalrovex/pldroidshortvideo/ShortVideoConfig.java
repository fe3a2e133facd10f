/*
 * Process-wide settings holder for short-video recording: an enable flag, a ShortVideoSetBean of
 * string values and a secret key. Getters turn the bean's strings into numbers with fallbacks,
 * convert seconds to milliseconds and kbps to bps, decrypt token and domain with the key, and map
 * video width to a camera preview level. The bean and key must be set before the getters that
 * dereference the bean are called.
 */
package com.dalrovex.pldroidshortvideo;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.crypto.CryptoUtils;

public class ShortVideoConfig {

    private static final String TAG = "VideoSetConfig";

    private boolean enabled = true;//是否启用短视频
    private ShortVideoSetBean shortVideoSetBean;
    private String secretKey;

    private ShortVideoConfig() {
    }

    public static ShortVideoConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first touched, that is on the
     * first getInstance call, under the JVM's class-initialisation locking.
     */
    static class InstanceHolder {
        private static ShortVideoConfig instance = new ShortVideoConfig();
    }

    public ShortVideoSetBean getShortVideoSetBean() {
        return shortVideoSetBean;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setShortVideoSetBean(ShortVideoSetBean shortVideoSetBean) {
        this.shortVideoSetBean = shortVideoSetBean;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取录制时长 ms
     */
    public long getMaxDurationMs() {
        if (getShortVideoSetBean() == null) {
            return 60000;
        }
        // Multiplying by 1000L keeps the product long, so "15" gives 15000 ms and large second
        // counts do not overflow int arithmetic.
        return NumberUtils.parseInt(getShortVideoSetBean().getMaxSeconds()) * 1000L;
    }

    /**
     * 获取最小录制时长 ms
     */
    public long getMinDurationMs() {
        if (getShortVideoSetBean() == null) {
            return 3000;
        }
        return NumberUtils.parseInt(getShortVideoSetBean().getMinSeconds()) * 1000L;
    }

    public int getVideoWidth() {
        int videoWidth = NumberUtils.parseInt(getShortVideoSetBean().getVideoWidthValue());
        // Non-positive widths fall back to 720; unlike the duration getters there is no null-bean
        // check here.
        if (videoWidth <= 0) {
            return 720;
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        int videoHeight = NumberUtils.parseInt(getShortVideoSetBean().getVideoHeightValue());
        if (videoHeight <= 0) {
            return 1280;
        }
        return videoHeight;
    }

    public int getFrameRate() {
        return NumberUtils.parseIntOrDefault(25, getShortVideoSetBean().getFrameRateValue());
    }

    public int getBitRate() {
        // The bean value is in kbps; for example the default 1013 becomes 1013000 bps.
        return NumberUtils.parseIntOrDefault(1013, getShortVideoSetBean().getBitRateValue()) * 1000;
    }

    public String getDecryptedToken() {
        return CryptoUtils.crypt(secretKey, getShortVideoSetBean().getToken(), 1);
    }

    public String getDecryptedDomain() {
        return CryptoUtils.crypt(secretKey, getShortVideoSetBean().getDomain(), 1);
    }

    public CAMERA_PREVIEW_SIZE_LEVEL getCameraPreviewSizeLevel() {
        // Width is re-read for each branch; for example 640 fails the 540 and 576 tests and picks
        // index 5.
        if (getVideoWidth() <= 540) {
            return RecordSettings.PREVIEW_SIZE_LEVELS[3];

        } else if (getVideoWidth() <= 576) {
            return RecordSettings.PREVIEW_SIZE_LEVELS[4];

        } else if (getVideoWidth() <= 720) {
            return RecordSettings.PREVIEW_SIZE_LEVELS[5];
        } else {
            return RecordSettings.PREVIEW_SIZE_LEVELS[6];
        }
    }
}

/*
 * Carries recording and encoding settings as strings, plus a token and domain, through plain
 * getters and setters; only the minimum duration has a fallback value.
 */
package com.dalrovex.pldroidshortvideo.bean;

import com.sylarix.androidframe.common.text.StringUtils;

public class ShortVideoSetBean {
    private String videoWidthValue;     //视频编码宽度
    private String videoHeightValue;    //视频编码高度
    private String maxSeconds;      //最长录制时间
    private String minSeconds;      //最短录制时间
    private String frameRateValue;      //视频编码帧
    private String bitRateValue;      //视频输出码率
    private String token;  // 存放七牛云的token
    private String domain; // 存放七牛云的domain


    public String getVideoWidthValue() {
        return videoWidthValue;
    }

    public void setVideoWidthValue(String videoWidthValue) {
        this.videoWidthValue = videoWidthValue;
    }

    public String getVideoHeightValue() {
        return videoHeightValue;
    }

    public void setVideoHeightValue(String videoHeightValue) {
        this.videoHeightValue = videoHeightValue;
    }

    public String getMaxSeconds() {
        return maxSeconds;
    }

    public void setMaxSeconds(String maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    /**
     * Falls back to "3" when StringUtils.isEmpty reports the stored value empty and writes that
     * default back into the field, so later reads also return "3" until setMinSeconds replaces it.
     */
    public String getMinSeconds() {
        if(StringUtils.isEmpty(minSeconds)){
            minSeconds = "3";
        }
        return minSeconds;
    }

    public void setMinSeconds(String minSeconds) {
        this.minSeconds = minSeconds;
    }

    public String getFrameRateValue() {
        return frameRateValue;
    }

    public void setFrameRateValue(String frameRateValue) {
        this.frameRateValue = frameRateValue;
    }

    public String getBitRateValue() {
        return bitRateValue;
    }

    public void setBitRateValue(String bitRateValue) {
        this.bitRateValue = bitRateValue;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }




    /**
     * Fills in fixed values (720 by 1280, 15 seconds maximum, frame rate 25, bit rate 1800) and
     * returns the same instance for chaining; minSeconds, token and domain are left as they were,
     * so minSeconds still resolves to "3" through its getter.
     */
    public ShortVideoSetBean createTest(){
        videoWidthValue = "720";
        videoHeightValue = "1280";
        maxSeconds="15";
        frameRateValue="25";
        bitRateValue = "1800";
        return this;
    }
}

// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting): the face beauty filter levels.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    private float beautyLevel;
    private float whiten;
    private float redden;
    private boolean enable = true;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }


    public PLFaceBeautySetting setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
        return this;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public PLFaceBeautySetting setWhiten(float whiten) {
        this.whiten = whiten;
        return this;
    }

    public float getWhiten() {
        return whiten;
    }

    public PLFaceBeautySetting setRedden(float redden) {
        this.redden = redden;
        return this;
    }

    public float getRedden() {
        return redden;
    }

    public PLFaceBeautySetting setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}

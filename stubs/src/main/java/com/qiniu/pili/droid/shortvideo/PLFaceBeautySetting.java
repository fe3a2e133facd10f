// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting): the face beauty filter levels.
package com.qiniu.pili.droid.shortvideo;

/**
 * Neither the constructor nor the setters keep the levels, unlike the SDK.
 */
public class PLFaceBeautySetting {

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
    }

    public PLFaceBeautySetting setBeautyLevel(float beautyLevel) {
        return this;
    }

    public PLFaceBeautySetting setWhiten(float whiten) {
        return this;
    }

    public PLFaceBeautySetting setRedden(float redden) {
        return this;
    }
}

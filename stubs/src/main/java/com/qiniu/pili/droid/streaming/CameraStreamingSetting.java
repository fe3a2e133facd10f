// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): camera settings (face beauty).
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {

    public static class FaceBeautySetting {
        public float beautyLevel;
        public float whiten;
        public float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }
}

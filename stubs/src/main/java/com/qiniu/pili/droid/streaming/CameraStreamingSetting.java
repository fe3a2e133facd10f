// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): camera settings (face beauty).
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {

    public static class FaceBeautySetting {

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
        }
    }
}

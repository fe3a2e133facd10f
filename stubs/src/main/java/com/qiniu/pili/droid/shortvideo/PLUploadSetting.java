// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLUploadSetting): upload options (the defaults serve).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}

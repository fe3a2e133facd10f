/*
 * Holds one sampled video frame for the cover picker list, with the time it belongs to and an
 * isClick flag marking the frame currently highlighted as selected.
 */
package com.dalrovex.pldroidshortvideo.bean;

import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

public class CoverFrameBean {
    private boolean isClick = false;
    private PLVideoFrame mPLVideoFrame;
    private long time = 0;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public PLVideoFrame getPLVideoFrame() {
        return mPLVideoFrame;
    }

    public void setPLVideoFrame(PLVideoFrame plVideoFrame) {
        mPLVideoFrame = plVideoFrame;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * Turns a list of timestamps into video frame snapshots and hands them to a listener in one batch.
 * loadCoverFrames maps each timestamp to a CoverFrameBean holding the frame grabbed from the
 * PLMediaFile. It appends each bean to one list shared by the whole chain, and lets that list
 * through only once its size equals the number of timestamps. The listener set in the constructor
 * gets the completed list, and release clears it so a batch finishing afterwards is dropped.
 */
package com.dalrovex.pldroidshortvideo.view;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.dalrovex.pldroidshortvideo.bean.CoverFrameBean;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CoverFrameListLoader {

    /**
     * Can be null; it is checked before each delivery because release may null it while a load is
     * still running.
     */
    private CoverFramesListener manager;

    public CoverFrameListLoader(CoverFramesListener manager) {
        this.manager = manager;
    }

    /**
     * 加载并发送截图结果到UI
     *
     * @param mediaFile   当前视频信息
     * @param timeList    需要截图的list
     * @param accurate    是否快速，true:速度慢点,但是获取的图像更接近时间戳,false:速度快,但是获取的时间戳可能偏差比较大
     * @param outputWidth 输出图片的宽,0:表示根据视频的宽高自动计算
     * @param fixedHeight 输出图片的高,0:表示根据视频的宽高自动计算
     */
    public void loadCoverFrames(
            final PLMediaFile mediaFile,
            ArrayList<Long> timeList,
            final boolean accurate,
            final int outputWidth,
            final int fixedHeight) {
        // Captured once so the filter knows how many beans make a complete batch; an empty
        // timeList gives 0, emits nothing, and the listener is never called.
        final int size = timeList.size();
        // One list is reused for every emission, so each downstream step sees the growing list
        // rather than a copy; for three timestamps it holds 1, 2 and then 3 beans.
        final ArrayList<CoverFrameBean> frames = new ArrayList<>();
        Observable.from(timeList)
                .map(new Func1<Long, CoverFrameBean>() {
                    @Override
                    public CoverFrameBean call(Long time) {
                        return createCoverFrame(time);
                    }

                    public CoverFrameBean createCoverFrame(Long time) {
                        // One frame grab per timestamp, in list order, using the caller's accuracy
                        // and size settings; duplicate timestamps yield duplicate beans.
                        PLVideoFrame videoFrame = mediaFile.getVideoFrameByTime(time, accurate, outputWidth, fixedHeight);

                        CoverFrameBean bean = new CoverFrameBean();
                        // Every new bean starts unselected.
                        bean.setClick(false);
                        bean.setPLVideoFrame(videoFrame);
                        bean.setTime(time);

                        return bean;
                    }
                })
                .map(new Func1<CoverFrameBean, ArrayList<CoverFrameBean>>() {
                    @Override
                    public ArrayList<CoverFrameBean> call(CoverFrameBean frame) {
                        return collectFrame(frame);
                    }

                    public ArrayList<CoverFrameBean> collectFrame(CoverFrameBean frame) {
                        frames.add(frame);
                        return frames;
                    }
                })
                .filter(new Func1<ArrayList<CoverFrameBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<CoverFrameBean> coverFrames) {
                        return isComplete(coverFrames);
                    }

                    public Boolean isComplete(ArrayList<CoverFrameBean> frames) {
                        // Passes only once the last timestamp has been added, so the subscriber
                        // sees exactly one emission with all beans; with size 3, the lists of
                        // length 1 and 2 are blocked.
                        return (frames.size() == size);
                    }
                })
                .compose(RequestTransformers.<ArrayList<CoverFrameBean>>ioToMainScheduler())
                .subscribe(
                        new Action1<ArrayList<CoverFrameBean>>() {
                            @Override
                            public void call(ArrayList<CoverFrameBean> frames) {
                                deliverFrames(frames);
                            }

                            public void deliverFrames(ArrayList<CoverFrameBean> frames) {
                                // Skips delivery after release.
                                if (manager != null) {
                                    manager.onCoverFramesLoaded(frames);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                onLoadError(e);
                            }

                            public void onLoadError(Throwable e) {
                            }
                        });
    }


    public void release() {
        manager = null;
    }

    public interface CoverFramesListener {
        void onCoverFramesLoaded(ArrayList<CoverFrameBean> frames);
    }
}

/*
 * Grabs frame snapshots at given timestamps and saves a chosen one as a compressed cover image,
 * reporting both through one CoverSaveListener. loadCoverFrames builds the full list of
 * CoverFrameBeans and delivers it once, after every timestamp has been handled. saveCover writes
 * the bean's bitmap as JPEG to the fixed ShortVideoConstants.COVER_FRAME_PATH and compresses that
 * file into the directory resolved in the constructor. It then passes the resulting path, with the
 * bean's time and the caller's index, to the listener. Save failures surface as a toast, and
 * release clears the listener so later results are not delivered.
 */
package com.dalrovex.pldroidshortvideo.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.bean.CoverFrameBean;
import com.sylarix.androidframe.common.file.FileStorage;
import com.sylarix.androidframe.common.file.FileStrategy;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.image.ImageCompressor;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CoverFrameManager {

    private Context context;
    private CoverSaveListener listener;
    /**
     * Absolute path of the directory that compressed covers are written to; it is passed to
     * ImageCompressor as the output location.
     */
    private String coverPath;

    public CoverFrameManager(Context context, CoverSaveListener listener) {
        this.context = context;
        this.listener = listener;

        FileStrategy imageFileStrategy = new FileStrategy();
        imageFileStrategy.setType(6);
        // Resolved once at construction, so every saveCover call compresses into the same
        // directory.
        coverPath = FileStorage.getDirectory(context, imageFileStrategy).getAbsolutePath();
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
        // Number of timestamps; the filter below waits until the shared list reaches it, and an
        // empty list means the listener is never called.
        final int size = timeList.size();
        // Shared across all emissions: each bean is appended to this same list, so only the final
        // emission, holding one bean per timestamp, is complete.
        final ArrayList<CoverFrameBean> frames = new ArrayList<>();
        Observable.from(timeList)
                .map(new Func1<Long, CoverFrameBean>() {
                    @Override
                    public CoverFrameBean call(Long time) {
                        return createCoverFrame(time);
                    }

                    public CoverFrameBean createCoverFrame(Long time) {
                        // Grabs one frame per timestamp, in list order, using the caller's
                        // accuracy and size settings.
                        PLVideoFrame videoFrame = mediaFile.getVideoFrameByTime(time, accurate, outputWidth, fixedHeight);

                        CoverFrameBean bean = new CoverFrameBean();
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
                        // With three timestamps, lists of size 1 and 2 are dropped and only size 3
                        // reaches the subscriber.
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
                                // release may have nulled the listener while frames were loading.
                                if (listener != null) {
                                    listener.onCoverFramesLoaded(frames);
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


    /**
     * index is not used for saving; it is passed back unchanged in onCoverSaved so the caller can
     * match the path to its item.
     */
    public void saveCover(final CoverFrameBean frame, final int index) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                saveBitmap(subscriber);
            }

            public void saveBitmap(Subscriber<? super Boolean> subscriber) {
                // The bean must carry a video frame from loadCoverFrames, since that frame's
                // bitmap is what gets saved.
                Bitmap bitmap = frame.getPLVideoFrame().toBitmap();
                // Every save goes to the same fixed path, overwriting any earlier cover there; the
                // result flag is passed on rather than thrown, so the next step decides how to
                // fail.
                boolean saved = ImageUtils.save(bitmap, ShortVideoConstants.COVER_FRAME_PATH, Bitmap.CompressFormat.JPEG);
                subscriber.onNext(saved);
                subscriber.onCompleted();
            }
        })
                .flatMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean saved) {
                        return writeCoverFile(saved);
                    }

                    public Observable<String> writeCoverFile(final Boolean saved) {
                        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                emitCoverPath(subscriber);
                            }

                            public void emitCoverPath(Subscriber<? super String> subscriber) {
                                // A failed JPEG write ends the chain with an error, which the
                                // error action shows as a toast.
                                if (!saved) {
                                    subscriber.onError(new Throwable("保存封面失败"));
                                    return;
                                }
                                try {
                                    // Checked again before compressing, so a missing file gives
                                    // its own error rather than a failure inside the compressor.
                                    if (FileUtils.isFileExists(ShortVideoConstants.COVER_FRAME_PATH)) {
                                        List<File> imgFiles;
                                        imgFiles = ImageCompressor.compress(context, ShortVideoConstants.COVER_FRAME_PATH, coverPath);
                                        // Only the first compressed file is used; if the
                                        // compressor returns an empty list, get(0) throws and the
                                        // catch below turns that into an error.
                                        String imgPath = imgFiles.get(0).getAbsolutePath();
                                        subscriber.onNext(imgPath);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new Throwable("文件不存在"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Rewraps the exception with its message only, so the toast
                                    // shows that message text.
                                    subscriber.onError(new Throwable(e.getMessage()));
                                }
                            }
                        }).onBackpressureBuffer();
                    }
                })
                .compose(RequestTransformers.<String>ioToMainScheduler())
                .subscribe(
                        new Action1<String>() {
                            @Override
                            public void call(String path) {
                                deliverPath(path);
                            }

                            public void deliverPath(String path) {
                                if (listener != null) {
                                    // The listener is notified before the temporary JPEG is
                                    // deleted.
                                    listener.onCoverSaved(path, frame.getTime(), index);
                                }
                                // Deletes the uncompressed JPEG unless the compressor returned
                                // that same path, in which case deleting it would remove the file
                                // just reported.
                                if (!ShortVideoConstants.COVER_FRAME_PATH.equals(path)) {
                                    ImageCompressor.deleteFile(ShortVideoConstants.COVER_FRAME_PATH);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                showError(e);
                            }

                            public void showError(Throwable e) {
                                // Shows the message of whichever error ended the chain, such as
                                // the texts created in emitCoverPath.
                                ToastUtils.show(context, e.getMessage());
                            }
                        });
    }

    public void release() {
        // Results still in flight are then dropped by the null checks, but the error toast in
        // saveCover still uses the context.
        listener = null;
    }

    public interface CoverSaveListener {
        /**
         * time is the saved bean's timestamp and index is the value given to saveCover.
         */
        void onCoverSaved(String path, long time, int index);

        void onCoverFramesLoaded(ArrayList<CoverFrameBean> frames);
    }
}

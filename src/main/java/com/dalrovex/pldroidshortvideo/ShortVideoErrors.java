/*
 * Turns a numeric short-video error code into a readable Chinese message and shows it as a toast,
 * optionally preceded by a caller-supplied prefix.
 */
package com.dalrovex.pldroidshortvideo;

import android.content.Context;

import com.sylarix.androidframe.common.toast.ToastUtils;

public final class ShortVideoErrors {

    public static void showError(Context context, int errorCode) {
        // Passes an empty prefix, so the toast shows only the mapped message.
        showErrorWithPrefix(context, "", errorCode);
    }

    /**
     * The prefix is joined without a separator, so callers include their own spacing or
     * punctuation.
     */
    public static void showErrorWithPrefix(Context context, String prefix, int errorCode) {
        String playback;
        // Codes 0 through 18 each have a fixed message; any other value, negatives included,
        // reaches the default branch.
        switch (errorCode) {
            case 0:
                playback = prefix + "IO 错误";
                break;
            case 1:
                playback = prefix + "状态错误";
                break;
            case 2:
                playback = prefix + "无片段";
                break;
            case 3:
                playback = prefix + "MUXER 停止失败";
                break;
            case 4:
                playback = prefix + "设置摄像头失败";
                break;
            case 5:
                playback = prefix + "设置麦克风失败";
                break;
            case 6:
                playback = prefix + "设置视频编码器失败";
                break;
            case 7:
                playback = prefix + "设置音频编码器失败";
                break;
            case 8:
                playback = prefix + "鉴权失败";
                break;
            case 9:
                playback = prefix + "录屏不支持该设备的安卓版本";
                break;
            case 10:
                playback = prefix + "传入了错误的参数信息";
                break;
            case 11:
                playback = prefix + "音频参数不一致";
                break;
            case 12:
                playback = prefix + "缺少动态库文件";
                break;
            case 13:
                playback = prefix + "未发现视频信息";
                break;
            case 14:
                playback = prefix + "源文件路径和目标文件路径相同";
                break;
            case 15:
                playback = prefix + "手机内存不足";
                break;
            case 16:
                playback = prefix + "该设备不支持多例 MediaCodec";
                break;
            case 17:
                playback = prefix + "设置视频解码器失败";
                break;
            case 18:
                playback = prefix + "MUXER 启动失败, 请检查视频格式";
                break;
            default:
                // Unknown codes show the raw number; for example prefix "Save: " with code 20
                // gives "Save: 错误码： 20".
                playback = prefix + "错误码： " + errorCode;
        }
        // Each call shows exactly one toast and returns nothing for the caller to check.
        ToastUtils.showToast(context, playback);
    }
}

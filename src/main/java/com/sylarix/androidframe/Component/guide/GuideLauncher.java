package com.sylarix.androidframe.Component.guide;

import android.content.Intent;

/**
 * 引导页跳转。
 */
public interface GuideLauncher {

    /**
     * 引导的判断与目标。
     */
    interface GuideCallback {

        /**
         * 是否需要引导。
         */
        boolean isGuideNeeded();

        /**
         * 由收到的 Intent 生成要打开的 Intent。
         */
        Intent prepareIntent(Intent data);

        /**
         * 引导已打开。
         */
        void onGuideShown();
    }
}

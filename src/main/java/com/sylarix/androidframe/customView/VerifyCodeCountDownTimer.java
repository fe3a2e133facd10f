/*
 * Adds nothing to VerifyCodeTimer; it offers the same countdown under another class name.
 */
package com.sylarix.androidframe.customView;

import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时，同 {@link VerifyCodeTimer}。
 */
public class VerifyCodeCountDownTimer extends VerifyCodeTimer {

    public VerifyCodeCountDownTimer(TextView textView) {
        super(textView);
    }
}

/*
 * Runs a countdown on a verification-code button. On each tick the button is disabled and shows
 * the whole seconds left; on finish it is re-enabled with a resend label. Nothing happens until
 * start(), inherited from CountDownTimer, is called.
 */
package com.quanovik.gjj.common;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.Button;

import com.hxyd.hebgjj.R;

/**
 * com.quanovik.gjj.common.TimeCount
 * 验证码倒计时功能块
 */
@SuppressLint({"ResourceAsColor", "NewApi"})
public class TimeCount extends CountDownTimer {
    private Button checking;

    public TimeCount(long millisInFuture, long countDownInterval,
                     Button checking) {
        super(millisInFuture, countDownInterval);
        this.checking = checking;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        checking.setText("重发");
        checking.setBackgroundResource(R.drawable.my_bt_code_nor);
        checking.setClickable(true);
        checking.setEnabled(true);
        checking.setTextSize(14);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        checking.setClickable(false);
        checking.setEnabled(false);
        checking.setBackgroundResource(R.drawable.my_bt_code_again);
        checking.setTextSize(14);
        // Integer division truncates, so 59500 ms left shows as 59s.
        checking.setText(millisUntilFinished / 1000 + "s");
    }
}

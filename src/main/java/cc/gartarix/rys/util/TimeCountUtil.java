/*
 * Counts down using CountDownTimer's onTick and onFinish callbacks once the caller starts the
 * timer. The button's label is captured in the constructor so that onFinish can put it back.
 */
package cc.gartarix.rys.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时: the button is disabled and shows the seconds left, then gets its text back.
 */
public class TimeCountUtil extends CountDownTimer {
    private Button mButton;
    private String mText;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        mButton = btn;
        // The label is read at construction, so this is the text restored when the count ends.
        mText = btn.getText().toString();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms left shows 60s, and 58000 ms shows 58s.
        mButton.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mText);
    }
}

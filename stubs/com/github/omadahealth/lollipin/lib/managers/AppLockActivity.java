package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;

/**
 * Stand-in for LolliPin's PIN screen, which is not served.
 */
public abstract class AppLockActivity extends Activity {

    protected int mType;

    public abstract void showForgotDialog();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    public int getPinLength() {
        return 4;
    }
}

/*
 * Uses the lock screen from the PIN library and replaces its forgot-PIN handling with a jump to
 * the password recovery screen. PIN success and failure callbacks do nothing, and the PIN length
 * is left to the library.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.content.Intent;

import com.github.omadahealth.lollipin.lib.managers.AppLockActivity;

public class NYAGARAHANYGRH_CustomPinActivity extends AppLockActivity {

    @Override
    public void showForgotDialog() {
        mType = 5;
        startActivity(new Intent(NYAGARAHANYGRH_CustomPinActivity.this, NYAGARAHANYGRH_RecoverPasswordActivity.class));
        finish();
    }

    @Override
    public void onPinFailure(int attempts) {

    }

    @Override
    public void onPinSuccess(int attempts) {

    }

    @Override
    public int getPinLength() {
        return super.getPinLength();
    }
}

/*
 * Gates entry to the vault behind a four-digit PIN or fingerprint using the PFLockScreen library.
 * onCreate reads the "isQuestionStore" flag from the "myPrefs" preferences, then asks a
 * PFPinCodeViewModel whether a PIN encryption key exists. The observed answer picks create mode or
 * auth mode for the lock fragment placed in container_view. A created code is saved through
 * NYAGARAHANYGRH_PreferencesSettings.saveToPref, and auth mode reads it back with getCode. After a
 * successful PIN or fingerprint, the flag read in onCreate decides whether the vault choice or the
 * security question screen opens, and this activity finishes.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment;
import com.beautycoder.pflockscreen.security.PFResult;
import com.beautycoder.pflockscreen.viewmodels.PFPinCodeViewModel;

public class NYAGARAHANYGRH_LockActivity extends FragmentActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String MY_PREFS_NAME = "myPrefs";
    /**
     * Read only once, in onCreate, and both success callbacks route on it, so a value stored while
     * this activity is alive is not seen until it is recreated.
     */
    boolean isQuestionStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_lock);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Defaults to false, so until the flag is stored, a successful unlock leads to the
        // security question screen.
        isQuestionStore = prefs.getBoolean("isQuestionStore", false);

        showLockScreenFragment();
    }

    /**
     * The answer arrives through LiveData observed with this activity as lifecycle owner, so the
     * callback runs only while the activity is at least started. A null result is ignored. An
     * error only shows a toast and leaves container_view without a lock fragment, with no retry.
     */
    private void showLockScreenFragment() {
        final PFPinCodeViewModel pinCodeViewModel = new PFPinCodeViewModel();
        pinCodeViewModel.isPinCodeEncryptionKeyExist().observe(this, new Observer<PFResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable final PFResult<Boolean> result) {
                if (result == null) {
                    return;
                }

                if (result.getError() != null) {
                    Toast.makeText(NYAGARAHANYGRH_LockActivity.this, "Can not get pin code info", Toast.LENGTH_SHORT).show();
                    return;
                }

                showLockScreenFragment(result.getResult());
            }
        });
    }

    /**
     * With isPinCodeSet true the fragment runs MODE_AUTH with the unlock title; with false it runs
     * MODE_CREATE titled "Create Code". Both modes use a 4-digit code and allow fingerprint.
     */
    private void showLockScreenFragment(final boolean isPinCodeSet) {
        final PFFLockScreenConfiguration.Builder builder = new PFFLockScreenConfiguration.Builder(this)
                .setTitle(
                        isPinCodeSet ? "Unlock with your pin code or fingerprint" : "Create Code")
                .setCodeLength(4)
                .setNextButton("Next")
                .setUseFingerprint(true);

        final PFLockScreenFragment fragment = new PFLockScreenFragment();
        builder.setMode(isPinCodeSet
                ? PFFLockScreenConfiguration.MODE_AUTH
                : PFFLockScreenConfiguration.MODE_CREATE);

        // Only auth mode needs the stored encoded code to compare against and a login listener;
        // create mode has nothing to check yet.
        if (isPinCodeSet) {
            fragment.setEncodedPinCode(NYAGARAHANYGRH_PreferencesSettings.getCode(this));
            fragment.setLoginListener(mLoginListener);
        }

        fragment.setConfiguration(builder.build());
        fragment.setCodeCreateListener(mCodeCreateListener);

        // replace keeps a single lock fragment in container_view even if the observer fires again
        // and rebuilds it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_view, fragment).commit();
    }

    private final PFLockScreenFragment.OnPFLockScreenCodeCreateListener mCodeCreateListener =
            new PFLockScreenFragment.OnPFLockScreenCodeCreateListener() {
                @Override
                public void onCodeCreated(final String encodedCode) {
                    // Creating a code only saves it and shows a toast; no navigation happens from
                    // this callback.
                    Toast.makeText(NYAGARAHANYGRH_LockActivity.this, "Code created", Toast.LENGTH_SHORT).show();

                    NYAGARAHANYGRH_PreferencesSettings.saveToPref(NYAGARAHANYGRH_LockActivity.this, encodedCode);

                }
            };

    private final PFLockScreenFragment.OnPFLockScreenLoginListener mLoginListener =
            new PFLockScreenFragment.OnPFLockScreenLoginListener() {
                @Override
                public void onCodeInputSuccessful() {
                    Toast.makeText(NYAGARAHANYGRH_LockActivity.this, "Code successfull", Toast.LENGTH_SHORT).show();

                    // Same routing as the fingerprint path: stored questions lead to the vault
                    // choice screen, otherwise to the security question screen; finish() removes
                    // the lock from the back stack.
                    if (isQuestionStore) {
                        Intent intent = new Intent(NYAGARAHANYGRH_LockActivity.this, NYAGARAHANYGRH_VaultChoiceActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NYAGARAHANYGRH_LockActivity.this, NYAGARAHANYGRH_SecurityQuestionActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }

                @Override
                public void onFingerprintSuccessful() {
                    Toast.makeText(NYAGARAHANYGRH_LockActivity.this, "Fingerprint successfull", Toast.LENGTH_SHORT).show();
                    if (isQuestionStore) {
                        Intent intent = new Intent(NYAGARAHANYGRH_LockActivity.this, NYAGARAHANYGRH_VaultChoiceActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NYAGARAHANYGRH_LockActivity.this, NYAGARAHANYGRH_SecurityQuestionActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }

                @Override
                public void onPinLoginFailed() {
                    Toast.makeText(NYAGARAHANYGRH_LockActivity.this, "Pin failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFingerprintLoginFailed() {
                    Toast.makeText(NYAGARAHANYGRH_LockActivity.this, "Fingerprint failed", Toast.LENGTH_SHORT).show();
                }
            };
}

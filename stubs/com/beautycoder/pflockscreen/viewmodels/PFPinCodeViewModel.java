package com.beautycoder.pflockscreen.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beautycoder.pflockscreen.security.PFCodeKey;
import com.beautycoder.pflockscreen.security.PFResult;

/**
 * Stand-in for PFLockScreen's view model, which is not served. It tells whether the stand-in's
 * key (PFCodeKey) exists in the running app's private storage.
 */
public class PFPinCodeViewModel {

    public LiveData<PFResult<Boolean>> isPinCodeEncryptionKeyExist() {
        MutableLiveData<PFResult<Boolean>> data = new MutableLiveData<>();
        try {
            // The caller hands no context: take the running application, as a key store would.
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            data.setValue(new PFResult<>(PFCodeKey.exists(app)));
        } catch (Exception e) {
            data.setValue(new PFResult<Boolean>(e));
        }
        return data;
    }
}

package com.beautycoder.pflockscreen.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beautycoder.pflockscreen.security.PFResult;

/**
 * Stand-in for PFLockScreen's view model, which is not served.
 */
public class PFPinCodeViewModel {

    public LiveData<PFResult<Boolean>> isPinCodeEncryptionKeyExist() {
        MutableLiveData<PFResult<Boolean>> data = new MutableLiveData<>();
        data.setValue(new PFResult<>(false));
        return data;
    }
}

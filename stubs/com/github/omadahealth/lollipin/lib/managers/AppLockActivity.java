/*
 * Runs a four-digit PIN screen whose type extra picks the flow. Types 4 and 2 check the stored PIN
 * first. Type 4 also accepts the fake PIN, which it reports in the result. The other types take a
 * new PIN twice and store it under the fake or real key.
 */
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for LolliPin's PIN screen, which is not served; written from this app's callers only.
 * It keeps the PIN and the fake PIN in preferences of its own. Extra "type": 0 create a PIN,
 * 4 unlock (result extra passcode_key "original" or "fake"), 2 change the PIN (old one first),
 * 10 set the fake PIN, 5 set a new PIN with no old one. Extras "finger_lock" and
 * "enable_fingerprint" only say whether the fingerprint sensor, a device not rebuilt, is offered.
 */
public abstract class AppLockActivity extends Activity {

    private static final String PIN = "pin", FAKE_PIN = "fake_pin";

    protected int mType;

    private SharedPreferences store;
    private TextView prompt, dots;
    private String entered = "", first;
    private boolean checkingOld;
    private int attempts;

    public abstract void showForgotDialog();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    public int getPinLength() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = getSharedPreferences("lollipin_stand_in", MODE_PRIVATE);
        mType = getIntent().getIntExtra("type", 4);
        checkingOld = mType == 4 || mType == 2;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        prompt = new TextView(this);
        dots = new TextView(this);
        dots.setTextSize(32);
        root.addView(prompt);
        root.addView(dots);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "Forgot?", "0", "Delete"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(this);
                root.addView(row);
            }
            final Button key = new Button(this);
            key.setText(keys[i]);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key.getText().toString());
                }
            });
            row.addView(key);
            if (i == 9 && mType != 4) key.setVisibility(View.INVISIBLE);
        }
        // Only a hint line is added here and no fingerprint is ever read, unlike LolliPin, which
        // authenticates through the fingerprint sensor when it is enabled.
        boolean sensor = getIntent().getBooleanExtra("finger_lock", false)
                || getIntent().getBooleanExtra("enable_fingerprint", false);
        if (sensor) {
            TextView finger = new TextView(this);
            finger.setText("Or touch the fingerprint sensor");
            root.addView(finger);
        }
        setContentView(root);
        show(checkingOld ? (mType == 4 ? "Enter your PIN" : "Enter your old PIN")
                : (mType == 10 ? "Enter the fake PIN" : "Enter a new PIN"));
    }

    private void onKey(String key) {
        if (key.equals("Forgot?")) {
            showForgotDialog();
        } else if (key.equals("Delete")) {
            if (entered.length() > 0) entered = entered.substring(0, entered.length() - 1);
            show(prompt.getText());
        } else {
            entered += key;
            show(prompt.getText());
            if (entered.length() == getPinLength()) {
                String pin = entered;
                entered = "";
                onPin(pin);
            }
        }
    }

    private void onPin(String pin) {
        attempts++;
        String stored = store.getString(PIN, null);
        if (checkingOld) {
            boolean fake = mType == 4 && !pin.equals(stored) && pin.equals(store.getString(FAKE_PIN, null));
            if (!pin.equals(stored) && !fake) {
                onPinFailure(attempts);
                show("Wrong PIN, try again");
            } else if (mType == 4) {
                onPinSuccess(attempts);
                setResult(RESULT_OK, new Intent().putExtra("passcode_key", fake ? "fake" : "original"));
                finish();
            } else {
                checkingOld = false;
                show("Enter a new PIN");
            }
        } else if (first == null) {
            first = pin;
            show("Confirm the PIN");
        } else if (!first.equals(pin)) {
            first = null;
            onPinFailure(attempts);
            show("The PINs differ, enter a new PIN");
        } else {
            store.edit().putString(mType == 10 ? FAKE_PIN : PIN, pin).commit();
            onPinSuccess(attempts);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void show(CharSequence text) {
        prompt.setText(text);
        String shown = "";
        for (int i = 0; i < getPinLength(); i++) shown += i < entered.length() ? "\u25CF" : "\u25CB";
        dots.setText(shown);
    }
}

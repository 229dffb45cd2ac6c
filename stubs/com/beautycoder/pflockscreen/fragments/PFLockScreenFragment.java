/*
 * Lays out a title, dots for the digits typed and a keypad in code; in create mode Next passes the
 * keyed hash of the full code to the create listener, and in auth mode the last digit compares
 * that hash with the encoded code that was set.
 */
package com.beautycoder.pflockscreen.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.security.PFCodeKey;

/**
 * Stand-in for PFLockScreen's lock fragment, which is not served. Its view is built in code: the
 * configured title, the digits entered so far (as dots) and a keypad. In create mode Next hands
 * the code, hashed with the stand-in's key, to the create listener; in auth mode the full code is
 * checked against the encoded code that was set. The fingerprint sensor is a device and is not
 * offered here.
 */
public class PFLockScreenFragment extends Fragment {

    private PFFLockScreenConfiguration configuration;
    private String encodedPinCode = "";
    private OnPFLockScreenLoginListener loginListener;
    private OnPFLockScreenCodeCreateListener codeCreateListener;
    private String code = "";
    private TextView codeView;
    private Button nextButton;

    public void setConfiguration(PFFLockScreenConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setEncodedPinCode(String encodedPinCode) {
        this.encodedPinCode = encodedPinCode;
    }

    public void setLoginListener(OnPFLockScreenLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setCodeCreateListener(OnPFLockScreenCodeCreateListener codeCreateListener) {
        this.codeCreateListener = codeCreateListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(getContext());
        title.setText(configuration.getTitle());
        title.setTextSize(20);
        root.addView(title);
        codeView = new TextView(getContext());
        codeView.setTextSize(28);
        root.addView(codeView);

        GridLayout keypad = new GridLayout(getContext());
        keypad.setColumnCount(3);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "Delete", "0"}) {
            Button button = new Button(getContext());
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onKey(((Button) view).getText().toString());
                }
            });
            keypad.addView(button);
        }
        root.addView(keypad);

        nextButton = new Button(getContext());
        nextButton.setText(configuration.getNextButton());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeCreateListener.onCodeCreated(encode(code));
                setCode("");
            }
        });
        nextButton.setVisibility(configuration.getMode() == PFFLockScreenConfiguration.MODE_CREATE ? View.VISIBLE : View.GONE);
        root.addView(nextButton);
        setCode("");
        return root;
    }

    private void onKey(String key) {
        if (key.equals("Delete")) {
            setCode(code.isEmpty() ? code : code.substring(0, code.length() - 1));
            return;
        }
        if (code.length() >= configuration.getCodeLength()) {
            return;
        }
        setCode(code + key);
        if (configuration.getMode() == PFFLockScreenConfiguration.MODE_AUTH
                && code.length() == configuration.getCodeLength()) {
            boolean right = encode(code).equals(encodedPinCode);
            setCode("");
            if (right) {
                loginListener.onCodeInputSuccessful();
            } else {
                loginListener.onPinLoginFailed();
            }
        }
    }

    private void setCode(String code) {
        this.code = code;
        codeView.setText(new String(new char[code.length()]).replace('\0', '\u25CF'));
        nextButton.setEnabled(code.length() == configuration.getCodeLength());
    }

    private String encode(String code) {
        try {
            return PFCodeKey.encode(requireContext(), code);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnPFLockScreenCodeCreateListener {
        void onCodeCreated(String encodedCode);
    }

    public interface OnPFLockScreenLoginListener {
        /**
         * The two fingerprint callbacks are never called in this stub, unlike PFLockScreen, which
         * can sign in with the fingerprint sensor when the configuration enables it.
         */
        void onCodeInputSuccessful();

        void onFingerprintSuccessful();

        void onPinLoginFailed();

        void onFingerprintLoginFailed();
    }
}

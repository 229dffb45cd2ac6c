package com.beautycoder.pflockscreen;

import android.content.Context;

/**
 * Stand-in for PFLockScreen's configuration, which is not served: what the lock fragment shows
 * and whether it creates a code or checks one.
 */
public class PFFLockScreenConfiguration {

    public static final int MODE_CREATE = 0;
    public static final int MODE_AUTH = 1;

    private String title = "";
    private int codeLength = 4;
    private String nextButton = "";
    private int mode = MODE_CREATE;

    public String getTitle() {
        return title;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public String getNextButton() {
        return nextButton;
    }

    public int getMode() {
        return mode;
    }

    public static class Builder {
        private final PFFLockScreenConfiguration configuration = new PFFLockScreenConfiguration();

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            configuration.title = title;
            return this;
        }

        public Builder setCodeLength(int codeLength) {
            configuration.codeLength = codeLength;
            return this;
        }

        public Builder setNextButton(String nextButton) {
            configuration.nextButton = nextButton;
            return this;
        }

        /** The fingerprint sensor is a device and is not rebuilt: nothing is offered. */
        public Builder setUseFingerprint(boolean useFingerprint) {
            return this;
        }

        public Builder setMode(int mode) {
            configuration.mode = mode;
            return this;
        }

        public PFFLockScreenConfiguration build() {
            return configuration;
        }
    }
}

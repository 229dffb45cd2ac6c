package com.beautycoder.pflockscreen;

import android.content.Context;

/**
 * Stand-in for PFLockScreen's configuration, which is not served.
 */
public class PFFLockScreenConfiguration {

    public static final int MODE_CREATE = 0;
    public static final int MODE_AUTH = 1;

    private String title = "";
    private int codeLength = 4;
    private String nextButton = "";
    private boolean useFingerprint;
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

    public boolean isUseFingerprint() {
        return useFingerprint;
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

        public Builder setUseFingerprint(boolean useFingerprint) {
            configuration.useFingerprint = useFingerprint;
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

package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.os.Bundle;

/**
 * The decoy vault's audio screen: the video screen's header, logo and message, with its own words.
 */
public class NYAGARAHANYGRH_AudioActivity extends NYAGARAHANYGRH_VideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("Audio");
        msg.setText("No audio hidden yet");
    }
}

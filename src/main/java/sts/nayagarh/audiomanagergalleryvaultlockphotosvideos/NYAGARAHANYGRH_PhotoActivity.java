package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.os.Bundle;

/**
 * The decoy vault's photo screen: the video screen's header, logo and message, with its own words.
 */
public class NYAGARAHANYGRH_PhotoActivity extends NYAGARAHANYGRH_VideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("Photos");
        msg.setText("No photos hidden yet");
    }
}

package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.content.Context;
import android.content.Intent;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.NYAGARAHANYGRH_PlayVideoActivity;

public class NYAGARAHANYGRH_AudioHideActivity extends NYAGARAHANYGRH_BaseHideActivity {

    public void openFile(Context context, String path) {
        context.startActivity(new Intent(context, NYAGARAHANYGRH_PlayVideoActivity.class).putExtra("path", path));
    }
}

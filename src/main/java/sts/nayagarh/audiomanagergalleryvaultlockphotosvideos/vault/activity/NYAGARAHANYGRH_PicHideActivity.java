package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.NYAGARAHANYGRH_PlayVideoActivity;

/**
 * Skeleton until its own issue makes it a NYAGARAHANYGRH_BaseHideActivity of its kind.
 */
public class NYAGARAHANYGRH_PicHideActivity extends Activity {

    public void openFile(Context context, String path) {
        context.startActivity(new Intent(context, NYAGARAHANYGRH_PlayVideoActivity.class).putExtra("path", path));
    }
}

package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.app.Activity;

/**
 * Base of the vault's hide screens.
 */
public class NYAGARAHANYGRH_BaseHideActivity extends Activity {

    /** The hide screens' own return-from-background flag. */
    public static boolean check1 = false;
}

package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        return bitmap;
    }
}

package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.service;

import android.graphics.Bitmap;

public class VideoService {

    public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        return null;
    }
}

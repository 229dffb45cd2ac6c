package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.service;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class VideoService {

    /** A width x height thumbnail of the video's frame, or null when none can be read. */
    public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (bitmap == null) return null;
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}

package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.R;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_BaseHideAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_BasePreViewAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_VideoHideAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_VideoPreViewAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.HideVideoExt;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.VideoModelExt;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.utils.BitmapUtil;

/**
 * The photo vault: the video vault with the photos' table, folder and previews; a tap on a
 * hidden photo starts a slideshow of the folder's photos, timed by Settings' slideshow_no.
 */
public class NYAGARAHANYGRH_PicHideActivity extends NYAGARAHANYGRH_VideoHideActivity {

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getVaultFolder() {
        return "photo";
    }

    @Override
    protected NYAGARAHANYGRH_BaseHideAdapter newHideAdapter() {
        return new NYAGARAHANYGRH_VideoHideAdapter(this, this) {
            @Override
            protected void initView(View view, int position) {
                super.initView(view, position);
                if (getItem(position) instanceof HideVideoExt) showPreview(view, ((HideVideoExt) getItem(position)).getNewPathUrl());
            }
        };
    }

    @Override
    protected NYAGARAHANYGRH_BasePreViewAdapter newPreViewAdapter(List<VideoModelExt> files) {
        return new NYAGARAHANYGRH_VideoPreViewAdapter(this, this, files) {
            @Override
            protected void initView(View view, int position) {
                super.initView(view, position);
                showPreview(view, ((VideoModelExt) getItem(position)).getPath());
            }
        };
    }

    /** A photo's row shows the photo, small and round, or the photo icon when it can't be read. */
    private static void showPreview(View row, String path) {
        ImageView preview = row.findViewById(R.id.img_preview);
        Bitmap bitmap = decode(path, 96);
        if (bitmap != null) preview.setImageBitmap(BitmapUtil.toRoundBitmap(ThumbnailUtils.extractThumbnail(bitmap, 96, 96)));
        else preview.setImageResource(R.drawable.ic_photo);
    }

    /**
     * Shows the photos of the folder shown full screen, from the tapped one on, in a loop. A
     * dialog, so the list never stops and coming back is no return from background.
     */
    @Override
    public void openFile(Context context, String path) {
        final List<String> paths = new ArrayList<>();
        for (Object row : mAdapter.getHideFiles()) paths.add(((HideVideoExt) row).getNewPathUrl());
        final ImageView image = new ImageView(this);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(image);
        // Settings' slideshow_no 0..4: a photo every 2, 4, 6, 8 or 10 seconds.
        final long interval = (getSharedPreferences("myPrefs", 0).getInt("slideshow_no", 0) + 1) * 2000L;
        final int start = paths.indexOf(path);
        // Posted through the image, so it stops once the dialog is gone.
        image.post(new Runnable() {
            int shown = start;

            @Override
            public void run() {
                image.setImageBitmap(decode(paths.get(shown), getResources().getDisplayMetrics().widthPixels));
                shown = (shown + 1) % paths.size();
                image.postDelayed(this, interval);
            }
        });
        dialog.show();
    }

    /** The photo at about the given width, so that big photos fit in memory; null when it can't be read. */
    private static Bitmap decode(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, options.outWidth / width);
        return BitmapFactory.decodeFile(path, options);
    }
}

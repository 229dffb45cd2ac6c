/*
 * Binds each row of a video selection list from a VideoModelExt. It loads a rounded 96x96
 * thumbnail from the video path, or uses the avi_1 icon when none comes back, and shows the name
 * and size. The checkbox mirrors the item's enable flag. Tapping the row flips that flag, syncs
 * the checkbox and calls updateSelect so the base adapter can react to the new selection.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.R;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.VideoModelExt;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.service.VideoService;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.utils.BitmapUtil;

/**
 * 视频预览适配器
 */
public class NYAGARAHANYGRH_VideoPreViewAdapter extends NYAGARAHANYGRH_BasePreViewAdapter {

    public NYAGARAHANYGRH_VideoPreViewAdapter(Context context, OnListener onListener, List<?> fileList) {
        super(context, onListener, fileList);
    }

    @Override
    protected void initView(View view, final int position) {
        final FilePreViewHolder fileHolder = (FilePreViewHolder) view.getTag();
        // Every entry in mFileList must be a VideoModelExt or this cast throws; the holder keeps
        // the item in mObject for later lookups.
        final VideoModelExt videoModelExt = (VideoModelExt) mFileList.get(position);
        fileHolder.mObject = videoModelExt;
        fileHolder.mImgPreview.setImageBitmap(null);
        Bitmap bitmap = VideoService.getVideoThumbnail(videoModelExt.getPath(), 96, 96, MediaStore.Images.Thumbnails.MICRO_KIND);
        if (bitmap != null) {
            bitmap = BitmapUtil.toRoundBitmap(bitmap);
            fileHolder.mImgPreview.setImageBitmap(bitmap);
        } else {
            fileHolder.mImgPreview.setImageResource(R.drawable.avi_1);
        }
        fileHolder.mTextView.setText(videoModelExt.getDisplayName());
        fileHolder.mTV_detail.setText(videoModelExt.getSizeStr());
        fileHolder.mCheckBox.setChecked(videoModelExt.isEnable());
        // A new listener is attached on each bind and captures this position's item, so a recycled
        // view toggles the entry it now shows.
        fileHolder.mItem_file_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoModelExt.setEnable(!videoModelExt.isEnable());
                fileHolder.mCheckBox.setChecked(videoModelExt.isEnable());
                updateSelect();
            }
        });
    }

}

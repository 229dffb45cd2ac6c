/*
 * Binds rows of hidden videos and video groups into recycled list views. For each position, the
 * holder's image and title are cleared first. The row is then filled from a HideVideoExt (rounded
 * thumbnail or the avi_1 icon, checkbox, name, size) or from a GroupVideoExt (folder icon, name).
 * How a click behaves depends on the inherited edit flag: in edit mode a tap flips the item's
 * enable flag, and otherwise it opens the video or the group, with a long press on a video
 * reported to the listener. setHideFiles replaces both backing lists and then refreshes the
 * grouping and the display.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.R;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_VideoHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.HideVideo;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.GroupVideoExt;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.HideVideoExt;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.service.VideoService;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.utils.BitmapUtil;

public class NYAGARAHANYGRH_VideoHideAdapter extends NYAGARAHANYGRH_BaseHideAdapter {

    public NYAGARAHANYGRH_VideoHideAdapter(Context context, OnListener onListener) {
        super(context, onListener);
    }

    @Override
    protected void initView(View view, final int position) {
        // The holder comes from the view's tag, so the base adapter must have stored a HideHolder
        // there before initView is called.
        final HideHolder fileHolder = (HideHolder) view.getTag();

        // Views are recycled, so these are reset first; an item that is neither a video nor a
        // group would otherwise keep the previous row's picture and title.
        fileHolder.mImgPreview.setImageBitmap(null);
        fileHolder.mTextView.setText("");

        Object obj = getItem(position);
        if (obj instanceof HideVideoExt) {
            final HideVideoExt hideVideoExt = (HideVideoExt) obj;

            // The thumbnail is requested on every bind at 96x96 micro size; a null result falls
            // back to the avi_1 drawable instead of leaving the preview blank.
            Bitmap bitmap = VideoService.getVideoThumbnail(hideVideoExt.getNewPathUrl(),96, 96, MediaStore.Images.Thumbnails.MICRO_KIND);
            if (bitmap!=null) {
                bitmap = BitmapUtil.toRoundBitmap(bitmap);
                fileHolder.mImgPreview.setImageBitmap(bitmap);
            }else {
                fileHolder.mImgPreview.setImageResource(R.drawable.avi_1);
            }
            fileHolder.mCheckBox.setChecked(hideVideoExt.isEnable());
            fileHolder.mTextView.setText(hideVideoExt.getDisplayName());
            fileHolder.mTV_detail.setText(hideVideoExt.getSizeStr());

            // Listeners are reassigned on every bind in both modes, because a recycled view may
            // still carry listeners bound to another item or to the other mode.
            if (edit) {
                fileHolder.mCheckBox.setVisibility(View.VISIBLE);
                fileHolder.mFileHideItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideVideoExt.setEnable(!hideVideoExt.isEnable());
                        fileHolder.mCheckBox.setChecked(hideVideoExt.isEnable());

                        updateSelect();
                    }
                });
                // Clearing the long-click listener stops one left over from a non-edit bind from
                // firing while editing.
                fileHolder.mFileHideItem.setOnLongClickListener(null);
            } else {
                fileHolder.mCheckBox.setVisibility(View.GONE);
                // The hidden checkbox is unchecked so a recycled row leaves no checked state
                // behind.
                fileHolder.mCheckBox.setChecked(false);
                // The cast means this adapter must be built with a
                // NYAGARAHANYGRH_VideoHideActivity as its context; any other context throws
                // ClassCastException on click.
                fileHolder.mFileHideItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        ((NYAGARAHANYGRH_VideoHideActivity) context).openFile(context, hideVideoExt.getNewPathUrl());
                    }
                });
                fileHolder.mFileHideItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View paramView) {
                        // 震动一下
                        doVibrator(context);
                        mOnListener.onLongClick(hideVideoExt);
                        // Consumed, so lifting the finger does not also click the row.
                        return true;
                    }
                });
            }
        } else if (obj instanceof GroupVideoExt) {
            final GroupVideoExt groupVideoExt = (GroupVideoExt) obj;
            fileHolder.mImgPreview.setImageResource(R.drawable.folder);
            fileHolder.mTextView.setText(groupVideoExt.getName());
            fileHolder.mFileHideItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // While editing, a group tap only flips the group's enable flag; outside edit
                    // mode the group is handed to the listener, if one is set, to be opened.
                    if (edit) {
                        boolean isChecked = groupVideoExt.isEnable();
                        groupVideoExt.setEnable(!isChecked);
                    } else {
                        if (mOnListener != null)
                            mOnListener.openHolder(groupVideoExt);
                    }
                }

            });
        }
    }

    @Override
    public void setHideFiles(List<?> file_group, List<?> hideVideoList, int activityId) {
        // Both lists are rebuilt wholesale through transList, and setGroup runs before
        // notifyDataSetChanged so the redraw sees the regrouped data.
        mList_Group = GroupVideoExt.transList(file_group);
        // The unchecked cast means hideVideoList must contain HideVideo entries.
        mList_HideFile = HideVideoExt.transList((List<HideVideo>)hideVideoList);
        setGroup(activityId);
        notifyDataSetChanged();
    }

}

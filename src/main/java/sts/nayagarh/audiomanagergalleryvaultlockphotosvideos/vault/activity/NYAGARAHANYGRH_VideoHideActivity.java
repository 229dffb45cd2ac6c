/*
 * Video kind of the hide screen: it gives the video MediaStore table, the "video" vault folder and
 * the list and picker adapters, and opens a hidden video in the app's player. The audio and photo
 * vaults extend it and replace some of these parts.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.NYAGARAHANYGRH_PlayVideoActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_BaseHideAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_BasePreViewAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_VideoHideAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_VideoPreViewAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.VideoModelExt;

/**
 * The video vault.
 */
public class NYAGARAHANYGRH_VideoHideActivity extends NYAGARAHANYGRH_BaseHideActivity {

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getVaultFolder() {
        // Hidden videos go to the video folder of the app's external files folder, with their
        // records.json beside them.
        return "video";
    }

    @Override
    protected NYAGARAHANYGRH_BaseHideAdapter newHideAdapter() {
        // This screen is the adapter's listener, since the base class implements both listener
        // interfaces.
        return new NYAGARAHANYGRH_VideoHideAdapter(this, this);
    }

    @Override
    protected NYAGARAHANYGRH_BasePreViewAdapter newPreViewAdapter(List<VideoModelExt> files) {
        // A new adapter for each opening of the picker, over that opening's list of files.
        return new NYAGARAHANYGRH_VideoPreViewAdapter(this, this, files);
    }

    /** Plays a hidden video; started for a result so that coming back is no return from background. */
    public void openFile(Context context, String path) {
        // The player gets the vault path in the "path" extra; on return the result clears check1,
        // so onResume stays on this screen.
        startActivityForResult(new Intent(context, NYAGARAHANYGRH_PlayVideoActivity.class).putExtra("path", path), REQUEST_OPEN);
    }
}

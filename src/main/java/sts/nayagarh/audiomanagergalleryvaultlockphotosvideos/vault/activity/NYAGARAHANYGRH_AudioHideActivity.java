package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The audio vault: the video vault's screen and rows (name and size; a file with no picture
 * shows the placeholder) over the MediaStore's audio table and its own vault folder.
 */
public class NYAGARAHANYGRH_AudioHideActivity extends NYAGARAHANYGRH_VideoHideActivity {

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getVaultFolder() {
        return "audio";
    }

    /** Hands a hidden file to a player through the FileProvider; started for a result so that coming back is no return from background. */
    @Override
    public void openFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(path));
        startActivityForResult(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), REQUEST_OPEN);
    }
}

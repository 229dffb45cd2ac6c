/*
 * Tests the photo vault against VideoVaultTest's FakeMediaStore, registered under the "media"
 * authority, with real PNG files written by ImageIO. One test checks that adding hides only photos
 * and shows each photo itself as its preview. It then checks that edit mode can unhide a photo
 * back to disk and MediaStore, or delete it. The other test taps a row to open a slideshow dialog
 * of the folder's photos. The "slideshow_no" preference times the slideshow, and back closes it
 * without leaving the vault.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_PicHideActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {

    /**
     * Its rows list lets the tests read what the vault inserted or removed.
     */
    VideoVaultTest.FakeMediaStore media;

    @Before
    public void setUp() {
        // MediaStore URIs use the "media" authority, so every resolver call in these tests reaches
        // this fake.
        media = Robolectric.setupContentProvider(VideoVaultTest.FakeMediaStore.class, "media");
    }

    /** A photo on the device, width pixels wide, listed in the MediaStore. */
    File addDevicePhoto(String name, int width) throws IOException {
        // Photos go under DCIM on external storage and are 50 pixels high. Their widths differ, so
        // a shown bitmap's width tells which photo it is.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, 50, BufferedImage.TYPE_INT_RGB), "png", file);
        VideoVaultTest.listInMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
        return file;
    }

    NYAGARAHANYGRH_PicHideActivity openPhotoVault() {
        return VideoVaultTest.openVault(R.id.photo, NYAGARAHANYGRH_PicHideActivity.class).get();
    }

    @Test
    public void addHidesTickedPhotosAndEditModeUnhidesOrDeletesThem() throws IOException {
        File a = addDevicePhoto("a.png", 100), b = addDevicePhoto("b.png", 200);
        NYAGARAHANYGRH_PicHideActivity vault = openPhotoVault();
        assertEquals("Photos", vault.getTitle().toString());
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DATA, "/sdcard/Movies/c.mp4");
        // The MediaStore now holds a, b and this video row, yet the picker must offer only the two
        // photos.
        vault.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video); // not a photo
        assertEquals(2, VideoVaultTest.pick(vault, "a.png", "b.png").getAdapter().getCount());
        ListView list = VideoVaultTest.list(vault);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a.png", VideoVaultTest.rowText(list, 0, R.id.text_name));
        ImageView preview = VideoVaultTest.row(list, 0).findViewById(R.id.img_preview);
        // -1 means the drawable was not made from a resource, so the row shows the decoded photo
        // rather than an icon.
        assertEquals(-1, shadowOf(preview.getDrawable()).getCreatedFromResId()); // the photo, no icon
        // Hiding a and b removes their rows, so at most the video row is left.
        assertFalse(a.exists() || b.exists() || media.rows.size() > 1);
        // b, the second photo added, is stored as "2_b.png" in the "photo" folder of the app's
        // external files.
        File hiddenB = new File(new File(vault.getExternalFilesDir(null), "photo"), "2_b.png");
        assertTrue(hiddenB.exists());

        VideoVaultTest.row(list, 0).performLongClick();
        VideoVaultTest.row(list, 0).performClick();
        vault.findViewById(R.id.unhide).performClick();
        assertTrue(a.exists());
        // Unhiding a re-inserts its row after the video row, at index 1, with its original
        // absolute path as DATA.
        assertEquals(a.getAbsolutePath(), media.rows.get(1).getAsString(MediaStore.Images.Media.DATA));
        VideoVaultTest.row(list, 0).performLongClick();
        VideoVaultTest.row(list, 0).performClick();
        vault.findViewById(R.id.delete).performClick();
        assertFalse(hiddenB.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The width of the photo the slideshow shows. */
    static int shownWidth(Dialog slideshow) {
        // The slideshow's content view holds the ImageView as its first child.
        ImageView image = (ImageView) ((ViewGroup) slideshow.findViewById(android.R.id.content)).getChildAt(0);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void tapShowsTheFolderPhotosInASlideshowTimedBySettings() throws IOException {
        addDevicePhoto("a.png", 100);
        addDevicePhoto("b.png", 200);
        addDevicePhoto("c.png", 300);
        // With slideshow_no at 3 the test expects the photo to stay through 7 s, to change by 9 s,
        // and to change again by 17 s.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0).edit().putInt("slideshow_no", 3).commit();
        NYAGARAHANYGRH_PicHideActivity vault = openPhotoVault();
        VideoVaultTest.pick(vault, "a.png", "b.png", "c.png");
        // Row 1 is b, so the slideshow starts on the 200-wide photo and not on the first one.
        VideoVaultTest.row(VideoVaultTest.list(vault), 1).performClick();
        Dialog slideshow = ShadowDialog.getLatestDialog();
        // Runs the posted work that shows the first photo.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, shownWidth(slideshow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(200, shownWidth(slideshow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(300, shownWidth(slideshow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // After c, the last photo, the slideshow wraps to a, which is 100 wide.
        assertEquals(100, shownWidth(slideshow));

        // Back closes only the dialog; the vault neither starts another screen nor finishes.
        slideshow.onBackPressed();
        assertFalse(slideshow.isShowing());
        assertNull(shadowOf(vault).getNextStartedActivity());
        assertFalse(vault.isFinishing());
    }
}

/*
 * Robolectric tests of the audio vault that reuse VideoVaultTest's device setup and its statically
 * imported helpers. Each test writes audio files to the simulated device and opens the vault from
 * R.id.audio. It then adds the files through the picker. One test checks the rows, the moved files
 * and the MediaStore entries, then unhide and delete in edit mode. The other checks the player
 * hand-off and the return from the player.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.VideoVaultTest.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import java.io.File;
import java.io.IOException;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_AudioHideActivity;

@RunWith(RobolectricTestRunner.class)
public class AudioVaultTest {
    /** Its FakeMediaStore stands for the device's MediaStore. */
    final VideoVaultTest device = new VideoVaultTest();

    @Before
    public void setUp() {
        device.setUp();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        device.tearDown();
    }

    File addDeviceAudio(String name, int size) throws IOException {
        // Writes size bytes under "Music" and lists the file under the audio MediaStore URI.
        return addDeviceFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", name, size);
    }

    ActivityController<NYAGARAHANYGRH_AudioHideActivity> openAudioVault() {
        return openVault(R.id.audio, NYAGARAHANYGRH_AudioHideActivity.class);
    }

    @Test
    public void addListsTickedAudioWithNameAndSizeThenEditUnhidesAndDeletes() throws IOException {
        // 2048 bytes shows as "2.0 KB", and 3*1024*1024 = 3145728 bytes shows as "3.0 MB".
        File a = addDeviceAudio("a.mp3", 2048), b = addDeviceAudio("b.mp3", 3 * 1024 * 1024);
        NYAGARAHANYGRH_AudioHideActivity vault = openAudioVault().get();
        assertEquals("Audio", ((TextView) vault.findViewById(R.id.title)).getText().toString());

        ListView picker = pick(vault, "a.mp3", "b.mp3");
        assertEquals("2.0 KB", rowText(picker, 0, R.id.text_detail));
        ListView list = list(vault);
        assertEquals("a.mp3", rowText(list, 0, R.id.text_name));
        assertEquals("3.0 MB", rowText(list, 1, R.id.text_detail));
        // Adding removes both originals from disk and from the MediaStore.
        assertFalse(a.exists() || b.exists() || device.inMediaStore(a) || device.inMediaStore(b));
        // Hidden copies are renamed with a numeric prefix and an underscore; b, the second one
        // added, becomes "2_b.mp3" in the "audio" folder of the app's external files.
        File hiddenB = new File(new File(vault.getExternalFilesDir(null), "audio"), "2_b.mp3");
        assertTrue(hiddenB.exists());

        // A long click enters edit mode and the click then ticks row 0 (a). After a is unhidden
        // the list shrinks, so the second pass ticks b, and deleting it empties the list.
        row(list, 0).performLongClick();
        row(list, 0).performClick();
        vault.findViewById(R.id.unhide).performClick();
        assertTrue(a.exists() && device.inMediaStore(a));
        row(list, 0).performLongClick();
        row(list, 0).performClick();
        vault.findViewById(R.id.delete).performClick();
        assertFalse(hiddenB.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tapHandsTheHiddenFileToAPlayerAndComingBackStaysInTheVault() throws IOException {
        addDeviceAudio("a.mp3", 100);
        ActivityController<NYAGARAHANYGRH_AudioHideActivity> controller = openAudioVault();
        NYAGARAHANYGRH_AudioHideActivity vault = controller.get();
        pick(vault, "a.mp3");
        row(list(vault), 0).performClick();

        Intent play = shadowOf(vault).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = play.getData();
        assertEquals(vault.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/audio/1_a.mp3"));
        // The hidden copy still holds all 100 bytes written for the original.
        assertEquals(100, new File(new File(vault.getExternalFilesDir(null), "audio"), "1_a.mp3").length());

        // The player is left and a cancelled result comes back; afterwards the vault must start
        // nothing and must not finish.
        controller.pause().stop();
        shadowOf(vault).receiveResult(play, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        assertNull(shadowOf(vault).getNextStartedActivity());
        assertFalse(vault.isFinishing());
    }
}

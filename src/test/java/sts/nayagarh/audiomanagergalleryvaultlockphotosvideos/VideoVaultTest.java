/*
 * Robolectric tests of the video vault. The tests write real files under external storage and list
 * them in FakeMediaStore. FakeMediaStore is registered under the "media" authority, so the app's
 * MediaStore uris reach it. Helpers open the vault from the menu, tick names in the picker dialog
 * and lay out lists so their rows can be read. Tests check that picking moves files into the app's
 * "video" folder and out of the table, that the player can play, share and delete, and that edit
 * mode can unhide and delete. They also check that folders persist across vault instances, and
 * that only a plain return from the background redirects.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_VideoHideActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {

    /** The device's MediaStore: a query lists the rows inserted under its uri, a delete any row; selections "column=?". */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Kept in insertion order. Each entry is a copy of the inserted values plus a "uri" key
         * holding the table uri as a string.
         */
        final List<ContentValues> rows = new ArrayList<>();

        /**
         * Handles one "column=?" selection: the column name is the text before '=' with spaces
         * trimmed, and it is compared with args[0]. A null selection matches every row. For
         * example "_data = ?" with {"/x/a.mp4"} matches rows whose _data is that path.
         */
        boolean matches(ContentValues row, String selection, String[] args) {
            return selection == null || args[0].equals(row.getAsString(selection.split("=")[0].trim()));
        }

        @Override public boolean onCreate() { return true; }

        /**
         * A row is returned only if it matches the selection and was inserted under exactly this
         * uri string. Projection columns a row lacks come back as null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (!matches(row, selection, args) || !uri.toString().equals(row.getAsString("uri"))) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Values are copied, so later changes by the caller don't reach the table. The returned id
         * is the new row count, so the third insert returns <uri>/3.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            rows.get(rows.size() - 1).put("uri", uri.toString());
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /**
         * The uri is ignored, so matching rows go from every table. Returns how many rows were
         * removed.
         */
        @Override public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            rows.removeIf(row -> matches(row, selection, args));
            return before - rows.size();
        }

        /**
         * Updates change nothing and report zero rows.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return null; }
    }

    FakeMediaStore media;

    /** FileProvider keeps its roots in a static cache, while each test has its own files folder. */
    @After
    public void tearDown() throws ReflectiveOperationException {
        // sCache is FileProvider's private static field. After it is cleared, the next
        // getUriForFile reads its roots again from the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() {
        // "media" is the MediaStore authority, so the app's ContentResolver calls land in this
        // instance.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    File addDeviceVideo(String name, int size) throws IOException {
        return addDeviceFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", name, size);
    }

    /** A file of size bytes on the device, listed in the MediaStore table given. */
    static File addDeviceFile(Uri table, String folder, String name, int size) throws IOException {
        // Lands in <external storage>/<folder>/<name>. The folder is created if missing, and the
        // file is filled with size zero bytes.
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[size]); }
        listInMediaStore(table, file);
        return file;
    }

    static void listInMediaStore(Uri table, File file) {
        ContentValues values = new ContentValues();
        // DATA is the "_data" column that inMediaStore and a "_data=?" delete both match on.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    boolean inMediaStore(File file) {
        // Looks in every table, since rows from all uris share one list.
        for (ContentValues row : media.rows) if (file.getAbsolutePath().equals(row.getAsString("_data"))) return true;
        return false;
    }

    /** From the vault menu's button of a kind. */
    static <T extends Activity> ActivityController<T> openVault(int button, Class<T> kind) {
        NYAGARAHANYGRH_VaultChoiceActivity menu = Robolectric.setupActivity(NYAGARAHANYGRH_VaultChoiceActivity.class);
        // The click queues the vault's intent first. The permission request follows and is thrown
        // away below.
        menu.findViewById(button).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        while (shadowOf(menu).getNextStartedActivity() != null) ; // the menu's permission request
        return Robolectric.buildActivity(kind, open).setup();
    }

    ActivityController<NYAGARAHANYGRH_VideoHideActivity> openVideoVault() {
        return openVault(R.id.video, NYAGARAHANYGRH_VideoHideActivity.class);
    }

    /** The list's row as laid out on screen. */
    static View row(ListView list, int position) {
        // A ListView creates child views only after measure and layout, so a fixed 1080x1920
        // screen is forced first. getChildAt counts children on screen, which covers the few rows
        // these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static ListView list(NYAGARAHANYGRH_VideoHideActivity vault) {
        return vault.findViewById(R.id.list);
    }

    /** Opens the picker, ticks the named videos and confirms; returns the picker's list. */
    static ListView pick(NYAGARAHANYGRH_VideoHideActivity vault, String... names) {
        vault.findViewById(R.id.add).performClick();
        // The picker is the most recent dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.list);
        for (String name : names) {
            // Checks every row, so a name that appears twice is ticked each time. A name with no
            // row is skipped.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (rowText(list, i, R.id.text_name).equals(name)) row(list, i).performClick();
            }
        }
        // Confirming with nothing ticked closes the picker and hides nothing.
        picker.findViewById(R.id.ok).performClick();
        return list;
    }

    @Test
    public void addHidesTickedVideosIntoTheVaultAndOutOfTheMediaStore() throws IOException {
        // 2048 bytes, 3 MiB and 10 bytes.
        File a = addDeviceVideo("a.mp4", 2048), b = addDeviceVideo("b.mp4", 3 * 1024 * 1024), c = addDeviceVideo("c.mp4", 10);
        NYAGARAHANYGRH_VideoHideActivity vault = openVideoVault().get();

        // Opens the picker only to read its rows; no name is ticked.
        ListView picker = pick(vault);
        assertEquals(3, picker.getAdapter().getCount());
        assertEquals("a.mp4", rowText(picker, 0, R.id.text_name));
        // Sizes use 1024 steps: 2048 / 1024 = 2.0 KB.
        assertEquals("2.0 KB", rowText(picker, 0, R.id.text_detail));
        assertEquals(0, list(vault).getAdapter().getCount());
        assertTrue(a.exists() && inMediaStore(a));

        pick(vault, "a.mp4", "b.mp4");
        ListView list = list(vault);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a.mp4", rowText(list, 0, R.id.text_name));
        // 3 * 1024 * 1024 bytes divided by 1024 twice gives 3.0 MB.
        assertEquals("3.0 MB", rowText(list, 1, R.id.text_detail));
        // Hiding removes each ticked file from the device and from the table, and leaves the
        // unticked file alone.
        assertFalse(a.exists() || b.exists() || inMediaStore(a) || inMediaStore(b));
        assertTrue(c.exists() && inMediaStore(c));
        File vaultDir = new File(vault.getExternalFilesDir(null), "video");
        // The hidden copy is named 1_a.mp4 and has the same 2048 bytes.
        assertEquals(2048, new File(vaultDir, "1_a.mp4").length());
    }

    @Test
    public void tapPlaysSharesAndDeletesAHiddenVideo() throws IOException {
        addDeviceVideo("a.mp4", 100);
        NYAGARAHANYGRH_VideoHideActivity vault = openVideoVault().get();
        pick(vault, "a.mp4");
        row(list(vault), 0).performClick();
        // Tapping a hidden video starts the player, with the hidden file's path in the "path"
        // extra.
        Intent play = shadowOf(vault).getNextStartedActivity();
        File hidden = new File(play.getStringExtra("path"));
        assertTrue(hidden.exists() && hidden.getParent().endsWith("video"));
        NYAGARAHANYGRH_PlayVideoActivity player = Robolectric.buildActivity(NYAGARAHANYGRH_PlayVideoActivity.class, play).setup().get();

        VideoView video = player.findViewById(R.id.grid);
        // The play button toggles: the first press starts playback and the second pauses it.
        player.findViewById(R.id.play).performClick();
        assertTrue(video.isPlaying());
        player.findViewById(R.id.play).performClick();
        assertFalse(video.isPlaying());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.prog)).getText().toString());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share.app";
        sharer.activityInfo.name = "Share";
        shadowOf(player.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/*"), sharer);
        player.findViewById(R.id.share).performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared through the app's FileProvider content uri, not as a file path.
        assertEquals("content", uri.getScheme());
        assertEquals(player.getPackageName() + ".provider", uri.getAuthority());

        player.findViewById(R.id.delete).performClick();
        // Delete asks first. Confirming removes the file and starts the list screen again.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(hidden.exists());
        Intent reopen = shadowOf(player).getNextStartedActivity();
        NYAGARAHANYGRH_VideoHideActivity list = Robolectric.buildActivity(NYAGARAHANYGRH_VideoHideActivity.class, reopen).setup().get();
        assertEquals(0, list(list).getAdapter().getCount());
    }

    @Test
    public void editModeUnhidesAndDeletesTickedVideos() throws IOException {
        File a = addDeviceVideo("a.mp4", 100);
        addDeviceVideo("b.mp4", 200);
        NYAGARAHANYGRH_VideoHideActivity vault = openVideoVault().get();
        pick(vault, "a.mp4", "b.mp4");
        ListView list = list(vault);

        // A long-press is consumed and shows the edit bar.
        assertTrue(row(list, 0).performLongClick());
        assertEquals(View.VISIBLE, vault.findViewById(R.id.edit_bar).getVisibility());
        row(list, 0).performClick();
        // Unhide puts the ticked file back on the device and in the table, drops its row and
        // leaves edit mode.
        vault.findViewById(R.id.unhide).performClick();
        assertTrue(a.exists() && inMediaStore(a));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("b.mp4", rowText(list, 0, R.id.text_name));
        assertEquals(View.GONE, vault.findViewById(R.id.edit_bar).getVisibility());

        // The second hidden file is named 2_b.mp4.
        String hidden = new File(new File(vault.getExternalFilesDir(null), "video"), "2_b.mp4").getPath();
        row(list, 0).performLongClick();
        row(list, 0).performClick();
        vault.findViewById(R.id.delete).performClick();
        assertFalse(new File(hidden).exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void foldersHoldWhatIsAddedInsideThemAndOutliveTheScreen() throws IOException {
        addDeviceVideo("a.mp4", 100);
        NYAGARAHANYGRH_VideoHideActivity vault = openVideoVault().get();
        vault.findViewById(R.id.new_folder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is the first EditText found in the dialog's views.
        EditText name = findEditText(dialog.getWindow().getDecorView());
        name.setText("Trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main thread by the positive button before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = list(vault);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Trip", rowText(list, 0, R.id.text_name));

        // Tapping a folder opens it in the same screen: the title becomes its name and the list
        // shows only its contents.
        row(list, 0).performClick();
        TextView title = vault.findViewById(R.id.title);
        assertEquals("Trip", title.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        pick(vault, "a.mp4");
        assertEquals("a.mp4", rowText(list, 0, R.id.text_name));

        // Back inside a folder goes to the top level instead of leaving the screen.
        vault.onBackPressed();
        assertEquals("Videos", title.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Trip", rowText(list, 0, R.id.text_name));

        // A new vault instance still shows the folder and its video.
        NYAGARAHANYGRH_VideoHideActivity again = openVideoVault().get();
        row(list(again), 0).performClick();
        assertEquals("a.mp4", rowText(list(again), 0, R.id.text_name));
    }

    /**
     * Depth-first search returning the first EditText found, or null if there is none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void leavingTheAppOpensTheVolumeScreenButThePlayerAndPickerDoNot() throws IOException {
        addDeviceVideo("a.mp4", 100);
        ActivityController<NYAGARAHANYGRH_VideoHideActivity> controller = openVideoVault();
        NYAGARAHANYGRH_VideoHideActivity vault = controller.get();
        pick(vault, "a.mp4");
        row(list(vault), 0).performClick();
        Intent play = shadowOf(vault).getNextStartedActivity();
        controller.pause().stop();
        // Any result from the player counts as coming back from the player, even RESULT_CANCELED,
        // so there is no redirect.
        shadowOf(vault).receiveResult(play, android.app.Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        assertNull(shadowOf(vault).getNextStartedActivity());
        assertFalse(vault.isFinishing());

        // A return with no result opens the volume screen and finishes the vault.
        controller.pause().stop().restart().resume();
        Intent main = shadowOf(vault).getNextStartedActivity();
        assertEquals(NYAGARAHANYGRH_MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(vault.isFinishing());
    }
}

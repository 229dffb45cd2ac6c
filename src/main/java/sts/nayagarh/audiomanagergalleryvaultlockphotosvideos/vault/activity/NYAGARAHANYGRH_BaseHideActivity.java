/*
 * Lists one kind of hidden media and moves files between the device and the vault. mGroups and
 * mFiles hold every folder and every file record of the kind; refresh() hands both to the adapter,
 * which keeps those of the folder shown (mGroupId). Every change that alters them ends in
 * saveRecords(), which rewrites records.json in full, and onCreate reads that file back before the
 * first refresh. mNextId gives ids to folders and files alike, and also prefixes the names of
 * hidden files. onStop and onResume share the static check1 flag, so that a screen returning from
 * background hands over to the main activity.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.NYAGARAHANYGRH_MainActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.NYAGARAHANYGRH_PlayVideoActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.R;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_BaseHideAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.adapter.NYAGARAHANYGRH_BasePreViewAdapter;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.GroupVideo;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.HideVideo;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.HideVideoExt;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity.VideoModelExt;

/**
 * Base of the vault's hide screens, one per kind of media: the list of hidden files and folders,
 * edit mode (unhide, delete), new folders, the "add" picker and the moves in and out of the
 * vault. A kind names its MediaStore table, its vault folder and its two adapters; its title is
 * the activity's label. Hidden files lie in the app's external files folder
 * (Android/data/<package>/files/<kind folder>), their records in records.json beside them.
 */
public abstract class NYAGARAHANYGRH_BaseHideActivity extends Activity
        implements NYAGARAHANYGRH_BaseHideAdapter.OnListener, NYAGARAHANYGRH_BasePreViewAdapter.OnListener {

    /**
     * The hide screens' own return-from-background flag: set in onStop, cleared when a screen
     * started for a result (the player) comes back, and read in onResume.
     */
    public static boolean check1 = false;

    /**
     * Request code for screens opened on a hidden file; onActivityResult clears check1 for any
     * result, whatever the code.
     */
    protected static final int REQUEST_OPEN = 112;

    protected NYAGARAHANYGRH_BaseHideAdapter mAdapter;
    /**
     * Folders at every level; each keeps its parent's id, with 0 for the top.
     */
    protected List<GroupVideo> mGroups = new ArrayList<>();
    protected List<HideVideo> mFiles = new ArrayList<>();
    /** The folder shown, 0 for the top. */
    protected int mGroupId = 0;
    /**
     * Saved as "next" so ids stay unique across restarts: with next at 7, hiding a.mp4 stores it
     * as 7_a.mp4 and leaves next at 8.
     */
    private int mNextId = 1;
    TextView title, msg;
    /**
     * Only one of the two is visible at a time: editBar in edit mode, addBar otherwise, as
     * refresh() sets.
     */
    View addBar, editBar;

    /** The kind's MediaStore table, e.g. MediaStore.Video.Media.EXTERNAL_CONTENT_URI. */
    protected abstract Uri getMediaUri();

    /** The kind's folder in the vault. */
    protected abstract String getVaultFolder();

    /**
     * Called once, in onCreate, before the first refresh() uses the adapter.
     */
    protected abstract NYAGARAHANYGRH_BaseHideAdapter newHideAdapter();

    /**
     * Called each time the picker opens, over that opening's files; its OK button hides those
     * whose isEnable() is true.
     */
    protected abstract NYAGARAHANYGRH_BasePreViewAdapter newPreViewAdapter(List<VideoModelExt> files);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_hide);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        title = findViewById(R.id.title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_name)));
        msg = findViewById(R.id.msg);
        addBar = findViewById(R.id.add_bar);
        editBar = findViewById(R.id.edit_bar);
        // Built after the views it feeds and before loadRecords() and refresh(), which need it.
        mAdapter = newHideAdapter();
        ((ListView) findViewById(R.id.list)).setAdapter(mAdapter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
        findViewById(R.id.new_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewFolderDialog();
            }
        });
        findViewById(R.id.unhide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTicked() returns a new list, so unhide() can remove records from mFiles while
                // this loop runs; a file that fails to move keeps its record.
                for (HideVideo video : getTicked()) unhide(video);
                leaveEdit();
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (HideVideo video : getTicked()) {
                    // Deletes only the vault copy; the file's old location is left as it is.
                    new File(video.getNewPathUrl()).delete();
                    mFiles.remove(video);
                }
                leaveEdit();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveEdit();
            }
        });

        // Records first, so that the first refresh lists them; loadRecords() adds to the empty
        // lists.
        loadRecords();
        refresh();
    }

    /** Shows the folders and files of folder mGroupId, and the bar of the current mode. */
    protected void refresh() {
        // The adapter gets every folder and file and keeps those of mGroupId.
        mAdapter.setHideFiles(mGroups, mFiles, mGroupId);
        GroupVideo group = findGroup(mGroupId);
        // Folder ids start at 1, so at the top (0) no folder matches and the activity's label is
        // shown.
        title.setText(group == null ? getTitle() : group.getName());
        msg.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        editBar.setVisibility(mAdapter.isEdit() ? View.VISIBLE : View.GONE);
        addBar.setVisibility(mAdapter.isEdit() ? View.GONE : View.VISIBLE);
    }

    private GroupVideo findGroup(int id) {
        // Linear search; returns null when no folder has the id, as for 0.
        for (GroupVideo group : mGroups) if (group.getId() == id) return group;
        return null;
    }

    private void leaveEdit() {
        // Saves first, so the unhides or deletes just made are on disk before the list is redrawn.
        saveRecords();
        mAdapter.setEdit(false);
        refresh();
    }

    /** The records of the files ticked in edit mode. */
    private List<HideVideo> getTicked() {
        List<HideVideo> ticked = new ArrayList<>();
        for (Object row : mAdapter.getHideFiles()) {
            // Skips folder rows and unticked files; a ticked row is matched to its record in
            // mFiles by id.
            if (!(row instanceof HideVideoExt) || !((HideVideoExt) row).isEnable()) continue;
            for (HideVideo video : mFiles) if (video.getId() == ((HideVideoExt) row).getId()) ticked.add(video);
        }
        return ticked;
    }

    @Override
    public void onLongClick(Object file) {
        // A long press on any row enters edit mode; the file pressed is not read.
        mAdapter.setEdit(true);
        refresh();
    }

    @Override
    public void openHolder(Object group) {
        mGroupId = ((GroupVideo) group).getId();
        refresh();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, then climbs one folder, and only at the top closes the
        // screen.
        if (mAdapter.isEdit()) {
            leaveEdit();
        } else if (mGroupId != 0) {
            // A top-level folder has parent 0, so one step from it returns to the top.
            mGroupId = findGroup(mGroupId).getParentId();
            refresh();
        } else {
            super.onBackPressed();
        }
    }

    private void showNewFolderDialog() {
        final EditText name = new EditText(this);
        new AlertDialog.Builder(this).setTitle("New folder").setView(name)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = name.getText().toString().trim();
                        // A blank or all-space name adds nothing.
                        if (text.length() == 0) return;
                        // The new folder goes inside the folder shown, with an id from the counter
                        // files also use.
                        mGroups.add(new GroupVideo(mNextId++, mGroupId, text));
                        saveRecords();
                        refresh();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    /** The "add" picker: the kind's files in the MediaStore; the ticked ones are hidden into the folder shown. */
    protected void showPicker() {
        final List<VideoModelExt> files = new ArrayList<>();
        // Column order matters: below, index 0 is the path, 1 the display name and 2 the size;
        // rows are sorted by display name.
        Cursor cursor = getContentResolver().query(getMediaUri(), new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE}, null, null, MediaStore.MediaColumns.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows with no file path are left out of the picker.
                if (cursor.getString(0) != null) files.add(new VideoModelExt(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            cursor.close();
        }
        View view = getLayoutInflater().inflate(R.layout.nyagarahanygrh_hide_picker, null);
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ((ListView) view.findViewById(R.id.list)).setAdapter(newPreViewAdapter(files));
        // Shows the picker's message when the kind has no files on the device.
        view.findViewById(R.id.msg).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Hides each ticked file into the folder shown, then saves once for the whole
                // batch.
                for (VideoModelExt file : files) if (file.isEnable()) hide(file);
                saveRecords();
                refresh();
            }
        });
        dialog.show();
    }

    /** Moves a device file into the vault and drops its MediaStore row. */
    protected void hide(VideoModelExt file) {
        File from = new File(file.getPath());
        File vault = new File(getExternalFilesDir(null), getVaultFolder());
        // The id prefix keeps two files with the same name apart: song.mp3 hidden twice becomes
        // 5_song.mp3 and 6_song.mp3.
        File to = new File(vault, mNextId + "_" + from.getName());
        // On a failed move nothing is recorded, the MediaStore row stays and the id is not used
        // up.
        if (!moveFile(from, to)) return;
        NYAGARAHANYGRH_PlayVideoActivity.deleteFileFromMediaStore(getContentResolver(), from);
        // The record keeps the old path for unhide() and the vault path, and takes the size from
        // the moved file.
        mFiles.add(new HideVideo(mNextId++, mGroupId, file.getDisplayName(), from.getAbsolutePath(), to.getAbsolutePath(), to.length()));
    }

    /** Moves a hidden file back where it was and puts it in the MediaStore again. */
    protected void unhide(HideVideo video) {
        File to = new File(video.getOldPathUrl());
        // When the move back fails the record stays, so the file is still listed in the vault.
        if (!moveFile(new File(video.getNewPathUrl()), to)) return;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, to.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, video.getName());
        values.put(MediaStore.MediaColumns.SIZE, to.length());
        // A new MediaStore row with the restored path, name and size, so gallery apps see the file
        // again.
        getContentResolver().insert(getMediaUri(), values);
        mFiles.remove(video);
    }

    private static boolean moveFile(File from, File to) {
        // Creates the target folder first, since neither rename nor copy creates it.
        to.getParentFile().mkdirs();
        // A rename is a single step but fails across file systems, which the copy below handles.
        if (from.renameTo(to)) return true;
        // Another file system: copy, then delete the original.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            // Copies 64 KB at a time until read() returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            // A partial copy is deleted and the original kept, so a failed move loses nothing.
            to.delete();
            return false;
        }
        // The move counts as done only when the original is removed.
        return from.delete();
    }

    private File getRecordFile() {
        return new File(new File(getExternalFilesDir(null), getVaultFolder()), "records.json");
    }

    /** Reads the records; a file deleted from the player has its record dropped. */
    private void loadRecords() {
        File recordFile = getRecordFile();
        // On first use there is no file: the lists stay empty and mNextId stays 1.
        if (!recordFile.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(recordFile))) {
            // Reads the whole file into one array sized from its length.
            byte[] bytes = new byte[(int) recordFile.length()];
            in.readFully(bytes);
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            mNextId = json.getInt("next");
            JSONArray groups = json.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                mGroups.add(new GroupVideo(group.getInt("id"), group.getInt("parent"), group.getString("name")));
            }
            JSONArray files = json.getJSONArray("files");
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                // Records whose vault file no longer exists are skipped, and disappear at the next
                // save.
                if (new File(file.getString("path")).exists()) {
                    mFiles.add(new HideVideo(file.getInt("id"), file.getInt("group"), file.getString("name"),
                            file.getString("old"), file.getString("path"), file.getLong("size")));
                }
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error, whatever was added before it stays loaded.
            e.printStackTrace();
        }
    }

    private void saveRecords() {
        try {
            JSONArray groups = new JSONArray();
            for (GroupVideo group : mGroups) {
                groups.put(new JSONObject().put("id", group.getId()).put("parent", group.getParentId()).put("name", group.getName()));
            }
            JSONArray files = new JSONArray();
            for (HideVideo video : mFiles) {
                files.put(new JSONObject().put("id", video.getId()).put("group", video.getGroupId()).put("name", video.getName())
                        .put("old", video.getOldPathUrl()).put("path", video.getNewPathUrl()).put("size", video.getSize()));
            }
            File recordFile = getRecordFile();
            // Makes the kind's folder, since a folder may be created before any file has been
            // hidden.
            recordFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(recordFile)) {
                // Writes {"next": n, "groups": [{id, parent, name}], "files": [{id, group, name,
                // old, path, size}]}, replacing the old file.
                out.write(new JSONObject().put("next", mNextId).put("groups", groups).put("files", files).toString().getBytes("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls this before onResume, so returning from the player or viewer clears the
        // flag onStop set, and the screen stays.
        check1 = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop, including when this screen starts the player; only a result coming
        // back clears it again.
        check1 = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (check1) {
            // The flag still set means the app came back from background: the main activity starts
            // in a fresh task and this screen closes.
            Intent in = new Intent(this, NYAGARAHANYGRH_MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            finish();
            // The flag is static and shared by every hide screen, so it is cleared here, and the
            // next one resumed does not redirect as well.
            check1 = false;
        }
    }
}

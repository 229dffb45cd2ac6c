/*
 * Shows six seek bars that set the alarm, media, notification, ringer, system and voice-call
 * stream volumes through AudioManager, and hides PIN entry behind a long press on the title.
 * onResume reads each stream's maximum and current level into the bars and labels. A bar change
 * writes its level back only once onTouch has seen a touch. On first launch a tooltip points at
 * the title and "isFirst" is cleared. A long press opens NYAGARAHANYGRH_CustomPinActivity for a
 * result, and onActivityResult then opens the real or fake vault choice screen, or the security
 * question screen when no questions are stored yet.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import github.nisrulz.lantern.Lantern;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.utils.NYAGARAHANYGRH_Helper;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.utils.NYAGARAHANYGRH_Flash;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.utils.NYAGARAHANYGRH_ViewTooltip;

@SuppressWarnings({"ALL", "unused"})
public class NYAGARAHANYGRH_MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final String WHITE = "white";
    private static final String LONG_PRESS = "long_press";
    // Ties the CustomPin launch in the title's long-press handler to its result in
    // onActivityResult.
    private static final int REQUEST_CODE_ENABLE = 111;
    private static final String TAG = "FlashLightActivity";
    AudioManager audioManager;
    int alarmMaxVolume, mediaMaxVolume, notificationMaxVolume, ringerMaxVolume, systemMaxVolume, voiceCallMaxVolume;
    TextView alarmVolumeText, mediaVolumeText, notificationVolumeText, ringerVolumeText, systemVolumeText, voiceCallVolumeText,
            title;
    // touched is set on the first ACTION_DOWN on any bar and stays true for the rest of this
    // activity's life, so programmatic setProgress calls made before any touch never write volumes
    // back.
    boolean touched, finger_lock, isFirst, isQuestionStore;
    SeekBar alarmSeekBar, mediaSeekBar, notificationSeekBar, ringerSeekBar, systemSeekBar, voiceCallSeekBar;
    NYAGARAHANYGRH_Helper helper;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String MY_PREFS_NAME = "myPrefs";
    // Released in onPause.
    private final NYAGARAHANYGRH_Flash flash = new NYAGARAHANYGRH_Flash();

    private SharedPreferences sharedPreferences;
    private Drawable dark;
    private Lantern lantern;
    private boolean changeColor = false;
    private View background;
    String[] perms = {"android.permission.CAMERA"};
    final int permsRequestCode = 200;
    LinearLayout llAudioControls, controlsLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runtime permission requests exist only from API 23; the camera permission is requested
        // on every creation, and the grant result is not checked in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, permsRequestCode);
        }

        lantern = new Lantern(this);

        title = findViewById(R.id.titlle);


        prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        finger_lock = prefs.getBoolean("finger_lock", false);
        // Defaults to true, so the tooltip appears on the very first launch.
        isFirst = prefs.getBoolean("isFirst", true);
        isQuestionStore = prefs.getBoolean("isQuestionStore", false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (isFirst) {
            NYAGARAHANYGRH_ViewTooltip
                    .on(NYAGARAHANYGRH_MainActivity.this, title)
                    .autoHide(false, 1000L)
                    .corner(30)
                    .color(Color.WHITE)
                    .textColor(Color.BLACK)
                    .position(NYAGARAHANYGRH_ViewTooltip.Position.BOTTOM)
                    .text(getString(R.string.tooltip_msg))
                    .clickToHide(true)
                    .show();

            // commit() writes synchronously, so the flag is stored before the rest of onCreate
            // runs and the tooltip shows once.
            editor.putBoolean("isFirst", false);
            editor.commit();
        }

        initViews();
        initAudioManager();
        setListeners();

        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    Intent intent = new Intent(NYAGARAHANYGRH_MainActivity.this, NYAGARAHANYGRH_CustomPinActivity.class);
                    // Re-read at press time because the field loaded in onCreate can be stale.
                    // onActivityResult branches on this refreshed field, and the extra "type" is 4
                    // when questions are stored and 0 otherwise.
                    isQuestionStore = prefs.getBoolean("isQuestionStore", false);
                    if (isQuestionStore) {
                        intent.putExtra("type", 4);
                    } else {
                        intent.putExtra("type", 0);
                    }
                    // finger_lock is refreshed in onResume, so this passes the latest stored
                    // value.
                    intent.putExtra("finger_lock", finger_lock);
                    startActivityForResult(intent, REQUEST_CODE_ENABLE);
                return true;
            }
        });
        setLayout();
    }

    private void initViews() {
        alarmSeekBar = findViewById(R.id.sbAlarm);
        mediaSeekBar = findViewById(R.id.sbMedia);
        notificationSeekBar = findViewById(R.id.sbNotification);
        ringerSeekBar = findViewById(R.id.sbRinger);
        systemSeekBar = findViewById(R.id.sbSystem);
        voiceCallSeekBar = findViewById(R.id.sbVoiceCall);

        alarmVolumeText = findViewById(R.id.tvAlarmVolume);
        mediaVolumeText = findViewById(R.id.tvMediaVolume);
        notificationVolumeText = findViewById(R.id.tvNotificationVolume);
        ringerVolumeText = findViewById(R.id.tvRingerVolume);
        systemVolumeText = findViewById(R.id.tvSystemVolume);
        voiceCallVolumeText = findViewById(R.id.tvVoiceCallVolume);
    }

    @SuppressLint("WrongConstant")
    private void initAudioManager() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void setListeners() {
        alarmSeekBar.setOnTouchListener(this);
        mediaSeekBar.setOnTouchListener(this);
        notificationSeekBar.setOnTouchListener(this);
        ringerSeekBar.setOnTouchListener(this);
        systemSeekBar.setOnTouchListener(this);
        voiceCallSeekBar.setOnTouchListener(this);

        alarmSeekBar.setOnSeekBarChangeListener(this);
        mediaSeekBar.setOnSeekBarChangeListener(this);
        notificationSeekBar.setOnSeekBarChangeListener(this);
        ringerSeekBar.setOnSeekBarChangeListener(this);
        systemSeekBar.setOnSeekBarChangeListener(this);
        voiceCallSeekBar.setOnSeekBarChangeListener(this);
    }

    // Registered on the default shared preferences, not "myPrefs", so changes to keys in "myPrefs"
    // never reach this method.
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        Log.i(TAG, "Changed pref: " + s);

        // Known keys are recognised but currently trigger no action
        switch (s) {
            case LONG_PRESS:
                break;
            case WHITE:
                break;
        }
    }

    // Consumes a long click (returns true) without doing anything else.
    public class LongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(final View v) {

            return true;
        }
    }

    // Queries all six streams and writes both bars and labels. Max is set before progress because
    // SeekBar clamps progress to its current max. Once touched is true, these setProgress calls
    // also reach onProgressChanged and write the same level back to the stream.
    private void updateVolumeViews() {
        alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        mediaMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        notificationMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        ringerMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        voiceCallMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        int ringerVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        int voiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        alarmSeekBar.setMax(alarmMaxVolume);
        mediaSeekBar.setMax(mediaMaxVolume);
        notificationSeekBar.setMax(notificationMaxVolume);
        ringerSeekBar.setMax(ringerMaxVolume);
        systemSeekBar.setMax(systemMaxVolume);
        voiceCallSeekBar.setMax(voiceCallMaxVolume);

        alarmSeekBar.setProgress(alarmVolume);
        mediaSeekBar.setProgress(mediaVolume);
        notificationSeekBar.setProgress(notificationVolume);
        ringerSeekBar.setProgress(ringerVolume);
        systemSeekBar.setProgress(systemVolume);
        voiceCallSeekBar.setProgress(voiceCallVolume);

        // Labels read like "<stream name> (7/15)", with the current level over the stream maximum.
        alarmVolumeText.setText(getResources().getString(R.string.alarm_volume) + " (" + alarmVolume + "/" + alarmMaxVolume + ")");
        mediaVolumeText.setText(getResources().getString(R.string.media_volume) + " (" + mediaVolume + "/" + mediaMaxVolume + ")");
        notificationVolumeText.setText(getResources().getString(R.string.notification_volume) + " (" + notificationVolume + "/" + notificationMaxVolume + ")");
        ringerVolumeText.setText(getResources().getString(R.string.ringer_volume) + " (" + ringerVolume + "/" + ringerMaxVolume + ")");
        systemVolumeText.setText(getResources().getString(R.string.system_volume) + " (" + systemVolume + "/" + systemMaxVolume + ")");
        voiceCallVolumeText.setText(getResources().getString(R.string.voice_call_volume) + " (" + voiceCallVolume + "/" + voiceCallMaxVolume + ")");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes on every resume so volume changes made outside this screen while it was paused
        // are shown.
        updateVolumeViews();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Keeps finger_lock current for the next long press, in case it changed while paused.
        if (prefs != null) finger_lock = prefs.getBoolean("finger_lock", false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here balances the registration in onResume, so the listener is attached
        // only while the screen is in the foreground.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        flash.close();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the SeekBar still handle the touch and drag; this only records that
        // a real touch happened.
        if (event.getAction() == MotionEvent.ACTION_DOWN) touched = true;
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    // fromUser is ignored; the touched gate decides instead. Flags 0 change the volume without
    // showing system UI or playing a sound. The label is updated after setStreamVolume, so if that
    // call throws, the exception is swallowed and the label keeps its old text.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (touched) {
                if (seekBar == alarmSeekBar) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
                    alarmVolumeText.setText(getResources().getString(R.string.alarm_volume) + " (" + progress + "/" + alarmMaxVolume + ")");
                } else if (seekBar == mediaSeekBar) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    mediaVolumeText.setText(getResources().getString(R.string.media_volume) + " (" + progress + "/" + mediaMaxVolume + ")");
                } else if (seekBar == notificationSeekBar) {
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, 0);
                    notificationVolumeText.setText(getResources().getString(R.string.notification_volume) + " (" + progress + "/" + notificationMaxVolume + ")");
                } else if (seekBar == ringerSeekBar) {
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
                    ringerVolumeText.setText(getResources().getString(R.string.ringer_volume) + " (" + progress + "/" + ringerMaxVolume + ")");
                } else if (seekBar == systemSeekBar) {
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
                    systemVolumeText.setText(getResources().getString(R.string.system_volume) + " (" + progress + "/" + systemMaxVolume + ")");
                } else if (seekBar == voiceCallSeekBar) {
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
                    voiceCallVolumeText.setText(getResources().getString(R.string.voice_call_volume) + " (" + progress + "/" + voiceCallMaxVolume + ")");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the CustomPin launch are handled; other request codes fall through to
        // the superclass only.
        if (requestCode == REQUEST_CODE_ENABLE) {
            try {
                // When questions are stored, resultCode is not checked; the "passcode_key" extra
                // alone decides the path. A missing intent or extra does nothing. matches()
                // applies a whole-string regex, and "original" has no special characters, so only
                // the exact text "original" opens the real vault choice screen. Any other value
                // opens the fake one.
                if (isQuestionStore) {
                    String passcode = data != null ? data.getStringExtra("passcode_key") : null;
                    if (passcode == null) {
                        return;
                    }
                    if (passcode.matches("original")) {
                        startActivity(new Intent(NYAGARAHANYGRH_MainActivity.this, NYAGARAHANYGRH_VaultChoiceActivity.class));
                    } else {
                        startActivity(new Intent(NYAGARAHANYGRH_MainActivity.this, NYAGARAHANYGRH_FakeVaultChoiceActivity.class));
                    }
                } else if (resultCode == RESULT_OK) {
                    // Without stored questions, only RESULT_OK leads on to the security question
                    // screen; cancel or any other code stays here.
                    startActivity(new Intent(NYAGARAHANYGRH_MainActivity.this, NYAGARAHANYGRH_SecurityQuestionActivity.class));
                }

            } catch (Exception e) {
                Log.e(TAG, "Could not handle pin result", e);
            }
        }
    }

    // Sizes the title as a fraction of the 1080x1920 reference. On a 720x1280 screen the width is
    // 720*458/1080 = 305 px (305.33 truncated) and the height is 1280*114/1920 = 76 px.
    // Multiplying before dividing keeps integer precision.
    void setLayout() {

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 458 / 1080, getResources().getDisplayMetrics().heightPixels * 114 / 1920);
        titleParams.gravity = Gravity.CENTER;
        title.setLayoutParams(titleParams);
    }
}

/*
 * Shows the vault's home screen: it asks for external-storage write access, sizes its views from
 * the screen's pixel size against a 1080 by 1920 reference, and wires icons that open the photo,
 * video and audio hide screens, notes, settings, privacy policy, a store page, a link and a share
 * chooser. The check field ties the lifecycle methods together: onStop sets it, onActivityResult
 * clears it for the request codes it handles, and onResume, if it is still set, replaces the whole
 * task with the main screen. Because onActivityResult runs before onResume, returning from a
 * screen opened with a handled code stays here, while other returns lead to the main screen.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_AudioHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_BaseHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_PicHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_VideoHideActivity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class NYAGARAHANYGRH_VaultChoiceActivity extends Activity {


    ImageView back, settings, more_app, rate_app, share_app, privacy, photo, video, audio, notes;
    LinearLayout second_container, third_container;
    RelativeLayout head;
    TextView title;

    /**
     * The only permission asked for, sent with code 200 from onCreate.
     */
    String perms[] = {WRITE_EXTERNAL_STORAGE};
    final int permsRequestCode = 200;

    /**
     * Set in onStop and cleared in onActivityResult or onResume; still true at onResume means this
     * screen is swapped for the main one.
     */
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_vault_choice);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runtime permission requests exist only from API 23 (M); on older versions the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, permsRequestCode);
        }

        second_container = findViewById(R.id.second_container);
        RelativeLayout.LayoutParams second_container_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin scales 50 px from a 1920-pixel-tall reference: on a 1280-pixel-tall
        // screen, 1280*50/1920 = 33 after integer division. Multiplying before dividing keeps the
        // fraction that dividing first would lose.
        second_container_params.setMargins(0, 0, 0, (getResources().getDisplayMetrics().heightPixels) * 50 / 1920);
        second_container_params.addRule(RelativeLayout.ABOVE, R.id.bottom_container);
        second_container.setLayoutParams(second_container_params);

        third_container = findViewById(R.id.third_container);
        RelativeLayout.LayoutParams third_container_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        third_container_params.setMargins(0, 0, 0, (getResources().getDisplayMetrics().heightPixels) * 50 / 1920);
        // third_container sits above second_container, which sits above bottom_container, so the
        // rows stack upward from the bottom.
        third_container_params.addRule(RelativeLayout.ABOVE, R.id.second_container);
        third_container.setLayoutParams(third_container_params);

        head = findViewById(R.id.head);
        // Width works out to the full screen width (1080*w/1080 = w); height is 160/1920 of the
        // screen, 106 px on a 1280-pixel-tall screen.
        RelativeLayout.LayoutParams head_params = new RelativeLayout.LayoutParams(1080 * (getResources().getDisplayMetrics().widthPixels) / 1080, 160 * (getResources().getDisplayMetrics().heightPixels) / 1920);
        head.setLayoutParams(head_params);

        title = findViewById(R.id.title);
        // The font path comes from the font_name string and is looked up in the app's assets.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        title.setTypeface(custom_font);

        back = findViewById(R.id.back);
        // Both sides use the width ratio 75/1080, so the icon stays square on any aspect ratio; a
        // 720-pixel-wide screen gives 50 by 50.
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams((75 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (75 * (getResources().getDisplayMetrics().widthPixels)) / 1080);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        back_params.setMargins(20 * (getResources().getDisplayMetrics().widthPixels) / 1080, 0, 0, 0);
        back.setLayoutParams(back_params);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the icon and the system back key both replace
                // the task with the main screen.
                onBackPressed();
            }
        });

        settings = findViewById(R.id.settings);
        RelativeLayout.LayoutParams settings_head_params = new RelativeLayout.LayoutParams((75 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (75 * (getResources().getDisplayMetrics().widthPixels)) / 1080);
        settings_head_params.addRule(RelativeLayout.CENTER_VERTICAL);
        settings_head_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settings_head_params.setMargins(0, 0, 20 * (getResources().getDisplayMetrics().widthPixels) / 1080, 0);
        settings.setLayoutParams(settings_head_params);

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s_Intent = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_SettingsActivity.class);
                // Code 113 clears check in onActivityResult only when settings returns RESULT_OK;
                // any other result leaves check set from onStop, and onResume then goes to the
                // main screen.
                startActivityForResult(s_Intent, 113);
            }
        });


        more_app = findViewById(R.id.more_app);
        more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_app)));
                // Code 112 clears check in onActivityResult whatever the result, so coming back
                // from the viewer keeps this screen.
                startActivityForResult(moreApps, 112);
            }
        });

        rate_app = findViewById(R.id.rate_app);
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A market: URI needs an app that handles it. If none is installed, a message
                // says so.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivityForResult(goToMarket, 112);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No app store found!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        share_app = findViewById(R.id.share_app);
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sentIntent = new Intent(Intent.ACTION_SEND);
                sentIntent.setType("text/plain");
                sentIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sentIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "See " + getString(R.string.app_name)
                                + " from - https://play.google.com/store/apps/details?id="
                                + getPackageName());
                // The chooser is also started with code 112, so returning from sharing keeps this
                // screen.
                startActivityForResult(Intent.createChooser(sentIntent,
                        "Share Application"), 112);
            }
        });

        privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy_Intent = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_Privacy_policy.class);
                // Code 145 clears check only with RESULT_OK, the same rule as settings.
                startActivityForResult(privacy_Intent, 145);
            }
        });

        // One second_container_params object is shared by all four action icons: 234/1080 of the width by 180/1920
        // of the height.
        LinearLayout.LayoutParams action_params = new LinearLayout.LayoutParams((234 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (180 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        // These are LinearLayout params, so the icons must sit directly in a LinearLayout; on a
        // 720x1280 screen each is 156 by 120 px.
        more_app.setLayoutParams(action_params);
        rate_app.setLayoutParams(action_params);
        share_app.setLayoutParams(action_params);
        privacy.setLayoutParams(action_params);


        photo = findViewById(R.id.photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets a static flag on the shared base hide screen before opening it. Started
                // with startActivity, so no result comes back: returning here finds check set by
                // onStop, and onResume moves to the main screen.
                NYAGARAHANYGRH_BaseHideActivity.check1 = false;
                Intent photoIntent = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_PicHideActivity.class);
                startActivity(photoIntent);
            }
        });

        video = findViewById(R.id.video);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NYAGARAHANYGRH_BaseHideActivity.check1 = false;
                Intent videoIntent = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_VideoHideActivity.class);
                startActivity(videoIntent);
            }
        });

        audio = findViewById(R.id.audio);
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NYAGARAHANYGRH_BaseHideActivity.check1 = false;
                Intent audioIntent = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_AudioHideActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task before the
                // audio screen starts, so this screen is finished and back from the audio screen
                // cannot return here.
                audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(audioIntent);
            }
        });

        notes = findViewById(R.id.notes);
        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent notesIntent = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_NoteActivity.class);
                // Code 112, like the store and share icons, keeps this screen on return whatever
                // the result.
                startActivityForResult(notesIntent, 112);

            }
        });

        LinearLayout.LayoutParams notes_params = new LinearLayout.LayoutParams((237 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (231 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        // A right margin of 50/1080 of the width, 33 px on a 720-pixel-wide screen; settings gets
        // the same as a left margin below.
        notes_params.setMargins(0, 0, 50 * (getResources().getDisplayMetrics().widthPixels) / 1080, 0);
        notes.setLayoutParams(notes_params);

        LinearLayout.LayoutParams settings_params = new LinearLayout.LayoutParams((237 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (231 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        settings_params.setMargins(50 * (getResources().getDisplayMetrics().widthPixels) / 1080, 0, 0, 0);
        // This replaces the RelativeLayout params given to settings earlier; only the last
        // setLayoutParams call applies, so the alignment rules and margins set there no longer
        // take effect.
        settings.setLayoutParams(settings_params);


        LinearLayout.LayoutParams photo_params = new LinearLayout.LayoutParams((237 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (231 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        photo.setLayoutParams(photo_params);

        LinearLayout.LayoutParams video_params = new LinearLayout.LayoutParams((237 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (231 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        // Video gets 100/1080 of the width on each side, 66 px on a 720-pixel-wide screen after
        // truncation.
        video_params.setMargins(100 * (getResources().getDisplayMetrics().widthPixels) / 1080, 0, 100 * (getResources().getDisplayMetrics().widthPixels) / 1080, 0);
        video.setLayoutParams(video_params);

        LinearLayout.LayoutParams audio_params = new LinearLayout.LayoutParams((237 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (231 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        audio.setLayoutParams(audio_params);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs before onResume when a launched screen returns, so clearing check here stops
        // onResume from leaving. Code 112 is cleared for any result; 113 and 145 only for
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {

            check = false;

        } else if (resultCode == Activity.RESULT_OK && requestCode == 113) {

            check = false;

        } else if (resultCode == Activity.RESULT_OK && requestCode == 145) {

            check = false;

        } else if (requestCode == 112) {

            check = false;

        }

    }


    @Override
    public void onBackPressed() {
        // Back does not pop to an earlier screen: it starts the main screen with NEW_TASK and
        // CLEAR_TASK, which drops every activity in the task, then finishes this one.
        Intent in = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever this screen is hidden, by another activity, the home key or the
        // screen turning off, and check records that.
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Still true when the return carried no handled result, for example after the app was sent
        // to the background or after the photo screen closed.
        if (check) {
            Intent in = new Intent(NYAGARAHANYGRH_VaultChoiceActivity.this, NYAGARAHANYGRH_MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            finish();
            // Reset so a further onResume before the activity is destroyed does not start the main
            // screen a second time.
            check = false;
        }
    }

}

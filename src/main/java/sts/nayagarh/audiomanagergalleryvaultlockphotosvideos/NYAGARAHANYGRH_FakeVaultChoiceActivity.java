/*
 * Shows a home grid of entries for photos, videos, audio and notes, plus buttons for other apps,
 * rating, sharing and the privacy policy. Each button opens another screen or an external app.
 * onCreate asks for storage write permission on Android 6 and later, sizes views against a
 * 1080x1920 design grid and attaches the click handlers. Each launch uses startActivityForResult
 * with a request code, and onActivityResult uses those codes to clear the check flag that onStop
 * sets. Results arrive before onResume, so a recognised return keeps this screen, while other
 * stops followed by a resume send the user to the main activity in a fresh task.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class NYAGARAHANYGRH_FakeVaultChoiceActivity extends Activity {


    LinearLayout second_container, third_container;
    RelativeLayout head;
    TextView title;
    ImageView back, settings, photo, video, audio, notes, more_app, rate_app, share_app, privacy;

    String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permsRequestCode = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_vault_choice);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runtime permission requests exist from API 23 (Android 6) onward, so older versions skip
        // the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, permsRequestCode);
        }

        head = findViewById(R.id.head);
        RelativeLayout.LayoutParams head_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080,
                getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        head.setLayoutParams(head_params);

        second_container = findViewById(R.id.second_container);
        RelativeLayout.LayoutParams second_container_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin leaves a gap of 50 design pixels, about 33 px at a height of 1280,
        // above bottom_container.
        second_container_params.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50 / 1920);
        second_container_params.addRule(RelativeLayout.ABOVE, R.id.bottom_container);

        second_container.setLayoutParams(second_container_params);

        third_container = findViewById(R.id.third_container);
        RelativeLayout.LayoutParams third_container_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        third_container_params.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50 / 1920);
        // third_container is placed above second_container, which sits above bottom_container, so
        // the rows stack upward from the bottom.
        third_container_params.addRule(RelativeLayout.ABOVE, R.id.second_container);

        third_container.setLayoutParams(third_container_params);

        title = findViewById(R.id.title);
        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        title.setTypeface(face);

        back = findViewById(R.id.back);
        // Both sides come from the width, so the back button stays square: 90 px on a 1080-wide
        // screen, 60 px on a 720-wide one.
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080,
                getResources().getDisplayMetrics().widthPixels * 90 / 1080);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        back_params.setMargins(getResources().getDisplayMetrics().widthPixels * 20 / 1080, 0, 0, 0);
        back.setLayoutParams(back_params);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        settings = findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        more_app = findViewById(R.id.more_app);
        more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link target comes from the more_app string resource. Request code 112 makes
                // onActivityResult clear the redirect flag whatever the result.
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_app))), 112);
            }

        });

        rate_app = findViewById(R.id.rate_app);
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // market scheme opens the store app; without one installed, a message says so.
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
                // Builds a plain-text message with the app name as subject and a store link made
                // from the package name, offered through a chooser titled Share Application.
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                mIntent.setType("text/plain");
                mIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                mIntent.putExtra(Intent.EXTRA_TEXT, "See " + getString(R.string.app_name) + " from" + " - https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivityForResult(Intent.createChooser(mIntent, "Share Application"), 112);
            }
        });

        privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NYAGARAHANYGRH_FakeVaultChoiceActivity.this, NYAGARAHANYGRH_Privacy_policy.class);
                // Code 145 clears the flag only when the policy screen returns RESULT_OK; any
                // other result lets the next onResume redirect to the main activity.
                startActivityForResult(i, 145);
            }
        });

        // One params object is shared by all four link buttons, so a later change to it resizes
        // all four.
        LinearLayout.LayoutParams action_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 234 / 1080,
                getResources().getDisplayMetrics().heightPixels * 180 / 1920);
        more_app.setLayoutParams(action_params);
        rate_app.setLayoutParams(action_params);
        share_app.setLayoutParams(action_params);
        privacy.setLayoutParams(action_params);

        photo = findViewById(R.id.photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NYAGARAHANYGRH_FakeVaultChoiceActivity.this, NYAGARAHANYGRH_PhotoActivity.class);
                // 112 is the one code that clears the flag for every result code, including a
                // cancelled return.
                startActivityForResult(i, 112);
            }
        });

        video = findViewById(R.id.video);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NYAGARAHANYGRH_FakeVaultChoiceActivity.this, NYAGARAHANYGRH_VideoActivity.class);
                // Codes 113, 114 and 115 clear the flag only when the launched screen returns
                // RESULT_OK.
                startActivityForResult(i, 113);
            }
        });

        audio = findViewById(R.id.audio);
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NYAGARAHANYGRH_FakeVaultChoiceActivity.this, NYAGARAHANYGRH_AudioActivity.class);
                startActivityForResult(i, 114);
            }
        });
        notes = findViewById(R.id.notes);
        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(NYAGARAHANYGRH_FakeVaultChoiceActivity.this, NYAGARAHANYGRH_NoteActivity.class);
                startActivityForResult(i, 115);

            }
        });


        RelativeLayout.LayoutParams settings_head_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080,
                getResources().getDisplayMetrics().widthPixels * 75 / 1080);
        settings_head_params.addRule(RelativeLayout.CENTER_VERTICAL);
        settings_head_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settings_head_params.setMargins(0, 0, getResources().getDisplayMetrics().widthPixels * 20 / 1080, 0);
        settings.setLayoutParams(settings_head_params);


        LinearLayout.LayoutParams notes_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 237 / 1080,
                getResources().getDisplayMetrics().heightPixels * 231 / 1920);
        // Only a right margin is set for notes: 50 design pixels, which is 50 px at width 1080 or
        // 33 px at width 720.
        notes_params.setMargins(0, 0,
                getResources().getDisplayMetrics().widthPixels * 50 / 1080, 0);
        notes.setLayoutParams(notes_params);


        LinearLayout.LayoutParams settings_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 237 / 1080,
                getResources().getDisplayMetrics().heightPixels * 231 / 1920);
        settings_params.setMargins(getResources().getDisplayMetrics().widthPixels * 50 / 1080, 0, 0, 0);
        settings.setLayoutParams(settings_params);


        LinearLayout.LayoutParams photo_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 237 / 1080,
                getResources().getDisplayMetrics().heightPixels * 231 / 1920);
        photo.setLayoutParams(photo_params);

        LinearLayout.LayoutParams video_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 237 / 1080,
                getResources().getDisplayMetrics().heightPixels * 231 / 1920);

        // Video gets 100 design pixels on each side, which is 100 px at width 1080 or 66 px at
        // width 720.
        video_params.setMargins(getResources().getDisplayMetrics().widthPixels * 100 / 1080, 0,
                getResources().getDisplayMetrics().widthPixels * 100 / 1080, 0);

        video.setLayoutParams(video_params);

        LinearLayout.LayoutParams audio_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 237 / 1080,
                getResources().getDisplayMetrics().heightPixels * 231 / 1920);

        audio.setLayoutParams(audio_params);


    }


    /**
     * Set true in onStop, cleared in onActivityResult for recognised returns, and read in onResume
     * to decide whether to redirect.
     */
    boolean check = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch clears check before the coming onResume. For example, a return from video
        // with RESULT_OK clears it, but a cancelled return from video leaves it true from onStop.
        // Code 112 is cleared for every result code, while 113 to 115 and 145 are cleared only
        // with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 112) {
            check = false;
        } else if (resultCode == RESULT_OK && requestCode == 113) {

            check = false;
        } else if (resultCode == RESULT_OK && requestCode == 114) {

            check = false;
        } else if (resultCode == RESULT_OK && requestCode == 115) {


            check = false;
        } else if (resultCode == RESULT_OK && requestCode == 145) {
            check = false;
        } else if (requestCode == 112) {
            check = false;
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Also runs while a launched screen covers this one, so the return path relies on
        // onActivityResult to undo this flag.
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached with check still true only after a stop that no recognised result cleared. The
        // flags start the main activity in a fresh task in place of this one, and the reset stops
        // this finishing instance from redirecting twice.
        if (check) {
            Intent i = new Intent(NYAGARAHANYGRH_FakeVaultChoiceActivity.this, NYAGARAHANYGRH_MainActivity.class);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            check = false;
        }
    }
}

/*
 * Shows a fixed screen with a header, a logo and a message, each sized from the screen's pixel
 * size against a 1080 by 1920 reference. Back ends the screen with RESULT_OK. The check flag, set
 * in onStop, makes the next onResume replace the whole task with the main screen, so the screen is
 * never shown again after it has been hidden.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NYAGARAHANYGRH_VideoActivity extends Activity {

    RelativeLayout head;
    ImageView back, logo;
    TextView title, msg;
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_video);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        head = findViewById(R.id.head);
        RelativeLayout.LayoutParams head_params = new RelativeLayout.LayoutParams(1080 * (getResources().getDisplayMetrics().widthPixels) / 1080, 160 * (getResources().getDisplayMetrics().heightPixels) / 1920);
        head.setLayoutParams(head_params);

        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        title.setTypeface(custom_font);
        msg.setTypeface(custom_font);

        back = findViewById(R.id.back);
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams((75 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (75 * (getResources().getDisplayMetrics().widthPixels)) / 1080);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The left margin is a raw 10 px, not scaled by the width like the other sizes.
        back_params.setMargins(10, 0, 0, 0);
        back.setLayoutParams(back_params);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        logo = findViewById(R.id.logo);
        RelativeLayout.LayoutParams logo_params = new RelativeLayout.LayoutParams((455 * (getResources().getDisplayMetrics().widthPixels)) / 1080, (294 * (getResources().getDisplayMetrics().heightPixels)) / 1920);
        logo_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logo_params.addRule(RelativeLayout.BELOW, R.id.head);
        // The logo sits below the header with a top gap of 445/1920 of the height, 296 px on a
        // 1280-pixel-tall screen.
        logo_params.setMargins(0, 445 * (getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);
        logo.setLayoutParams(logo_params);

        RelativeLayout.LayoutParams msg_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // msg is placed relative to logo's id, so that id must stay on the logo view.
        msg_params.addRule(RelativeLayout.BELOW, R.id.logo);
        msg_params.setMargins(0, 55 * (getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);
        msg.setLayoutParams(msg_params);


    }

    @Override
    public void onBackPressed() {
        // A caller that started this screen for a result gets RESULT_OK when back is pressed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only place check is cleared, so once onStop has run, the next onResume
        // always leaves for the main screen.
        if (check) {
            Intent in = new Intent(NYAGARAHANYGRH_VideoActivity.this, NYAGARAHANYGRH_MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            finish();
            check = false;
        }
    }

}

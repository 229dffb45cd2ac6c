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

/**
 * Static info screen. All sizes are fractions of a 1080x1920 reference, applied to the actual
 * screen.
 */
public class NYAGARAHANYGRH_NoteActivity extends Activity {

    RelativeLayout head;
    TextView title, msg;
    ImageView back, logo;
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_note);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        head = findViewById(R.id.head);
        // 1080/1080 gives the full screen width, and the height is 160/1920 of the screen height.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        head.setLayoutParams(param);

        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);

        Typeface typ = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        title.setTypeface(typ);
        msg.setTypeface(typ);

        back = findViewById(R.id.back);
        // Both dimensions come from the width, so the button stays square: 75px on a 1080-wide
        // screen, 50px on 720.
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().widthPixels * 75 / 1080);
        param1.addRule(RelativeLayout.CENTER_VERTICAL);
        param1.setMargins(10, 0, 0, 0);
        back.setLayoutParams(param1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        logo = findViewById(R.id.logo);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 455 / 1080, getResources().getDisplayMetrics().heightPixels * 294 / 1920);
        param2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param2.addRule(RelativeLayout.BELOW, R.id.head);
        param2.setMargins(0, getResources().getDisplayMetrics().heightPixels * 445 / 1920, 0, 0);
        logo.setLayoutParams(param2);

        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param3.addRule(RelativeLayout.BELOW, R.id.logo);
        param3.setMargins(0, getResources().getDisplayMetrics().heightPixels * 55 / 1920, 0, 0);
        msg.setLayoutParams(param3);


    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set whenever the screen leaves view, so the next onResume can tell a return from the
        // background.
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (check) {
            Intent intent = new Intent(NYAGARAHANYGRH_NoteActivity.this, NYAGARAHANYGRH_MainActivity.class);
            // NEW_TASK together with CLEAR_TASK leaves the main activity as the only one in its
            // task. This screen is never shown again after the app was backgrounded.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            check = false;
        }
    }

}

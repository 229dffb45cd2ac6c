/*
 * Shows a note screen with a header, back arrow, logo and message, each sized as a fraction of a
 * 1080x1920 reference, and applies the asset font to the title and message. Both the arrow and the
 * system back return RESULT_OK to the caller and finish. If the activity is stopped and later
 * resumed, it instead starts NYAGARAHANYGRH_MainActivity in a cleared task and finishes, so coming
 * back from the background never shows this screen again.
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

public class NYAGARAHANYGRH_NoteActivity extends Activity {

    RelativeLayout head;
    TextView title, msg;
    ImageView back, logo;
    /**
     * Set in onStop and consumed in onResume; it separates the first resume after creation from a
     * return after being stopped.
     */
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_note);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        head = findViewById(R.id.head);
        // Full screen width, and 160/1920 of the height; a 1280 px tall screen gives 106 px.
        RelativeLayout.LayoutParams head_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        head.setLayoutParams(head_params);

        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);

        Typeface typ = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        title.setTypeface(typ);
        msg.setTypeface(typ);

        back = findViewById(R.id.back);
        // Both sides come from the screen width, so the arrow stays square: 75/1080 of a 720 px
        // width gives 50x50 px. The 10 left margin is in raw pixels, not dp.
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().widthPixels * 75 / 1080);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        back_params.setMargins(10, 0, 0, 0);
        back.setLayoutParams(back_params);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        logo = findViewById(R.id.logo);
        RelativeLayout.LayoutParams logo_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 455 / 1080, getResources().getDisplayMetrics().heightPixels * 294 / 1920);
        logo_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logo_params.addRule(RelativeLayout.BELOW, R.id.head);
        // The top gap below the header is 445/1920 of the screen height, for example 296 px on a
        // 1280 px tall screen.
        logo_params.setMargins(0, getResources().getDisplayMetrics().heightPixels * 445 / 1920, 0, 0);
        logo.setLayoutParams(logo_params);

        RelativeLayout.LayoutParams msg_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg_params.addRule(RelativeLayout.BELOW, R.id.logo);
        msg_params.setMargins(0, getResources().getDisplayMetrics().heightPixels * 55 / 1920, 0, 0);
        msg.setLayoutParams(msg_params);


    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK whether the user taps the arrow or presses system back.
        setResult(RESULT_OK);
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
        if (check) {
            Intent intent = new Intent(NYAGARAHANYGRH_NoteActivity.this, NYAGARAHANYGRH_MainActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task, so MainActivity becomes its only
            // activity and nothing behind it survives.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            check = false;
        }
    }

}

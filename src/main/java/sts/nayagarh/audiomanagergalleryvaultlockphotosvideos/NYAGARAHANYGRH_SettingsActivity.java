/*
 * Shows the app's settings screen and keeps two choices in the private preferences file "myPrefs":
 * a fingerprint-lock flag, saved on every toggle change, and a slideshow index from 0 to 4 shown
 * as 2, 4, 6, 8 or 10 seconds. The passcode, fake passcode and security question rows each open
 * another screen for a result. When a passcode screen reports RESULT_OK, onActivityResult shows a
 * toast and closes this screen. The check flag links onStop, onActivityResult and onResume: a stop
 * sets it, a return from a child screen clears it, and a resume that still finds it set reopens
 * the main screen in a new task.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * View references are kept as fields so the slideshow dialog's listener can update
 * msg_slideshow_duration after onCreate has finished, and so both dialogs can reuse face.
 */
public class NYAGARAHANYGRH_SettingsActivity extends Activity {


    RelativeLayout head,change_question,location_instruction;
    LinearLayout box1,box2,box3;
    RelativeLayout rl_slideshow;
    ImageView ic1,ic2,ic3,back;
    TextView title,txt1,txt_slideshow_duration,txt3,txt_location,txt2,txt_finger_lock,msg_finger_lock,
            txt_change_password,msg_change_password,txt_fake_password,msg_fake_password,txt_security_question,
            msg_security_question,msg_location,msg_slideshow_duration;

    /**
     * onActivityResult matches these request codes to pick the success toast; any other code, such
     * as the 145 used for the security-question screen, falls into the branch that only clears
     * check.
     */
    private  static final int REQUEST_CODE_ENABLE = 111;
    private  static final int REQUEST_CODE_FAKE_PIN = 222;

    SharedPreferences.Editor editor;
    /**
     * prefs reads and editor writes the same file named by MY_PREFS_NAME, so a value committed
     * through editor is what a later prefs.getInt or getBoolean returns.
     */
    SharedPreferences prefs;
    String MY_PREFS_NAME = "myPrefs";
    /**
     * Every onStop sets this and onResume reads it; it starts false, so the first onResume after
     * onCreate does not redirect.
     */
    boolean check=false;

    Typeface face;
    /**
     * Index of the chosen slideshow duration, 0 to 4, where index n means 2*(n+1) seconds; for
     * example, 3 gives 8 Seconds.
     */
    int slideshow_no;
    boolean finger_lock;

    ToggleButton tg_finger_lock;
    RelativeLayout rl_change_password,rl_fake_passcode,rl_fingerprint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_settings);

        // Keeps the display awake only while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();

        msg_slideshow_duration = findViewById(R.id.msg_slideshow_duration);
        // A missing key defaults to 0, so a fresh install shows 2 Seconds; a stored value outside
        // 0 to 4 matches no branch and leaves the text the layout gives.
        slideshow_no = prefs.getInt("slideshow_no",0);
        if (slideshow_no==0)
        {
            msg_slideshow_duration.setText("2 Seconds");
        }
        else
            if (slideshow_no==1)
        {
            msg_slideshow_duration.setText("4 Seconds");
        }
            else
                if (slideshow_no==2)
        {
            msg_slideshow_duration.setText("6 Seconds");
        }
                else
                    if (slideshow_no==3)
        {
            msg_slideshow_duration.setText("8 Seconds");
        }
                    else
                    if (slideshow_no==4)
        {
            msg_slideshow_duration.setText("10 Seconds");
        }




        finger_lock = prefs.getBoolean("finger_lock",false);
        tg_finger_lock = findViewById(R.id.tg_finger_lock);
        // The toggle is set from the stored value before the listener is attached, so restoring it
        // does not write back to preferences.
        tg_finger_lock.setChecked(finger_lock);
        tg_finger_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // commit writes synchronously, so the new value is saved before the callback
                // returns and any later read sees it.
                editor.putBoolean("finger_lock",b);
                editor.commit();

            }
        });
        // Sizes scale a 1080 by 1920 reference to the real display using integer division; on a
        // 720 by 1280 screen the toggle is 720*110/1080 = 73 px wide and 1280*58/1920 = 38 px
        // tall, with 38.67 truncated.
        RelativeLayout.LayoutParams tg_finger_lock_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*110/1080,getResources().getDisplayMetrics().heightPixels*58/1920);
        tg_finger_lock_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tg_finger_lock_params.addRule(RelativeLayout.CENTER_VERTICAL);
        tg_finger_lock_params.setMargins(0,0,getResources().getDisplayMetrics().widthPixels*20/1080,0);
        tg_finger_lock.setLayoutParams(tg_finger_lock_params);

        box1 = findViewById(R.id.box1);
        // The three boxes share one width, 1046/1080 of the display, and differ only in height;
        // only box2 gets a bottom margin, which separates it from box3.
        LinearLayout.LayoutParams box1_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1046/1080,getResources().getDisplayMetrics().heightPixels*864/1920);
        box1_params.setMargins(0,getResources().getDisplayMetrics().heightPixels*30/1920,0,0);
        box1.setLayoutParams(box1_params);

        box2 = findViewById(R.id.box2);
        LinearLayout.LayoutParams box2_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1046/1080,getResources().getDisplayMetrics().heightPixels*304/1920);
        box2_params.setMargins(0,getResources().getDisplayMetrics().heightPixels*30/1920,0,getResources().getDisplayMetrics().heightPixels*30/1920);
        box2.setLayoutParams(box2_params);

        box3 = findViewById(R.id.box3);
        LinearLayout.LayoutParams box3_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1046/1080,getResources().getDisplayMetrics().heightPixels*356/1920);
        box3.setLayoutParams(box3_params);

        ic1 = findViewById(R.id.ic1);
        ic2 = findViewById(R.id.ic2);
        ic3 = findViewById(R.id.ic3);
        // Both sides come from widthPixels, so each icon stays square whatever the aspect ratio,
        // and one params object is reused for all three icons.
        LinearLayout.LayoutParams ic1_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*44/1080,getResources().getDisplayMetrics().widthPixels*44/1080);
        ic1.setLayoutParams(ic1_params);
        ic2.setLayoutParams(ic1_params);
        ic3.setLayoutParams(ic1_params);

        head = findViewById(R.id.head);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080,getResources().getDisplayMetrics().heightPixels*160/1920);
        head.setLayoutParams(layoutParams);

        rl_fake_passcode=findViewById(R.id.rl_fake_passcode);
        rl_fake_passcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NYAGARAHANYGRH_SettingsActivity.this,NYAGARAHANYGRH_CustomPinActivity.class);
                // The PIN screen receives type 10 here and 2 from the change-password row; on
                // return, the request code decides which toast appears, not the extra.
                intent.putExtra("type",10);
                startActivityForResult(intent,REQUEST_CODE_FAKE_PIN);
            }
        });


        rl_change_password=findViewById(R.id.rl_change_password);
        rl_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NYAGARAHANYGRH_SettingsActivity.this,NYAGARAHANYGRH_CustomPinActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent,REQUEST_CODE_ENABLE);
            }
        });

        rl_slideshow = findViewById(R.id.rl_slideshow);
        rl_slideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                show_slideshow_dialog();

            }
        });

        change_question = findViewById(R.id.change_question);
        change_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NYAGARAHANYGRH_SettingsActivity.this, NYAGARAHANYGRH_ChangeQuestionActivity.class);
                // 145 matches neither request constant, so whatever this screen returns,
                // onActivityResult only resets check.
                startActivityForResult(intent, 145);

            }
        });

        location_instruction = findViewById(R.id.location_instruction);
        location_instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_instruction_dialog();
            }
        });

         rl_fingerprint = findViewById(R.id.rl_fingerprint);
        txt1 = findViewById(R.id.txt1);
        txt_finger_lock = findViewById(R.id.txt_finger_lock);
        msg_finger_lock = findViewById(R.id.msg_finger_lock);


        txt_change_password = findViewById(R.id.txt_change_password);
        msg_change_password = findViewById(R.id.msg_change_password);

        txt_fake_password = findViewById(R.id.txt_fake_password);
        msg_fake_password = findViewById(R.id.msg_fake_password);

        txt_security_question = findViewById(R.id.txt_security_question);
        msg_security_question = findViewById(R.id.msg_security_question);

        txt2 = findViewById(R.id.txt2);

        txt_slideshow_duration = findViewById(R.id.txt_slideshow_duration);

        txt3 = findViewById(R.id.txt3);
        txt_location = findViewById(R.id.txt_location);
        msg_location = findViewById(R.id.msg_location);

        title = findViewById(R.id.title);

        // One typeface, loaded from assets by the name in the font_name string, is applied to
        // every label and reused by both dialogs, which can only open after this assignment has
        // run.
        face= Typeface.createFromAsset(getAssets(),getResources().getString(R.string.font_name));
        title.setTypeface(face);
        txt1.setTypeface(face);
        txt_finger_lock.setTypeface(face);
        msg_finger_lock.setTypeface(face);

        txt_change_password.setTypeface(face);
        msg_change_password.setTypeface(face);

        txt_fake_password.setTypeface(face);
        msg_fake_password.setTypeface(face);

        txt_security_question.setTypeface(face);
        msg_security_question.setTypeface(face);

        txt2.setTypeface(face);

        txt_slideshow_duration.setTypeface(face);
        msg_slideshow_duration.setTypeface(face);

        txt3.setTypeface(face);
        txt_location.setTypeface(face);
        msg_location.setTypeface(face);
        // The path text is built from the package name at runtime rather than fixed in the layout.
        msg_location.setText("Storage/emulated/0/Android/data/"+getPackageName());

        back = findViewById(R.id.back);
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*75/1080,getResources().getDisplayMetrics().widthPixels*75/1080);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        back_params.setMargins(getResources().getDisplayMetrics().widthPixels*20/1080,0,0,0);
        back.setLayoutParams(back_params);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed means the arrow also sets RESULT_OK.
                onBackPressed();
            }
        });




        // FingerprintManager exists only from API 23, so older devices always hide the fingerprint
        // row; on newer ones the row shows only when the service exists and reports hardware.
        // Hiding the row leaves the stored finger_lock value unchanged.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            FingerprintManager fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
            if(fingerprintManager == null || !fingerprintManager.isHardwareDetected()){
                rl_fingerprint.setVisibility(View.GONE);
            }else{
                rl_fingerprint.setVisibility(View.VISIBLE);
            }
        }
        else {
            rl_fingerprint.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a passcode screen sets a passcode, this screen shows a message and closes.
        if (requestCode==REQUEST_CODE_ENABLE && resultCode==RESULT_OK) {

            // No setResult is called on this path, so a caller that started settings for a result
            // gets RESULT_CANCELED, unlike the back path.
            Toast.makeText(getApplicationContext(), "Password Change Successfully!", Toast.LENGTH_SHORT).show();
            finish();
        }
        else if (requestCode==REQUEST_CODE_FAKE_PIN && resultCode==RESULT_OK) {

            Toast.makeText(getApplicationContext(), "Fake Password set Successfully!", Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            // Returning from the security-question screen, or backing out of a passcode screen,
            // triggered onStop. Clearing the flag here keeps onResume from treating that return as
            // leaving the app.
            check = false;
        }
    }

    /**
     * Opens a full-window dialog listing the five durations with the current one preselected;
     * choosing another saves it, updates the summary on this screen and closes the dialog.
     */
    public void show_slideshow_dialog(){

        View view = getLayoutInflater().inflate(R.layout.nyagarahanygrh_slideshow_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);




        // The dialog is shown before its inner views are resized; the new layout params take
        // effect on the next layout pass.
        mBottomSheetDialog.show();
        RelativeLayout main_lay = view.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams main_layParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*986/1080,getResources().getDisplayMetrics().heightPixels*818/1920);
        main_layParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(main_layParams);

        ImageView underlie = view.findViewById(R.id.underlie);
        RelativeLayout.LayoutParams underlieParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*260/1080,getResources().getDisplayMetrics().heightPixels*3/1920);
        underlieParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        underlieParams.addRule(RelativeLayout.BELOW,R.id.title);
        underlieParams.setMargins(0,getResources().getDisplayMetrics().heightPixels*3/1920,0,0);
        underlie.setLayoutParams(underlieParams);


        TextView title = view.findViewById(R.id.title);
        title.setTypeface(face);
        RelativeLayout.LayoutParams title_layParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        title_layParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title_layParams.setMargins(0,getResources().getDisplayMetrics().heightPixels*100/1920,0,0);
        title.setLayoutParams(title_layParams);

        LinearLayout ln_container =view.findViewById(R.id.ln_container);
        RelativeLayout.LayoutParams ln_container_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ln_container_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ln_container_params.addRule(RelativeLayout.BELOW,R.id.title);
        ln_container_params.setMargins(0,getResources().getDisplayMetrics().heightPixels*30/1920,0,0);
        ln_container.setLayoutParams(ln_container_params);

        final RadioGroup radioGroup = view.findViewById(R.id.radioChoice);


        // The value is re-read from preferences each time the dialog opens, so the preselected
        // button matches the last committed choice.
        slideshow_no = prefs.getInt("slideshow_no",0);
        if (slideshow_no==0)
        {
            radioGroup.check(R.id.two_sec);

        }
        else
            if (slideshow_no==1)
        {
            radioGroup.check(R.id.four_sec);

        }
            else
                if (slideshow_no==2)
        {
            radioGroup.check(R.id.six_sec);

        }
                else
                    if (slideshow_no==3)
        {
            radioGroup.check(R.id.eight_sec);

        }
                    else
            if (slideshow_no==4)
        {
            radioGroup.check(R.id.ten_sec);

        }



        // The listener is attached after the preselection, so the initial check neither saves nor
        // dismisses. Tapping the option that is already selected is not a change, so the dialog
        // stays open until another option is chosen or it is cancelled.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.two_sec) {

                    // Each branch stores the index that onCreate and this dialog decode back to
                    // the same label; for example, four_sec stores 1, which is shown as 4 Seconds.
                    editor.putInt("slideshow_no", 0);
                    editor.commit();
                    msg_slideshow_duration.setText("2 Seconds");
                    mBottomSheetDialog.dismiss();
                }
                else
                    if (checkedId==R.id.four_sec) {

                    editor.putInt("slideshow_no", 1);
                    editor.commit();
                    msg_slideshow_duration.setText("4 Seconds");
                    mBottomSheetDialog.dismiss();
                        }
                    else
                        if (checkedId==R.id.six_sec) {

                    editor.putInt("slideshow_no", 2);
                    editor.commit();
                    msg_slideshow_duration.setText("6 Seconds");
                    mBottomSheetDialog.dismiss();
                }
                        else
                            if (checkedId==R.id.eight_sec) {

                    editor.putInt("slideshow_no", 3);
                    editor.commit();
                    msg_slideshow_duration.setText("8 Seconds");
                    mBottomSheetDialog.dismiss();
                }
                            else
                                if (checkedId==R.id.ten_sec) {

                    editor.putInt("slideshow_no", 4);
                    editor.commit();
                    msg_slideshow_duration.setText("10 Seconds");
                    mBottomSheetDialog.dismiss();
                }




            }
        });



    }


    /**
     * Opens a full-window dialog with three fixed warnings about keeping the app's data folder,
     * whose path uses the package name as the location row does; it closes through the got_it
     * image or by cancelling.
     */
    public void show_instruction_dialog(){

        View view = getLayoutInflater().inflate(R.layout.nyagarahanygrh_instruction_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);




        mBottomSheetDialog.show();

        RelativeLayout main_lay = view.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams main_layParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*986/1080,getResources().getDisplayMetrics().heightPixels*924/1920);
        main_layParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(main_layParams);

        final TextView txt1 = view.findViewById(R.id.txt1);
       txt1.setTypeface(face);

        final TextView txt2 = view.findViewById(R.id.txt2);
       txt2.setTypeface(face);

        TextView txt3 = view.findViewById(R.id.txt3);
       txt3.setTypeface(face);

        txt1.setText("1) Don't delete Android/data/"+getPackageName()+" folder otherwise data will loss.");
        txt2.setText("2) Don't use any cleaner app(May because of data loss) or use by your own risk.");
        txt3.setText("3) Before Reset your phone unhide all files otherwise data will be loss.");

        final ImageView got_it = view.findViewById(R.id.got_it);
        got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBottomSheetDialog.dismiss();

            }
        });
        // The button scales like the rest, to 310/1080 of the width and 111/1920 of the height;
        // for example, 720*310/1080 = 206 by 1280*111/1920 = 74 px on a 720 by 1280 screen.
        LinearLayout.LayoutParams got_it_params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*310/1080,getResources().getDisplayMetrics().heightPixels*111/1920);
        got_it.setLayoutParams(got_it_params);

    }

    @Override
    public void onBackPressed() {
        // Setting RESULT_OK before finish tells a caller that used startActivityForResult that
        // settings closed through back or the arrow rather than through a passcode change.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This runs whenever the screen leaves view, including when it opens a PIN or question
        // screen, which is why onActivityResult must clear the flag on those returns.
        check= true;
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Coming back after being stopped sends the user to the main screen in a fresh task
        if(check) {
            // NEW_TASK together with CLEAR_TASK removes every activity in the task before the main
            // screen starts, so back from there cannot return to settings.
            Intent intent = new Intent(NYAGARAHANYGRH_SettingsActivity.this, NYAGARAHANYGRH_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            check = false;
        }

    }
}

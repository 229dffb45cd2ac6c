/*
 * Asks the user to pick a security question and type an answer, then stores the question's spinner
 * position and the answer in the "myPrefs" preferences, along with a flag marking that a question
 * is set, and moves on to the vault choice screen. The recover password screen later reads these
 * same keys to check an answer. onCreate scales each view from a 1080x1920 reference. A stop
 * followed by a resume restarts the main activity in a cleared task.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class NYAGARAHANYGRH_SecurityQuestionActivity extends Activity implements AdapterView.OnItemSelectedListener {

    Spinner spin;
    /**
     * Index 0 is the prompt and is refused on save; the saved index is read back against the
     * recover screen's copy of this list, so the order must match.
     */
    String[] questions = {"Select Question","What is yout first pet name ?", "Whats is your nickname ?", "What is your birth place ?"
            , "What is your favourite food ?"
            , "What is your favourite movie ?"
            , "Whats is your favourite game ?"
    };
    ImageView done, dropd, img_bg, back, logo;
    EditText edit_ans;
    RelativeLayout head, rl_edit;
    TextView title;
    /**
     * Shared with the recover password screen, which reads the keys written here.
     */
    String MY_PREFS_NAME = "myPrefs";
    SharedPreferences prefs;
    /**
     * Editor obtained once in onCreate and reused for the commit on save.
     */
    SharedPreferences.Editor editor;
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_security_question);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = prefs.edit();

        head = findViewById(R.id.head);
        // Full width, and 160/1920 of the screen height: 106 px on a 1280 px tall screen after
        // integer division.
        RelativeLayout.LayoutParams row = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 160) / 1920);
        head.setLayoutParams(row);
        title = findViewById(R.id.title);
        Typeface font = Typeface.createFromAsset(NYAGARAHANYGRH_SecurityQuestionActivity.this.getAssets(), getString(R.string.font_name));
        title.setTypeface(font);

        back = findViewById(R.id.back);
        // Both sides come from the width, so the back button stays square.
        RelativeLayout.LayoutParams row1 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().widthPixels * 90) / 1080);
        row1.addRule(RelativeLayout.CENTER_VERTICAL);
        row1.setMargins((getResources().getDisplayMetrics().widthPixels * 20) / 1080, (0), (0), (0));
        back.setLayoutParams(row1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rl_edit = findViewById(R.id.rl_edit);
        // The width matches the parent; the height is 150/1920 of the screen, e.g. 100 px on a 1280 px tall
        // screen.
        RelativeLayout.LayoutParams row_rl_edit = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().heightPixels * 150) / 1920);
        row_rl_edit.addRule(RelativeLayout.CENTER_HORIZONTAL);
        row_rl_edit.addRule(RelativeLayout.BELOW, R.id.contain);
        row_rl_edit.setMargins((0), (getResources().getDisplayMetrics().heightPixels * 100) / 1920, (0), (0));
        rl_edit.setLayoutParams(row_rl_edit);

        dropd = findViewById(R.id.dropd);
        // The drop-down arrow is pinned to the right edge of its row, 30/1080 of the width in from
        // it.
        RelativeLayout.LayoutParams row2 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 45) / 1080, (getResources().getDisplayMetrics().heightPixels * 31) / 1920);
        row2.addRule(RelativeLayout.CENTER_VERTICAL);
        row2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        row2.setMargins((0), (0), (getResources().getDisplayMetrics().widthPixels * 30) / 1080, (0));
        dropd.setLayoutParams(row2);

        img_bg = findViewById(R.id.img_bg);
        RelativeLayout.LayoutParams row3 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 929) / 1080, (getResources().getDisplayMetrics().heightPixels * 47) / 1920);
        row3.addRule(RelativeLayout.CENTER_IN_PARENT);
        img_bg.setLayoutParams(row3);

        logo = findViewById(R.id.logo);
        // The logo is 837x434 on the reference screen and sits 95/1920 of the height below the
        // header.
        RelativeLayout.LayoutParams row5 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 837) / 1080, (getResources().getDisplayMetrics().heightPixels * 434) / 1920);
        row5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        row5.addRule(RelativeLayout.BELOW, R.id.head);
        row5.setMargins((0), (getResources().getDisplayMetrics().heightPixels * 95) / 1920, (0), (0));
        logo.setLayoutParams(row5);

        edit_ans = findViewById(R.id.edit_ans);
        RelativeLayout contain = findViewById(R.id.contain);
        // The container goes below the logo, and the answer row and done button are chained below
        // it in turn.
        RelativeLayout.LayoutParams row_contain = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 929) / 1080, (getResources().getDisplayMetrics().heightPixels * 120) / 1920);
        row_contain.addRule(RelativeLayout.CENTER_HORIZONTAL);
        row_contain.addRule(RelativeLayout.BELOW, R.id.logo);
        row_contain.setMargins((0), (getResources().getDisplayMetrics().heightPixels * 100) / 1920, (0), (0));
        contain.setLayoutParams(row_contain);

        RelativeLayout.LayoutParams row7 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 929) / 1080, RelativeLayout.LayoutParams.WRAP_CONTENT);
        row7.addRule(RelativeLayout.CENTER_IN_PARENT);
        edit_ans.setLayoutParams(row7);


        spin = findViewById(R.id.spinner);
        spin.setOnItemSelectedListener(this);
        // The spinner is slightly narrower than the screen: 1030*720/1080 = 686 px on a 720 px
        // wide screen.
        RelativeLayout.LayoutParams row8 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 1030) / 1080, (getResources().getDisplayMetrics().heightPixels * 134) / 1920);
        row8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        spin.setLayoutParams(row8);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);

        done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, so a real question must be chosen first.
                if(spin.getSelectedItemPosition()==0){
                    Toast.makeText(getApplicationContext(),"please select question first!",Toast.LENGTH_SHORT).show();
                }else if(edit_ans.getText().toString().matches("")){
                    Toast.makeText(getApplicationContext(),"answer can not be blank!",Toast.LENGTH_SHORT).show();
                }else{
                    // All three values go out in one commit, which writes synchronously, so they
                    // are on disk before the next screen opens.
                    editor.putBoolean("isQuestionStore",true);
                    editor.putInt("selected_question",spin.getSelectedItemPosition());
                    editor.putString("q_answer",edit_ans.getText().toString());
                    editor.commit();
                    Intent intent = new Intent(NYAGARAHANYGRH_SecurityQuestionActivity.this,NYAGARAHANYGRH_VaultChoiceActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so back from the vault choice screen does not
                    // return here.
                    finish();
                }
            }
        });
        RelativeLayout.LayoutParams row6 = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 460) / 1080, (getResources().getDisplayMetrics().heightPixels * 116) / 1920);
        row6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        row6.addRule(RelativeLayout.BELOW, R.id.rl_edit);
        row6.setMargins((0), (getResources().getDisplayMetrics().heightPixels * 230) / 1920, (0), (0));
        done.setLayoutParams(row6);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the activity is no longer visible.
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a stop, the resume starts the main activity as the root of a fresh task, finishes
        // this one, and clears the flag.
        if (check) {
            Intent intent = new Intent(NYAGARAHANYGRH_SecurityQuestionActivity.this, NYAGARAHANYGRH_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            check = false;
        }
    }
}

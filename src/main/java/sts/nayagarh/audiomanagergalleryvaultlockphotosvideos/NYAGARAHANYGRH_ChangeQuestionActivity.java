/*
 * Lets the user pick one of a fixed list of security questions, type its answer and save both to
 * the "myPrefs" preferences. onCreate sizes each view against a 1080x1920 design grid. It then
 * loads the stored question index and answer into the spinner and text field, and wires the done
 * button to write the flag, index and answer together and close the screen. Entry zero of the
 * question list is a placeholder that cannot be saved. If the screen is stopped and later resumed,
 * onStop and onResume send the user to the main activity in a fresh task instead of showing the
 * form again.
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;

/**
 * Screen for picking a security question from a spinner; confirming stores the chosen index, the
 * answer and a flag under the "myPrefs" preferences.
 */
public class NYAGARAHANYGRH_ChangeQuestionActivity extends Activity implements AdapterView.OnItemSelectedListener {
    ImageView back, dropd, logo;
    RelativeLayout head;
    TextView title;
    Spinner spin;
    RelativeLayout rl_edit;
    /**
     * Index 0 is a placeholder prompt. The stored selected_question is a position in this array,
     * so reordering or inserting entries changes which question an already saved index points to.
     */
    String[] questions = {"Select Question",
            "What is yout first pet name ?",
            "Whats is your nickname ?",
            "What is your birth place ?",
            "What is your favourite food ?",
            "What is your favourite movie ?",
            "Whats is your favourite game ?"
    };
    EditText edit_ans;
    int selected_question;
    ImageView done;
    SharedPreferences prefs;
    String MY_PREFS_NAME = "myPrefs";
    /**
     * Created once in onCreate from prefs and reused by the done handler for all three writes.
     */
    SharedPreferences.Editor editor;
    ImageView img_bg;
    /**
     * Set in onStop and read in onResume; true means the screen has been stopped since it was last
     * shown.
     */
    boolean check = false;

    String q_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_activity_change_question);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        editor = prefs.edit();
        head = findViewById(R.id.head);
        // Sizes scale the screen against a 1080x1920 design as widthPixels*n/1080 and
        // heightPixels*n/1920, with integer division truncating. On a 720x1280 screen this header
        // is 720 wide and 1280*160/1920 = 106 px tall.
        LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080,
                getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        head.setLayoutParams(params);

        title = findViewById(R.id.title);
        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
        title.setTypeface(face);
        back = findViewById(R.id.back);
        // Both sides come from the width, so the back button stays square: 720*90/1080 = 60 px on
        // a 720-wide screen.
        LayoutParams params1 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080,
                getResources().getDisplayMetrics().widthPixels * 90 / 1080);
        params1.addRule(CENTER_VERTICAL);
        params1.setMargins(getResources().getDisplayMetrics().widthPixels * 20 / 1080, 0, 0, 0);
        back.setLayoutParams(params1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rl_edit = findViewById(R.id.rl_edit);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels * 150 / 1920);
        params2.addRule(CENTER_HORIZONTAL);
        // rl_edit sits below contain, which is placed below logo, which is placed below head, so
        // these rules chain the views downward from the header.
        params2.addRule(BELOW, R.id.contain);
        params2.setMargins(0, getResources().getDisplayMetrics().heightPixels * 100 / 1920, 0, 0);


        rl_edit.setLayoutParams(params2);

        dropd = findViewById(R.id.dropd);
        LayoutParams params3 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 45 / 1080,
                getResources().getDisplayMetrics().heightPixels * 31 / 1920);
        params3.addRule(CENTER_VERTICAL);
        params3.addRule(ALIGN_PARENT_RIGHT);
        params3.setMargins(0, 0, getResources().getDisplayMetrics().widthPixels * 30 / 1080, 0);

        dropd.setLayoutParams(params3);

        img_bg = findViewById(R.id.img_bg);
        LayoutParams params4 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 929 / 1080,
                getResources().getDisplayMetrics().heightPixels * 47 / 1920);
        params4.addRule(CENTER_IN_PARENT);

        img_bg.setLayoutParams(params4);

        logo = findViewById(R.id.logo);
        LayoutParams params5 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 837 / 1080,
                getResources().getDisplayMetrics().heightPixels * 434 / 1920);
        params5.addRule(CENTER_HORIZONTAL);
        params5.addRule(BELOW, R.id.head);
        params5.setMargins(0, getResources().getDisplayMetrics().heightPixels * 95 / 1920, 0, 0);
        logo.setLayoutParams(params5);
        // The stored answer is shown in the field; the done handler saves it with the question.
        q_answer = prefs.getString("q_answer", "");
        edit_ans = findViewById(R.id.edit_ans);
        RelativeLayout contain = findViewById(R.id.contain);
        LayoutParams params10 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 929 / 1080,
                getResources().getDisplayMetrics().heightPixels * 120 / 1920);
        params10.addRule(CENTER_HORIZONTAL);
        params10.addRule(BELOW, R.id.logo);
        params10.setMargins(0, getResources().getDisplayMetrics().heightPixels * 100 / 1920, 0, 0);
        contain.setLayoutParams(params10);

        LayoutParams params7 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 929 / 1080,
                LayoutParams.WRAP_CONTENT);
        params7.addRule(CENTER_IN_PARENT);
        edit_ans.setLayoutParams(params7);
        edit_ans.setText(q_answer);
        // Defaults to 1, the first real question, when no index was stored, so a first visit never
        // opens on the placeholder.
        selected_question = prefs.getInt("selected_question", 1);
        spin = findViewById(R.id.spinner);
        spin.setOnItemSelectedListener(this);
        LayoutParams params6 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 1030 / 1080,
                getResources().getDisplayMetrics().heightPixels * 134 / 1920);
        params6.addRule(CENTER_HORIZONTAL);
        spin.setLayoutParams(params6);

//Creating the ArrayAdapter instance having the question list
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        spin.setAdapter(adapter);
        // Runs after setAdapter so the saved index can select the matching entry of questions.
        spin.setSelection(selected_question);

        done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, so saving is refused and the screen stays open.
                if (spin.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "please select question first!", Toast.LENGTH_SHORT).show();
                } else {
                    editor.putBoolean("isQuestionStore", true);
                    editor.putInt("selected_question", spin.getSelectedItemPosition());
                    // The answer is saved as typed, and an empty field stores an empty string.
                    editor.putString("q_answer", edit_ans.getText().toString());
                    // commit writes synchronously, so the values are persisted before finish
                    // closes the screen.
                    editor.commit();
                    finish();
                }
            }
        });

        LayoutParams params8 = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 460 / 1080,
                getResources().getDisplayMetrics().heightPixels * 116 / 1920);
        params8.addRule(CENTER_HORIZONTAL);
        params8.addRule(BELOW, R.id.rl_edit);
        params8.setMargins(0, getResources().getDisplayMetrics().heightPixels * 230 / 1920, 0, 0);
        done.setLayoutParams(params8);

    }

    /**
     * Recolors the spinner's displayed item view white after each selection, so the chosen text
     * shows in white.
     */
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
        // Runs when the screen leaves view, for example when the user switches apps; the flag
        // makes the next onResume redirect.
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume after onCreate, so the form shows normally. The new-task and
        // clear flags start the main activity in a fresh task in place of this one. The flag is
        // reset so this finishing instance does not redirect again.
        if (check) {
            Intent i = new Intent(NYAGARAHANYGRH_ChangeQuestionActivity.this, NYAGARAHANYGRH_MainActivity.class);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            check = false;
        }
    }
}

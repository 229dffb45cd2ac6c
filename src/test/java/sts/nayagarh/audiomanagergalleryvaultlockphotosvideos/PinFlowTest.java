/*
 * Walks the PIN flows from the main screen. A long press on the title asks for a PIN screen, and
 * the test types on that screen's keypad. handBack then delivers the PIN screen's result to the
 * caller through receiveResult, and the test follows whatever screen the caller starts next. The
 * tests cover first-time creation with a security question, the real and fake PINs, a wrong PIN
 * and cancelling, recovery of a forgotten PIN, and changing the PIN, fake PIN and question in
 * settings. The fields asked and pin hold the latest PIN request and its screen across these
 * steps.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinFlowTest {

    private NYAGARAHANYGRH_MainActivity main;
    private SharedPreferences prefs;
    private Intent asked;
    private Activity pin;

    @Before
    public void startApp() {
        // Robolectric's own spinner calls onItemSelected at once, before the spinner has a child view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The main activity is built only after the property is set, so its spinners use real
        // selection.
        main = Robolectric.setupActivity(NYAGARAHANYGRH_MainActivity.class);
        prefs = main.getSharedPreferences("myPrefs", 0);
    }

    @After
    public void restoreSpinner() {
        // Clearing the property keeps real spinner selection from reaching later tests in the same
        // JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static Activity open(Intent intent) throws Exception {
        // The activity named by the intent's component is built with that intent, so the intent's
        // extras reach it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen that the activity started, past the permission requests. */
    private static Intent next(Activity activity) {
        Intent started;
        // Skips intents that have no component; returns null once the queue is empty.
        do started = shadowOf(activity).getNextStartedActivity(); while (started != null && started.getComponent() == null);
        return started;
    }

    /** Opens the PIN screen that the caller asked for and types each entry on its keypad. */
    private void typeOnPin(Activity caller, String... entries) throws Exception {
        // The request is kept so that handBack answers this same intent and tests can read its
        // "type" extra.
        asked = next(caller);
        pin = open(asked);
        for (String entry : entries) {
            // Entries are typed back to back, so "1234", "1234" enters a code and then confirms
            // it.
            for (char digit : entry.toCharArray()) MainActivityTest.findText(pin.getWindow().getDecorView(), "" + digit).performClick();
        }
    }

    /** Hands the finished PIN screen's result back to its caller; returns what the caller starts next. */
    private Intent handBack(Activity caller) {
        // handBack requires that the PIN screen has already finished; it delivers the exact result
        // code and data that the PIN screen set.
        assertTrue(pin.isFinishing());
        shadowOf(caller).receiveResult(asked, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        return next(caller);
    }

    private Intent longPress(String... entries) throws Exception {
        main.findViewById(R.id.titlle).performLongClick();
        typeOnPin(main, entries);
        // A PIN screen that is still open, for example after a wrong code, returns null and hands
        // nothing back.
        return pin.isFinishing() ? handBack(main) : null;
    }

    private static String screen(Intent intent) {
        // getShortClassName is relative to the package, hence the leading dot in the asserted
        // names.
        return intent.getComponent().getShortClassName();
    }

    private void answer(Activity screen, int question, String answer) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(question);
        ((EditText) screen.findViewById(R.id.edit_ans)).setText(answer);
        // done reads both the spinner and the text; position 0 is refused with "please select
        // question first!".
        screen.findViewById(R.id.done).performClick();
    }

    private void firstTime(String code, int question, String answer) throws Exception {
        // A first-time request carries type 0, and the code is typed twice.
        Intent next = longPress(code, code);
        assertEquals(0, asked.getIntExtra("type", -1));
        Activity questionScreen = open(next);
        answer(questionScreen, question, answer);
        assertEquals(".NYAGARAHANYGRH_VaultChoiceActivity", screen(next(questionScreen)));
    }

    private Activity settings(String code) throws Exception {
        Activity vault = open(longPress(code));
        // The settings button on the vault choice screen opens settings.
        vault.findViewById(R.id.settings).performClick();
        return open(next(vault));
    }

    private void settingsPin(String code, int row, String... entries) throws Exception {
        Activity settings = settings(code);
        settings.findViewById(row).performClick();
        typeOnPin(settings, entries);
        // The PIN screen's result goes back to settings, which reacts to it.
        handBack(settings);
    }

    private Activity recovery() throws Exception {
        main.findViewById(R.id.titlle).performLongClick();
        typeOnPin(main);
        // "Forgot?" finishes the PIN screen, which itself starts recovery, so the next screen is
        // read from pin.
        MainActivityTest.findText(pin.getWindow().getDecorView(), "Forgot?").performClick();
        assertTrue(pin.isFinishing());
        return open(next(pin));
    }

    @Test
    public void firstTimeCreatesPinAndSavesQuestionOnlyWhenComplete() throws Exception {
        main.findViewById(R.id.titlle).performLongClick();
        typeOnPin(main);
        // Backing out of the first PIN screen means the main screen starts nothing.
        pin.onBackPressed();
        assertNull(handBack(main));

        Intent next = longPress("1234", "1234");
        assertEquals(0, asked.getIntExtra("type", -1));
        assertEquals(".NYAGARAHANYGRH_SecurityQuestionActivity", screen(next));
        Activity question = open(next);
        answer(question, 0, "Rex");
        assertEquals("please select question first!", ShadowToast.getTextOfLatestToast());
        answer(question, 1, "");
        assertEquals("answer can not be blank!", ShadowToast.getTextOfLatestToast());
        // Refused answers store nothing: neither "isQuestionStore" nor "q_answer" exists yet.
        assertFalse(prefs.contains("isQuestionStore") || prefs.contains("q_answer"));
        answer(question, 1, "Rex");
        assertEquals(".NYAGARAHANYGRH_VaultChoiceActivity", screen(next(question)));
        assertEquals("Rex", prefs.getString("q_answer", null));
        // The question is stored as its spinner position.
        assertEquals(1, prefs.getInt("selected_question", 0));
    }

    @Test
    public void laterPinOpensVaultFakePinDecoyAndWrongOrCancelNothing() throws Exception {
        firstTime("1234", 1, "Rex");
        settingsPin("1234", R.id.rl_fake_passcode, "9999", "9999");
        assertEquals(".NYAGARAHANYGRH_VaultChoiceActivity", screen(longPress("1234")));
        // Later unlock requests carry type 4; the fake code 9999 opens the decoy vault instead.
        assertEquals(4, asked.getIntExtra("type", -1));
        assertEquals(".NYAGARAHANYGRH_FakeVaultChoiceActivity", screen(longPress("9999")));

        // A wrong code keeps the PIN screen open, and backing out of it hands nothing on.
        assertNull(longPress("5555"));
        assertFalse(pin.isFinishing());
        pin.onBackPressed();
        assertNull(handBack(main));
    }

    @Test
    public void forgotPinRecoversWithStoredAnswerOnly() throws Exception {
        firstTime("1234", 2, "Kid");
        Activity recover = recovery();
        answer(recover, 1, "Kid");
        // Question 1 is not the stored question 2, so even the right answer starts nothing.
        assertNull(next(recover));
        answer(recover, 2, "kid");
        // "kid" fails against "Kid", so the answer check is case-sensitive.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        answer(recover, 2, "Kid");
        typeOnPin(recover, "4321", "4321");
        // A correct answer asks for a new PIN with type 5; afterwards 4321 unlocks and 1234 no
        // longer does.
        assertEquals(5, asked.getIntExtra("type", -1));
        assertEquals(".NYAGARAHANYGRH_VaultChoiceActivity", screen(handBack(recover)));

        assertEquals(".NYAGARAHANYGRH_VaultChoiceActivity", screen(longPress("4321")));
        assertNull(longPress("1234"));
    }

    @Test
    public void settingsChangesPinAfterOldOneAndSetsFakePin() throws Exception {
        firstTime("1234", 1, "Rex");
        Activity settings = settings("1234");
        settings.findViewById(R.id.rl_change_password).performClick();
        typeOnPin(settings, "1234");
        pin.onBackPressed();
        handBack(settings);
        assertNull(ShadowToast.getLatestToast());
        // Typing the old PIN and then backing out shows no toast and keeps settings open.
        assertFalse(settings.isFinishing());

        // 1111 is not the old PIN, so the screen stays open until 1234 is typed. Then 2468 is
        // entered twice; this request carries type 2.
        settingsPin("1234", R.id.rl_change_password, "1111", "1234", "2468", "2468");
        assertEquals(2, asked.getIntExtra("type", -1));
        assertEquals("Password Change Successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(longPress("1234"));
        assertEquals(".NYAGARAHANYGRH_VaultChoiceActivity", screen(longPress("2468")));

        settingsPin("2468", R.id.rl_fake_passcode, "7777", "7777");
        // The fake-passcode request made after the PIN change carries type 10.
        assertEquals(10, asked.getIntExtra("type", -1));
        assertEquals("Fake Password set Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(".NYAGARAHANYGRH_FakeVaultChoiceActivity", screen(longPress("7777")));
    }

    @Test
    public void changedQuestionAndAnswerAreWhatRecoveryWants() throws Exception {
        firstTime("1234", 1, "Rex");
        Activity settings = settings("1234");
        settings.findViewById(R.id.change_question).performClick();
        Activity change = open(next(settings));
        // The change screen opens with the stored question, position 1, already selected.
        assertEquals(1, ((Spinner) change.findViewById(R.id.spinner)).getSelectedItemPosition());
        answer(change, 0, "Paris");
        assertEquals("please select question first!", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        answer(change, 3, "Paris");
        assertTrue(change.isFinishing());

        Activity recover = recovery();
        answer(recover, 3, "Rex");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // Recovery now wants question 3 with "Paris"; the old answer "Rex" fails, and the right
        // answer asks for a new PIN with type 5.
        answer(recover, 3, "Paris");
        assertEquals(5, next(recover).getIntExtra("type", -1));
    }
}

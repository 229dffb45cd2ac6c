/*
 * Robolectric tests that walk from the volume screen, through the PIN screen, into the real or
 * decoy vault menu. They check where each menu button leads, what back-press and coming back from
 * the background do, the privacy page file packed with the app, and what the settings screen
 * stores. unlock long-presses the volume screen's title, answers the PIN request with a passcode
 * result and returns the screen opened next. start builds that screen and throws away the intents
 * it fires on creation, so later reads of the started-activity queue see only what a click caused.
 * prefs is the "myPrefs" file: settings writes finger_lock and slideshow_no there and the test
 * reads them back.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_AudioHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_PicHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_VideoHideActivity;

@RunWith(RobolectricTestRunner.class)
public class VaultScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("myPrefs", 0);

    /** The volume screen's title, long-pressed, then the PIN screen's answer for the given PIN kind. */
    private Intent unlock(String passcode) {
        // commit writes the flag at once, so the volume screen already sees it when setupActivity
        // creates it on the next line.
        prefs.edit().putBoolean("isQuestionStore", true).commit();
        Activity main = Robolectric.setupActivity(NYAGARAHANYGRH_MainActivity.class);
        main.findViewById(R.id.titlle).performLongClick();
        Intent pin = shadowOf(main).getNextStartedActivity();
        // The long-press must ask the PIN screen for kind 4 and no other value.
        assertEquals(4, pin.getIntExtra("type", -1));
        // Hands the volume screen an OK result carrying the passcode, as if the PIN screen had
        // returned it. The tests use "original" to reach the real menu and "fake" to reach the
        // decoy menu.
        shadowOf(main).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("passcode_key", passcode));
        // The screen the volume screen opens for that passcode, or null if it opens nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Sets a screen up as the system would and drops the permission request it starts on creation. */
    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Empties the queue of started intents, whatever its length. Otherwise the permission
        // request would be the next intent read after the first click.
        while (shadowOf(c.get()).getNextStartedActivity() != null) { }
        return c;
    }

    /**
     * Returns the first intent started since the queue was last read, or null when the click
     * starts nothing, as the decoy settings check expects.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Leaves the screen and comes back, with or without a result from the screen it opened. */
    private static void leaveAndReturn(ActivityController<?> c, Intent opened) {
        // The result arrives while the screen is stopped and before it restarts, the same order
        // the system uses. A null opened gives a plain return from the background with no result.
        c.pause().stop();
        if (opened != null) shadowOf(c.get()).receiveResult(opened, Activity.RESULT_OK, null);
        c.restart().resume();
    }

    /** On a device with no app store, rate says so and the screen stays. */
    private void assertRateWithoutStoreSaysSo(Activity menu) {
        // While checking is on, starting an intent that no activity resolves throws. No store is
        // registered, so the market intent fails and the screen has to catch it and show the
        // toast.
        shadowOf(app).checkActivities(true);
        menu.findViewById(R.id.rate_app).performClick();
        // Checking is turned off again so later clicks in the same test are recorded instead of
        // failing.
        shadowOf(app).checkActivities(false);
        assertEquals("No app store found!", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }

    private static void assertRedirectsToVolumeScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NYAGARAHANYGRH_MainActivity.class.getName(), screen(next));
        // The redirect has to clear the task, not just add the volume screen on top of the vault.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vaultMenuOpensEveryScreenAndBackGoesToVolumeScreen() {
        Intent opened = unlock("original");
        assertEquals(NYAGARAHANYGRH_VaultChoiceActivity.class.getName(), screen(opened));
        Activity menu = start(NYAGARAHANYGRH_VaultChoiceActivity.class, opened).get();

        // Each click reads only its own intent, because start emptied the queue and every click
        // takes one intent off it.
        assertEquals(NYAGARAHANYGRH_PicHideActivity.class.getName(), screen(click(menu, R.id.photo)));
        assertEquals(NYAGARAHANYGRH_VideoHideActivity.class.getName(), screen(click(menu, R.id.video)));
        assertEquals(NYAGARAHANYGRH_AudioHideActivity.class.getName(), screen(click(menu, R.id.audio)));
        assertEquals(NYAGARAHANYGRH_NoteActivity.class.getName(), screen(click(menu, R.id.notes)));
        assertEquals(NYAGARAHANYGRH_SettingsActivity.class.getName(), screen(click(menu, R.id.settings)));
        assertEquals(NYAGARAHANYGRH_Privacy_policy.class.getName(), screen(click(menu, R.id.privacy)));

        Intent more = click(menu, R.id.more_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens the link held in the more_app string resource.
        assertEquals(app.getString(R.string.more_app), more.getDataString());
        Intent rate = click(menu, R.id.rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        // The first rate click ran without checking and was only recorded. This second click
        // checks that it fails when no store exists.
        assertRateWithoutStoreSaysSo(menu);
        Intent share = click(menu, R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share sends a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        // Back goes to the volume screen, not to the previous screen.
        menu.onBackPressed();
        assertRedirectsToVolumeScreen(menu);
    }

    @Test
    public void vaultMenuRedirectsOnlyWhenComingBackFromTheBackground() {
        ActivityController<NYAGARAHANYGRH_VaultChoiceActivity> c =
                start(NYAGARAHANYGRH_VaultChoiceActivity.class, unlock("original"));
        // Coming back from notes and then from settings, each with a result, must not redirect or
        // finish the menu.
        leaveAndReturn(c, click(c.get(), R.id.notes));
        leaveAndReturn(c, click(c.get(), R.id.settings));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertFalse(c.get().isFinishing());

        // The same return with no result counts as coming back from the background and redirects.
        leaveAndReturn(c, null);
        assertRedirectsToVolumeScreen(c.get());
    }

    @Test
    public void decoyVaultOpensEmptyScreensThatReturnWithoutRedirect() {
        Intent opened = unlock("fake");
        assertEquals(NYAGARAHANYGRH_FakeVaultChoiceActivity.class.getName(), screen(opened));
        ActivityController<NYAGARAHANYGRH_FakeVaultChoiceActivity> c =
                start(NYAGARAHANYGRH_FakeVaultChoiceActivity.class, opened);
        Activity decoy = c.get();

        // Three matching arrays: button i opens screen i, which shows message i.
        int[] buttons = {R.id.photo, R.id.video, R.id.audio, R.id.notes};
        Class<?>[] screens = {NYAGARAHANYGRH_PhotoActivity.class, NYAGARAHANYGRH_VideoActivity.class,
                NYAGARAHANYGRH_AudioActivity.class, NYAGARAHANYGRH_NoteActivity.class};
        String[] messages = {"No photos hidden yet", "No videos hidden yet", "No audio hidden yet", "No notes yet"};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(decoy, buttons[i]);
            assertEquals(screens[i].getName(), screen(intent));
            // asSubclass gives the Activity type that start needs from the untyped Class<?> array.
            Activity empty = start(screens[i].asSubclass(Activity.class), intent).get();
            assertEquals(messages[i], ((TextView) empty.findViewById(R.id.msg)).getText().toString());
            // Back in an empty decoy screen finishes it with RESULT_OK and opens nothing else.
            empty.findViewById(R.id.back).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
            assertTrue(empty.isFinishing());
            assertNull(shadowOf(empty).getNextStartedActivity());

            // The decoy menu gets its screen's intent back as a result and has to stay without
            // redirecting, once for each of the four screens.
            leaveAndReturn(c, intent);
            assertNull(shadowOf(decoy).getNextStartedActivity());
            assertFalse(decoy.isFinishing());
        }
        // Settings in the decoy menu starts no screen.
        assertNull(click(decoy, R.id.settings));
        assertRateWithoutStoreSaysSo(decoy);
    }

    @Test
    public void privacyPageLoadsThePageThatShipsWithTheApp() throws Exception {
        Activity menu = start(NYAGARAHANYGRH_VaultChoiceActivity.class, unlock("original")).get();
        Activity privacy = start(NYAGARAHANYGRH_Privacy_policy.class, click(menu, R.id.privacy)).get();

        String url = app.getString(R.string.privacy);
        assertEquals(url, shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());
        String prefix = "file:///android_asset/";
        assertTrue(url.startsWith(prefix));
        try (InputStream page = app.getAssets().open(url.substring(prefix.length()))) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
        privacy.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
    }

    @Test
    public void settingsSavesFingerLockAndSlideshowAndShowsDataLocation() {
        Activity menu = start(NYAGARAHANYGRH_VaultChoiceActivity.class, unlock("original")).get();
        Intent opened = click(menu, R.id.settings);
        // With no fingerprint service, the fingerprint row is hidden.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        Activity settings = start(NYAGARAHANYGRH_SettingsActivity.class, opened).get();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_fingerprint).getVisibility());
        // With the service present but no hardware detected, the row stays hidden.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, true);
        settings = start(NYAGARAHANYGRH_SettingsActivity.class, opened).get();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_fingerprint).getVisibility());

        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        // Stored before the next settings instance is created, so that instance shows "8 Seconds"
        // and its dialog ticks eight_sec for the value 3.
        prefs.edit().putInt("slideshow_no", 3).commit();
        settings = start(NYAGARAHANYGRH_SettingsActivity.class, opened).get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_fingerprint).getVisibility());
        // The toggle writes finger_lock to the prefs at once.
        settings.findViewById(R.id.tg_finger_lock).performClick();
        assertTrue(prefs.getBoolean("finger_lock", false));
        // A fresh instance reads the saved value, so the toggle starts out checked.
        Activity again = start(NYAGARAHANYGRH_SettingsActivity.class, opened).get();
        assertTrue(((ToggleButton) again.findViewById(R.id.tg_finger_lock)).isChecked());

        // Uses the instance created after slideshow_no was set to 3, not the later one.
        TextView duration = settings.findViewById(R.id.msg_slideshow_duration);
        assertEquals("8 Seconds", duration.getText().toString());
        settings.findViewById(R.id.rl_slideshow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.id.eight_sec, ((RadioGroup) dialog.findViewById(R.id.radioChoice)).getCheckedRadioButtonId());
        // Choosing ten seconds stores 4, updates the label and closes the dialog, all in one
        // click.
        dialog.findViewById(R.id.ten_sec).performClick();
        assertEquals(4, prefs.getInt("slideshow_no", -1));
        assertEquals("10 Seconds", duration.getText().toString());
        assertFalse(dialog.isShowing());

        // Hidden files are kept under Android/data/<package>. The location text and the
        // instruction dialog both have to name that folder.
        String folder = "Android/data/" + app.getPackageName();
        assertTrue(((TextView) settings.findViewById(R.id.msg_location)).getText().toString().endsWith(folder));
        settings.findViewById(R.id.location_instruction).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txt1)).getText().toString().contains(folder));
        dialog.findViewById(R.id.got_it).performClick();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Tests the keypad of NYAGARAHANYGRH_LockActivity. On first start it shows "Create Code" and
 * stores the typed code in a form that does not contain the digits. A later start compares typed
 * digits with the stored code. A wrong code gives a "Pin failed" toast and leaves the screen open.
 * The right code finishes into the security question screen, or into the vault choice screen once
 * "isQuestionStore" is true in "myPrefs".
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.MainActivityTest.findText;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    /** Starts the lock screen as the host does: nothing in the app starts it. */
    private static NYAGARAHANYGRH_LockActivity start() {
        NYAGARAHANYGRH_LockActivity activity = Robolectric.setupActivity(NYAGARAHANYGRH_LockActivity.class);
        // Runs work the activity posted during setup before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(NYAGARAHANYGRH_LockActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit is pressed by finding the view whose text is that digit; findText returns
            // null when no key matches, and the click then throws.
            findText(activity.findViewById(R.id.container_view), String.valueOf(digit)).performClick();
        }
    }

    private static void createCode(String digits) {
        NYAGARAHANYGRH_LockActivity activity = start();
        View root = activity.findViewById(R.id.container_view);
        assertNotNull(findText(root, "Create Code"));
        type(activity, digits);
        findText(root, "Next").performClick();
    }

    @Test
    public void firstRunCreatesAndStoresAnEncodedCode() {
        Context app = RuntimeEnvironment.getApplication();
        createCode("1234");
        assertEquals("Code created", ShadowToast.getTextOfLatestToast());
        String stored = NYAGARAHANYGRH_PreferencesSettings.getCode(app);
        // The stored value must be non-empty and must not contain the typed "1234".
        assertFalse(stored.isEmpty() || stored.contains("1234"));
    }

    @Test
    public void laterStartChecksTheCodeAndRoutesOnTheStoredQuestion() {
        createCode("2580");
        NYAGARAHANYGRH_LockActivity lock = start();
        assertNotNull(findText(lock.findViewById(R.id.container_view), "Unlock with your pin code or fingerprint"));
        // 2581 differs from the stored code only in its last digit.
        type(lock, "2581");
        assertEquals("Pin failed", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // The right code is accepted on the same screen just after the failed one, so the failed
        // attempt left no digits behind.
        type(lock, "2580");
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(NYAGARAHANYGRH_SecurityQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());

        // commit writes the flag before the next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("isQuestionStore", true).commit();
        lock = start();
        type(lock, "2580");
        next = shadowOf(lock).getNextStartedActivity();
        assertEquals(NYAGARAHANYGRH_VaultChoiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}

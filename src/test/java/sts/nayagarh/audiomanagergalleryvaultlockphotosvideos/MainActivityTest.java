/*
 * Tests the volume screen of the main activity, and holds findText, the view search that other
 * tests here reuse. The volume test checks that the alarm stream's level shows on the label and
 * seek bar, and that moving the bar sets the volume only after a touch. The tooltip test checks
 * that it appears below the title on first launch, that a tap removes it, and that a later launch
 * no longer shows it.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static TextView findText(View view, String text) {
        // contentEquals compares characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                // Pre-order search: the first match in child order wins, and null comes back when
                // none exists.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void volumeScreenShowsAndSetsStreamVolumes() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 set the level without showing any system volume UI.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        NYAGARAHANYGRH_MainActivity activity = Robolectric.setupActivity(NYAGARAHANYGRH_MainActivity.class);

        TextView label = activity.findViewById(R.id.tvAlarmVolume);
        SeekBar bar = activity.findViewById(R.id.sbAlarm);
        // The label reads "Alarm Volume (current/max)", so 5 on a stream whose maximum is max
        // gives "Alarm Volume (5/max)".
        assertEquals("Alarm Volume (5/" + max + ")", label.getText().toString());
        assertEquals(5, bar.getProgress());
        assertEquals(max, bar.getMax());

        // Before a touch the bar does not write volumes; after one, moving it does.
        bar.setProgress(3);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (0,0) is enough to count as the touch that enables writing.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("Alarm Volume (2/" + max + ")", label.getText().toString());
    }

    @Test
    public void tooltipShowsOnFirstLaunchOnlyAndTapHidesIt() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.tooltip_msg);
        ActivityController<NYAGARAHANYGRH_MainActivity> first = Robolectric.buildActivity(NYAGARAHANYGRH_MainActivity.class).setup();
        View root = first.get().getWindow().getDecorView();
        TextView bubble = findText(root, message);
        assertTrue(bubble != null && bubble.isShown());
        View title = first.get().findViewById(R.id.titlle);
        // Index 1 of each location is the window y. The bubble's top must lie at or below the
        // title's bottom edge.
        int[] bubbleAt = new int[2], titleAt = new int[2];
        bubble.getLocationInWindow(bubbleAt);
        title.getLocationInWindow(titleAt);
        assertTrue(bubbleAt[1] >= titleAt[1] + title.getHeight());
        bubble.performClick();
        assertEquals(null, findText(root, message));
        // Destroys the first activity fully; the second launch starts fresh but reads the same
        // preferences, which hide the tooltip.
        first.pause().stop().destroy();

        NYAGARAHANYGRH_MainActivity second = Robolectric.setupActivity(NYAGARAHANYGRH_MainActivity.class);
        assertFalse(findText(second.getWindow().getDecorView(), message) != null);
    }
}

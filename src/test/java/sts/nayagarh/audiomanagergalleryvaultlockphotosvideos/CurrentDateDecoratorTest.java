/*
 * Uses AppHost.calendarExample, which limits the calendar to the current month and adds
 * NYAGARAHANYGRH_CurrentDateDecorator. Every visible day cell must have a background whose checked
 * and unchecked colours equal those of R.drawable.day_selector.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentDateDecoratorTest {

    /**
     * Depth-first walk; invisible cells are skipped, so the count matches the number of days in
     * the month.
     */
    private static void collectDays(View view, List<CheckedTextView> days) {
        if (view instanceof CheckedTextView && view.getVisibility() == View.VISIBLE) days.add((CheckedTextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), days);
        }
    }

    /** The colour a selector shows in a state. */
    private static int colour(Drawable selector, int... state) {
        // setState picks the selector's current item; with no state arguments the empty state set
        // picks the plain item. getCurrent is cast to GradientDrawable, so an item of any other
        // type throws ClassCastException.
        selector.setState(state);
        return ((GradientDrawable) selector.getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void everyDayOfTheShownMonthCarriesTheDaySelector() {
        MaterialCalendarView calendar = AppHost.calendarExample();
        List<CheckedTextView> days = new ArrayList<>();
        collectDays(calendar, days);
        // Expects one cell per day of the current month, between 28 and 31.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), days.size());

        Drawable selector = calendar.getContext().getDrawable(R.drawable.day_selector);
        int checked = colour(selector, android.R.attr.state_checked);
        int plain = colour(selector);
        for (CheckedTextView day : days) {
            // mutate gives this cell's background its own state, so probing it with setState acts
            // on this drawable instance alone.
            Drawable background = day.getBackground().mutate();
            assertEquals(checked, colour(background, android.R.attr.state_checked));
            assertEquals(plain, colour(background));
        }
    }
}

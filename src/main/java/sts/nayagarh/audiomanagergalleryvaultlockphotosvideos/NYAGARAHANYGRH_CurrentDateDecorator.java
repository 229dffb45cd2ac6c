/*
 * Gives every calendar day the day_selector drawable as its selection background, because
 * shouldDecorate accepts each day it is asked about.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class NYAGARAHANYGRH_CurrentDateDecorator implements DayViewDecorator {
    CalendarDay day;
    private Context context;
    private final Drawable drawable;

    public NYAGARAHANYGRH_CurrentDateDecorator(Context context) {
        this.context = context;
        drawable = context.getResources().getDrawable(R.drawable.day_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
		// Keeps only the most recent day checked, because the field is overwritten on each call.
		this.day=day;
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
		view.setSelectionDrawable(drawable);
    }
}

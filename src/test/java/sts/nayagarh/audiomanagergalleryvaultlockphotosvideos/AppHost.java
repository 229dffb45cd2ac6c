package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's start command: Robolectric hosts the app, launches the manifest's launcher activity
 * and prints the texts its screen shows. With -Dexample=calendar it shows the calendar decorator's
 * example instead. Left out of the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Starts the launcher activity as the device's home screen would. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The calendar decorator's example: a month view with every day decorated. */
    static MaterialCalendarView calendarExample() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialCalendarView calendar = new MaterialCalendarView(activity);
        // This month only, so that the pager holds no neighbouring months.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.state().edit().setMinimumDate(first).setMaximumDate(last).commit();
        calendar.addDecorator(new NYAGARAHANYGRH_CurrentDateDecorator(activity));
        activity.setContentView(calendar);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return calendar;
    }

    static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        View screen = "calendar".equals(System.getProperty("example"))
                ? calendarExample().getRootView() : launch().getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        print(screen, out);
        System.out.print(out);
    }
}

package github.nisrulz.lantern;

import android.app.Activity;

/**
 * Stand-in for the Lantern flashlight library, which is not served: a flashlight is a device and
 * is not rebuilt here. The volume screen only constructs it.
 */
public class Lantern {

    public Lantern(Activity activity) {
    }
}

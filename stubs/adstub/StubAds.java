/*
 * Stand-in shared by the ad service stand-ins (AdMob, AppLovin MAX, ThinkUp/TopOn): no ad server is
 * reached. A load fills after a main-looper post, or answers no fill for a blank ad unit id.
 */
package adstub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class StubAds {
    private StubAds() {}

    public static boolean isBlank(String unitId) {
        return unitId == null || unitId.trim().isEmpty();
    }

    /** Posts onFill, or onNoFill when the unit id is blank, to the main looper. */
    public static void load(String unitId, Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(isBlank(unitId) ? onNoFill : onFill);
    }

    /** An ad shows only on a live activity. */
    public static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

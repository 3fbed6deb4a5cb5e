package app.ads2;

import android.app.Activity;

/**
 * A loaded ad as its listeners see it, with the network's error code and the mediated network's
 * own code, the fields that AdBase.buildEvent reports too.
 */
public interface AdResult {
    void show(Activity activity);

    AdState getState();

    String getErrorCode();

    String getPlatformErrorCode();
}

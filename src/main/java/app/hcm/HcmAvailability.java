package app.hcm;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Huawei Mobile Services (HMS Core) on this device. The HMS push SDK is not part of this build, so
 * no HMS token can be fetched here.
 */
public final class HcmAvailability {
    public static final HcmAvailability INSTANCE = new HcmAvailability();

    private HcmAvailability() {
    }

    /** 0 when HMS Core is installed, 1 otherwise (the Play Services convention: 0 = available). */
    public final int isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public final String getToken(Context context, String appId, String scope) {
        throw new UnsupportedOperationException("HMS push SDK is not in the build");
    }
}

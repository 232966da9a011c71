package com.sy277.app.core.tool.utilcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * Phone checks and dialling.
 */
public class PhoneUtils {

    private PhoneUtils() {
        // This class holds only static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Whether a SIM card is ready, so that a call can go out.
     */
    public static boolean isTelephonyEnabled(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any other SIM state, such as absent or locked, counts as not ready. A missing service
        // gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Whether the device has a phone radio.
     */
    public static boolean isPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means a device without a voice radio, such as a Wi-Fi-only tablet.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void dial(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialler and needs no call permission. The user places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

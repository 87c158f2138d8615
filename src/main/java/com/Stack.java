/*
 * Returns the telephony device id for the given manager, leaving any SecurityException from the
 * system to the caller.
 */
package com;

import android.telephony.TelephonyManager;

public class Stack {
    /**
     * The telephony device id; throws SecurityException when the system refuses it.
     */
    public static String getDeviceId(TelephonyManager telephonyManager) {
        return telephonyManager.getDeviceId();
    }
}

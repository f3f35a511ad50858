/*
 * Reads two device identifiers: the hardware serial, with a fallback when the platform refuses it,
 * and the MAC address of the wired or wireless interface.
 */
package com.yl.fuxiantvolno.utils;

import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class AppUtils {

    /**
     * Build.getSerial() needs READ_PHONE_STATE from Android 8 on; without it Build.SERIAL is kept.
     */
    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        // Build.getSerial does not exist below API 26, so older devices keep Build.SERIAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                // no permission: keep Build.SERIAL
            }
        }
        return serial;
    }

    /**
     * The MAC address of eth0 or wlan0 as "AA:BB:CC:DD:EE:FF", or "" when neither has one.
     */
    public static String getMacAddr() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                // Only these two names count, and the first one in enumeration order with an
                // address wins, so with both present the order decides.
                if (!"eth0".equals(ni.getName()) && !"wlan0".equals(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X gives two uppercase hex digits per byte: 0x0A prints as 0A, and a
                    // negative byte such as -1 prints as FF.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            // no interfaces readable
        }
        return "";
    }
}

/*
 * Formats a count in steps of 1000 (unit "bps") or 1024 (unit "B"); for example, 1500000 with si
 * gives "1.50 Mbps" and 999 gives "999 B".
 */
package com.galravik.biavpn.vpn.util;

public class ByteFormatter {
    public static String format(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp - 1) + "";
        return String.format("%.2f %s", bytes / Math.pow(unit, exp), pre + (si ? "bps" : "B"));
    }
}

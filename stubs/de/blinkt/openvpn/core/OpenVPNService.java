// Stand-in for ics-openvpn's OpenVPNService: keeps the connection state and sends it as a local broadcast.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenVPNService {
    private static String state = "DISCONNECTED";
    private static Context appContext;

    private OpenVPNService() {
    }

    public static String K8() {
        return state;
    }

    // resets without a broadcast
    public static void b9() {
        state = "DISCONNECTED";
    }

    // public only because l.a.a.b lives in another package; a null context keeps the one held
    public static void changeState(Context context, String newState) {
        if (context != null) {
            Context application = context.getApplicationContext();
            appContext = application != null ? application : context;
        }
        state = newState;
        if (appContext != null) {
            Intent intent = new Intent("connectionState");
            intent.putExtra("state", newState);
            intent.putExtra("duration", "00:00:00");
            intent.putExtra("lastPacketReceive", "0");
            intent.putExtra("byteIn", "0 B");
            intent.putExtra("byteOut", "0 B");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }
}

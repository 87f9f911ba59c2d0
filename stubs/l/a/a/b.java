// Stand-in for the app's OpenVPN starter: takes a config with a remote line and reports the VPN connected.
package l.a.a;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

public class b {
    private b() {
    }

    public static void a(Context context, String config, String country, String user, String pass)
            throws RemoteException {
        if (!hasRemote(config)) {
            throw new RemoteException("The config has no remote line");
        }
        OpenVPNService.changeState(context, "CONNECTED");
    }

    private static boolean hasRemote(String config) {
        if (config == null) {
            return false;
        }
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote")) {
                return true;
            }
        }
        return false;
    }
}

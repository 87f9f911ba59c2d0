// Stand-in for ics-openvpn's ProfileManager stop call: disconnects and reports it.
package de.blinkt.openvpn.core;

public class m_2 {
    private m_2() {
    }

    public static void d() {
        OpenVPNService.changeState(null, "DISCONNECTED");
    }
}

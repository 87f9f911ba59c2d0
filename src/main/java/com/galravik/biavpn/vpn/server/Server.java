/*
 * Plain data record for one server, filled field by field by ServerParser and displayed by
 * ServerAdapter; only a few fields have getters.
 */
package com.galravik.biavpn.vpn.server;

import java.io.Serializable;

public class Server implements Serializable {
    public String hostName;
    public String ip;
    public String countryShort;
    public String ping;
    public String operatorName;
    public String operatorMessage;
    public int score;
    public long speed;
    public long sessions;
    public long uptime;
    public long totalUsers;
    public boolean starred;

    public String country;
    public String totalTraffic;
    public String logType;
    /**
     * Decoded config text; port and protocol are extracted from it, giving 0 and "" when the
     * matching line is absent.
     */
    public String config;
    public int port;
    public String protocol;

    public String getCountry() {
        return country;
    }

    public String getIp() {
        return ip;
    }

    public String getConfig() {
        return config;
    }

    public String getPing() {
        return ping;
    }

    public String getProtocol() {
        return protocol;
    }

    public long getSpeed() {
        return speed;
    }
}

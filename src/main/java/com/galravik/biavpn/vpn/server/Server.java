package com.galravik.biavpn.vpn.server;

import java.io.Serializable;

public class Server implements Serializable {
    public String id;
    public String ip;
    public String region;
    public String ping;
    public String cipher;
    public String auth;
    public int priority;
    public long speed;
    public long sessions;
    public long maxSessions;
    public long load;
    public boolean enabled;

    public String country;
    public String username;
    public String password;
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

/*
 * Column names for the server table, in the order of ServerDatabase's CREATE TABLE, so a name's
 * array position equals its cursor index.
 */
package com.galravik.biavpn.vpn.data;

import android.provider.BaseColumns;

abstract class ServerColumns implements BaseColumns {
    // Order matches the column indexes read in ServerDatabase.
    static final String[] COLUMNS = {"_id", "host_name", "ip_address", "score", "ping", "speed", "country_long",
            "country_short", "vpn_sessions", "uptime", "total_users", "total_traffic", "log_type", "operator_name",
            "operator_message", "config_data", "port", "protocol", "is_old", "is_starred"};
}

/*
 * Turns a response body of comma-separated lines into Server objects. parseServers reads the body
 * line by line, skips lines starting with "*" or "#", and hands each other line to parseServer. It
 * closes the reader and stream in the finally block, ignoring errors while closing. parseServer
 * maps fifteen fixed columns and base64-decodes the last one into the config text. It then scans
 * that text for the first remote and proto lines to fill port and protocol.
 */
package com.galravik.biavpn.vpn.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.galravik.biavpn.vpn.server.Server;
import okhttp3.Response;

public class ServerParser {
    public static List<Server> parseServers(Response response) throws IOException {
        List<Server> servers = new ArrayList<>();
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        try {
            inputStream = response.body().byteStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Any other line, including an empty one, goes to parseServer, whose exceptions
                // are not caught here and end the whole parse.
                if (!line.startsWith("*") && !line.startsWith("#")) {
                    Server server = parseServer(line);
                    servers.add(server);
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        return servers;
    }
    public static Server parseServer(String line) {

        // A line with fewer than fifteen fields throws ArrayIndexOutOfBoundsException, and a
        // non-numeric score, speed, sessions, uptime or users column throws NumberFormatException.
        String[] parts = line.split(",");

        Server server = new Server();
        server.hostName = parts[0];
        server.ip = parts[1];
        server.score = Integer.parseInt(parts[2]);
        server.ping = parts[3];
        server.speed = Long.parseLong(parts[4]);
        server.country = parts[5];
        server.countryShort = parts[6];
        server.sessions = Long.parseLong(parts[7]);
        server.uptime = Long.parseLong(parts[8]);
        server.totalUsers = Long.parseLong(parts[9]);
        server.totalTraffic = parts[10];
        server.logType = parts[11];
        server.operatorName = parts[12];
        server.operatorMessage = parts[13];
        server.config = new String(Base64.decode(parts[14], Base64.DEFAULT));
        // Splitting on runs of CR and LF keeps CRLF endings from leaving empty lines.
        String[] configLines = server.config.split("[\\r\\n]+");
        server.port = parseRemotePort(configLines);
        server.protocol = parseProtocol(configLines);
        return server;
    }

    private static int parseRemotePort(String[] lines) {
        int port = 0;
        for (String line: lines) {
            if (!line.startsWith("#") && line.startsWith("remote ")) {
                // For "remote host 1194" the third token gives 1194; only the first remote line
                // counts, and 0 is kept when none exists.
                port = Integer.parseInt(line.split(" ")[2]);
                break;
            }
        }
        return port;
    }

    private static String parseProtocol(String[] lines) {
        String  protocol = "";
        for (String line: lines) {
            if (!line.startsWith("#") && line.startsWith("proto")) {
                protocol = line.split(" ")[1];
                break;
            }
        }
        return protocol;
    }
}

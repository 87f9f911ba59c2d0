/*
 * Tests the data rules beneath the server list. ServerParser reads the shipped list into Server
 * fields, including port and protocol from the config. ServerDatabase keeps starred rows when
 * saving and round-trips every field. ByteFormatter counts in thousands for rates and in powers of
 * 1024 for sizes.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galravik.biavpn.vpn.data.ServerDatabase;
import com.galravik.biavpn.vpn.server.Server;
import com.galravik.biavpn.vpn.util.ByteFormatter;
import com.galravik.biavpn.vpn.util.ServerParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    @Test
    public void parserSkipsCommentLinesAndReadsEachFieldAndTheFirstUncommentedRemoteAndProto() {
        // The shipped list yields three servers, since comment lines produce no server.
        List<Server> servers = ServersTest.parse(ServersTest.LIST);
        assertEquals(3, servers.size());

        Server korea = servers.get(1);
        assertEquals(Arrays.asList("vpn202", "192.0.2.20", "40", "Korea Republic of", "KR", "654321", "2weeks", "op2", "msg2"),
                Arrays.asList(korea.hostName, korea.ip, korea.ping, korea.country, korea.countryShort, korea.totalTraffic, korea.logType, korea.operatorName, korea.operatorMessage));
        // Score is not a long, so it is widened to compare in one list with the long fields.
        assertEquals(Arrays.asList(900L, 1500000L, 3L, 7200L, 50L),
                Arrays.asList((long) korea.score, korea.speed, korea.sessions, korea.uptime, korea.totalUsers));
        // The config keeps the commented remote line as it is; the port and protocol come from the
        // first uncommented remote and proto lines, 443 and tcp here.
        assertTrue(korea.config.contains("#remote 192.0.2.99 1\nremote 192.0.2.20 443\n"));
        assertEquals(443, korea.port);
        assertEquals("tcp", korea.protocol);
        // The first server's remote and proto lines give 1194 and udp.
        assertEquals(1194, servers.get(0).port);
        assertEquals("udp", servers.get(0).protocol);
    }

    @Test
    public void saveServersReplacesTheUnstarredRowsAndLoadServersGivesBackEveryField() {
        ServerDatabase database = new ServerDatabase(RuntimeEnvironment.getApplication());
        List<Server> first = ServersTest.parse(ServersTest.LIST);
        // Stars the Thailand server, which must outlive the next save.
        first.get(2).starred = true;
        database.saveServers(first);
        Server chosen = ServerParser.parseServer(ServersTest.LIST.split("\n")[3]);
        // A second save with one unstarred server replaces every unstarred row but leaves the
        // starred one.
        database.saveServers(Collections.singletonList(chosen));

        List<Server> saved = database.loadServers();
        // Two rows: the starred Thailand row first, then the chosen server.
        assertEquals(2, saved.size());
        assertEquals("Thailand", saved.get(0).country);
        assertTrue(saved.get(0).starred);
        Server loaded = saved.get(1);
        assertEquals(Arrays.asList(chosen.hostName, chosen.ip, chosen.ping, chosen.country, chosen.countryShort, chosen.totalTraffic,
                        chosen.logType, chosen.operatorName, chosen.operatorMessage, chosen.config, chosen.protocol),
                Arrays.asList(loaded.hostName, loaded.ip, loaded.ping, loaded.country, loaded.countryShort, loaded.totalTraffic,
                        loaded.logType, loaded.operatorName, loaded.operatorMessage, loaded.config, loaded.protocol));
        // Starred is compared as 0 or 1; the chosen server was never starred, so it loads as 0.
        assertEquals(Arrays.asList((long) chosen.score, chosen.speed, chosen.sessions, chosen.uptime, chosen.totalUsers, (long) chosen.port, 0L),
                Arrays.asList((long) loaded.score, loaded.speed, loaded.sessions, loaded.uptime, loaded.totalUsers, (long) loaded.port, loaded.starred ? 1L : 0L));
    }

    @Test
    public void byteFormatterCountsInThousandsOrInKibibytes() {
        // With true the base is 1000 and the units are rates: 999 stays "999 B", and 1000 becomes
        // "1.00 Kbps".
        assertEquals("999 B", ByteFormatter.format(999, true));
        assertEquals("1.00 Kbps", ByteFormatter.format(1000, true));
        assertEquals("1.00 Mbps", ByteFormatter.format(1000000, true));
        assertEquals("1023 B", ByteFormatter.format(1023, false));
        assertEquals("1.00 KB", ByteFormatter.format(1024, false));
        // With false the base is 1024: 1572864 / 1048576 = 1.5, shown as "1.50 MB".
        assertEquals("1.50 MB", ByteFormatter.format(1572864, false));
    }
}

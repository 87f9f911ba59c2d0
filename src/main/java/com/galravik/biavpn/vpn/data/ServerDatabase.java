/*
 * SQLite storage for the server list, kept in a single table called server. Callers use
 * getInstance, then saveServers to replace the list and loadServers to read it back. Starred rows
 * survive every save, and unstarred rows are replaced each time. toContentValues and
 * cursorToServer must agree with the column order in onCreate and ServerColumns.COLUMNS.
 */
package com.galravik.biavpn.vpn.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galravik.biavpn.vpn.server.Server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerDatabase extends SQLiteOpenHelper {
    private static ServerDatabase instance;

    public ServerDatabase(Context context) {
        // Schema version 1; raising or lowering it triggers onUpgrade or onDowngrade, both of
        // which drop all stored servers, starred ones included.
        super(context, "droidovpn.db", null, 1);
    }

    /**
     * The static synchronized method and the inner block both lock ServerDatabase.class, so the
     * first call creates the instance exactly once.
     */
    public static synchronized ServerDatabase getInstance(Context context) {
        ServerDatabase serverDatabase;
        synchronized (ServerDatabase.class) {
            if (instance == null) {
                // Uses the application context so the shared helper does not hold on to an
                // activity.
                instance = new ServerDatabase(context.getApplicationContext());
            }
            serverDatabase = instance;
        }
        return serverDatabase;
    }

    // Column 18 (is_old) is not read.
    private Server cursorToServer(Cursor cursor) {
        Server server = new Server();
        // Indexes follow ServerColumns.COLUMNS; index 0 (_id) is not copied into Server.
        server.hostName = cursor.getString(1);
        server.ip = cursor.getString(2);
        server.score = cursor.getInt(3);
        server.ping = cursor.getString(4);
        server.speed = cursor.getLong(5);
        server.country = cursor.getString(6);
        server.countryShort = cursor.getString(7);
        server.sessions = cursor.getLong(8);
        server.uptime = cursor.getLong(9);
        server.totalUsers = cursor.getLong(10);
        server.totalTraffic = cursor.getString(11);
        server.logType = cursor.getString(12);
        server.operatorName = cursor.getString(13);
        server.operatorMessage = cursor.getString(14);
        server.config = cursor.getString(15);
        server.port = cursor.getInt(16);
        server.protocol = cursor.getString(17);
        // Only the stored value 1 counts as starred; toContentValues writes only 0 or 1.
        server.starred = cursor.getInt(19) == 1;
        return server;
    }

    /**
     * Each field goes to the column named like it, where cursorToServer reads it back.
     */
    private ContentValues toContentValues(Server server) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("host_name", server.hostName);
        contentValues.put("ip_address", server.ip);
        contentValues.put("score", Integer.valueOf(server.score));
        contentValues.put("ping", server.ping);
        contentValues.put("speed", Long.valueOf(server.speed));
        contentValues.put("country_long", server.country);
        contentValues.put("country_short", server.countryShort);
        contentValues.put("vpn_sessions", Long.valueOf(server.sessions));
        contentValues.put("uptime", Long.valueOf(server.uptime));
        contentValues.put("total_users", Long.valueOf(server.totalUsers));
        contentValues.put("total_traffic", server.totalTraffic);
        contentValues.put("log_type", server.logType);
        contentValues.put("operator_name", server.operatorName);
        contentValues.put("operator_message", server.operatorMessage);
        contentValues.put("config_data", server.config);
        contentValues.put("port", Integer.valueOf(server.port));
        contentValues.put("protocol", server.protocol);
        // Every saved row gets is_old = 0; _id is left out so SQLite assigns a new id per insert.
        contentValues.put("is_old", 0);
        contentValues.put("is_starred", Integer.valueOf(server.starred ? 1 : 0));
        return contentValues;
    }

    // Replaces all unstarred servers with the given list.
    public void saveServers(List<Server> list) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Delete and inserts share one transaction, so readers never see the table empty between
        // them.
        writableDatabase.beginTransaction();
        // Example: with 4 rows (1 starred) and a 5-server list, the table ends with 6 rows. An
        // empty list just clears the unstarred rows.
        deleteUnstarred(writableDatabase);
        Iterator<Server> it = list.iterator();
        while (it.hasNext()) {
            // The Server's own id is not stored, so each inserted row gets a new id.
            writableDatabase.insert("server", null, toContentValues(it.next()));
        }
        // Only after this call does endTransaction commit; without it the delete and inserts roll
        // back.
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        // Closes the shared connection; the next getWritableDatabase call opens it again.
        writableDatabase.close();
    }

    public void deleteUnstarred(SQLiteDatabase db) {
        // Removes rows whose is_starred is 0; rows holding 1 are kept.
        db.delete("server", "is_starred = 0", null);
    }

    public List<Server> loadServers() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        List<Server> arrayList = new ArrayList<>();
        Cursor query = writableDatabase.query("server", ServerColumns.COLUMNS, null, null, null, null, null, null);
        if (query != null) {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            query.moveToFirst();
            while (!query.isAfterLast()) {
                arrayList.add(cursorToServer(query));
                query.moveToNext();
            }
            query.close();
        }
        writableDatabase.close();
        return arrayList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indexes that cursorToServer reads; _id as INTEGER
        // PRIMARY KEY gets its value from SQLite.
        db.execSQL("CREATE TABLE server (_id INTEGER PRIMARY KEY,host_name TEXT,ip_address TEXT,score INTEGER,ping TEXT,speed INTEGER,country_long TEXT,country_short TEXT,vpn_sessions INTEGER,uptime INTEGER,total_users INTEGER,total_traffic TEXT,log_type TEXT,operator_name TEXT,operator_message TEXT,config_data TEXT,port INTEGER,protocol TEXT,is_old INTEGER,is_starred INTEGER )");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same drop-and-recreate path as an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every row, starred ones too, before recreating the empty table.
        db.execSQL("DROP TABLE IF EXISTS server");
        onCreate(db);
    }
}

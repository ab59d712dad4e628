/*
 * Declares a DBFlow database. The constructor registers seven model adapters and one query-model
 * adapter with both this definition and the holder. DBFlow then uses the name, version and helper
 * defined below when opening it.
 */
package com.raizlabs.android.dbflow.config;

import app.database.BroadcastMessageListAdapter2;
import app.database.BroadcastMessageListMemberAdapter;
import app.database.BroadcastMessageRecordTable;
import app.database.CallRecordTable;
import app.database.ContactMaxIdTable;
import app.database.EncryptedDatabaseHelper;
import app.database.KeysRecordAdapter;
import app.database.MessageRecordTable;
import app.database.NotificationRecordAdapter;

import com.raizlabs.android.dbflow.structure.database.OpenHelper;

/**
 * The database definition DBFlow's annotation processor generates: the database the app opens as
 * "CryptTalkDatabase", with the app's adapters, opened through EncryptedDatabaseHelper.
 */
public final class CryptTalkDatabase_Database extends DatabaseDefinition {
    public CryptTalkDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new BroadcastMessageListAdapter2(holder, this), holder);
        addModelAdapter(new BroadcastMessageListMemberAdapter(holder, this), holder);
        addModelAdapter(new BroadcastMessageRecordTable(holder, this), holder);
        addModelAdapter(new CallRecordTable(holder, this), holder);
        // KeysRecordAdapter is the only adapter built without the holder, but it is still
        // registered with it.
        addModelAdapter(new KeysRecordAdapter(this), holder);
        addModelAdapter(new MessageRecordTable(holder, this), holder);
        addModelAdapter(new NotificationRecordAdapter(holder, this), holder);
        addQueryModelAdapter(new ContactMaxIdTable(holder, this), holder);
    }

    @Override
    public String getDatabaseName() {
        return "CryptTalkDatabase";
    }

    @Override
    public int getDatabaseVersion() {
        // SQLite's open helper compares this number with the version stored in the database file,
        // so it must be raised for schema changes to go through an upgrade.
        return 1;
    }

    @Override
    protected OpenHelper createHelper() {
        // DBFlow calls this to build the helper that opens the database, which here is
        // EncryptedDatabaseHelper; its second argument is null.
        return new EncryptedDatabaseHelper(this, null);
    }
}

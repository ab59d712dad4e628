// Stand-in for DBFlow 4.x SQLCipherDatabase (dbflow-sqlcipher, not served by any registry here):
// the DatabaseWrapper of an open SQLCipher database.
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import net.sqlcipher.database.SQLiteDatabase;

public class SQLCipherDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    public static SQLCipherDatabase from(SQLiteDatabase database) {
        return new SQLCipherDatabase(database);
    }

    SQLCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String query, Object[] bindArgs) {
        database.execSQL(query, bindArgs);
    }

    @Override
    public DatabaseStatement compileStatement(String query) {
        // DBFlow wraps the compiled SQLCipher statement in its own SQLCipherStatement, while this
        // stub hands it straight to DatabaseStatement.
        return new DatabaseStatement(database.compileStatement(query));
    }

    @Override
    public FlowCursor rawQuery(String query, Object[] bindArgs) {
        return FlowCursor.from(database.rawQuery(query, bindArgs));
    }
}

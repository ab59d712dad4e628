// Stand-in for DBFlow 4.x SQLCipherOpenHelper (dbflow-sqlcipher, not served by any registry here):
// the open helper of a DatabaseDefinition over SQLCipher; it creates the tables from the
// definition's adapters. The subclass opens and closes the database with its secret.
package com.raizlabs.android.dbflow.sqlcipher;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class SQLCipherOpenHelper extends SQLiteOpenHelper implements OpenHelper {

    private final DatabaseDefinition databaseDefinition;

    public SQLCipherOpenHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener listener) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), databaseDefinition.getDatabaseVersion());
        this.databaseDefinition = databaseDefinition;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        for (ModelAdapter<?> modelAdapter : databaseDefinition.getModelAdapters()) {
            database.execSQL(modelAdapter.getCreationQuery());
        }
    }

    protected abstract String getCipherSecret();
}

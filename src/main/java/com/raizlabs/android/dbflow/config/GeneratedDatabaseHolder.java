package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BigIntegerConverter;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.math.BigInteger;
import java.util.Date;

/**
 * The database holder DBFlow's annotation processor generates: the type converters the adapters
 * take from it, and the app's one database. FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        typeConverters.put(BigInteger.class, new BigIntegerConverter());
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.put(Date.class, new DateConverter());
        new CryptTalkDatabase_Database(this);
    }
}

// Stand-in for DBFlow 4.x TypeConverter (not served by any registry here): converts a model value to
// the value stored in the database and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}

/*
 * Maps NotificationModel rows, one per notification, keyed by a nullable Integer id. Three
 * converters from the DatabaseHolder turn timestamp from a Date into a number, contactId from a
 * BigInteger into text, and accepted from a Boolean into an integer. type is stored as its enum
 * constant name and read as 1 or 0. Writes go through the insert and update binders and reads
 * through loadFromCursor(), while exists(), the update WHERE and the delete all key on id alone.
 */
package app.database;

import com.ralvetro.crypttalk.enums.NotificationTypes;

import java.math.BigInteger;
import java.util.Date;

/**
 * Maps NotificationModel to the `NotificationRecord` table. The binders below must use the same
 * column order as the SQL strings in getUpdateStatementQuery(), getCompiledStatementQuery() and getCreationQuery().
 */
public final class NotificationRecordAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<NotificationModel> {
  /**
   * Integer rather than int, so the id may be null, and bindNumberOrNull then writes SQL NULL.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> ID = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(NotificationModel.class, "id");

  /**
   * The timestamp travels as a Long and is converted through the converter that
   * NotificationColumnProviderA supplies.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long,Date> TIMESTAMP = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long,Date>(NotificationModel.class, "timestamp",true,new NotificationColumnProviderA());

  /**
   * Written as the constant's name() and read back with valueOf(), so a stored name that matches
   * no NotificationTypes constant loads as a null type.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String,NotificationTypes> TYPE = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String,NotificationTypes>(NotificationModel.class, "type");

  /**
   * BigInteger on the model and text in the column; the model exposes it through getCustomerId()
   * and setCustomerId().
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String,BigInteger> CONTACT_ID = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String,BigInteger>(NotificationModel.class, "contactId",true,new NotificationColumnProviderB());

  /**
   * Plain Boolean property; the binders store true as 1 and false as 0.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> READ = new com.raizlabs.android.dbflow.sql.language.property.Property<Boolean>(NotificationModel.class, "read");

  /**
   * Boolean on the model and Integer in the column, converted by acceptedConverter; unlike read, a
   * null value stays null.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Integer,Boolean> ACCEPTED = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Integer,Boolean>(NotificationModel.class, "accepted",true,new NotificationColumnProviderC());

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> DESCRIPTION = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(NotificationModel.class, "description");

  /**
   * The model reads and writes this column through getContactName() and setContactName().
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> INCOMING_DISPLAY_NAME = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(NotificationModel.class, "incomingDisplayName");

  /**
   * Listed in the table's column order, which is also the placeholder order of getCompiledStatementQuery().
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{ID,TIMESTAMP,TYPE,CONTACT_ID,READ,ACCEPTED,DESCRIPTION,INCOMING_DISPLAY_NAME};

  public final com.raizlabs.android.dbflow.converter.DateConverter timestampConverter;

  public final com.raizlabs.android.dbflow.converter.BooleanConverter acceptedConverter;

  public final com.raizlabs.android.dbflow.converter.BigIntegerConverter contactIdConverter;

  public NotificationRecordAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Converters are looked up by class; each cast throws ClassCastException if the holder maps
    // that class to a different converter type.
    this.timestampConverter = (com.raizlabs.android.dbflow.converter.DateConverter) holder.getTypeConverterForClass(Date.class);
    this.acceptedConverter = (com.raizlabs.android.dbflow.converter.BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    this.contactIdConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) holder.getTypeConverterForClass(BigInteger.class);
  }

  @Override
  public final Class<NotificationModel> getModelClass() {
    return NotificationModel.class;
  }

  @Override
  public final NotificationModel newInstance() {
    return new NotificationModel();
  }

  // Binds all columns, then the id for the WHERE clause of the update statement.
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NotificationModel model) {
    // Indices 1 to 8 follow the SET list in getUpdateStatementQuery(), and index 9 fills its WHERE `id`=?. Adding a
    // column shifts the WHERE index.
    statement.bindNumberOrNull(1, model.getId());
    // A null timestamp binds SQL NULL, which the NOT NULL ON CONFLICT FAIL column rejects.
    statement.bindNumberOrNull(2, model.getTimestamp() != null?this.timestampConverter.getDBValue(model.getTimestamp()):null);
    // A null type binds SQL NULL, which the type column's NOT NULL constraint also rejects.
    statement.bindStringOrNull(3, model.getType() != null?model.getType().name():null);
    statement.bindStringOrNull(4, model.getCustomerId() != null?this.contactIdConverter.getDBValue(model.getCustomerId()):null);
    // read is a primitive flag, so it always binds 1 or 0 and never NULL.
    statement.bindLong(5, model.isRead()?1L:0L);
    // accepted binds SQL NULL when unset, otherwise the converter's integer.
    statement.bindNumberOrNull(6, model.getAcceptedFlag() != null?this.acceptedConverter.getDBValue(model.getAcceptedFlag()):null);
    statement.bindStringOrNull(7, model.getDescription());
    statement.bindStringOrNull(8, model.getContactName());
    // The WHERE key is the model's current id, so the update targets the row stored under that id.
    statement.bindNumberOrNull(9, model.getId());
  }

  // Binds all columns after the given offset.
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NotificationModel model, int offset) {
    // With offset 0 this fills placeholders 1 to 8 of the insert in getCompiledStatementQuery(). A caller with earlier
    // placeholders passes their count.
    statement.bindNumberOrNull(offset + 1, model.getId());
    // Same conversions as bindToUpdateStatement(), without the trailing WHERE id.
    statement.bindNumberOrNull(offset + 2, model.getTimestamp() != null?this.timestampConverter.getDBValue(model.getTimestamp()):null);
    statement.bindStringOrNull(offset + 3, model.getType() != null?model.getType().name():null);
    statement.bindStringOrNull(offset + 4, model.getCustomerId() != null?this.contactIdConverter.getDBValue(model.getCustomerId()):null);
    statement.bindLong(offset + 5, model.isRead()?1L:0L);
    statement.bindNumberOrNull(offset + 6, model.getAcceptedFlag() != null?this.acceptedConverter.getDBValue(model.getAcceptedFlag()):null);
    statement.bindStringOrNull(offset + 7, model.getDescription());
    statement.bindStringOrNull(offset + 8, model.getContactName());
  }

  // Binds the id for the delete statement.
  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, NotificationModel model) {
    // A null id binds NULL, and `id`=NULL matches no row, so nothing is deleted.
    statement.bindNumberOrNull(1, model.getId());
  }

  // Reads the model's fields from the cursor.
  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, NotificationModel model) {
    // The explicit null default keeps id null rather than 0 when the column is missing or null.
    model.setId(cursor.getIntOrDefault("id", (Integer) null));
    int columnIndex = cursor.getColumnIndex("timestamp");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      // timestamp is read as a long and converted back to a Date.
      model.setTimestamp(this.timestampConverter.getModelValue(cursor.getLong(columnIndex)));
    } else {
      model.setTimestamp(this.timestampConverter.getModelValue((Long)null));
    }
    columnIndex = cursor.getColumnIndex("type");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      // valueOf() throws IllegalArgumentException for text that names no constant, and the catch
      // loads such a row with a null type instead of failing the whole read.
      try {
        model.setType(NotificationTypes.valueOf(cursor.getString(columnIndex)));
      } catch (IllegalArgumentException e){
        model.setType((NotificationTypes)null);
      }
    } else {
      model.setType((NotificationTypes)null);
    }
    columnIndex = cursor.getColumnIndex("contactId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setCustomerId(this.contactIdConverter.getModelValue(cursor.getString(columnIndex)));
    } else {
      model.setCustomerId(this.contactIdConverter.getModelValue((String)null));
    }
    columnIndex = cursor.getColumnIndex("read");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setRead(cursor.getBoolean(columnIndex));
    } else {
      // A missing or null read column loads as false, never null.
      model.setRead(false);
    }
    columnIndex = cursor.getColumnIndex("accepted");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      // accepted is read as an int and converted back to a Boolean; a missing or null column hands
      // null to the converter.
      model.setAccepted(this.acceptedConverter.getModelValue(cursor.getInt(columnIndex)));
    } else {
      model.setAccepted(this.acceptedConverter.getModelValue((Integer)null));
    }
    // Both text columns stay null when absent or null; incomingDisplayName lands in the model's
    // contact name.
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setContactName(cursor.getStringOrDefault("incomingDisplayName"));
  }

  // Whether a row with this model's id exists.
  @Override
  public final boolean exists(NotificationModel model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
    // Counts rows matching the id condition and is true if any exists.
    return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(NotificationModel.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  // Condition matching this model's primary key.
  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(NotificationModel model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    // Only id is compared, so the other columns play no part in identity.
    clause.and(ID.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order here is what bindToUpdateStatement() binds against.
    return "UPDATE `NotificationRecord` SET `id`=?,`timestamp`=?,`type`=?,`contactId`=?,`read`=?,`accepted`=?,`description`=?,`incomingDisplayName`=? WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`NotificationRecord`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders covering all of ALL_COLUMN_PROPERTIES, id included.
    return "INSERT INTO `NotificationRecord`(`id`,`timestamp`,`type`,`contactId`,`read`,`accepted`,`description`,`incomingDisplayName`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // timestamp and type are NOT NULL ON CONFLICT FAIL, so a model missing either fails to insert
    // or update. id is declared INTEGER and named in PRIMARY KEY, which makes it SQLite's rowid,
    // so an insert that binds NULL for id gets a generated value.
    return "CREATE TABLE IF NOT EXISTS `NotificationRecord`(`id` INTEGER, `timestamp` TEXT NOT NULL ON CONFLICT FAIL, `type` TEXT NOT NULL ON CONFLICT FAIL, `contactId` TEXT, `read` INTEGER, `accepted` INTEGER, `description` TEXT, `incomingDisplayName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Bound by bindToDeleteStatement() with the model's id.
    return "DELETE FROM `NotificationRecord` WHERE `id`=?";
  }

  /**
   * Static accessors return this instance's converters to code that holds only the adapter, such
   * as a TypeConverterGetter.
   */
  public static com.raizlabs.android.dbflow.converter.DateConverter getTimestampConverter(NotificationRecordAdapter adapter) {
    return adapter.timestampConverter;
  }

  public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getContactIdConverter(NotificationRecordAdapter adapter) {
    return adapter.contactIdConverter;
  }

  public static com.raizlabs.android.dbflow.converter.BooleanConverter getAcceptedConverter(NotificationRecordAdapter adapter) {
    return adapter.acceptedConverter;
  }
}

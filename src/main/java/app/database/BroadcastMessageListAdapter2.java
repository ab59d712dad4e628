/*
 * Maps BroadcastMessageListRecord to the `BroadcastMessageListRecord` table for DBFlow. The SQL
 * strings fix the column order, and the bind methods fill those placeholders from the model.
 * listId is converted between BigInteger and text, and created between Date and a number, through
 * converters taken from the DatabaseHolder. save, update and delete first run the base operation
 * on the list row and then apply the same operation to the member rows through the member adapter.
 * Loading a row also calls getMembers(), which queries the member table by listId, and the static
 * accessors hand this adapter's converters to the LIST_ID and CREATED getters.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.math.BigInteger;
import java.util.Date;

public final class BroadcastMessageListAdapter2 extends com.raizlabs.android.dbflow.structure.ModelAdapter<BroadcastMessageListRecord> {
  /**
   * The column value is the converted String form, and the getter takes the converter from this
   * adapter's registered instance, so query values match what the binders write.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String,BigInteger> LIST_ID = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String,BigInteger>(BroadcastMessageListRecord.class, "listId",true,new ListIdTypeConverterGetter());

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> NAME = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BroadcastMessageListRecord.class, "name");

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long,Date> CREATED = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long,Date>(BroadcastMessageListRecord.class, "created",true,new CreatedTypeConverterGetter());

  /**
   * Same order as the columns in the insert and creation SQL.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{LIST_ID,NAME,CREATED};

  public final com.raizlabs.android.dbflow.converter.DateConverter createdConverter;

  public final com.raizlabs.android.dbflow.converter.BigIntegerConverter listIdConverter;

  public BroadcastMessageListAdapter2(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Converters are looked up by Java class, and each cast throws ClassCastException if the
    // holder maps Date or BigInteger to another converter type.
    this.createdConverter = (com.raizlabs.android.dbflow.converter.DateConverter) holder.getTypeConverterForClass(Date.class);
    this.listIdConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) holder.getTypeConverterForClass(BigInteger.class);
  }

  // Inserts the list, then its members.
  @Override
  public final boolean save(BroadcastMessageListRecord model) {
    // The returned value is the list row's result only; what saveAll does with the members does
    // not change it.
    boolean ret = super.save(model);
    // getMembers() queries the member table by listId whenever the cached list is null or empty,
    // so this also re-saves member rows already stored for the list.
    if (model.getMembers() != null) {
      FlowManager.getModelAdapter(BroadcastMessageListMemberRecord.class).saveAll(model.getMembers());
    }
    return ret;
  }

  // Updates the list, then its members.
  @Override
  public final boolean update(BroadcastMessageListRecord model) {
    // As in save, the result reflects only the list row, not the members' updateAll.
    boolean ret = super.update(model);
    if (model.getMembers() != null) {
      FlowManager.getModelAdapter(BroadcastMessageListMemberRecord.class).updateAll(model.getMembers());
    }
    return ret;
  }

  @Override
  public final Class<BroadcastMessageListRecord> getModelClass() {
    return BroadcastMessageListRecord.class;
  }

  @Override
  public final BroadcastMessageListRecord newInstance() {
    return new BroadcastMessageListRecord();
  }

  // Binds all columns, then the list id for the WHERE clause of the update statement.
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListRecord model) {
    // Converted once and bound twice, at 1 for the SET list and at 4 for the WHERE key, so the row
    // updated is the one stored under the model's current listId.
    String listIdValue = model.getListId() != null?this.listIdConverter.getDBValue(model.getListId()):null;
    statement.bindStringOrNull(1, listIdValue);
    statement.bindStringOrNull(2, model.getName());
    // created is bound as the converter's number, or SQL NULL when unset.
    statement.bindNumberOrNull(3, model.getCreated() != null?this.createdConverter.getDBValue(model.getCreated()):null);
    statement.bindStringOrNull(4, listIdValue);
  }

  // Binds all columns after the given offset.
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListRecord model, int offset) {
    // With offset 0 these fill placeholders 1 to 3 of getCompiledStatementQuery(); a caller that
    // binds earlier placeholders passes their count.
    statement.bindStringOrNull(offset + 1, model.getListId() != null?this.listIdConverter.getDBValue(model.getListId()):null);
    statement.bindStringOrNull(offset + 2, model.getName());
    statement.bindNumberOrNull(offset + 3, model.getCreated() != null?this.createdConverter.getDBValue(model.getCreated()):null);
  }

  // Condition matching this list's primary key.
  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(BroadcastMessageListRecord model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    String listIdValue = model.getListId() != null?this.listIdConverter.getDBValue(model.getListId()):null;
    // invertProperty() gives the String-typed side of LIST_ID, so the column is compared with the
    // converted text rather than the BigInteger.
    clause.and((com.raizlabs.android.dbflow.sql.language.Operator<String>) ((com.raizlabs.android.dbflow.sql.language.property.Property) LIST_ID.invertProperty()).eq((Object) listIdValue));
    return clause;
  }

  // Binds the list id for the delete statement.
  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListRecord model) {
    // A null listId binds SQL NULL, and `listId`=NULL matches no row in SQLite, so nothing is
    // deleted.
    statement.bindStringOrNull(1, (model.getListId() != null?this.listIdConverter.getDBValue(model.getListId()):null));
  }

  // Reads the list's fields from the cursor and loads its members.
  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, BroadcastMessageListRecord model) {
    // A missing column (index -1) and SQL NULL both hand null to the converter instead of reading
    // the cursor.
    int columnIndex = cursor.getColumnIndex("listId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setListId(this.listIdConverter.getModelValue(cursor.getString(columnIndex)));
    } else {
      model.setListId(this.listIdConverter.getModelValue((String)null));
    }
    // name stays null when the column is absent or null.
    model.setName(cursor.getStringOrDefault("name"));
    columnIndex = cursor.getColumnIndex("created");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      // created is read as a long and turned back into a Date, the reverse of bindNumberOrNull in
      // the binders.
      model.setCreated(this.createdConverter.getModelValue(cursor.getLong(columnIndex)));
    } else {
      model.setCreated(this.createdConverter.getModelValue((Long)null));
    }
    // Called for its side effect: it fills members with a query by the listId just set, so each
    // list loaded into a fresh model costs one extra query.
    model.getMembers();
  }

  // Whether a row with this list's id exists.
  @Override
  public final boolean exists(BroadcastMessageListRecord model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
    // Counts rows matching getPrimaryConditionClause(model) and is true once any exists.
    return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(BroadcastMessageListRecord.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  // Deletes the list and its members, then clears the cached members.
  @Override
  public final boolean delete(BroadcastMessageListRecord model) {
    // Members are fetched after the list row is gone, which still works because getMembers()
    // queries the member table by listId alone.
    boolean ret = super.delete(model);
    if (model.getMembers() != null) {
      FlowManager.getModelAdapter(BroadcastMessageListMemberRecord.class).deleteAll(model.getMembers());
    }
    // Dropping the cache makes a later getMembers() query again instead of returning the deleted
    // rows.
    model.setMembers(null);
    return ret;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BroadcastMessageListRecord` SET `listId`=?,`name`=?,`created`=? WHERE `listId`=?";
  }

  @Override
  public final String getTableName() {
    return "`BroadcastMessageListRecord`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BroadcastMessageListRecord`(`listId`,`name`,`created`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // name is NOT NULL ON CONFLICT FAIL, so inserting or updating a list whose name is null fails.
    return "CREATE TABLE IF NOT EXISTS `BroadcastMessageListRecord`(`listId` TEXT, `name` TEXT NOT NULL ON CONFLICT FAIL, `created` TEXT, PRIMARY KEY(`listId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BroadcastMessageListRecord` WHERE `listId`=?";
  }

  /**
   * Static accessors for the converter getters, which hold only the adapter instance returned by
   * FlowManager.
   */
  public static com.raizlabs.android.dbflow.converter.DateConverter getCreatedConverter(BroadcastMessageListAdapter2 adapter) {
    return adapter.createdConverter;
  }

  public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getListIdConverter(BroadcastMessageListAdapter2 adapter) {
    return adapter.listIdConverter;
  }
}

/*
 * Maps BroadcastMessageListMemberRecord to the `BroadcastMessageListMemberRecord` table: one row
 * per list member, keyed by an auto-incremented int id and tied to a list through listId. There
 * are two insert forms. getInsertStatementQuery() leaves id out so SQLite assigns it, while
 * getCompiledStatementQuery() writes the model's id, and bindToInsertStatement() serves both
 * through its offset. The AutoIncrementModelSaver works with getAutoIncrementingId() and
 * updateAutoIncrement(), and one BigIntegerConverter handles both listId and memberId.
 */
package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.math.BigInteger;
import java.util.Date;

public final class BroadcastMessageListMemberAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<BroadcastMessageListMemberRecord> {
  /**
   * Plain Integer property on the int id; getPrimaryConditionClause(), the update WHERE and the
   * delete all key on it.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> ID = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(BroadcastMessageListMemberRecord.class, "id");

  /**
   * Declared without a converter, unlike MEMBER_ID; BroadcastMessageListRecord.getMembers()
   * filters on it.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<BigInteger> LIST_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<BigInteger>(BroadcastMessageListMemberRecord.class, "listId");

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String,BigInteger> MEMBER_ID = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String,BigInteger>(BroadcastMessageListMemberRecord.class, "memberId",true,new MemberIdTypeConverterGetter());

  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long,Date> MEMBER_SINCE = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long,Date>(BroadcastMessageListMemberRecord.class, "memberSince",true,new MemberSinceTypeConverterGetter());

  /**
   * Same order as getCompiledStatementQuery() and the columns of the creation SQL.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{ID,LIST_ID,MEMBER_ID,MEMBER_SINCE};

  public final com.raizlabs.android.dbflow.converter.DateConverter memberSinceConverter;

  /**
   * Shared by listId and memberId, which are both stored as text.
   */
  public final com.raizlabs.android.dbflow.converter.BigIntegerConverter bigIntegerConverter;

  public BroadcastMessageListMemberAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looked up by class from the holder; each cast throws ClassCastException if the holder maps
    // Date or BigInteger to another converter type.
    this.memberSinceConverter = (com.raizlabs.android.dbflow.converter.DateConverter) holder.getTypeConverterForClass(Date.class);
    this.bigIntegerConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) holder.getTypeConverterForClass(BigInteger.class);
  }

  @Override
  public final Class<BroadcastMessageListMemberRecord> getModelClass() {
    return BroadcastMessageListMemberRecord.class;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<BroadcastMessageListMemberRecord> createSingleModelSaver() {
    // Returns a new saver on each call, which works with getAutoIncrementingId() and
    // updateAutoIncrement() below.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<BroadcastMessageListMemberRecord>();
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key takes no cascading action, so SQLite does not remove or change member rows
    // along with their list row; BroadcastMessageListAdapter2.delete() deletes them explicitly.
    // The referenced table name comes from FlowManager, so it matches the list adapter's
    // getTableName(), and a null memberId fails through NOT NULL ON CONFLICT FAIL.
    return "CREATE TABLE IF NOT EXISTS `BroadcastMessageListMemberRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listId` TEXT, `memberId` TEXT NOT NULL ON CONFLICT FAIL, `memberSince` TEXT, FOREIGN KEY(`listId`) REFERENCES " + FlowManager.getTableName(BroadcastMessageListRecord.class)+"(`listId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  // Binds all columns, then the id for the WHERE clause of the update statement.
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListMemberRecord model) {
    // The primitive int id is bound as a long, at 1 for SET and again at 5 for WHERE `id`=?.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getListId() != null?this.bigIntegerConverter.getDBValue(model.getListId()):null);
    statement.bindStringOrNull(3, model.getMemberId() != null?this.bigIntegerConverter.getDBValue(model.getMemberId()):null);
    statement.bindNumberOrNull(4, model.getMemberSince() != null?this.memberSinceConverter.getDBValue(model.getMemberSince()):null);
    statement.bindLong(5, model.getId());
  }

  @Override
  public final BroadcastMessageListMemberRecord newInstance() {
    return new BroadcastMessageListMemberRecord();
  }

  // Binds the id, then the remaining columns for the insert statement.
  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListMemberRecord model) {
    // The id goes at 1, then offset 1 puts the other columns at 2 to 4, matching the four
    // placeholders of getCompiledStatementQuery().
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  // Condition matching this record's primary key.
  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(BroadcastMessageListMemberRecord model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    // The int id is boxed for the comparison, so an unsaved record compares against 0.
    clause.and(ID.eq(model.getId()));
    return clause;
  }

  // Stores the generated id.
  @Override
  public final void updateAutoIncrement(BroadcastMessageListMemberRecord model,
                                       Number autoId) {
    // The generated Number is narrowed with intValue(); a value beyond the int range keeps only
    // its low 32 bits.
    model.setId(autoId.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(BroadcastMessageListMemberRecord model) {
    // Gives the saver the current int id, which is 0 for a record that was never saved or loaded.
    return model.getId();
  }

  // Binds all columns except the id after the given offset.
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListMemberRecord model,
                                              int offset) {
    // With offset 0 these fill placeholders 1 to 3 of getInsertStatementQuery(); with offset 1 they fill 2 to 4 of getCompiledStatementQuery().
    statement.bindStringOrNull(offset + 1, model.getListId() != null?this.bigIntegerConverter.getDBValue(model.getListId()):null);
    // memberId goes through the same converter as listId.
    statement.bindStringOrNull(offset + 2, model.getMemberId() != null?this.bigIntegerConverter.getDBValue(model.getMemberId()):null);
    statement.bindNumberOrNull(offset + 3, model.getMemberSince() != null?this.memberSinceConverter.getDBValue(model.getMemberSince()):null);
  }

  // Binds the id for the delete statement.
  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BroadcastMessageListMemberRecord model) {
    // Binds the primitive id, so the delete key is never SQL NULL.
    statement.bindLong(1, model.getId());
  }

  // Reads the record's fields from the cursor.
  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor,
                                   BroadcastMessageListMemberRecord model) {
    // getIntOrDefault yields 0 when the id column is missing or null, which exists() then treats
    // as unsaved.
    model.setId(cursor.getIntOrDefault("id"));
    int columnIndex = cursor.getColumnIndex("listId");
    // A missing or null column hands null to the converter instead of reading the cursor.
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setListId(this.bigIntegerConverter.getModelValue(cursor.getString(columnIndex)));
    } else {
      model.setListId(this.bigIntegerConverter.getModelValue((String)null));
    }
    columnIndex = cursor.getColumnIndex("memberId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setMemberId(this.bigIntegerConverter.getModelValue(cursor.getString(columnIndex)));
    } else {
      model.setMemberId(this.bigIntegerConverter.getModelValue((String)null));
    }
    columnIndex = cursor.getColumnIndex("memberSince");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      // memberSince comes back as a long and is converted to a Date, the reverse of
      // bindNumberOrNull in the binders.
      model.setMemberSince(this.memberSinceConverter.getModelValue(cursor.getLong(columnIndex)));
    } else {
      model.setMemberSince(this.memberSinceConverter.getModelValue((Long)null));
    }
  }

  // Whether a row with this record's id exists; unsaved records (id 0) never do.
  @Override
  public final boolean exists(BroadcastMessageListMemberRecord model,
                              com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
    // The id check short-circuits, so an unsaved record costs no query.
    return ((model.getId() > 0) && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(BroadcastMessageListMemberRecord.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper));
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders, four SET values and the id in WHERE, in the order bindToUpdateStatement()
    // binds them.
    return "UPDATE `BroadcastMessageListMemberRecord` SET `id`=?,`listId`=?,`memberId`=?,`memberSince`=? WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`BroadcastMessageListMemberRecord`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so the model's current id is written; bindToStatement() fills it at 1.
    return "INSERT INTO `BroadcastMessageListMemberRecord`(`id`,`listId`,`memberId`,`memberSince`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Bound by bindToDeleteStatement() with the int id.
    return "DELETE FROM `BroadcastMessageListMemberRecord` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns the next AUTOINCREMENT value.
    return "INSERT INTO `BroadcastMessageListMemberRecord`(`listId`,`memberId`,`memberSince`) VALUES (?,?,?)";
  }

  /**
   * Static accessors let MemberIdTypeConverterGetter and MemberSinceTypeConverterGetter reach the
   * converters of the registered adapter instance.
   */
  public static com.raizlabs.android.dbflow.converter.DateConverter getMemberSinceConverter(BroadcastMessageListMemberAdapter adapter) {
    return adapter.memberSinceConverter;
  }

  public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getBigIntegerConverter(BroadcastMessageListMemberAdapter adapter) {
    return adapter.bigIntegerConverter;
  }
}

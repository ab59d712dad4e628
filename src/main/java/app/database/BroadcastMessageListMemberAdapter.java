package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.math.BigInteger;
import java.util.Date;

/**
 * Maps list members to their table, where the id is autoincremented by the database.
 */
public final class BroadcastMessageListMemberAdapter extends d.j.a.a.i.d_2<BroadcastMessageListMemberRecord> {
  public static final d.j.a.a.g.a.a.b_2<Integer> ID = new d.j.a.a.g.a.a.b_2<Integer>(BroadcastMessageListMemberRecord.class, "id");

  public static final d.j.a.a.g.a.a.b_2<BigInteger> LIST_ID = new d.j.a.a.g.a.a.b_2<BigInteger>(BroadcastMessageListMemberRecord.class, "listId");

  public static final d.j.a.a.g.a.a.d_2<String,BigInteger> MEMBER_ID = new d.j.a.a.g.a.a.d_2<String,BigInteger>(BroadcastMessageListMemberRecord.class, "memberId",true,new MemberIdTypeConverterGetter());

  public static final d.j.a.a.g.a.a.d_2<Long,Date> MEMBER_SINCE = new d.j.a.a.g.a.a.d_2<Long,Date>(BroadcastMessageListMemberRecord.class, "memberSince",true,new MemberSinceTypeConverterGetter());

  public static final d.j.a.a.g.a.a.a_2[] ALL_COLUMN_PROPERTIES = new d.j.a.a.g.a.a.a_2[]{ID,LIST_ID,MEMBER_ID,MEMBER_SINCE};

  public final d.j.a.a.c.f_2 memberSinceConverter;

  /**
   * One BigInteger converter serves both listId and memberId.
   */
  public final d.j.a.a.c.b_2 bigIntegerConverter;

  public BroadcastMessageListMemberAdapter(d.j.a.a.b.c_2 holder, d.j.a.a.b.b_2 databaseDefinition) {
    super(databaseDefinition);
    this.memberSinceConverter = (d.j.a.a.c.f_2) holder.getTypeConverterForClass(Date.class);
    this.bigIntegerConverter = (d.j.a.a.c.b_2) holder.getTypeConverterForClass(BigInteger.class);
  }

  @Override
  public final Class<BroadcastMessageListMemberRecord> e() {
    return BroadcastMessageListMemberRecord.class;
  }

  @Override
  public final d.j.a.a.g.d.c_2<BroadcastMessageListMemberRecord> p() {
    return new d.j.a.a.g.d.a_2<BroadcastMessageListMemberRecord>();
  }

  @Override
  public final String s() {
    // The foreign key has no cascade, so deleting a list does not remove its member rows here.
    // Null memberId fails the statement.
    return "CREATE TABLE IF NOT EXISTS `BroadcastMessageListMemberRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `listId` TEXT, `memberId` TEXT NOT NULL ON CONFLICT FAIL, `memberSince` TEXT, FOREIGN KEY(`listId`) REFERENCES " + FlowManager.j(BroadcastMessageListRecord.class)+"(`listId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  // Binds all columns, then the id for the WHERE clause of the update statement.
  @Override
  public final void b(d.j.a.a.i.a.g_2 statement, BroadcastMessageListMemberRecord model) {
    // The id is bound twice: at 1 for the SET list and at 5 for WHERE `id`=?.
    statement.a(1, model.getId());
    statement.b(2, model.getListId() != null?this.bigIntegerConverter.a(model.getListId()):null);
    statement.b(3, model.getMemberId() != null?this.bigIntegerConverter.a(model.getMemberId()):null);
    statement.a(4, model.getMemberSince() != null?this.memberSinceConverter.a(model.getMemberSince()):null);
    statement.a(5, model.getId());
  }

  @Override
  public final BroadcastMessageListMemberRecord j() {
    return new BroadcastMessageListMemberRecord();
  }

  // Binds the id, then the remaining columns for the insert statement.
  @Override
  public final void d(d.j.a.a.i.a.g_2 statement, BroadcastMessageListMemberRecord model) {
    // The id goes at 1, then offset 1 puts the other columns at 2 to 4, matching the four
    // placeholders of r().
    statement.a(1, model.getId());
    a(statement, model, 1);
  }

  // Condition matching this record's primary key.
  @Override
  public final d.j.a.a.g.a.p a(BroadcastMessageListMemberRecord model) {
    d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
    clause.a(ID.a(model.getId()));
    return clause;
  }

  // Stores the generated id.
  @Override
  public final void a(BroadcastMessageListMemberRecord model,
                                       Number autoId) {
    // intValue() truncates ids beyond int range; for example, 2147483648 becomes -2147483648.
    model.setId(autoId.intValue());
  }

  @Override
  public final Number c(BroadcastMessageListMemberRecord model) {
    return model.getId();
  }

  // Binds all columns except the id after the given offset.
  @Override
  public final void a(d.j.a.a.i.a.g_2 statement, BroadcastMessageListMemberRecord model,
                                              int offset) {
    // With offset 0 these fill placeholders 1 to 3 of w(); with offset 1 they fill 2 to 4 of r().
    statement.b(offset + 1, model.getListId() != null?this.bigIntegerConverter.a(model.getListId()):null);
    statement.b(offset + 2, model.getMemberId() != null?this.bigIntegerConverter.a(model.getMemberId()):null);
    statement.a(offset + 3, model.getMemberSince() != null?this.memberSinceConverter.a(model.getMemberSince()):null);
  }

  // Binds the id for the delete statement.
  @Override
  public final void a(d.j.a.a.i.a.g_2 statement, BroadcastMessageListMemberRecord model) {
    statement.a(1, model.getId());
  }

  // Reads the record's fields from the cursor.
  @Override
  public final void a(d.j.a.a.i.a.j_2 cursor,
                                   BroadcastMessageListMemberRecord model) {
    model.setId(cursor.a("id"));
    int columnIndex = cursor.getColumnIndex("listId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setListId(this.bigIntegerConverter.a(cursor.getString(columnIndex)));
    } else {
      model.setListId(this.bigIntegerConverter.a((String)null));
    }
    columnIndex = cursor.getColumnIndex("memberId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setMemberId(this.bigIntegerConverter.a(cursor.getString(columnIndex)));
    } else {
      model.setMemberId(this.bigIntegerConverter.a((String)null));
    }
    columnIndex = cursor.getColumnIndex("memberSince");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setMemberSince(this.memberSinceConverter.a(cursor.getLong(columnIndex)));
    } else {
      model.setMemberSince(this.memberSinceConverter.a((Long)null));
    }
  }

  // Whether a row with this record's id exists; unsaved records (id 0) never do.
  @Override
  public final boolean a(BroadcastMessageListMemberRecord model,
                              d.j.a.a.i.a.i_2 databaseWrapper) {
    return ((model.getId() > 0) && d.j.a.a.g.a.s.b().a(BroadcastMessageListMemberRecord.class).a(a(model)).c(databaseWrapper));
  }

  @Override
  public final String A() {
    return "UPDATE `BroadcastMessageListMemberRecord` SET `id`=?,`listId`=?,`memberId`=?,`memberSince`=? WHERE `id`=?";
  }

  @Override
  public final String a() {
    return "`BroadcastMessageListMemberRecord`";
  }

  @Override
  public final String r() {
    return "INSERT INTO `BroadcastMessageListMemberRecord`(`id`,`listId`,`memberId`,`memberSince`) VALUES (?,?,?,?)";
  }

  @Override
  public final String u() {
    return "DELETE FROM `BroadcastMessageListMemberRecord` WHERE `id`=?";
  }

  @Override
  public final String w() {
    // Leaves out the id so the database assigns the autoincrement value, which is then stored back
    // on the record.
    return "INSERT INTO `BroadcastMessageListMemberRecord`(`listId`,`memberId`,`memberSince`) VALUES (?,?,?)";
  }

  public static d.j.a.a.c.f_2 getMemberSinceConverter(BroadcastMessageListMemberAdapter adapter) {
    return adapter.memberSinceConverter;
  }

  public static d.j.a.a.c.b_2 getBigIntegerConverter(BroadcastMessageListMemberAdapter adapter) {
    return adapter.bigIntegerConverter;
  }
}

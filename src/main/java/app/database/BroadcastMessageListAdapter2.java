package app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.math.BigInteger;
import java.util.Date;

/**
 * listId is the primary key, stored as text. Members are written and deleted here in code, because
 * the schema does not cascade to them.
 */
public final class BroadcastMessageListAdapter2 extends d.j.a.a.i.d_2<BroadcastMessageListRecord> {
  public static final d.j.a.a.g.a.a.d_2<String,BigInteger> LIST_ID = new d.j.a.a.g.a.a.d_2<String,BigInteger>(BroadcastMessageListRecord.class, "listId",true,new ListIdTypeConverterGetter());

  public static final d.j.a.a.g.a.a.b_2<String> NAME = new d.j.a.a.g.a.a.b_2<String>(BroadcastMessageListRecord.class, "name");

  public static final d.j.a.a.g.a.a.d_2<Long,Date> CREATED = new d.j.a.a.g.a.a.d_2<Long,Date>(BroadcastMessageListRecord.class, "created",true,new CreatedTypeConverterGetter());

  public static final d.j.a.a.g.a.a.a_2[] ALL_COLUMN_PROPERTIES = new d.j.a.a.g.a.a.a_2[]{LIST_ID,NAME,CREATED};

  public final d.j.a.a.c.f_2 createdConverter;

  public final d.j.a.a.c.b_2 listIdConverter;

  public BroadcastMessageListAdapter2(d.j.a.a.b.c_2 holder, d.j.a.a.b.b_2 databaseDefinition) {
    super(databaseDefinition);
    this.createdConverter = (d.j.a.a.c.f_2) holder.getTypeConverterForClass(Date.class);
    this.listIdConverter = (d.j.a.a.c.b_2) holder.getTypeConverterForClass(BigInteger.class);
  }

  // Inserts the list, then its members.
  @Override
  public final boolean e(BroadcastMessageListRecord model) {
    // The list row is written before its members, and the result reports only the list row.
    boolean ret = super.e(model);
    if (model.getMembers() != null) {
      // getMembers() may query the database first if no members are cached.
      FlowManager.d(BroadcastMessageListMemberRecord.class).b(model.getMembers());
    }
    return ret;
  }

  // Updates the list, then its members.
  @Override
  public final boolean f(BroadcastMessageListRecord model) {
    boolean ret = super.f(model);
    if (model.getMembers() != null) {
      FlowManager.d(BroadcastMessageListMemberRecord.class).c(model.getMembers());
    }
    return ret;
  }

  @Override
  public final Class<BroadcastMessageListRecord> e() {
    return BroadcastMessageListRecord.class;
  }

  @Override
  public final BroadcastMessageListRecord j() {
    return new BroadcastMessageListRecord();
  }

  // Binds all columns, then the list id for the WHERE clause of the update statement.
  @Override
  public final void b(d.j.a.a.i.a.g_2 statement, BroadcastMessageListRecord model) {
    // The same value feeds both SET and WHERE. An update therefore only matches a row already
    // stored under the model's current listId; changing listId on the model will not move an old
    // row.
    String listIdValue = model.getListId() != null?this.listIdConverter.a(model.getListId()):null;
    statement.b(1, listIdValue);
    statement.b(2, model.getName());
    statement.a(3, model.getCreated() != null?this.createdConverter.a(model.getCreated()):null);
    statement.b(4, listIdValue);
  }

  // Binds all columns after the given offset.
  @Override
  public final void a(d.j.a.a.i.a.g_2 statement, BroadcastMessageListRecord model, int offset) {
    statement.b(offset + 1, model.getListId() != null?this.listIdConverter.a(model.getListId()):null);
    statement.b(offset + 2, model.getName());
    statement.a(offset + 3, model.getCreated() != null?this.createdConverter.a(model.getCreated()):null);
  }

  // Condition matching this list's primary key.
  @Override
  public final d.j.a.a.g.a.p a(BroadcastMessageListRecord model) {
    d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
    String listIdValue = model.getListId() != null?this.listIdConverter.a(model.getListId()):null;
    // Compares against the already converted string, so it matches the stored text exactly.
    clause.a((d.j.a.a.g.a.o<String>) ((d.j.a.a.g.a.a.b_2) LIST_ID.c()).a((Object) listIdValue));
    return clause;
  }

  // Binds the list id for the delete statement.
  @Override
  public final void a(d.j.a.a.i.a.g_2 statement, BroadcastMessageListRecord model) {
    statement.b(1, (model.getListId() != null?this.listIdConverter.a(model.getListId()):null));
  }

  // Reads the list's fields from the cursor and loads its members.
  @Override
  public final void a(d.j.a.a.i.a.j_2 cursor, BroadcastMessageListRecord model) {
    int columnIndex = cursor.getColumnIndex("listId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setListId(this.listIdConverter.a(cursor.getString(columnIndex)));
    } else {
      model.setListId(this.listIdConverter.a((String)null));
    }
    model.setName(cursor.c("name"));
    columnIndex = cursor.getColumnIndex("created");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setCreated(this.createdConverter.a(cursor.getLong(columnIndex)));
    } else {
      model.setCreated(this.createdConverter.a((Long)null));
    }
    // Loading a list also queries its members, which is one extra query per loaded list.
    model.getMembers();
  }

  // Whether a row with this list's id exists.
  @Override
  public final boolean a(BroadcastMessageListRecord model, d.j.a.a.i.a.i_2 databaseWrapper) {
    return d.j.a.a.g.a.s.b().a(BroadcastMessageListRecord.class).a(a(model)).c(databaseWrapper);
  }

  // Deletes the list and its members, then clears the cached members.
  @Override
  public final boolean b(BroadcastMessageListRecord model) {
    // The list row is deleted first, then its members.
    boolean ret = super.b(model);
    if (model.getMembers() != null) {
      FlowManager.d(BroadcastMessageListMemberRecord.class).a(model.getMembers());
    }
    // Clearing the cache makes the next getMembers() query again.
    model.setMembers(null);
    return ret;
  }

  @Override
  public final String A() {
    return "UPDATE `BroadcastMessageListRecord` SET `listId`=?,`name`=?,`created`=? WHERE `listId`=?";
  }

  @Override
  public final String a() {
    return "`BroadcastMessageListRecord`";
  }

  @Override
  public final String r() {
    return "INSERT INTO `BroadcastMessageListRecord`(`listId`,`name`,`created`) VALUES (?,?,?)";
  }

  @Override
  public final String s() {
    // A null name fails the statement because of NOT NULL ON CONFLICT FAIL.
    return "CREATE TABLE IF NOT EXISTS `BroadcastMessageListRecord`(`listId` TEXT, `name` TEXT NOT NULL ON CONFLICT FAIL, `created` TEXT, PRIMARY KEY(`listId`))";
  }

  @Override
  public final String u() {
    return "DELETE FROM `BroadcastMessageListRecord` WHERE `listId`=?";
  }

  public static d.j.a.a.c.f_2 getCreatedConverter(BroadcastMessageListAdapter2 adapter) {
    return adapter.createdConverter;
  }

  public static d.j.a.a.c.b_2 getListIdConverter(BroadcastMessageListAdapter2 adapter) {
    return adapter.listIdConverter;
  }
}

package app.database;

import com.ralvetro.crypttalk.enums.NotificationTypes;

import java.math.BigInteger;
import java.util.Date;

/**
 * Maps NotificationModel to the `NotificationRecord` table. The binders below must use the same
 * column order as the SQL strings in A(), r() and s().
 */
public final class NotificationRecordAdapter extends d.j.a.a.i.d_2<NotificationModel> {
  public static final d.j.a.a.g.a.a.b_2<Integer> ID = new d.j.a.a.g.a.a.b_2<Integer>(NotificationModel.class, "id");

  /**
   * The timestamp travels as a Long and is converted through the converter that
   * TimestampTypeConverterGetter supplies.
   */
  public static final d.j.a.a.g.a.a.d_2<Long,Date> TIMESTAMP = new d.j.a.a.g.a.a.d_2<Long,Date>(NotificationModel.class, "timestamp",true,new TimestampTypeConverterGetter());

  public static final d.j.a.a.g.a.a.e_2<String,NotificationTypes> TYPE = new d.j.a.a.g.a.a.e_2<String,NotificationTypes>(NotificationModel.class, "type");

  public static final d.j.a.a.g.a.a.d_2<String,BigInteger> CONTACT_ID = new d.j.a.a.g.a.a.d_2<String,BigInteger>(NotificationModel.class, "contactId",true,new ContactIdTypeConverterGetter());

  public static final d.j.a.a.g.a.a.b_2<Boolean> READ = new d.j.a.a.g.a.a.b_2<Boolean>(NotificationModel.class, "read");

  public static final d.j.a.a.g.a.a.d_2<Integer,Boolean> ACCEPTED = new d.j.a.a.g.a.a.d_2<Integer,Boolean>(NotificationModel.class, "accepted",true,new AcceptedTypeConverterGetter());

  public static final d.j.a.a.g.a.a.b_2<String> DESCRIPTION = new d.j.a.a.g.a.a.b_2<String>(NotificationModel.class, "description");

  public static final d.j.a.a.g.a.a.b_2<String> INCOMING_DISPLAY_NAME = new d.j.a.a.g.a.a.b_2<String>(NotificationModel.class, "incomingDisplayName");

  /**
   * Listed in the table's column order, which is also the placeholder order of r().
   */
  public static final d.j.a.a.g.a.a.a_2[] ALL_COLUMN_PROPERTIES = new d.j.a.a.g.a.a.a_2[]{ID,TIMESTAMP,TYPE,CONTACT_ID,READ,ACCEPTED,DESCRIPTION,INCOMING_DISPLAY_NAME};

  public final d.j.a.a.c.f_2 timestampConverter;

  public final d.j.a.a.c.c_2 acceptedConverter;

  public final d.j.a.a.c.b_2 contactIdConverter;

  public NotificationRecordAdapter(d.j.a.a.b.c_2 holder, d.j.a.a.b.b_2 databaseDefinition) {
    super(databaseDefinition);
    // Converters come from the holder's per-class registry. Each cast throws ClassCastException if
    // another converter type is registered for Date, Boolean or BigInteger.
    this.timestampConverter = (d.j.a.a.c.f_2) holder.getTypeConverterForClass(Date.class);
    this.acceptedConverter = (d.j.a.a.c.c_2) holder.getTypeConverterForClass(Boolean.class);
    this.contactIdConverter = (d.j.a.a.c.b_2) holder.getTypeConverterForClass(BigInteger.class);
  }

  @Override
  public final Class<NotificationModel> e() {
    return NotificationModel.class;
  }

  @Override
  public final NotificationModel j() {
    return new NotificationModel();
  }

  // Binds all columns, then the id for the WHERE clause of the update statement.
  @Override
  public final void b(d.j.a.a.i.a.g_2 statement, NotificationModel model) {
    // Indices 1 to 8 follow the SET list in A(), and index 9 fills its WHERE `id`=?. Adding a
    // column shifts the WHERE index.
    statement.a(1, model.getId());
    statement.a(2, model.getTimestamp() != null?this.timestampConverter.a(model.getTimestamp()):null);
    // The type is stored by enum constant name, so renaming a constant leaves old rows unreadable
    // as that type.
    statement.b(3, model.getType() != null?model.getType().name():null);
    statement.b(4, model.getCustomerId2() != null?this.contactIdConverter.a(model.getCustomerId2()):null);
    // Always stored as 1 or 0, never NULL.
    statement.a(5, model.isRead()?1L:0L);
    statement.a(6, model.getAcceptedFlag() != null?this.acceptedConverter.a(model.getAcceptedFlag()):null);
    statement.b(7, model.getDescription());
    statement.b(8, model.getContactName());
    statement.a(9, model.getId());
  }

  // Binds all columns after the given offset.
  @Override
  public final void a(d.j.a.a.i.a.g_2 statement, NotificationModel model, int offset) {
    // With offset 0 this fills placeholders 1 to 8 of the insert in r(). A caller with earlier
    // placeholders passes their count.
    statement.a(offset + 1, model.getId());
    statement.a(offset + 2, model.getTimestamp() != null?this.timestampConverter.a(model.getTimestamp()):null);
    statement.b(offset + 3, model.getType() != null?model.getType().name():null);
    statement.b(offset + 4, model.getCustomerId2() != null?this.contactIdConverter.a(model.getCustomerId2()):null);
    statement.a(offset + 5, model.isRead()?1L:0L);
    statement.a(offset + 6, model.getAcceptedFlag() != null?this.acceptedConverter.a(model.getAcceptedFlag()):null);
    statement.b(offset + 7, model.getDescription());
    statement.b(offset + 8, model.getContactName());
  }

  // Binds the id for the delete statement.
  @Override
  public final void a(d.j.a.a.i.a.g_2 statement, NotificationModel model) {
    statement.a(1, model.getId());
  }

  // Reads the model's fields from the cursor.
  @Override
  public final void a(d.j.a.a.i.a.j_2 cursor, NotificationModel model) {
    model.setId(cursor.a("id", (Integer)null));
    int columnIndex = cursor.getColumnIndex("timestamp");
    // A missing column and an SQL NULL are both handed to the converter as null.
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setTimestamp(this.timestampConverter.a(cursor.getLong(columnIndex)));
    } else {
      model.setTimestamp(this.timestampConverter.a((Long)null));
    }
    columnIndex = cursor.getColumnIndex("type");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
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
      model.setCustomerId(this.contactIdConverter.a(cursor.getString(columnIndex)));
    } else {
      model.setCustomerId(this.contactIdConverter.a((String)null));
    }
    columnIndex = cursor.getColumnIndex("read");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setRead(cursor.a(columnIndex));
    } else {
      // An absent or NULL value reads as unread.
      model.setRead(false);
    }
    columnIndex = cursor.getColumnIndex("accepted");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      model.setAccepted(this.acceptedConverter.a(cursor.getInt(columnIndex)));
    } else {
      model.setAccepted(this.acceptedConverter.a((Integer)null));
    }
    model.setDescription(cursor.c("description"));
    model.setContactName(cursor.c("incomingDisplayName"));
  }

  // Whether a row with this model's id exists.
  @Override
  public final boolean a(NotificationModel model, d.j.a.a.i.a.i_2 databaseWrapper) {
    return d.j.a.a.g.a.s.b().a(NotificationModel.class).a(a(model)).c(databaseWrapper);
  }

  // Condition matching this model's primary key.
  @Override
  public final d.j.a.a.g.a.p a(NotificationModel model) {
    d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
    clause.a(ID.a(model.getId()));
    return clause;
  }

  @Override
  public final String A() {
    // Placeholder order here is what b() binds against.
    return "UPDATE `NotificationRecord` SET `id`=?,`timestamp`=?,`type`=?,`contactId`=?,`read`=?,`accepted`=?,`description`=?,`incomingDisplayName`=? WHERE `id`=?";
  }

  @Override
  public final String a() {
    return "`NotificationRecord`";
  }

  @Override
  public final String r() {
    return "INSERT INTO `NotificationRecord`(`id`,`timestamp`,`type`,`contactId`,`read`,`accepted`,`description`,`incomingDisplayName`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String s() {
    // `timestamp` and `type` are NOT NULL ON CONFLICT FAIL, so an insert or update with either
    // left null aborts that statement.
    return "CREATE TABLE IF NOT EXISTS `NotificationRecord`(`id` INTEGER, `timestamp` TEXT NOT NULL ON CONFLICT FAIL, `type` TEXT NOT NULL ON CONFLICT FAIL, `contactId` TEXT, `read` INTEGER, `accepted` INTEGER, `description` TEXT, `incomingDisplayName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String u() {
    return "DELETE FROM `NotificationRecord` WHERE `id`=?";
  }

  /**
   * These static accessors hand the converters to code holding only an adapter instance.
   */
  public static d.j.a.a.c.f_2 getTimestampConverter(NotificationRecordAdapter adapter) {
    return adapter.timestampConverter;
  }

  public static d.j.a.a.c.b_2 getContactIdConverter(NotificationRecordAdapter adapter) {
    return adapter.contactIdConverter;
  }

  public static d.j.a.a.c.c_2 getAcceptedConverter(NotificationRecordAdapter adapter) {
    return adapter.acceptedConverter;
  }
}

/*
 * Holds one broadcast list row (listId, name and created) plus a members list that getMembers()
 * fills lazily from the member table. BroadcastMessageListAdapter2 reads and writes these fields,
 * passes save, update and delete on to the members, and clears the cache with setMembers(null)
 * after a delete.
 */
package app.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class BroadcastMessageListRecord extends BaseModel {

  /**
   * ID of the list
   */
  public BigInteger listId;

  /**
   * Name of the list
   */
  public String name;

  /**
   * When this list was created
   */
  public Date created;

  /**
   * All members of this list
   */
  public List<BroadcastMessageListMemberRecord> members;

  public void setMembers(List<BroadcastMessageListMemberRecord> members) {
    this.members = members;
  }

  @Override
  public boolean update() {
    return super.update();
  }

  public Date getCreated() {
    return created;
  }

  public BigInteger getListId() {
    return listId;
  }

  // Loads the members from the database while none are cached.
  public List<BroadcastMessageListMemberRecord> getMembers() {
    // An empty list counts as uncached, so a list with no members queries again on every call; the
    // empty property array selects every column of the matching member rows.
    if (members == null || members.isEmpty())
      members = com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(BroadcastMessageListMemberRecord.class)
              .where(BroadcastMessageListMemberAdapter.LIST_ID.eq(listId)).queryList();
    return members;
  }

  public String getName() {
    return name;
  }

  public void setListId(BigInteger listId) {
    this.listId = listId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setCreated(Date created) {
    this.created = created;
  }

  @Override
  public boolean save() {
    return super.save();
  }
}

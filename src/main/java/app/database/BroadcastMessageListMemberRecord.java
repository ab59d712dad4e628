package app.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigInteger;
import java.util.Date;

/**
 * One member of a broadcast list. Its listId links it to a BroadcastMessageListRecord row.
 */
public class BroadcastMessageListMemberRecord extends BaseModel {

  /**
   * Stays 0 until an insert stores the generated id. The adapter treats ids of 0 or less as not
   * yet saved.
   */
  public int id;

  /**
   * The id of the list this record belongs to
   */
  public BigInteger listId;

  /**
   * ID of the list member
   */
  public BigInteger memberId;

  /**
   * A timestamp of when the user joined this list.
   */
  public Date memberSince;


  public void setId(int id) {
    this.id = id;
  }

  public void setMemberId(BigInteger memberId) {
    this.memberId = memberId;
  }

  @Override
  public boolean update() {
    return super.update();
  }

  public int getId() {
    return id;
  }

  public BigInteger getListId() {
    return listId;
  }

  public BigInteger getMemberId() {
    return memberId;
  }

  public Date getMemberSince() {
    return memberSince;
  }

  public void setListId(BigInteger listId) {
    this.listId = listId;
  }

  public void setMemberSince(Date memberSince) {
    this.memberSince = memberSince;
  }

  @Override
  public boolean save() {
    return super.save();
  }
}

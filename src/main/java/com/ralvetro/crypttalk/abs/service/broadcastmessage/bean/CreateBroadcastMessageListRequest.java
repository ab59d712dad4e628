/*
 * Carries the name and recipient members for creating a broadcast message list. Lombok fluent
 * setters return the request, so calls chain as request.name(n).members(m).
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.Member;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.types.Longname;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class CreateBroadcastMessageListRequest extends RequestBase {

  /**
   * Name of the new broadcast message list
   */
  @Longname
  public String name;

  /**
   * List of recipients
   */
  public List<Member> members;

  /**
   * Lombok's generated equals calls this on the other object, so only instances of this type
   * compare equal.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof CreateBroadcastMessageListRequest;
  }

}

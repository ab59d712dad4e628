/*
 * Carries the identifier of an existing broadcast message list and its recipient members for an
 * update; Lombok fluent setters return the request, so calls chain.
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.Member;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;
import com.ralvetro.crypttalk.abs.validation.types.ListId;

import java.math.BigInteger;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class UpdateBroadcastMessageListRequest extends RequestBase {
  /**
   * Id of message list
   */
  @ListId
  public BigInteger listId;

  /**
   * List of recipients
   */
  public List<Member> members;

  /**
   * Lombok's equals asks the other object through this, keeping matches to this type.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof UpdateBroadcastMessageListRequest;
  }

}

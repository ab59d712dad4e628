/*
 * Carries the identifier of the broadcast message list to delete, with Lombok fluent accessors
 * listId() and listId(value).
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

import java.math.BigInteger;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class DeleteBroadcastMessageListRequest extends RequestBase {
  /**
   * Id of message list
   */
  public BigInteger listId;

  /**
   * Gates Lombok's equals to this type.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof DeleteBroadcastMessageListRequest;
  }

}

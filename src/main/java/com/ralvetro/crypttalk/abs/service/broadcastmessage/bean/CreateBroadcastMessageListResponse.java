/*
 * Response to list creation, extending ResponseBase with the identifier of the new list; Lombok
 * supplies fluent accessors, equals and hashCode.
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.ListId;

import java.math.BigInteger;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@NoArgsConstructor
public class CreateBroadcastMessageListResponse extends ResponseBase {

  @ListId
  public BigInteger listId;

  /**
   * Restricts equality to instances of this response type.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof CreateBroadcastMessageListResponse;
  }

}

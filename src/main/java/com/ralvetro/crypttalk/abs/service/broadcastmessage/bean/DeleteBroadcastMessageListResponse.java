/*
 * Response to list deletion, adding no fields to ResponseBase, so Lombok's equals has no fields of
 * its own to compare.
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
@NoArgsConstructor
public class DeleteBroadcastMessageListResponse extends ResponseBase {

  /**
   * With no own fields, any two instances of this type compare equal.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof DeleteBroadcastMessageListResponse;
  }

}

/*
 * Response carrying the found broadcast message lists as FoundList entries, with Lombok fluent
 * accessors, equals and hashCode over that field.
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.FoundList;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class GetBroadcastMessageListsResponse extends ResponseBase {

  public List<FoundList> foundLists;

  /**
   * Limits equality to this response type.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof GetBroadcastMessageListsResponse;
  }

}

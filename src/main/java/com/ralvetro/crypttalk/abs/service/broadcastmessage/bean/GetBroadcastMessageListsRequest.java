/*
 * Carries the identifiers of the broadcast message lists to fetch; each element is a ListId bean,
 * not a raw number.
 */
package com.ralvetro.crypttalk.abs.service.broadcastmessage.bean;

import com.ralvetro.crypttalk.abs.service.bean.ListId;
import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class GetBroadcastMessageListsRequest extends RequestBase {

  /**
   * A list of list ids
   */
  public List<ListId> lists;

  /**
   * Limits equality to this request type.
   */
  @Override
  public boolean canEqual(Object o) {
    return o instanceof GetBroadcastMessageListsRequest;
  }

}

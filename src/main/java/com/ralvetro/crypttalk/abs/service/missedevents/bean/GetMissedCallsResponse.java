/*
 * Response listing MissedCall entries, with fluent chained accessors from Lombok and a
 * hand-written toString.
 */
package com.ralvetro.crypttalk.abs.service.missedevents.bean;

import com.ralvetro.crypttalk.abs.service.bean.MissedCall;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class GetMissedCallsResponse extends ResponseBase {

    /**
     * Starts empty, so readers need no null check unless a setter replaces the list.
     */
    public List<MissedCall> missedCalls = new ArrayList<>();

    @Override
    public String toString() {
        return "GetMissedCallsResponse(" +
                "missedCalls=" + missedCalls +
                ")";
    }
}

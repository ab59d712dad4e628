/*
 * Response listing pending invitations in two ways: as matched customer records and as plain email
 * addresses.
 */
package com.ralvetro.crypttalk.abs.service.invitation.bean;

import com.ralvetro.crypttalk.abs.service.bean.FoundCustomer;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.validation.types.Email;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class GetPendingInvitationsResponse extends ResponseBase {

    /**
     * Both lists start empty rather than null, so callers can add to them or loop over them
     * without null checks.
     */
    public List<FoundCustomer> foundCustomers = new ArrayList<>();

    @Email
    public List<String> email = new ArrayList<>();
}

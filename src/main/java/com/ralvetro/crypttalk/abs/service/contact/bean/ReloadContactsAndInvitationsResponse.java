/*
 * Response returning contacts as FoundCustomer entries and invitations as Invitation entries, each
 * reachable through a fluent getter named after its field.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.FoundCustomer;
import com.ralvetro.crypttalk.abs.service.bean.Invitation;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Accessors(fluent = true)
public class ReloadContactsAndInvitationsResponse extends ResponseBase {
    /**
     * Both lists start as empty ArrayLists, so reading either before its setter is called gives an
     * empty list, not null.
     */
    @Getter public List<FoundCustomer> contacts = new ArrayList<>();
    @Getter public List<Invitation> invitations = new ArrayList<>();
}

/*
 * Request to reload contacts and invitations; it has no fields.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

public class ReloadContactsAndInvitationsRequest extends RequestBase {}

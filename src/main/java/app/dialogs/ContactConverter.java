/*
 * Static helpers that turn directory-search results and invitations into SipContact rows, pull a
 * numeric customer id out of a SIP caller string, and frame a bare certificate body with PEM
 * header and footer lines. Each converter builds a new list in input order, one contact per
 * element, and replaces null text fields with empty strings so later code never sees null there.
 */
package app.dialogs;

import com.ralvetro.crypttalk.abs.service.bean.FoundCustomer;
import com.ralvetro.crypttalk.abs.service.bean.Invitation;
import com.ralvetro.crypttalk.enums.ContactNameTypeEnum;
import com.ralvetro.crypttalk.enums.ContactStatus;

import app.model.SipContact;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ContactConverter {

	public static boolean enabled = true;

	public static boolean forced = false;

	/**
	 * Puts the body unchanged between the BEGIN and END lines, each on its own line, and ends with
	 * a newline.
	 */
	public static String wrapCertificate(String certificate) {
		return "-----BEGIN CERTIFICATE-----"
				+ "\n" + certificate + "\n"
				+ "-----END CERTIFICATE-----\n";
	}


	/**
	 * The id is the text between the scheme prefix and the first '@'. For example,
	 * "<sip:1234@host>" gives 1234, "sips:77@host" gives 77 and "42@host" gives 42. A caller
	 * matching none of these forms, such as "<42@host>", gives ZERO.
	 */
	public static BigInteger parseSipUserId(String caller) {
		if (caller.contains("sip:")) {
			int sipPartIndex = caller.indexOf("sip:");
			int domainPartPosition = caller.indexOf("@");
			// If '@' is missing or comes before the prefix, substring throws. An id with
			// non-digits makes BigInteger throw NumberFormatException.
			String customerId = caller.substring(sipPartIndex + 4, domainPartPosition);
			return new BigInteger(customerId);
		} else if (caller.contains("sips:")) {
			int sipPartIndex = caller.indexOf("sips:");
			int domainPartPosition = caller.indexOf("@");
			String customerId = caller.substring(sipPartIndex + 5, domainPartPosition);
			return new BigInteger(customerId);
		} else  if (!caller.contains("<") && caller.contains("@")) {
			int domainPartPosition = caller.indexOf("@");
			String customerId = caller.substring(0, domainPartPosition);
			return new BigInteger(customerId);
		}
		return BigInteger.ZERO;
	}

	/**
	 * Every found customer becomes a pending contact with status R and the caller's name order.
	 * customerId and known are copied as they are.
	 */
	public static List<SipContact> convertFoundCustomers(List<FoundCustomer> customers, ContactNameTypeEnum contactNameTypeEnum) {
		List<SipContact> result = new ArrayList<>();
		for (FoundCustomer customer : customers) {
			SipContact sipContact = new SipContact();
			sipContact.setCustomerId(customer.customerId());
			sipContact.setDisplayName(customer.displayName() != null ? customer.displayName() : "");
			sipContact.setFirstName(customer.firstName() != null ? customer.firstName() : "");
			sipContact.setLastName(customer.lastName() != null ? customer.lastName() : "");
			sipContact.setEmail(customer.email() != null ? customer.email() : "");
			sipContact.setDomain(customer.domain() != null ? customer.domain() : "");
			// The phone number is filled from the customer's title field.
			sipContact.setPhoneNumber(customer.title() != null ? customer.title() : "");
			sipContact.setLanguage("");
			sipContact.setStatus(ContactStatus.R);
			sipContact.setKnown(customer.known());
			sipContact.setPending(true);
			sipContact.setNameDisplayOrder(contactNameTypeEnum);
			result.add(sipContact);
		}
		return result;
	}

	public static List<SipContact> convertInvitations(List<Invitation> invitations, ContactNameTypeEnum contactNameTypeEnum) {
		List<SipContact> result = new ArrayList<>();
		for (Invitation invitation : invitations) {
			SipContact sipContact = new SipContact();
			sipContact.setCustomerId(invitation.customerId());
			sipContact.setDisplayName(invitation.displayName() != null ? invitation.displayName() : "");
			sipContact.setFirstName(invitation.firstName() != null ? invitation.firstName() : "");
			sipContact.setLastName(invitation.lastName() != null ? invitation.lastName() : "");
			sipContact.setEmail(invitation.email() != null ? invitation.email() : "");
			sipContact.setDomain(invitation.domain() != null ? invitation.domain() : "");
			sipContact.setPhoneNumber("");
			sipContact.setKnown(false);
			sipContact.setLanguage("");
			// Maps by constant name, so the invitation status must share its name with a
			// ContactStatus constant, or valueOf throws IllegalArgumentException.
			sipContact.setStatus(ContactStatus.valueOf(invitation.status().name()));
			// An invitation is pending only when sentByTheCaller is true.
			sipContact.setPending(invitation.sentByTheCaller());
			sipContact.setNameDisplayOrder(contactNameTypeEnum);
			result.add(sipContact);
		}
		return result;
	}

}

/*
 * Response to client initialization: whether a certificate was created, the profile, and lists of
 * parameters, contacts and invitations. Equality and hash cover these fields only, not
 * ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.customerregistration.bean;

import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.bean.Invitation;
import com.ralvetro.crypttalk.abs.service.bean.Parameter;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(fluent = true, chain = true)
public class InitializeClientResponse extends ResponseBase {
    public Boolean certificateCreated;
    public Profile profile;

    /**
     * The lists start empty, so a new response has non-null lists until a setter replaces them.
     */
    public List<Parameter> parameters = new ArrayList<>();
    public List<Contact> contacts = new ArrayList<>();
    /**
     * Gson writes and reads this list under the JSON key "Inivtations", not under the field name.
     */
    @SerializedName("Inivtations")
    public List<Invitation> invitations = new ArrayList<>();

    @Override
    public boolean canEqual(Object o) {
        return o instanceof InitializeClientResponse;
    }
}

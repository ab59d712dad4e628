/*
 * Marshal object carrying a command string and its argument string, named after its class in the
 * super call; Lombok generates getters plus equals and hashCode over the fields.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class ApplicationManagementMarshaling extends MarshalObject {

    public String command;
    public String arguments;
    public ApplicationManagementMarshaling(String command, String arguments){
        super("ApplicationManagementMarshaling", 0);
        this.command=command; this.arguments=arguments;
    }

    /**
     * Produces no reply object.
     */
    @Override
    public MarshalObject Execute() {
        return null;
    }
}

/*
 * Pairs a success flag with a text, both fixed at construction; the class offers getters only, and
 * the text may be null.
 */
package com.valvotor.util.util;

/** A yes/no answer with a text (message, value or UUID). */
public class c_respBoolString {

    private boolean resp_Boolean;
    private String resp_String;

    public c_respBoolString(boolean arg_respBoolean, String arg_respString) {
        this.resp_Boolean = arg_respBoolean;
        this.resp_String = arg_respString;
    }

    public boolean isResp_Boolean() {
        return resp_Boolean;
    }

    public String getResp_String() {
        return resp_String;
    }
}

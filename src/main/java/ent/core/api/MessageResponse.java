package ent.core.api;

import gw.r_2;

public class MessageResponse
{
    public String code;
    public String message;

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        // For example, code "E1" and message "Bad" give "E1: Bad". When r_2.q(code) holds, only
        // the message is shown.
        return r_2.q(code) ? message : code + ": " + message;
    }
}

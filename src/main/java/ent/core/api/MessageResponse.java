package ent.core.api;

import org.apache.commons.lang3.StringUtils;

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
        // For example, code "E1" and message "Bad" give "E1: Bad". When StringUtils.isEmpty(code) holds, only
        // the message is shown.
        return StringUtils.isEmpty(code) ? message : code + ": " + message;
    }
}

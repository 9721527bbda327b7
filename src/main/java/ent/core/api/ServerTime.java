/*
 * Holds the server's current time, parsed from "server_time".
 */
package ent.core.api;

import java.util.Date;

public class ServerTime
{
    public Date serverTime;

    public Date getServerTime()
    {
        return serverTime;
    }
}

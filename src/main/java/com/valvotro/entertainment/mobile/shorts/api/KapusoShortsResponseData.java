/*
 * Holds a listing response: its status and the items that getData returns, null unless data was an
 * array.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import java.util.List;

public class KapusoShortsResponseData {
    public String status;

    public List<KapusoShortsData> items;

    public List<KapusoShortsData> getData() {
        return items;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Holds the title list and status string read from a show-titles JSON reply.
 */
package ent.feature.evdano.api;

import java.util.List;

public class ShowTitlesResponseData {

    public List<ShowTitleData> data;
    public String status;

    public List<ShowTitleData> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Keeps countries as one comma-separated string and splits it on each call.
 */
package ent.core.players.api;

import org.apache.commons.lang3.StringUtils;

public class GeolocationGroupData {

    public String countries;

    public String[] getCountries() {
        return StringUtils.split(countries, ',');
    }
}

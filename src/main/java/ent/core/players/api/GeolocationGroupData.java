package ent.core.players.api;

import gw.r_2;

/**
 * countries is kept raw as received, and getCountries works it out again on every call.
 */
public class GeolocationGroupData {

    public String countries;

    public String[] getCountries() {
        return r_2.I(countries, ',');
    }
}

package ent.core.players.api;

/**
 * Only country is read from the response, and every other field is skipped.
 */
public class GeolocationData {

    public String country;

    public String getCountry() {
        return country;
    }
}

/*
 * Holds the country value read from the geolocation lookup response.
 */
package ent.feature.polls.api;

public class GeolocationData {
    public String country;

    public String getCountry() {
        return country;
    }
}

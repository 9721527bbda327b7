package ent.feature.promos.api;

/**
 API response holder for Geolocation service.
 */
public class GeolocationData {
    /**
     * Stays null when the response has no country field.
     */
    public String country;

    /**
     Returns the caller's country as reported by the server
     @return the country
     */
    public String getCountry() {
        return country;
    }
}

package org.osmdroid.bonuspack.location;

import android.location.Address;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the osmbonuspack Nominatim geocoder, which no registry serves: only the members that
 * MapActivity calls. Nominatim is an outside service that cannot be reached here, so a lookup
 * fails with an IOException, which MapActivity reports as missing location data.
 */
public class GeocoderNominatim {

    private final String userAgent;

    public GeocoderNominatim(String userAgent) {
        this.userAgent = userAgent;
    }

    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        throw new IOException("Usługa Nominatim jest tu nieosiągalna (" + userAgent + "): " + latitude + ", " + longitude);
    }
}

/*
 * Resolves each location update to a country code through the platform Geocoder and stores it on
 * the shared LocationTracker. When the code differs from the previous one, every registered
 * CountryChangeListener and then the callbacks bridge receive the new value. Lookup failures and
 * missing addresses become an empty string, and disabling a provider clears the stored code
 * without notifying anyone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CountryCodeLocationListener implements LocationListener {

    public final LocationTracker owner;

    public CountryCodeLocationListener(final LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        final LocationTracker owner = this.owner;
        final String previous = owner.lastProvider;
        String countryCode;
        try {
            // Asks for at most one address; only the first one, if any, supplies the country code.
            final List<Address> fromLocation = new Geocoder(owner.appContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            countryCode = null;
            Address address;
            if (fromLocation != null) {
                address = (Address) CollectionUtils.firstOrNull(fromLocation);
            } else {
                address = null;
            }
            if (address != null) {
                countryCode = address.getCountryCode();
            }
            if (countryCode == null) {
                countryCode = "";
            }
        }
        catch (Exception unused) {
            countryCode = "";
        }
        // The new code is stored before listeners run, so they read it from owner.lastProvider; an
        // unchanged value, including "" followed by "", triggers no notification.
        owner.lastProvider = countryCode;
        if (!Intrinsics.areEqual(previous, countryCode)) {
            for (CountryChangeListener listener : (ArrayList<CountryChangeListener>) owner.listeners) {
                listener.onCountryChanged(owner.lastProvider);
            }
            owner.callbacks.bridge.onCountryCodeChanged(owner.lastProvider);
        }
    }

    @Override
    public final void onProviderDisabled(final String s) {
        Intrinsics.checkNotNullParameter(s, "provider");
        // Clears the code silently; the next update that resolves a country then counts as a
        // change.
        this.owner.lastProvider = "";
    }

    @Override
    public final void onProviderEnabled(final String s) {
        Intrinsics.checkNotNullParameter(s, "provider");
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }
}

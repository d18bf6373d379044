/*
 * Receives location updates through Android's LocationListener interface and copies each fix into
 * the NotifyModel singleton.
 */
package com.garvimex.logger_android.ui.main;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.model.NotifyModel;

/**
 * Hands each GPS fix to NotifyModel with the fix time as "dd.MM.yy HH:mm:ss" in the default zone.
 */
public class MyLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
        NotifyModel.getInstance().setLat(location.getLatitude());
        NotifyModel.getInstance().setLong(location.getLongitude());
        // location.getTime() is milliseconds since the epoch in UTC, which convertFileDate
        // formats.
        NotifyModel.getInstance().setLocTime(DateTimeHelper.convertFileDate(location.getTime()));
    }

    /**
     * Status and provider changes are ignored, so nothing here clears the last fix when a provider
     * is disabled.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

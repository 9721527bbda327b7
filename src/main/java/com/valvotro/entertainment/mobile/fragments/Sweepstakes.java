/*
 * Shows the sweepstakes contests and the user's entries in one RecyclerView, swapping between two
 * adapters as a radio group changes tab. onCreateView binds the views and starts a one-second
 * timer whose finish runs initViews. initViews sets up analytics, asks for a location at most once
 * per three-minute timer, starts a SweepstakesTask and calls getSweepstakesList, which calls
 * ContestLoader only when the geocoded country is PH. Public callbacks such as onScoreLoaded and
 * onSweepstakesLoaded take the results, refill the contests and entries lists in place and redraw
 * whichever tab is checked. Latitude, longitude, the location manager and listener and
 * timerExpired are static, so they outlive a single fragment instance.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.api.contest.ContestLoader;
import com.valvotro.entertainment.mobile.api.score.SweepstakesTask;
import com.valvotro.entertainment.mobile.adapter.SweepstakesAdapter;
import com.valvotro.entertainment.mobile.model.SweepstakesResponse;
import com.valvotro.entertainment.mobile.utils.ServerTimeService;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.LocationUpdateListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Sweepstakes extends Fragment {

    private static final String DEBUG_TAG = "DEBUG_loc";
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult reacts only to
     * this value.
     */
    private static final int REQUEST_LOCATION = 1;
    @BindView(R.id.sweepstakes)
    RecyclerView sweepstakes;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.rdo_tab)
    RadioGroup tab;
    @BindView(R.id.layout_loading)
    View layout_loading;
    /**
     * Both lists are handed to the adapters in initViews, so they are cleared and refilled in
     * place, never reassigned; entries holds the contests whose "entries" count is above zero.
     */
    ArrayList<HashMap<String, String>> contests, entries;
    SweepstakesAdapter contestAdapter, entriesAdapter;
    /**
     * loading blocks a second SweepstakesTask while one is pending and is reset in onScoreLoaded.
     */
    boolean noContestInPh = false, gpsEnabled = false, networkEnabled = false, loading = false;
    ProgressDialog progressDialog;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    AlertDialog.Builder alertBuilder;
    AlertDialog alertDialog;
    MainActivity activity;
    Intent serverTimeIntent;
    String username;
    /**
     * 0.0 on both coordinates means no fix yet; several methods use that test to decide whether to
     * request or stop location updates.
     */
    static double latitude;
    static double longitude;
    public static LocationManager locationManager;
    public static LocationUpdateListener locationListener;
    Tracker tracker;
    /**
     * Set by the three-minute CountDownTimer in initViews so the next initViews may request a
     * location again.
     */
    static boolean timerExpired;
    GoogleAnalytics analytics;

    /**
     * Reverse-geocodes the point and returns the first address's country code, or the fallback
     * text when there is no address, no code, or the lookup fails. The fallback never equals "PH"
     * in upper case, so getSweepstakesList treats it as outside the country.
     */
    public static String getCountryCode2(Context context, double latitude, double longitude) {
        String countryCode = "Cannot say the country";
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);  // at most one result

            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address.getCountryCode() != null) countryCode = address.getCountryCode();
            }
        } catch (IOException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return countryCode;
    }

    /**
     * Picks the most accurate last known fix across enabled providers; a smaller getAccuracy value
     * is a tighter radius, so a 20 m fix beats a 500 m one. Returns null when no provider has a
     * fix or neither location permission is granted.
     */
    private Location getBestLastKnownLocation() {
        Location bestLocation = null;
        // Keep the most accurate last known location of all enabled providers.
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = locationManager.getProviders(true);
        for (String provider : matchingProviders) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return bestLocation;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                if (bestLocation == null || (location.getAccuracy() < bestLocation.getAccuracy())) {
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }

    private void loadSweepstakes() {
        // The flag stays true until onScoreLoaded clears it, so repeated calls only show one
        // progress dialog and start one task.
        if (!loading) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait");
            progressDialog.show();
            new SweepstakesTask(this, activity, username).load();
            loading = true;
        }
    }

    /**
     * Builds the contest list from the stored coordinates; a valid fix ends further location
     * updates first.
     */
    private void getSweepstakesList() {
        Log.e(DEBUG_TAG, "getSweepstakesList: lat: " + latitude + " lon: " + longitude);

        if ((latitude != 0.0) && (longitude != 0.0)) {
            stopLocationUpdates();
        }

        if (AppUtils.isConnected(activity)) {
            String countrycode2 = getCountryCode2(activity, latitude, longitude);
            // Only a geocoded PH code reaches ContestLoader; any other result, including the
            // fallback text, goes to the no-contest branch.
            if (countrycode2.toUpperCase().equals("PH")) {
                ContestLoader.load(this, username);
            } else {
                // no contest for outside PH users
                noContestInPh = false;
                // The message depends on GPS state: with GPS off the user is told location is
                // disabled, otherwise that there is no contest.
                if (isGpsEnabled(activity)) {
                    error.setText(R.string.sweepstakes_no_contest);
                } else {
                    error.setText(R.string.sweepstakes_gps_disabled);
                }

                error.setVisibility(View.VISIBLE);
                // Stops the pull-to-refresh indicator and dismisses the dialog so the screen does
                // not stay in a loading state when nothing will be loaded.
                if (swipeRefreshLayout.h()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        } else {
            // Offline, only the error text and a toast are shown; the progress dialog is left as
            // it is.
            error.setVisibility(View.VISIBLE);
            error.setText(M(R.string.no_connection));
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
            if (swipeRefreshLayout.h()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Built once per initViews and shown only from checkLocationProviders; the first button opens
     * the location settings, the second closes the dialog with no action.
     */
    private void buildLocationDialog() {
        alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.h("GMA Network App needs access to your location. " +
                "Please turn on Location Services in your device's Settings.");
        alertBuilder.l("OK", (dialog, which) -> openLocationSettings(dialog, which));
        alertBuilder.i("Cancel", (dialog, which) -> { });
        alertDialog = alertBuilder.a();
    }

    /**
     * Only sends the user to the system location settings; dialog and which are unused, and
     * nothing reloads here, so the list is refreshed later by pull-to-refresh.
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshList = () -> {
        // request the location again if GPS is on
        // but lat & long are still 0.0
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (latitude == 0.0 && longitude == 0.0) {
                Log.e(DEBUG_TAG, "refreshed to detect loc");
                requestLocation();
            }
        }
        getSweepstakesList();
    };

    private RadioGroup.OnCheckedChangeListener onTabChanged = (group, checkedId) -> {
        // Hides any earlier message so the checked tab can decide afresh whether to show one.
        if (error.getVisibility() == View.VISIBLE) error.setVisibility(View.GONE);

        if (AppUtils.isConnected(activity)) {
            // An empty contest list triggers a reload before the adapter swap, so the swap may
            // first show empty content.
            if (contests.size() == 0) {
                getSweepstakesList();
            }

            switch (checkedId) {
                case R.id.rdo_contest:
                    sweepstakes.swapAdapter(contestAdapter, true);
                    contestAdapter.j();
                    points.setVisibility(View.GONE);

                    // With no contests the message is chosen in order: the PH-specific text when
                    // noContestInPh is set, else GPS-disabled or no-contest depending on GPS.
                    if (contests.size() <= 0) {
                        if (noContestInPh) {
                            error.setText(R.string.sweepstakes_no_contest_ph);
                        } else {
                            if (isGpsEnabled(activity)) {
                                error.setText(R.string.sweepstakes_no_contest);
                            } else {
                                error.setText(R.string.sweepstakes_gps_disabled);
                            }
                        }
                        error.setVisibility(View.VISIBLE);
                    }

                    AppUtils.trackEvent(tracker, "UI_SWEEPSTAKES_INDEX_CLICK", "android_contest_click", t());

                    break;
                case R.id.rdo_entries:
                    sweepstakes.swapAdapter(entriesAdapter, true);
                    entriesAdapter.j();

                    SharedPreferences loginPref = activity.getSharedPreferences("user_informations", Context.MODE_PRIVATE);
                    // The points line shows only for a logged-in user, meaning the preferences are
                    // not empty and hold a non-empty username.
                    if (loginPref.getAll().size() > 0 && !loginPref.getString("username", "").equals(""))
                        points.setVisibility(View.VISIBLE);
                    else
                        points.setVisibility(View.GONE);

                    if (entries.size() <= 0) {
                        error.setText(R.string.sweepstakes_no_entries);
                        error.setVisibility(View.VISIBLE);
                    }

                    AppUtils.trackEvent(tracker, "UI_SWEEPSTAKES_INDEX_CLICK", "android_my_entries", t());

                    break;
            }
        } else {
            error.setVisibility(View.VISIBLE);
            error.setText(M(R.string.no_connection));
        }
    };

    /**
     * Runs once the one-second timer from onCreateView finishes; the order matters because
     * adapters and serverTimeIntent must exist before getSweepstakesList and the tab listener.
     */
    private void initViews(View contentView) {
        // initialize GA
        analytics = GoogleAnalytics.getInstance(activity);
        tracker = analytics.newTracker("UA-00000000-0");

        tracker.I0("Sweepstakes");
        AppUtils.trackScreen(tracker);

        layout_loading.setVisibility(View.GONE);

        // build the alert dialog for turning on location services
        buildLocationDialog();

        // the location is requested again only after the three minute timer has run out
        if (activity.locationTimer == null || timerExpired) {
            // An expired timer is cancelled and dropped from the activity so a fresh one can be
            // started below.
            if (timerExpired) {
                if (activity.locationTimer != null) {
                    activity.locationTimer.cancel();
                    activity.locationTimer = null;
                }
            }

            timerExpired = false;

            if ((latitude == 0.0) && (longitude == 0.0)) {
                Log.e(DEBUG_TAG, "request latlong for the first time");
                requestLocation();
            }

            // With the tick interval equal to the 180000 ms total, only onFinish matters: three
            // minutes later timerExpired lets the next initViews request a location again.
            activity.locationTimer = new CountDownTimer(180000, 180000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    timerExpired = true;
                }
            }.start();
        }
        // Read before loadSweepstakes, which passes username to the SweepstakesTask.
        SharedPreferences loginPref = activity.getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        username = loginPref.getString("username", "");

        loadSweepstakes();

        imageLoader = ImageLoader.i();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.w(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        displayOptions = builder.u();

        // Two-column grid, but every span lookup branch returns 2, so each item fills a full row
        // with either adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (sweepstakes.getAdapter() == contestAdapter ? 1 : 2) {
                    default:
                    case 1:
                        return 2;
                    case 2:
                        return 2;
                }
            }
        });

        sweepstakes.setLayoutManager(layoutManager);

        // Created only now, so the lists are in place before the adapters wrap them and before
        // getSweepstakesList or a tab change reads them.
        contests = new ArrayList<HashMap<String, String>>();
        entries = new ArrayList<HashMap<String, String>>();

        contestAdapter = new SweepstakesAdapter(activity, contests, imageLoader, displayOptions, true);
        entriesAdapter = new SweepstakesAdapter(activity, entries, imageLoader, displayOptions, false);

        sweepstakes.setAdapter(contestAdapter);

        swipeRefreshLayout.setOnRefreshListener(refreshList);

        // Must exist before onSweepstakesLoaded, which adds the server time to it and starts the
        // service.
        serverTimeIntent = new Intent(activity, ServerTimeService.class);

        getSweepstakesList();

        // Attached last so a tab change cannot reach the lists and adapters before they are built.
        tab.setOnCheckedChangeListener(onTabChanged);
    }

    private void requestLocation() {
        Log.e(DEBUG_TAG, "setLatLong: lat: " + latitude + " lon: " + longitude);

        // A stored fix ends location tracking instead of starting another request.
        if ((latitude != 0.0) && (longitude != 0.0)) {
            stopLocationUpdates();
            return;
        }

        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Passing false lets getBestProvider return a disabled provider; the enabled state is
        // checked later only when no fix is found.
        String provider = locationManager.getBestProvider(criteria, false);

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only fine location is requested; the grant is handled in onRequestPermissionsResult,
            // which reloads the list.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }

        // Removes any earlier listener before registering a new one so only one receives updates.
        stopLocationUpdates();
        locationListener = new LocationUpdateListener(activity);

        // Zero minimum time and distance ask the provider for every update it produces.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);

        Location l = getBestLastKnownLocation();

        // When no provider has a last known fix, l is null, the call throws, and the catch falls
        // through to checkLocationProviders, which may prompt the user to enable location.
        try {
            latitude = l.getLatitude();
            longitude = l.getLongitude();
        } catch (Exception e) {
            checkLocationProviders();
        }
    }

    /**
     * Picks the plural only above 1: "2" gives "points!", while "1", "0" and negatives give
     * "point!"; text that does not parse as an int shows "You have 0 point!".
     */
    private void showPoints(String score) {

        if (progressDialog.isShowing()) progressDialog.dismiss();

        try {
            if (Integer.parseInt(score) > 1)
                points.setText("You have ".concat(AppUtils.formatNumber(
                        Integer.parseInt(score))).concat(" points!"));
            else
                points.setText("You have ".concat(AppUtils.formatNumber(
                        Integer.parseInt(score))).concat(" point!"));
        } catch (Exception e) {
            points.setText("You have ".concat("0").concat(" point!"));
        }
    }

    /**
     * A failing provider check leaves that flag at its previous value; the dialog opens only when
     * both providers are off and it is not already open.
     */
    private void checkLocationProviders() {
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gpsEnabled && !networkEnabled) {
            if (!alertDialog.isShowing()) alertDialog.show();
        }
    }

    /**
     * Does nothing without both a manager and a listener, or when neither location permission is
     * granted.
     */
    private void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // On a granted prompt the list is reloaded with whatever coordinates are stored at
            // that moment.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getSweepstakesList();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sweepstakes, container, false);
        ButterKnife.bind(this, view);

        // initViews runs one second later rather than here; it uses this activity reference and
        // the views bound just above.
        activity = (MainActivity) j();

        // Cancels a timer left by an earlier view so only one pending initViews exists per
        // activity.
        if (activity.loadTimer != null) {
            activity.loadTimer.cancel();
            activity.loadTimer = null;
        }

        activity.loadTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.e("DEBUG_times", "onFinish Sweepstakes");
                initViews(view);
            }
        }.start();
        return view;
    }

    @Override
    public void m0() {
        super.m0();
        // Clearing the static manager and listener makes later stopLocationUpdates calls do
        // nothing.
        locationManager = null;
        locationListener = null;

        try {
            // A NullPointerException while stopping the service is ignored so the rest of teardown
            // is unaffected.
            activity.stopService(serverTimeIntent);
        } catch (NullPointerException ignore) {
        }
    }

    /**
     * Clears the loading flag so loadSweepstakes can start a new task, then shows the "score"
     * value from the first parsed JSON map.
     */
    public void onScoreLoaded(String score, int pointToUse) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        loading = false;
        ArrayList<HashMap<String, String>> values = new ArrayList<HashMap<String, String>>(
                AppUtils.parseJson(score));

        showPoints(values.get(0).get("score"));
    }

    /**
     * Asks the system location service directly, so the answer reflects the current GPS setting
     * rather than the cached gpsEnabled flag.
     */
    public boolean isGpsEnabled(Context c) {
        LocationManager lm = (LocationManager)
                c.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Repeats the tab redraw of onSweepstakesLoaded without adding data; the lists are cleared
     * only when the swipe layout's h() is true.
     */
    public void refreshTabContent() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (swipeRefreshLayout.h()) {
            contests.clear();
            entries.clear();
            swipeRefreshLayout.setRefreshing(false);
        }

        if (error.getVisibility() == View.VISIBLE) error.setVisibility(View.GONE);

        switch (tab.getCheckedRadioButtonId()) {
            case R.id.rdo_contest:
                sweepstakes.swapAdapter(contestAdapter, true);
                contestAdapter.j();
                points.setVisibility(View.GONE);

                if (contests.size() <= 0) {
                    if (noContestInPh) {
                        error.setText(R.string.sweepstakes_no_contest_ph);
                    } else {
                        if (isGpsEnabled(activity)) {
                            error.setText(R.string.sweepstakes_no_contest);
                        } else {
                            error.setText(R.string.sweepstakes_gps_disabled);
                        }
                    }
                    error.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rdo_entries:
                sweepstakes.swapAdapter(entriesAdapter, true);
                entriesAdapter.j();

                SharedPreferences loginPref = activity.getSharedPreferences("user_informations", Context.MODE_PRIVATE);
                if (loginPref.getAll().size() > 0 && !loginPref.getString("username", "").equals(""))
                    points.setVisibility(View.VISIBLE);
                else
                    points.setVisibility(View.GONE);

                if (entries.size() <= 0) {
                    error.setText(R.string.sweepstakes_no_entries);
                    error.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    public void onSweepstakesLoaded(SweepstakesResponse response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Lists are emptied only when the swipe layout's h() is true; otherwise the new contests
        // are appended to what is already held.
        if (swipeRefreshLayout.h()) {
            contests.clear();
            entries.clear();
            swipeRefreshLayout.setRefreshing(false);
        }

        if (error.getVisibility() == View.VISIBLE) error.setVisibility(View.GONE);

        noContestInPh = response.isNoContestInPh();
        AppConfig.setServerTime(response.getServerTime());

        // The server time service is started only once, when it is not running and the response
        // carries a non-zero time.
        if (!ServerTimeService.isRunning && response.getServerTime() != 0) {
            serverTimeIntent.putExtra("server_time", response.getServerTime());
            activity.startService(serverTimeIntent);
        }

        contests.addAll(response.getContests());

        //Filter contest have entries
        if (contests.size() > 0) {
            // A contest whose "entries" value is "3" is copied into entries as well, while "0"
            // keeps it only in contests.
            for (int i = 0; i < contests.size(); i++) {
                int countEntries = Integer.parseInt(contests.get(i).get("entries"));
                if (countEntries > 0) {
                    entries.add(contests.get(i));
                }

            }

        }

        // Same tab redraw as onTabChanged, minus the analytics events and the empty-list reload.
        switch (tab.getCheckedRadioButtonId()) {
            case R.id.rdo_contest:
                sweepstakes.swapAdapter(contestAdapter, true);
                contestAdapter.j();
                points.setVisibility(View.GONE);

                if (contests.size() <= 0) {
                    if (noContestInPh) {
                        error.setText(R.string.sweepstakes_no_contest_ph);
                    } else {
                        if (isGpsEnabled(activity)) {
                            error.setText(R.string.sweepstakes_no_contest);
                        } else {
                            error.setText(R.string.sweepstakes_gps_disabled);
                        }
                    }
                    error.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.rdo_entries:
                sweepstakes.swapAdapter(entriesAdapter, true);
                entriesAdapter.j();
                SharedPreferences loginPref = activity.getSharedPreferences("user_informations", Context.MODE_PRIVATE);
                if (loginPref.getAll().size() > 0 && !loginPref.getString("username", "").equals(""))
                    points.setVisibility(View.VISIBLE);
                else
                    points.setVisibility(View.GONE);
                if (entries.size() <= 0) {
                    error.setText(R.string.sweepstakes_no_entries);
                    error.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Empties both lists only when h() is true, then hides any error text.
     */
    public void clearLists() {
        if (swipeRefreshLayout.h()) {
            contests.clear();
            entries.clear();
            swipeRefreshLayout.setRefreshing(false);
        }

        if (error.getVisibility() == View.VISIBLE) error.setVisibility(View.GONE);
    }

    @Override
    public void C0() {
        super.C0();

        // Shows the score saved in the login preferences, with "0" when it is absent, using the
        // same plural rule as showPoints.
        SharedPreferences loginPref = activity.getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        if (Integer.parseInt(loginPref.getString("score", "0")) > 1)
            points.setText("You have ".concat(AppUtils.formatNumber(
                    Integer.parseInt(loginPref.getString("score", "0")))).concat(" points!"));
        else
            points.setText("You have ".concat(AppUtils.formatNumber(
                    Integer.parseInt(loginPref.getString("score", "0")))).concat(" point!"));
    }

    @Override
    public void F0() {
        super.F0();
        // Location updates stop whenever this method runs, so no listener stays registered while
        // it is inactive.
        stopLocationUpdates();
    }
}

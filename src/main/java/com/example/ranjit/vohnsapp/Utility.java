/*
 * Static helpers shared by the screens: a message-dialog builder, date parts from the device
 * calendar, a network check and location lookups. getCurrentLocation combines getLat and getLong,
 * each of which asks for the fine-location permission and reads a GpsTracker, and passes the
 * coordinates to a Geocoder lookup that yields one address line. ver holds the app's version text,
 * which Connectivity.check_update_version and home_page compare against server data.
 */
package com.example.ranjit.vohnsapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Utility
{

    public  static String msg="";
    /**
     * Compared case-insensitively with the server's version text, so changing it changes which
     * server value lets the app continue.
     */
    public static  String ver="ver 1.6";

    public static boolean db_status=false;

    public static boolean ismsg=false;


    /**
     * Returns an unshown builder with a title, a message and a single OK button that only closes
     * the dialog. Callers must call show() on the result, as the screens here do.
     */
    public static AlertDialog.Builder msgdlg(Activity cntx, String title, String msg) {
        AlertDialog.Builder bldr = new AlertDialog.Builder(cntx);

        bldr.setMessage(msg);
        bldr.setPositiveButton("OK", null);
        bldr.setCancelable(true);
        bldr.create();
        bldr.setTitle(title);
        return bldr;
    }


    /**
     * Unlike the other helpers this is an instance method, so it needs a Utility object. It
     * returns the device's Settings.Secure ANDROID_ID.
     */
    public String getDeviceUniqueID(Activity activity){
        String device_unique_id = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return device_unique_id;
    }


    /**
     * Ignores cntx and returns the same fixed place name on every call. getCurrentLocation is the
     * helper that uses the device position.
     */
    public static String get_mobile_location(Activity cntx)
    {
        String loc="Patna";
        return  loc;
    }

    /**
     * Takes the current moment, moves its day, month and year to a fixed target while keeping the
     * time of day, and returns the gap in whole days. Integer division truncates, so a target 36
     * hours ahead gives 1, and once the target has passed the result is zero or negative.
     */
    public static long total_days_till_31_march_2018()
    {
        Calendar cal_to=Calendar.getInstance();
        cal_to.set(Calendar.DATE,31);
        cal_to.set(Calendar.MONTH,Calendar.MARCH);
        cal_to.set(Calendar.YEAR,2018);
        Calendar cal_from = Calendar.getInstance();
       long dif= ((cal_to.getTimeInMillis()-cal_from.getTimeInMillis())/(1000*60*60*24));
        return dif;
    }

    public static int get_current_year()
    {
        int year;
        Calendar cal=Calendar.getInstance();
        year=cal.get(Calendar.YEAR);
        return year;
    }

    public static int get_current_month()
            //return current month from 0 to 11 (0 equal to jan to 11 equal to december)
    {
        int month;
        Calendar cal=Calendar.getInstance();
        month=cal.get(Calendar.MONTH);
        return month;
    }

    public static int get_current_days()
    //return current day of the month
    {
        int day;
        Calendar cal=Calendar.getInstance();
        day=cal.get(Calendar.DAY_OF_MONTH);
        return day;
    }


    /**
     * Blocks the calling thread. An interrupt ends the wait early and is swallowed, and the
     * thread's interrupted status is not restored.
     */
    public static void sleep(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception ex) { }
    }

    /**
     * getActiveNetworkInfo is null when no network is active, which gives false. A network that
     * exists but is still connecting also gives false.
     */
    public static boolean check_network_Available( Activity cntx)
    {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)cntx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nfo = cm.getActiveNetworkInfo();
        if (nfo != null && nfo.isConnected())
            connected =true;

        return connected;

    }


    /**
     * Requests the permission with request code 101 when it is missing, but the request returns at
     * once, so the GpsTracker below is read before the user answers. 0.0 is returned whenever the
     * tracker reports that no location can be obtained.
     */
    public static double getLat(Activity activity)
    {
        double Lat=0.00;
        try
        {
            if(ContextCompat.checkSelfPermission( activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},101);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        GpsTracker gps = new GpsTracker(activity);
        if(gps.canGetLocation())
        {
            Lat = gps.getLatitude();
        }
        return Lat;
    }

    /**
     * Mirror of getLat for longitude, with its own GpsTracker and the same permission request.
     */
    public static double getLong(Activity activity)
    {
        double Long=0.00;
        try
        {
            if(ContextCompat.checkSelfPermission( activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},101);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        GpsTracker gps = new GpsTracker(activity);
        if(gps.canGetLocation())
        {
            Long = gps.getLongitude();
        }
        return Long;
    }

    /**
     * Looks up one address for the current coordinates and returns its first line. A Geocoder
     * failure, or an empty result list (get(0) then throws), leaves the empty string. When no fix
     * is available, both coordinates are 0.0 and that point is what gets geocoded.
     */
    public static String getCurrentLocation(Activity activity)
    {
        String FullAddress = "";
        double latitude= getLat(activity);
        double longitude = getLong(activity);

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(activity, Locale.getDefault());

        try {
             addresses = geocoder.getFromLocation(latitude, longitude, 1);
            FullAddress = addresses.get(0).getAddressLine(0);

       }
        catch (Exception ex)
        {
        }

        return FullAddress;
    }

}

/*
 * Holds app-wide constants and a lazily built singleton that caches the current user, trip state,
 * locations and phone number, mirroring each setter into Paper storage. The constructor restores
 * these values from Paper, so Paper must be initialized before the first getInstance call.
 * Restoration reads the locations and number only when the stored trip flag is true, and
 * clearInfoFromDB resets that flag and deletes them. It also builds Retrofit services for Google
 * Maps and FCM and computes trip fares.
 */
package com.mivator.qwegoo.Common;

import android.location.Location;

import com.mivator.qwegoo.Model.User;
import com.mivator.qwegoo.Remote.FCMClient;
import com.mivator.qwegoo.Remote.IFCMService;
import com.mivator.qwegoo.Remote.IGoogleApi;
import com.mivator.qwegoo.Remote.RetrofitClient;

import io.paperdb.Book;
import io.paperdb.Paper;

public class Common {
    public static final String user_rider_tbl = "RidersInformation";
    public static final String trip_detail_tbl = "TripInformation";


    public static final String pickup_request_tbl = "PickupRequest";
    private static Common commonSingleton;
    public static final String token_tbl = "Tokens";
    public static final String fcmURL = "https://fcm.googleapis.com/";

    public static final String baseURL = "https://maps.googleapis.com";
    public static final String usr_driver_tbl="DriversInformation";
    /**
     * These fare parameters are used by formulaPrice; they are static and not final, so changing
     * them affects every later price.
     */
    public static double base_fare=2.5;
    public static double time_rate=0.05;
    public static double distance_rate=1.65;
    public static final String driver_tbl="Drivers";
    public static final String USER_KEY="ahmed";
    public static final String PWD_KEY="mivator";




    private Common()
    {
        restoreFromDB();
    }

    /**
     * The first call builds the instance and restores saved state; later calls return the same
     * object.
     */
    public static Common getInstance() {
        if (commonSingleton == null)
            commonSingleton = new Common();

        return commonSingleton;
    }

    /**
     * Linear fare of base plus per-minute and per-kilometre charges; for 10 km and 20 min it gives
     * 2.5 + 0.05*20 + 1.65*10 = 20.0.
     */
    public double formulaPrice(double km,double min)

    {
        return (Common.base_fare+(Common.time_rate*min)+(Common.distance_rate*km));
    }

    /**
     * Builds a new service proxy on each call from the client returned for baseURL.
     */
    public IGoogleApi getGoogleApi()
    {
        return RetrofitClient.getClient(baseURL).create(IGoogleApi.class);
    }

    public IFCMService getFCMService()
    {
        return FCMClient.getClient(fcmURL).create(IFCMService.class);
    }



    private User currentUser;


    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
        saveToDB(CURRENT_USER_KEY, currentUser);
    }


    private Book book;

    public static final String CURRENT_USER_KEY = "current_user_key";
    public static final String LAST_LOCATION_KEY = "last_location_key";
    public static final String IS_IN_PROGRESS_KEY = "in_prog_key";
    public static final String START_LOCATION_KEY = "start_location";
    public static final String NUMBER_KEY = "number_key";



    private Location mStartLocation=null;
    private Location mLastLocation=null;
    private String number="";

    private boolean isTripInProgress;

    public Location getLastLocation() {
        return mLastLocation;
    }

    public void setLastLocation(Location mLastLocation) {
        this.mLastLocation = mLastLocation;
        saveToDB(LAST_LOCATION_KEY, mLastLocation);

    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        saveToDB(NUMBER_KEY, number);

    }

    public boolean isTripInProgress() {
        return isTripInProgress;
    }

    public void setTripInProgress(boolean tripInProgress) {
        isTripInProgress = tripInProgress;
        saveToDB(IS_IN_PROGRESS_KEY, tripInProgress);
    }

    public Location getStartLocation() {
        return mStartLocation;
    }

    public void setStartLocation(Location mStartLocation) {
        this.mStartLocation = mStartLocation;
        saveToDB(START_LOCATION_KEY, mStartLocation);

    }



    /**
     * Calling run() rather than start() executes the write on the calling thread, so it completes
     * before the setter returns; null values are skipped, so setting null keeps the last stored
     * value.
     */
    private void saveToDB(final String key, final Object value) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (value != null)
                    Paper.book().write(key, value);

            }
        });

        thread.run();
    }

    private void restoreFromDB() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                currentUser = book.read(CURRENT_USER_KEY);
                // Only a stored trip flag leads to restoring the trip fields; with no flag or a
                // false one they keep their initial values.
                if (book.contains(IS_IN_PROGRESS_KEY)) {
                    isTripInProgress = book.read(IS_IN_PROGRESS_KEY);
                    if (isTripInProgress) {
                        mStartLocation = book.read(START_LOCATION_KEY);
                        mLastLocation = book.read(LAST_LOCATION_KEY);
                        number = book.read(NUMBER_KEY);
                    }
                }
            }
        });

        thread.run();
    }

    public void clearInfoFromDB() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes false rather than deleting the flag, so a later restore finds the key and
                // skips the trip fields.
                book.write(IS_IN_PROGRESS_KEY, false);
                book.delete(START_LOCATION_KEY);
                book.delete(LAST_LOCATION_KEY);
                book.delete(NUMBER_KEY);
            }
        });

        thread.run();
    }

    // Runs before the constructor body, so restoreFromDB() sees the book
    {
        book = Paper.book();
    }



}

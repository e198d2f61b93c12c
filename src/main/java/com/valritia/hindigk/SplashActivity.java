/*
 * Shows the splash layout and, after 1.5 s, checks the read and write external storage
 * permissions, asking for any that are missing. If both are already held, HomeScreen opens from
 * the delayed check. Otherwise it opens from onRequestPermissionsResult once a result or prior
 * grant has been recorded for both. Either way, CallHome finishes the splash so it does not stay
 * behind HomeScreen.
 */
package com.valritia.hindigk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class SplashActivity extends AppCompatActivity {

    public String DATABASE_PATH = "";
    private static final String DB_NAME = "quiz.db";
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Set when write permission is found already held or when its request result arrives.
     */
    private boolean isResultWrite = false;
    private String TAG = "Splash";
    /**
     * Set when read permission is found already held or when its request result arrives.
     */
    private boolean isResultRead = false;
    /**
     * Lets the delayed check act at most once.
     */
    private boolean isWait = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_splash);
        DATABASE_PATH = "/data/data/" + this.getPackageName() + DB_PATH_SUFFIX;

        // Waits 1.5 s before the permission check, so the splash layout stays visible for at least
        // that long.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isStoragePermissionGranted()){
                    if(!isWait) {
                        isWait=true;
                        Log.e(TAG, "handler true");
                        CallHome();
                    }
                }else{
                    if(!isWait) {
                        isWait=true;
                        Log.e(TAG, "handler false");
                    }
                }
            }
        },1500);
    }


    public boolean isStoragePermissionGranted() {
        boolean result1 = isWriteStoragePermissionGranted();
        // Both checks run in turn, so if both permissions are missing, a request is issued for
        // each.
        boolean result2 = isReadStoragePermissionGranted();

        return result1 && result2;
    }


    public boolean isReadStoragePermissionGranted() {

        // Below Android M, permissions are granted at install, so the method returns true without
        // setting isResultRead, and the delayed check opens HomeScreen directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted1");
                isResultRead = true;
                return true;
            } else {

                Log.v(TAG,"Permission is revoked1");
                // Request code 3 marks the read result in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        }else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG,"Permission is granted1");
            return true;
        }


    }


    public  boolean isWriteStoragePermissionGranted() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.v(TAG,"Permission is granted2");
                isResultWrite = true;
                return true;
            } else {

                Log.v(TAG,"Permission is revoked2");
                // Request code 2 marks the write result in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted2");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,  grantResults);
        Log.e(TAG, "OnResult: " + requestCode);

        // The flags record that a permission was already held or that its result arrived, not that
        // it was granted. HomeScreen opens once both are set, whatever the user chose.
        switch (requestCode){
            case 2:
                isResultWrite=true; break;
            case 3:
                isResultRead=true; break;
        }

        // Opens HomeScreen only when both flags are set. When one permission was already held, its
        // flag was set during the delayed check, so a single result is enough.
        if(isResultRead && isResultWrite){
            Log.e(TAG,"result true");
            CallHome();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed check, so HomeScreen is not started after the splash is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void CallHome() {
        startActivity(new Intent(this, HomeScreen.class));
        // Finishing the splash keeps back navigation from HomeScreen from returning to it.
        finish();
    }


}

/*
 * Runs device actions for the game on the activity's UI thread: opening a URL in whichever app
 * handles it, showing a modal popup with a single Ok button, showing a short toast, and reading
 * the country from the current locale. setActivity must be called before any of them.
 */
package com.quabemex.mybest4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class DeviceCommunicator {

    static AppActivity mActivity;

    static void setActivity( AppActivity activity )
    {
        mActivity = activity;
    }

    static void goUrlLink( final String url )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The string is parsed as-is and passed to ACTION_VIEW, so the system chooses the
                // app that handles that URI.
                Uri marketUri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, marketUri);
                mActivity.startActivity(i);
            }
        });
    }

    public static void initShareIntent( int strArrays )
    {
    }

    public static String getCountryCode()
    {
        // Returns the country part of the resource configuration's locale, for example "US" for
        // en_US. It returns an empty string when the locale has no country.
        Locale locale = mActivity.getResources().getConfiguration().locale;
        Log.d( "country", locale.getCountry() );
        return locale.getCountry();
    }

    public static void onPopup( final String strText )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder( mActivity );


                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The popup cannot be cancelled, so it closes only through the Ok button.
                alert.setCancelable(false);
                alert.setMessage( strText );
                alert.show();
            }
        });

    }

    public static void onToast( final String strText )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText( mActivity, strText, Toast.LENGTH_SHORT ).show();
            }
        });
    }

}

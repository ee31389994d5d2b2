/*
 * Connects to the Play Store billing service and reports through a listener whether in-app billing
 * version 3 is supported. startSetup binds to the service. When the connection arrives, it asks
 * isBillingSupported and turns the answer into an IabResult. If binding is refused, it reports
 * failure at once. dispose unbinds that same connection.
 */
package com.quabemex.mybest4.inapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished( IabResult result );
    }

    Context mContext;
    boolean mDebugLog = false;
    ServiceConnection mServiceConn;

    /**
     * Keeps the application context, so the binding is tied to the process and not to the activity
     * passed in.
     */
    public IabHelper( Context ctx, String base64PublicKey )
    {
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging( boolean enable )
    {
        mDebugLog = enable;
    }

    public void startSetup( final OnIabSetupFinishedListener listener )
    {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected( ComponentName name )
            {
            }

            @Override
            public void onServiceConnected( ComponentName name, IBinder service )
            {
                IabResult result;
                try {
                    // Response 0 means supported. Any other code is reported with the failure text
                    // and its number; for example, 3 gives "Billing v3 not supported (response:
                    // 3)".
                    int response = IInAppBillingService.Stub.asInterface(service).isBillingSupported(3, mContext.getPackageName(), "inapp");
                    result = new IabResult(response, response == 0 ? "Setup successful." : "Billing v3 not supported");
                } catch (RemoteException e) {
                    result = new IabResult(-1001, "RemoteException while setting up in-app billing.");
                }
                if( mDebugLog ) Log.d("IabHelper", result.toString());
                listener.onIabSetupFinished(result);
            }
        };

        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The package makes the intent explicit, which bindService requires from Android 5 on; an
        // implicit intent is rejected there.
        intent.setPackage("com.android.vending");
        // When bindService returns false, the listener hears response 3 at once and
        // onServiceConnected never runs.
        if( !mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE) ) {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    public void dispose()
    {
        // Clearing the field after unbinding makes a second dispose do nothing.
        if( mServiceConn != null ) mContext.unbindService(mServiceConn);
        mServiceConn = null;
    }
}

/*
 * Runs Google Play in-app billing through the raw billing service binder, with an IabHelper set up
 * alongside it. bindInApp binds the service and, once helper setup finishes, AlreadyPurchaseItems
 * scans the owned items. Products registered with addNoConsume are appended to buyItems, and every
 * other owned item is consumed so it can be bought again. Buy launches the purchase flow with
 * request code 1001, and buyCallBack handles the returned Intent, reports success to native code
 * and rescans. mService is set only once the asynchronous connection arrives; calls made before
 * that throw inside their try blocks and are only logged.
 */
package com.quabemex.mybest4;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.quabemex.mybest4.inapp.IabHelper;
import com.quabemex.mybest4.inapp.IabResult;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppCommunicator {
    static IabHelper mHelper;
    static AppActivity mActivity;
    static IInAppBillingService mService;
    /**
     * Holds product ids that are kept rather than consumed. setActivity creates a new empty
     * vector, so registrations must come after it.
     */
    static Vector<String> nocs;
    /**
     * Owned non-consumable ids, each followed by a semicolon, for example "a;b;". The string is
     * never cleared, so each rescan appends again and an id can appear more than once.
     */
    static String buyItems = "";
    static int item_count = 0;

    static IabHelper getHelper(){
        return mHelper;
    }

    static void setActivity( AppActivity activity )
    {
        mActivity = activity;
        nocs = new Vector<String>();
    }

    static void addNoConsume( String productId )
    {
        nocs.addElement(productId);
    }

    public static void bindInApp( final String key )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Setting the package makes the bind intent explicit, which newer Android versions
                // require for service binding.
                intent.setPackage("com.android.vending");
                mActivity.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);

                mHelper = new IabHelper(mActivity, key);

                mHelper.enableDebugLogging(true);

                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    public void onIabSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            Log.v("inapp", "fail");
                        }
                        // This scan runs even when setup failed, because it depends on mService
                        // rather than on the helper.
                        AlreadyPurchaseItems();
                    }
                });
            }
        });
    }

    public static void AlreadyPurchaseItems()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses API version 3 with item type "inapp" and a null continuation token, so
                    // only the first batch of owned items is read.
                    Bundle ownedItems = mService.getPurchases(3, mActivity.getPackageName(), "inapp", null);


                    int response = ownedItems.getInt("RESPONSE_CODE");
                    // 0 means success. Any other response code skips the scan without reporting
                    // anything.
                    if( response == 0 ){
                        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                        for( int i=0; i<purchaseDataList.size(); i++ ) {
                            String purchaseData = purchaseDataList.get(i);
                            JSONObject jo = new JSONObject(purchaseData);
                            boolean is_no_consume = false;

                            // non-consumable items are recorded instead of consumed
                            for( int index=0; index<nocs.size(); index++ ) {
                                if( jo.getString("productId").equals( nocs.elementAt(index) ) ) {
                                    is_no_consume = true;
                                    buyItems += jo.getString("productId");
                                    buyItems += ";";
                                    break;
                                }
                            }

                            if(!is_no_consume) {
                                // Consumption runs on the UI thread, once for each owned item that
                                // is not registered as non-consumable.
                                mService.consumePurchase(3, mActivity.getPackageName(), jo.getString("purchaseToken"));
                            }

                        }

                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static String getBuyKeyArray()
    {
        return buyItems;
    }

    public static void Buy( final String skuId )
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Bundle buyIntentBundle = mService.getBuyIntent(3, mActivity.getPackageName(), skuId, "inapp", "buy");

                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // A missing BUY_INTENT is reported to native code through buyFail. A thrown
                    // exception is only logged and reaches no callback.
                    if( pendingIntent != null ){
                        mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),1001,new Intent(),0,0,0);
                    }else{
                        buyFail( );
                    }
                } catch( Exception e ){
                    e.printStackTrace();
                }
            }
        });
    }

    static native void buySuccess( String strId, String strToken );
    static native void buyFail( );


    public static void buyCallBack( int requestCode, int resultCode, Intent data ) throws JSONException
    {
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        // A malformed purchase payload throws JSONException to the caller before buySuccess is
        // reached.
        JSONObject json_data = new JSONObject( purchaseData );

        JSONObject paramJson = new JSONObject();
        paramJson.put( "packageName", json_data.getString("packageName") );
        paramJson.put( "productId", json_data.getString("productId") );
        paramJson.put( "token", json_data.getString("purchaseToken") );

        // Native code receives the product id plus a JSON string with packageName, productId and
        // token keys.
        buySuccess( json_data.getString("productId"), paramJson.toString() );

        // The rescan consumes the item just bought unless it is registered as non-consumable, in
        // which case it is added to buyItems.
        AlreadyPurchaseItems();

    }


    /**
     * Sets mService when the service connects and clears it when it disconnects. Every billing
     * call reads the field at the moment it runs.
     */
    public static ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v("service", "dis");
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            Log.v("service", "con");
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    public static void onDestroy()
    {
        if( mHelper != null )
            mHelper.dispose();
        // mHelper is cleared after disposal, so getHelper returns null from then on.
        mHelper = null;
    }
}

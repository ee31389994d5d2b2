/*
 * Carries a billing response code and a message ending in that code, such as "Setup successful.
 * (response: 0)"; only code 0 counts as success.
 */
package com.quabemex.mybest4.inapp;

public class IabResult {

    int mResponse;
    String mMessage;

    public IabResult( int response, String message )
    {
        mResponse = response;
        mMessage = message + " (response: " + response + ")";
    }

    public boolean isSuccess()
    {
        return mResponse == 0;
    }

    @Override
    public String toString()
    {
        return "IabResult: " + mMessage;
    }
}

package com.weltevex.meishan.callback;

/**
 * Lets the fill-in page (TxxxFragment) hand the card holder's data up to its host activity.
 */
public interface AddressCallback {

    void setHolderInfo(String holderName, String holderCard, String province, String city, String holderAddress);
}

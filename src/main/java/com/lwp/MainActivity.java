/*
 * Activity that creates a ConsentAds helper for itself when created, has it check consent status,
 * and tears it down when destroyed.
 */
package com.lwp;

import android.app.Activity;
import android.os.Bundle;

import com.sybemex.util.ConsentAds;

public class MainActivity extends Activity implements ConsentAds.ConsentListener {
    ConsentAds consentAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consentAds = new ConsentAds(this);
        consentAds.checkConsentStatus();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(), while the activity is not yet destroyed.
        consentAds.destroyConsent();
        super.onDestroy();
    }

    @Override
    public void consentUpdated() {
        // The app requests its ads here.
    }
}

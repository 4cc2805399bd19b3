/*
 * Decides whether the user must be asked about ad personalization, and records the answer.
 * checkConsentStatus asks the consent SDK for the user's status. The dialog opens only when the
 * request location is in the EEA or unknown and the status is UNKNOWN; otherwise the host is
 * notified at once. The dialog's two buttons set the SDK status, the public flag and the stored
 * "npa" preference, then notify the host. The Context passed in must implement ConsentListener,
 * since every path casts it to that interface.
 */
package com.sybemex.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lwp.R;

public class ConsentAds {
    Context context;
    private Dialog mEuDialog;
    ConsentInformation consentInformation;
    SharedPreferences prefs;
    /**
     * Starts false on each new instance; only the No button sets it true, and the constructor does
     * not restore it from the saved "npa" value.
     */
    public boolean mShowNonPersonalizedAdRequests = false;

    public ConsentAds(Context context){
        this.context = context;
        prefs = context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
    }
    public void checkConsentStatus() {
        log("Check Consent Status");

        consentInformation = ConsentInformation.getInstance(context);
        consentInformation.addTestDevice("A582B469E8C468A120178B4E9807A19B");
        // The publisher ID is the part of the ad unit string before the first slash, so
        // "pub-x/123" yields "pub-x".
        String[] publisherIds = { context.getString(R.string.appStart_adMob).split("/")[0] };
        consentInformation.requestConsentInfoUpdate(
                publisherIds, new ConsentInfoUpdateListener() {

                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        log("User's consent status successfully updated: " + consentStatus);

                        // Outside the EEA no dialog is shown whatever the status; inside it, only
                        // UNKNOWN triggers the dialog.
                        boolean inEea = ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
                        if(inEea){
                            log("User is from EU");
                            if(consentStatus == ConsentStatus.UNKNOWN){
                                showMyConsentDialog(false);
                            }else{
                                ((ConsentListener)context).consentUpdated();
                            }
                        }else{
                            log("User is NOT from EU");
                            ((ConsentListener)context).consentUpdated();
                        }

                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        // The host is notified on failure too, so it cannot tell failure from
                        // success through consentUpdated.
                        log("User's consent status failed to update: " + errorDescription);
                        ((ConsentListener)context).consentUpdated();
                    }
                });
    }

    /**
     * Consent dialog
     * @param cancelable whether the user can dismiss the dialog without choosing
     */
    public void showMyConsentDialog(boolean cancelable) {
        mEuDialog = new Dialog(context, R.style.Theme_AppCompat_Dialog);
        mEuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEuDialog.setContentView(R.layout.eu_consent);

        // checkConsentStatus passes false, so the first-time dialog closes only through one of the
        // two buttons.
        mEuDialog.setCancelable(cancelable);
        mEuDialog.show();

        mEuDialog.getWindow().setBackgroundDrawableResource(R.drawable.consent_bg);

        Button btnYes = mEuDialog.findViewById(R.id.consentYes);
        Button btnNo = mEuDialog.findViewById(R.id.consentNo);

        btnYes.setOnClickListener(view -> {
            mEuDialog.dismiss();
            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
            mShowNonPersonalizedAdRequests = false;
            // "0" marks personalized ads as accepted; the No button stores "1".
            prefs.edit().putString("npa", "0").apply();
            ((ConsentListener)context).consentUpdated();
        });
        btnNo.setOnClickListener(view -> {
            mEuDialog.dismiss();
            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            mShowNonPersonalizedAdRequests = true;
            prefs.edit().putString("npa", "1").apply();
            ((ConsentListener)context).consentUpdated();
        });
    }


    public interface ConsentListener {
        void consentUpdated();
    }

    /**
     * Does nothing when no dialog was ever created or it is already closed.
     */
    public void destroyConsent(){
        if(mEuDialog != null && mEuDialog.isShowing()){
            mEuDialog.dismiss();
        }
    }

    /**
     * Discards every message, so the log calls in this class produce no output.
     */
    public void log(String message){
    }
}

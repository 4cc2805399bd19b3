/*
 * Robolectric tests start MainActivity and find its consent dialog through getLatestDialog. They
 * click the dialog's buttons or press back, then check whether the dialog still shows, the "npa"
 * string in "shared_prefs" and the helper's non-personalized flag.
 */
package com.lwp;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives null while no choice has been saved.
     */
    private String npa(MainActivity activity) {
        return activity.getSharedPreferences("shared_prefs", MainActivity.MODE_PRIVATE).getString("npa", null);
    }

    @Test
    public void yesIsKeptAndNotAskedAgain() {
        var activity = start();
        var dialog = getLatestDialog();
        // The dialog shown at startup ignores back, so it stays open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.consentYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", npa(activity));
        assertFalse(activity.consentAds.mShowNonPersonalizedAdRequests);
        // A second launch after "yes" opens no new dialog, so the latest is still the first one.
        start();
        assertSame(dialog, getLatestDialog());
    }

    @Test
    public void noAsksForNonPersonalizedAds() {
        var activity = start();
        getLatestDialog().findViewById(R.id.consentNo).performClick();
        assertEquals("1", npa(activity));
        assertTrue(activity.consentAds.mShowNonPersonalizedAdRequests);
    }

    @Test
    public void cancelableDialogClosesOnBack() {
        // Passing true opens a dialog that back can close, unlike the startup one.
        start().consentAds.showMyConsentDialog(true);
        var dialog = getLatestDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void destroyClosesOpenDialog() {
        var app = Robolectric.buildActivity(MainActivity.class).setup();
        var dialog = getLatestDialog();
        // Destroying the activity must close a dialog that is still showing.
        app.destroy();
        assertFalse(dialog.isShowing());
    }
}

// Stand-in for the carrier one-click login SDK (com.mobile.auth), which no registry here serves.
// Sign-in services are not rebuilt: in this build the one-click login is never available, so no
// carrier login page is ever opened and login goes to the app's SMS page (PhoneLoginHelper).
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {
    /** No carrier page is ever shown here, so there is nothing to close. */
    public void quitLoginPage() {
    }
}

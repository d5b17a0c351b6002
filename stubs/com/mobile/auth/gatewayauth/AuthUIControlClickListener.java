// Stand-in for the carrier one-click login SDK (com.mobile.auth), which no registry here serves.
// Receives clicks on the carrier login page, by event code, with the event's details as JSON.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}

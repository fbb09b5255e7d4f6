/*
 * Hands each refreshed instance ID token to LoginActivity.registerToken, with the fixed string
 * "1000" as the second argument.
 */
package com.rallerel.jim.odontograma;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        LoginActivity.registerToken(FirebaseInstanceId.getInstance().getToken(), "1000");
    }
}

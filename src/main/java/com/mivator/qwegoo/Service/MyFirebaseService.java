/*
 * Keeps this device's Firebase messaging token stored in the database. On each token refresh, the
 * new token is wrapped in a Token and written under the current user's phone number in the token
 * table.
 */
package com.mivator.qwegoo.Service;

import com.mivator.qwegoo.Common.Common;
import com.mivator.qwegoo.Model.Token;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        updateTokenToServer(refreshToken);
    }

    private void updateTokenToServer(String refreshToken) {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        DatabaseReference tokens = db.getReference(Common.token_tbl);

        Token token = new Token(refreshToken);
        // Nothing is written while no Firebase user is signed in, so a token that refreshes before
        // login is not stored by this method.
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            tokens.child(Common.getInstance().getCurrentUser().getPhone())
                    .setValue(token);
    }
}

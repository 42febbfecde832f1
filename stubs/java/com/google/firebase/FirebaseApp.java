// Stand-in for Firebase (firebase-common): the app only starts it; nothing is connected.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private FirebaseApp() {}

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}

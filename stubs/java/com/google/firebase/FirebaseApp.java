// Stand-in for Firebase's FirebaseApp (the served Firebase needs AndroidX, which clashes with the
// support library): there is nothing to initialise.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}

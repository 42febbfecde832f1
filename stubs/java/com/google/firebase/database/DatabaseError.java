// Stand-in for Firebase Realtime Database: error handed to onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String mMessage;

    public DatabaseError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}

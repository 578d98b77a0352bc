// Working replacement for a Firebase Realtime Database error. The in-process tree refuses no read,
// so nothing here reports one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

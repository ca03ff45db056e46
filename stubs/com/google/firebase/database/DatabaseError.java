// Stand-in for Firebase Realtime Database: the error a cancelled listener gets. The in-memory
// tree never cancels one.
package com.google.firebase.database;

public class DatabaseError {
}

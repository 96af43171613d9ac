package com.google.android.gms.common.api;

import android.app.PendingIntent;

import unnamed.ConnectionData;

// Stand-in for Play services' Status: the outcome of an API call (a status code, its message, the intent that
// resolves it and the connection result it came from); the project's code builds it and reads its code.
public final class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;
    public final ConnectionData connectionResult;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent resolution,
            ConnectionData connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    public Status(int statusCode, String statusMessage) {
        this(1, statusCode, statusMessage, null, null);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ConnectionData getConnectionResult() {
        return connectionResult;
    }
}

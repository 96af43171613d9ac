package com.google.android.gms.common.api;

// Stand-in for Play services' ApiException: a call's task fails with it, carrying the call's Status.
public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}

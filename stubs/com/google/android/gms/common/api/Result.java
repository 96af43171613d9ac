package com.google.android.gms.common.api;

// Stand-in for Play services' Result: what a pending call gives back (the bound of
// unnamed.PendingResultBase's result type).
public interface Result {
}

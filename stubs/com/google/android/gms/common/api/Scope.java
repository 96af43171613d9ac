package com.google.android.gms.common.api;

// Stand-in for Play services' Scope (an OAuth scope a client asks for): the project's code only names the type.
public final class Scope {
}

/*
 * Exposes one permission name string, scoped under the app's package id.
 */
package com.bralevo.live;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.sampleoperator.livecasino.permission.C2D_MESSAGE";
    }
}

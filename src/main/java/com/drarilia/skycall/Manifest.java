/*
 * Holds the app's permission name for cloud-to-device messages as a constant.
 */
package com.drarilia.skycall;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.drarilia.skycall.permission.C2D_MESSAGE";
    }
}

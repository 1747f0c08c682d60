/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.mivator.qwegoo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivator.qwegoo.permission.C2D_MESSAGE";
    }
}

/*
 * Holds the permission-name string constant C2D_MESSAGE for use in code.
 */
package com.app.clickreward;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.app.realgoodfood.permission.C2D_MESSAGE";
    }
}

/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.talvatec.geometrydash;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.talvatec.geometrydash.permission.C2D_MESSAGE";
    }
}

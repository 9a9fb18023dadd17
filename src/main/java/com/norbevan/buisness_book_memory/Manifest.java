/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.norbevan.buisness_book_memory;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norbevan.buisness_book_memory.permission.C2D_MESSAGE";
    }
}

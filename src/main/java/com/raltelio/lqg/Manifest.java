/*
 * Holds one permission name string as a constant inside a nested permission class.
 */
package com.raltelio.lqg;

public final class Manifest {
    public static final class permission {
        public static final String lqg="getui.permission.GetuiService.com.raltelio.lqg";
    }
}

// Stand-in for a part of the ad SDK, which cannot be had here.
package com.ironsource.sdk.h;

import java.io.File;

/** A file that d_2 names by its directory and its name. */
public class c_2 extends File {
    public c_2(String directory, String name) {
        super(directory, name);
    }
}

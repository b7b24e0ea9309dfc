// Stand-in for a part of the ad SDK, which cannot be had here.
package com.ironsource.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class IronSourceStorageUtils {

    /** Writes the bytes to the file at path; returns how many were written, or 0 when it failed. */
    public static int saveFile(byte[] bytes, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return 0;
        }
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }
}

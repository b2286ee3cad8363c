// Stand-in for the maker's file helper (no registry serves it).
package com.soLibraryManager;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}

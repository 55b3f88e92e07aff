/*
 * Returns a usable directory, creating it when absent, or null. Also reports a file's length
 * clamped into int range, treating null as zero.
 */
package com.tormevex.base.util;

import java.io.File;

public class Files {
    
    public static File createDirectory(String dir) {
        if (dir == null) {
            return null;
        }
        
        File dirFile = new File(dir);
        // A path that exists as a regular file gives null, because mkdirs fails on it and
        // isDirectory is false.
        if ((dirFile.exists() && dirFile.isDirectory()) || (dirFile.mkdirs() && dirFile.isDirectory())) {
            return dirFile;
        } else {
            return null;
        }
    }
    
    public static int intLength(File file){
        if (file == null) {
            return 0;
        }
        long l = file.length();
        if (l < Integer.MAX_VALUE) {
            return (int)l;
        }
        return Integer.MAX_VALUE;
    }

}

/*
 * Singleton giving the FileProvider authority, built once from the package name, and a
 * "cleanOnExit" directory path that is created on demand.
 */
package com.tormevex.base;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class Constant {

    @NotNull
    public static final Constant INSTANCE = new Constant();
    @NotNull
    private static final String AUTHORITY_FILE_PROVIDER = ApplicationKt.getApplication().getPackageName()+".fileprovider";


    private Constant(){

    }

    @NotNull
    public final String getAUTHORITY_FILE_PROVIDER(){

        return AUTHORITY_FILE_PROVIDER;
    }


    @NotNull
    public final String getEXTERNAL_CLEAN_ON_EXIT_DIR(){
            File eDir  = ApplicationKt.getApplication().getExternalCacheDir();
            String mEXTERNAL_CLEAN_ON_EXIT_DIR;
            if(eDir!= null){
                mEXTERNAL_CLEAN_ON_EXIT_DIR = eDir.getPath()+ File.separator+ "cleanOnExit";
            }else{
                mEXTERNAL_CLEAN_ON_EXIT_DIR = ApplicationKt.getApplication().getFilesDir().getPath()+File.separator+"cleanOnExit";
            }
            File file = new File(mEXTERNAL_CLEAN_ON_EXIT_DIR);
            if (!file.exists()) {
                file.mkdir();
            }

            return mEXTERNAL_CLEAN_ON_EXIT_DIR;
    }
}

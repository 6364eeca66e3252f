/*
 * Loads the native library nssPr at class load and exposes its protect call.
 */
package com.novell.nss.nssGadgetLib;

public class NSSLibProtect {
    
    static { System.loadLibrary("nssPr"); }

    public native static int protect(byte[] clearText, byte[][]retArray);

}

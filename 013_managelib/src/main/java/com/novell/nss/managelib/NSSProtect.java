/*
 * Exposes a native protect call, loading the nssPr library when the class initializes.
 */
package com.novell.nss.managelib;

public class NSSProtect
{
    static
    {
        System.loadLibrary("nssPr");
    }

    public static native int protect( byte[] fileName, byte[][] errorBuffer );
}

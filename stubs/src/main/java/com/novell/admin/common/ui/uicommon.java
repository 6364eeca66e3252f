/*
 * Stand-in for the directory UI helper com.novell.admin.common.ui.uicommon: the console's shared icons
 * ("Trees.gif", "Browser.gif", "Unknown.gif"), blank placeholders under
 * stubs/src/main/resources/com/novell/admin/common/ui/images/.
 */
package com.novell.admin.common.ui;

import java.net.URL;

import javax.swing.ImageIcon;

public class uicommon {
    /** The shared icon of that file name; a blank 16x16 icon when there is none. */
    public static ImageIcon getImageIcon(String fileName) {
        URL url = uicommon.class.getResource("images/" + fileName);
        if (url != null) {
            return new ImageIcon(url);
        }
        return new ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
    }
}

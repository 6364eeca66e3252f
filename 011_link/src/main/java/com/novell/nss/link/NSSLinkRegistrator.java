/*
 * Tells the console shell which snap-in classes to attach to which NDS and file-system object
 * types. getRegistration builds one scope for each pairing of a snap-in kind (page, toolbar item,
 * menu, popup menu) with a namespace and an object type name. It then binds each scope to a class
 * path string and, for the menu kinds, a label. Class paths are plain strings, so the compiler
 * cannot check them: renaming or moving a named class means editing the matching string here too.
 */
package com.novell.nss.link;

import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Holds no state beyond the string fields below, and each call to getRegistration builds its
 * scopes and items from scratch.
 */
public class NSSLinkRegistrator implements Registration
{
  /**
   * Fully qualified class names handed to the shell as text; each must match the real package and
   * class name exactly, since a typo only shows up at run time.
   */
  String pathToServerVLDB = "com.novell.nss.link.serverVLDBPage";
  String pathToMenuClass = "com.novell.nss.link.NSSAbsToolBarMenu";
  String pathToPopupMenuClass = "com.novell.nss.link.NSSPopupMenu";
  /**
   * Labels passed as the third RegistrationItem argument; for one object type the toolbar, menu
   * and popup entries share the same label string, so all three show matching wording.
   */
  String createHardLink = "Create Hard Link";
  String createJunction = "Create Junction";
  String createSymbolicLink = "Create Symbolic Link";
  String deleteHardLink = "Delete Hard Link";
  String deleteJunction = "Delete Junction";
  String deleteSymbolicLink = "Delete Symbolic Link";
  String createVLDB = "Create VLDB";

  /*
    Extends the FS Namespace and the NDS Namespace.
  */

  public RegistrationItem[] getRegistration()
  {
    // The only page-kind scope; its item below takes just a class path and no label, unlike every
    // toolbar and menu scope.
    NamespaceTypeScope orgServerScope = new NamespaceTypeScope( Shell.SNAPIN_PAGE, NDSNamespace.name, "NCP Server" );
    NamespaceTypeScope orgTbMenuScope = new NamespaceTypeScope( Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name, "Organization" );
    NamespaceTypeScope orgMenuScope = new NamespaceTypeScope( Shell.SNAPIN_MENU, NDSNamespace.name, "Organization" );
    NamespaceTypeScope ouTbMenuScope = new NamespaceTypeScope( Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name, "Organizational Unit" );
    NamespaceTypeScope ouMenuScope = new NamespaceTypeScope( Shell.SNAPIN_MENU, NDSNamespace.name, "Organizational Unit" );
    NamespaceTypeScope volTbMenuScope = new NamespaceTypeScope( Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name, "Volume" );
    NamespaceTypeScope volMenuScope = new NamespaceTypeScope( Shell.SNAPIN_MENU, NDSNamespace.name, "Volume" );
    // These four scopes use the file-system namespace rather than NDS, so Directory and File here
    // mean file-system objects, not directory-tree objects.
    NamespaceTypeScope dirTbMenuScope = new NamespaceTypeScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name, "Directory" );
    NamespaceTypeScope dirMenuScope = new NamespaceTypeScope( Shell.SNAPIN_MENU, FSNamespace.name, "Directory" );
    NamespaceTypeScope fileTbMenuScope = new NamespaceTypeScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name, "File" );
    NamespaceTypeScope fileMenuScope = new NamespaceTypeScope( Shell.SNAPIN_MENU, FSNamespace.name, "File" );
    // Popup scopes cover the same five object types as the toolbar and menu scopes, but their
    // items are bound to the popup menu class instead.
    NamespaceTypeScope orgPopMenuScope = new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "Organization" );
    NamespaceTypeScope ouPopMenuScope = new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "Organizational Unit" );
    NamespaceTypeScope volPopMenuScope = new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "Volume" );
    NamespaceTypeScope dirPopMenuScope = new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, FSNamespace.name, "Directory" );
    NamespaceTypeScope filePopMenuScope = new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, FSNamespace.name, "File" );

    // Items run page first, then toolbar, menu and popup, each over the same object types:
    // Organization and Organizational Unit get the VLDB label, Volume and Directory the
    // create-junction label, and File the delete-junction label.
    RegistrationItem[] registrationItemArray =
      new RegistrationItem[] {
        /* 
         * NCP Server ObjectScope. This will change the content pane for NCP Server 
         * objects to our custom page.
         */
        
        new RegistrationItem( orgServerScope, pathToServerVLDB ),
        new RegistrationItem( orgTbMenuScope, pathToMenuClass, createVLDB ),
        new RegistrationItem( ouTbMenuScope, pathToMenuClass, createVLDB ),
        new RegistrationItem( volTbMenuScope , pathToMenuClass, createJunction),
        new RegistrationItem( dirTbMenuScope , pathToMenuClass, createJunction),
        new RegistrationItem( fileTbMenuScope , pathToMenuClass, deleteJunction),
        new RegistrationItem( orgMenuScope, pathToMenuClass, createVLDB ),
        new RegistrationItem( ouMenuScope, pathToMenuClass, createVLDB ),
        new RegistrationItem( volMenuScope , pathToMenuClass, createJunction),
        new RegistrationItem( dirMenuScope , pathToMenuClass, createJunction),
        new RegistrationItem( fileMenuScope , pathToMenuClass, deleteJunction),
        new RegistrationItem( orgPopMenuScope, pathToPopupMenuClass, createVLDB ),
        new RegistrationItem( ouPopMenuScope, pathToPopupMenuClass, createVLDB ),
        new RegistrationItem( volPopMenuScope , pathToPopupMenuClass, createJunction),
        new RegistrationItem( dirPopMenuScope , pathToPopupMenuClass, createJunction),
        new RegistrationItem( filePopMenuScope , pathToPopupMenuClass, deleteJunction)
      };

    // The array holds sixteen items, one page item plus five for each of the three menu kinds.
    return registrationItemArray;
    
  }
}

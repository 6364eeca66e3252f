// Stand-in for the framework's directory helpers (com.novell.emframe.dev.DirUtils).
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectType;

public class DirUtils
{
	/** True when the directory object type is named typeName (the project always passes true for the flag). */
	public static boolean isOfType(ObjectType type, String typeName, boolean inherited)
	{
		return type != null && typeName.equals(type.getName());
	}
}

// Stand-in for the framework's debug log (com.novell.emframe.dev.D): prints when -Demframe.debug=true.
package com.novell.emframe.dev;

public class D
{
	private static final boolean ON = Boolean.getBoolean("emframe.debug");

	public static void log(String message)
	{
		if (ON)
			System.err.println(message);
	}

	public static void log(Throwable t)
	{
		if (ON)
			t.printStackTrace();
	}

	public static void assrt(boolean condition, String message)
	{
		if (!condition)
			throw new IllegalStateException(message);
	}
}

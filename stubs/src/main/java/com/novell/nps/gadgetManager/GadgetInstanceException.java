// Stand-in for the portal's gadget exception (com.novell.nps.gadgetManager.GadgetInstanceException).
package com.novell.nps.gadgetManager;

public class GadgetInstanceException extends Exception
{
	public GadgetInstanceException(String message) { super(message); }
}

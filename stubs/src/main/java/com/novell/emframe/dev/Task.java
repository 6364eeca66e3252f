// Stand-in for the framework's task base class (com.novell.emframe.dev.Task): a gadget instance that the
// web host (stubs.web.WebHost) initialises with its manifest, executes per request and forwards to the JSP it chose.
package com.novell.emframe.dev;

import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.util.Properties;

import org.jdom.Document;

public abstract class Task extends BaseGadgetInstance
{
	private String uiPage;

	public abstract void init(PluginContext context, Document manifest);

	public abstract boolean execute(TaskContext context, Properties properties);

	/** The JSP (relative to the web root) the next response is forwarded to. */
	public void setModuleStylesheet(String jsp) { uiPage = jsp; }

	public void setUIPage(String jsp) { uiPage = jsp; }

	/** Host side: the page last chosen by the task. */
	public String getUIPage() { return uiPage; }
}

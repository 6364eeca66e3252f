/*
 * Stand-in for the web management portal and its task framework: a short example host (embedded
 * Jetty on localhost) that drives the gadget NSSMgmt and the tasks NSSMainMgmt, DFSMainMgmt and
 * ProtocolMainMgmt the way the portal does.
 */
package stubs.web;

import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

import stubs.directory.Directory;

/**
 * The web host. Settings (system properties): {@code web.port} (8080; 0 picks a free one),
 * {@code web.password} (the logged-in user's password handed to the server, "novell").
 * <ul>
 * <li>{@code /gadget?GI_ID=id&NPAction=a&NPState=s&...}: the gadget instance {@code id} of this
 * HTTP session (created and {@code init}ed on first use, with {@code NPState}/{@code NPAction} as its
 * configuration settings), then {@code on<a>Action(request)} where it has one, then {@code get<s>Data}
 * (state from {@code setState}, which the gadget calls, when NPState is absent); the page XML is transformed with the gadget's
 * stylesheet sets (XSL parameters {@code mode=gadget}, {@code link}, {@code gid}).</li>
 * <li>{@code /frameservice?taskId=t&nextState=s&...}: the task of manifest {@code manifests/t.xml}
 * ({@code init} on first use), {@code execute}, then a forward to the JSP the task chose, or the
 * framework's message page when it chose none.</li>
 * </ul>
 * Views, stylesheets and manifests are read from the class path folder {@code web/}.
 */
public class WebHost
{
	public static final String GADGET_CLASS = "com.novell.nss.gadgets.NSSMgmt.NSSMgmt";
	/** Authenticators the portal logs the user in with, by API name. */
	private static final String[][] AUTHENTICATORS = { { "nss", "com.novell.nss.managelib.NSSAuthenticator" } };

	public static void main(String[] args) throws Exception
	{
		Server server = start(Integer.getInteger("web.port", 8080).intValue());
		System.out.println("Web host on http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
				+ "/  (gadget: /gadget, tasks: /frameservice?taskId=nss.Pools)");
		server.join();
	}

	/** Starts the host on localhost:port (0: a free port). */
	public static Server start(int port) throws Exception
	{
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		connector.setPort(port);
		server.addConnector(connector);

		Configuration.ClassList classes = Configuration.ClassList.setServerDefault(server);
		classes.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		WebAppContext web = new WebAppContext();
		web.setContextPath("/");
		web.setBaseResource(Resource.newResource(webRoot()));
		web.setParentLoaderPriority(true);
		web.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/jstl-[^/]*\\.jar$|.*/classes/?$");
		File scratch = Files.createTempDirectory("webhost-jsp").toFile();
		scratch.deleteOnExit();
		web.setAttribute("javax.servlet.context.tempdir", scratch);
		web.addServlet(new ServletHolder(new GadgetServlet()), "/gadget");
		web.addServlet(new ServletHolder(new TaskServlet()), "/frameservice");
		server.setHandler(web);
		server.start();
		return server;
	}

	static URL webRoot()
	{
		return WebHost.class.getResource("/web/");
	}

	/** The user's service set, made at the first request of the HTTP session (the portal's login). */
	static synchronized ManagementServiceSet services(HttpServletRequest request) throws ServletException
	{
		HttpSession session = request.getSession();
		ManagementServiceSet mss = ManagementServiceSet.getManagementServiceSet(session);
		if (mss == null)
		{
			Directory dir = Directory.get();
			String password = System.getProperty("web.password", "novell");
			AuthenticationBroker broker = new AuthenticationBroker(dir.identity(), password);
			broker.putAPIObject("NDSNamespace", dir.treeEntry());
			mss = new ManagementServiceSet(broker);
			for (String[] a : AUTHENTICATORS)
			{
				try
				{
					AuthBrokerAuthenticator auth = (AuthBrokerAuthenticator) Class.forName(a[1]).newInstance();
					broker.putAPIObject(a[0], auth.login(dir.identity(), password, request.getServerName(), mss));
				}
				catch (Exception e)
				{
					throw new ServletException("login to " + a[0] + " failed", e);
				}
			}
			session.setAttribute(ManagementServiceSet.SESSION_KEY, mss);
		}
		return mss;
	}

	@SuppressWarnings("unchecked")
	static <T> Map<String, T> instances(HttpServletRequest request, String key)
	{
		HttpSession session = request.getSession();
		synchronized (session)
		{
			Map<String, T> map = (Map<String, T>) session.getAttribute(key);
			if (map == null)
				session.setAttribute(key, map = new HashMap<String, T>());
			return map;
		}
	}

	static Object call(Object target, String method, Class<?>[] types, Object... args) throws ServletException
	{
		try
		{
			Method m = target.getClass().getMethod(method, types);
			return m.invoke(target, args);
		}
		catch (NoSuchMethodException e)
		{
			throw new ServletException("no " + method + " in " + target.getClass().getName());
		}
		catch (InvocationTargetException e)
		{
			throw new ServletException(method + " failed", e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new ServletException(e);
		}
	}

	static boolean handles(Object target, String method)
	{
		try
		{
			target.getClass().getMethod(method, HttpServletRequest.class);
			return true;
		}
		catch (NoSuchMethodException e)
		{
			return false;
		}
	}

	/** The portal: drives the gadget by NPAction and NPState and shows the transformed page XML. */
	static class GadgetServlet extends HttpServlet
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			request.setCharacterEncoding("UTF-8");
			ManagementServiceSet mss = services(request);
			String id = request.getParameter("GI_ID");
			if (id == null || id.length() == 0)
				id = "NSSMgmt";
			String action = request.getParameter("NPAction");
			String state = request.getParameter("NPState");
			Map<String, BaseGadgetInstance> gadgets = instances(request, "webhost.gadgets");
			BaseGadgetInstance gadget = gadgets.get(id);
			if (gadget == null)
			{
				try
				{
					gadget = (BaseGadgetInstance) Class.forName(GADGET_CLASS).newInstance();
				}
				catch (Exception e)
				{
					throw new ServletException(e);
				}
				Properties settings = new Properties();
				settings.setProperty("NPState", state != null ? state : "NSSMainPage");
				if (action != null)
					settings.setProperty("NPAction", action);
				gadget.setUp(id, mss, settings, request.getLocale());
				call(gadget, "init", new Class<?>[] { String[].class }, (Object) new String[0]);
				gadgets.put(id, gadget);
			}
			call(gadget, "processRequest", new Class<?>[] { HttpServletRequest.class }, request);
			if (action != null && action.length() > 0)
			{
				Object listener = gadget.getActionListener(action);
				Object target = listener != null ? listener : gadget;
				// an action the gadget has no handler for (a crumb's NPAction=NSSMainPage) is passed over
				if (handles(target, "on" + action + "Action"))
					call(target, "on" + action + "Action", new Class<?>[] { HttpServletRequest.class }, request);
			}
			// a request that names no state (the gadget opened again) shows the state the gadget set (its first),
			// not the page shown before (a warning, a Done), whose builder would carry out its action again
			if (state == null || state.length() == 0)
				state = gadget.getState();
			StringWriter page = new StringWriter();
			BufferedWriter pw = new BufferedWriter(page);
			call(gadget, "get" + state + "Data", new Class<?>[] { HttpServletRequest.class, BufferedWriter.class, org.w3c.dom.Document.class },
					request, pw, null);
			pw.flush();

			StylesheetSetMap sets = new StylesheetSetMap();
			call(gadget, "getStylesheetAndResourceSets", new Class<?>[] { HttpServletRequest.class, StylesheetSetMap.class, ResourceSetMap.class },
					request, sets, new ResourceSetMap());
			response.setContentType("text/html;charset=UTF-8");
			transform(page.toString(), sets, "gadget", "gadget?GI_ID=" + id + "&", id, response);
		}
	}

	/** Transforms page XML with every stylesheet of the sets and writes the HTML. */
	static void transform(String xml, StylesheetSetMap sets, String mode, String link, String id, HttpServletResponse response)
			throws IOException, ServletException
	{
		if (xml.trim().length() == 0)
			return; // a page that wrote nothing shows nothing
		StringBuilder wrapper = new StringBuilder(
				"<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">");
		for (StylesheetSet set : sets.values())
			for (String sheet : set.getStylesheets())
				wrapper.append("<xsl:include href=\"").append(sheet).append("\"/>");
		wrapper.append("</xsl:stylesheet>");
		try
		{
			StreamSource xsl = new StreamSource(new StringReader(wrapper.toString()), new URL(webRoot(), "xsl/").toString());
			Transformer t = TransformerFactory.newInstance().newTransformer(xsl);
			t.setParameter("mode", mode);
			t.setParameter("link", link);
			t.setParameter("gid", id);
			t.transform(new StreamSource(new StringReader(xml)), new StreamResult(response.getWriter()));
		}
		catch (Exception e)
		{
			throw new ServletException("cannot transform page XML: " + xml, e);
		}
	}

	/** The task framework: init per task id with its manifest, execute per request, forward to the chosen JSP. */
	static class TaskServlet extends HttpServlet
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			request.setCharacterEncoding("UTF-8");
			ManagementServiceSet mss = services(request);
			String taskId = request.getParameter("taskId");
			InputStream in = taskId == null ? null : WebHost.class.getResourceAsStream("/web/manifests/" + taskId + ".xml");
			if (in == null)
			{
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "no task " + taskId);
				return;
			}
			Document manifest;
			try
			{
				manifest = new SAXBuilder().build(in);
			}
			catch (Exception e)
			{
				throw new ServletException("bad manifest of " + taskId, e);
			}
			finally
			{
				in.close();
			}
			Map<String, Task> tasks = instances(request, "webhost.tasks");
			Task task = tasks.get(taskId);
			boolean fresh = task == null;
			if (fresh)
			{
				try
				{
					task = (Task) Class.forName(manifest.getRootElement().getAttributeValue("class")).newInstance();
				}
				catch (Exception e)
				{
					throw new ServletException(e);
				}
				task.setUp(taskId, mss, null, request.getLocale());
			}
			TaskContext context = eMFrameFactory.createTaskContext(request, task);
			request.setAttribute(eMFrameFactory.CONTEXT_KEY, context);
			// what the portal keeps for the module pages and their tags: context path and modules folder
			request.getSession().setAttribute("ContextPath", request.getContextPath());
			request.setAttribute("ModulesPath", context.getModulesPath());
			if (fresh)
			{
				task.init(context, manifest);
				tasks.put(taskId, task);
			}
			task.setUIPage(null);
			boolean show = task.execute(context, new Properties());
			response.setContentType("text/html;charset=UTF-8");
			if (show && task.getUIPage() != null)
			{
				request.getRequestDispatcher("/" + task.getUIPage()).forward(request, response);
				return;
			}
			Object text = request.getAttribute(eMFrameUtils.MSG_TEXT);
			Object url = request.getAttribute("GeneralMsg.Url");
			response.getWriter().print("<html><body><h3>" + eMFrameUtils.toDisplay(String.valueOf(request.getAttribute(eMFrameUtils.MSG_TITLE)))
					+ "</h3><p class=\"message\">" + eMFrameUtils.toDisplay(text == null ? "nothing to show for this state" : text.toString())
					+ "</p>" + (url == null ? "" : "<a href=\"" + eMFrameUtils.toDisplay(url.toString()) + "\">OK</a>") + "</body></html>");
		}
	}
}

package com.novell.nss.link;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/** Drives the console host's windows from a test thread; modal dialogs keep the event thread busy. */
final class Ui
{
	private Ui()
	{
	}

	static <T> T edt(final Callable<T> c) throws Exception
	{
		final Object[] out = new Object[1];
		final Exception[] failed = new Exception[1];
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				try
				{
					out[0] = c.call();
				}
				catch (Exception e)
				{
					failed[0] = e;
				}
			}
		});
		if (failed[0] != null)
			throw failed[0];
		return (T) out[0];
	}

	/** The newest showing window whose title contains title; waits up to 30 s. */
	static Window window(final String title) throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			Window w = edt(new Callable<Window>()
			{
				public Window call()
				{
					return find(title);
				}
			});
			if (w != null)
				return w;
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + title);
	}

	static Window find(String title)
	{
		Window[] ws = Window.getWindows();
		for (int i = ws.length - 1; i >= 0; i--)
		{
			Window w = ws[i];
			String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
			if (w.isShowing() && t != null && t.contains(title))
				return w;
		}
		return null;
	}

	/** Waits until the window has closed. */
	static void closed(Window w) throws Exception
	{
		for (int i = 0; i < 300 && w.isShowing(); i++)
			Thread.sleep(100);
		if (w.isShowing())
			throw new AssertionError("still open: " + w);
	}

	/** The button with that text or component name below c, or null. */
	static AbstractButton button(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && (text.equals(((AbstractButton) k).getText()) || text.equals(k.getName())
				|| text.equals(((AbstractButton) k).getToolTipText())
				|| text.equals(((AbstractButton) k).getAccessibleContext().getAccessibleName())))
				return (AbstractButton) k;
			if (k instanceof Container)
			{
				AbstractButton b = button((Container) k, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Clicks a button later on the event thread (the click may open a modal dialog). */
	static void click(final Container c, final String text) throws Exception
	{
		final AbstractButton b = edt(new Callable<AbstractButton>()
		{
			public AbstractButton call()
			{
				return button(c, text);
			}
		});
		if (b == null)
			throw new AssertionError("no button " + text);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				b.doClick();
			}
		});
		Thread.sleep(200);
	}

	/** Waits for the dialog titled title and presses its button. */
	static void answer(String title, String button) throws Exception
	{
		Window w = window(title);
		click(w, button);
		closed(w);
	}

	/** Waits for a message box, presses its button and returns its message. */
	static String message(final String button) throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			final javax.swing.JOptionPane[] pane = new javax.swing.JOptionPane[1];
			Window w = edt(new Callable<Window>()
			{
				public Window call()
				{
					Window[] ws = Window.getWindows();
					for (int k = ws.length - 1; k >= 0; k--)
						if (ws[k].isShowing() && (pane[0] = first(ws[k], javax.swing.JOptionPane.class)) != null)
							return ws[k];
					return null;
				}
			});
			if (w != null)
			{
				String text = String.valueOf(pane[0].getMessage());
				click(w, button);
				closed(w);
				return text;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message box");
	}

	/** The first component of that type below c, or null. */
	static <T> T first(Container c, Class<T> type)
	{
		for (Component k : c.getComponents())
		{
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container)
			{
				T t = first((Container) k, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Opens the tree of the dialog down the names given (by their text) and selects the last. */
	static void pick(final Window w, final String... names) throws Exception
	{
		edt(new Callable<Object>()
		{
			public Object call()
			{
				JTree tree = first(w, JTree.class);
				int row = 0;
				for (String name : names)
				{
					while (row < tree.getRowCount() && !name.equals(nameOf(tree.getPathForRow(row).getLastPathComponent())))
						row++;
					if (row == tree.getRowCount())
						throw new AssertionError("no " + name);
					if (tree.isExpanded(row))
						tree.collapseRow(row);
					tree.expandRow(row);
				}
				TreePath p = tree.getPathForRow(row);
				tree.setSelectionPath(p);
				return null;
			}
		});
	}

	private static String nameOf(Object node)
	{
		Object o = ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
		return o instanceof com.novell.application.console.snapin.ObjectEntry
			? ((com.novell.application.console.snapin.ObjectEntry) o).getName() : String.valueOf(o);
	}

	/** A screenshot of the display into target/link-shots/name.png when -Dlink.shots is set. */
	static void shot(String name) throws Exception
	{
		if (System.getProperty("link.shots") == null)
			return;
		Thread.sleep(500);
		File dir = new File(System.getProperty("link.shots"));
		dir.mkdirs();
		Rectangle r = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		ImageIO.write(new Robot().createScreenCapture(r), "png", new File(dir, name + ".png"));
	}
}

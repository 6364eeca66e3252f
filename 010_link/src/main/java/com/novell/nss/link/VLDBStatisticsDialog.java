/*
 * Shows VLDB statistics for the current server in a modal, fixed-size dialog and keeps them up to
 * date. The constructor builds every control with absolute positions in initDialog, fills them
 * once through updateFields and then blocks in setVisible(true), because the dialog is modal. A
 * Swing timer and the Close, Refresh, Help and stop-repair buttons all report to actionPerformed.
 * It stops the timer, handles the event source and restarts the timer unless the dialog is
 * closing. updateFields asks LinkMain to reload the shared LinkMain.vldbProperties, copies each
 * value into its label, and moves the repair start time and stop button according to the repair
 * state.
 */
package com.novell.nss.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A JDialog used to display various statistics for VLDB.
 * 
 * The various labels attached to the data are read from the localized
 * resource strings.
 */

public class VLDBStatisticsDialog extends JDialog implements ActionListener {
	/**
	 * How often the screen is refreshed in milliseconds
	 */

	private static final int REFRESH_RATE = 10000;

	/**
	 * Localized resource strings
	 */

	private static final NSSLinkTools linkRes = new NSSLinkTools();

	/******
	 * Frame relative to which to position dialog
	 */

	private java.awt.Frame parent;

	/**
	 * Used only when launching help, where it is passed to the console shell; the dialog itself is
	 * owned by and centred on parent.
	 */
	private java.awt.Window parentWindow;

	/**
	 * Console shell, used to launch help
	 */

	private Shell theShell;

	boolean frameSizeAdjusted = false;

	/**
	 * The timer used to refresh data on the screen
	 */

	private Timer refreshTimer;

	// === Controls on the screen ===

	private JButton okButton;
	private JButton refreshButton;
	private JButton helpButton;
	/**
	 * The stop-repair button is kept as a field because updateFields shows or hides it, and
	 * enables or disables it, on every refresh according to the repair state.
	 */
	private JButton repairButton;
	/**
	 * Value labels are created here so that initDialog can place them and updateFields can replace
	 * their text on each refresh; each sits beside a caption label that exists only inside
	 * initDialog.
	 */
	private JLabel version = new JLabel();
	private JLabel status = new JLabel();
	private JLabel buildDate = new JLabel();
	private JLabel loadTime = new JLabel();
	private JLabel numProcessThreads = new JLabel();
	private JLabel numRunningThreads = new JLabel();
	private JLabel createCount = new JLabel();
	private JLabel deleteCount = new JLabel();
	private JLabel modifyCount = new JLabel();
	private JLabel lookupCount = new JLabel();
	private JLabel totalCount = new JLabel();
	private JLabel errorCount = new JLabel();
	private JLabel authError = new JLabel();

	private JLabel repairState = new JLabel();
	private JLabel repairLevel = new JLabel();
	/**
	 * Unlike the other captions, the start time caption is a field because updateFields moves it
	 * together with repairStartTime. The label created here is replaced by the one built in
	 * initDialog.
	 */
	private JLabel startTimeLabel = new JLabel();
	private JLabel repairStartTime = new JLabel();
	private JLabel repairEndTime = new JLabel();
	private JLabel repairLastStatus = new JLabel();
	private JLabel repairLastError = new JLabel();
	private Vector partVector = null;

	/**
	 * parent is both the Swing owner and the frame the dialog is centred on, while parentWindow is
	 * kept for help.
	 */
	public VLDBStatisticsDialog(Frame parent, Window parentWindow, Shell theShell) {
		super(parent);
		this.parent = parent;
		this.parentWindow = parentWindow;

		this.theShell = theShell;

		// initDialog must run first, because updateFields calls methods on repairButton, which
		// only initDialog creates.
		initDialog();

		updateFields();

		// The dialog was made modal in initDialog, so this call does not return until the dialog
		// is hidden by the Close path in actionPerformed, and only then does the constructor
		// return.
		setVisible(true);

	} // VLDBStatisticsDialog

	/**
	 * Generates all the content of the dialog,
	 */

	private void initDialog() {
		// sets the title and size of the window
		setTitle(MessageFormat.format(linkRes.getString("VLDBStatisticsTitle"),
				new Object[] { LinkMain.getServerName() }));
		// Fixed size plus a null layout means every component below is placed only by its own
		// setBounds call; a component added without bounds keeps a zero size and does not appear.
		setResizable(false);

		getContentPane().setLayout(null);
		// The size must be set before setLocationRelativeTo below, which centres the dialog using
		// its current size.
		setSize(580, 465);
		setVisible(false);
		// Modality is set before the constructor's setVisible(true) so that call blocks.
		setModal(true);

		// position it relative to its parent
		setLocationRelativeTo(parent);

		// The 580 by 465 window is split in two: mainPanel holds the statistics in 380 pixels
		// starting at y 10, and buttonPanel holds Close, Refresh and Help starting at y 390.
		JPanel mainPanel = new javax.swing.JPanel(null, true);
		NConeFactory.novellJPanel(mainPanel, "", "");
		mainPanel.setBounds(10, 10, 560, 380);
		getContentPane().add(mainPanel);

		JPanel buttonPanel = new JPanel(null, true);
		NConeFactory.novellJPanel(buttonPanel, "", "");
		buttonPanel.setBounds(10, 390, 560, 70);
		getContentPane().add(buttonPanel);

		// create the labels and set the text
		JLabel versionLabel = new JLabel(linkRes.getString("versionLabel"));
		// Each row pairs a caption at x 0, 200 wide, with its value label at x 200, 250 wide. The
		// JLabel gets the raw resource text, while NConeFactory gets the same text after
		// Loc.removeHotChar.
		NConeFactory.novellJLabel(versionLabel, Loc.removeHotChar(linkRes
				.getString("versionLabel")), "");
		mainPanel.add(versionLabel);
		versionLabel.setBounds(0, 0, 200, 20);
		mainPanel.add(version);
		version.setBounds(200, 0, 250, 20);

		JLabel buildDateLabel = new JLabel(linkRes.getString("buildDate"));
		NConeFactory.novellJLabel(buildDateLabel, Loc.removeHotChar(linkRes
				.getString("buildDate")), "");
		mainPanel.add(buildDateLabel);
		buildDateLabel.setBounds(0, 20, 200, 20);
		mainPanel.add(buildDate);
		buildDate.setBounds(200, 20, 250, 20);

		JLabel loadTimeLabel = new JLabel(linkRes.getString("loadTime"));
		NConeFactory.novellJLabel(loadTimeLabel, Loc.removeHotChar(linkRes
				.getString("loadTime")), "");
		mainPanel.add(loadTimeLabel);
		loadTimeLabel.setBounds(0, 40, 200, 20);
		mainPanel.add(loadTime);
		loadTime.setBounds(200, 40, 250, 20);

		JLabel statusLabel = new JLabel(linkRes.getString("statusLabel"));
		NConeFactory.novellJLabel(statusLabel, Loc.removeHotChar(linkRes
				.getString("statusLabel")), "");
		mainPanel.add(statusLabel);
		// Status starts at y 70, not 60, leaving a 10-pixel gap after the version, build date and
		// load time rows at y 0, 20 and 40.
		statusLabel.setBounds(0, 70, 200, 20);
		mainPanel.add(status);
		status.setBounds(200, 70, 250, 20);

		// The three titled panels on the left stack at y 100, 170 and 260 with heights 60, 80 and
		// 110, so each ends 10 pixels above the next. The last one ends at 370, inside mainPanel's
		// 380 pixels.
		NTitledPanel threadsPanel = new NTitledPanel(linkRes.getString("vldbThreads"));
		threadsPanel.setLayout(null);
		mainPanel.add(threadsPanel);
		threadsPanel.setLayout(null);
		threadsPanel.setBounds(0, 100, 210, 60);

		JLabel runningLabel = new JLabel(linkRes.getString("running"));
		NConeFactory.novellJLabel(runningLabel, Loc.removeHotChar(linkRes
				.getString("running")), "");
		threadsPanel.add(runningLabel);
		runningLabel.setBounds(10, 15, 130, 20);
		threadsPanel.add(numRunningThreads);
		// Counts are right-aligned in 50-pixel slots at x 140, so numbers of different widths line
		// up on their last digit.
		numRunningThreads.setHorizontalAlignment(JLabel.RIGHT);
		numRunningThreads.setBounds(140, 15, 50, 20);

		JLabel processingLabel = new JLabel(linkRes.getString("processing"));
		NConeFactory.novellJLabel(processingLabel, Loc.removeHotChar(linkRes
				.getString("processing")), "");
		threadsPanel.add(processingLabel);
		processingLabel.setBounds(10, 35, 130, 20);
		threadsPanel.add(numProcessThreads);
		numProcessThreads.setHorizontalAlignment(JLabel.RIGHT);
		numProcessThreads.setBounds(140, 35, 50, 20);

		NTitledPanel entriesPanel = new NTitledPanel(linkRes
				.getString("vldbEntries"));
		entriesPanel.setLayout(null);
		mainPanel.add(entriesPanel);
		entriesPanel.setBounds(0, 170, 210, 80);

		JLabel createLabel = new JLabel(linkRes.getString("createCount"));
		NConeFactory.novellJLabel(createLabel, Loc.removeHotChar(linkRes
				.getString("createCount")), "");
		entriesPanel.add(createLabel);
		createLabel.setBounds(10, 15, 130, 20);
		entriesPanel.add(createCount);
		createCount.setHorizontalAlignment(JLabel.RIGHT);
		createCount.setBounds(140, 15, 50, 20);

		JLabel deleteLabel = new JLabel(linkRes.getString("deleteCount"));
		NConeFactory.novellJLabel(deleteLabel, Loc.removeHotChar(linkRes
				.getString("deleteCount")), "");
		entriesPanel.add(deleteLabel);
		deleteLabel.setBounds(10, 35, 130, 20);
		entriesPanel.add(deleteCount);
		deleteCount.setHorizontalAlignment(JLabel.RIGHT);
		deleteCount.setBounds(140, 35, 50, 20);

		JLabel modifyLabel = new JLabel(linkRes.getString("modifyCount"));
		NConeFactory.novellJLabel(modifyLabel, Loc.removeHotChar(linkRes
				.getString("modifyCount")), "");
		entriesPanel.add(modifyLabel);
		modifyLabel.setBounds(10, 55, 130, 20);
		entriesPanel.add(modifyCount);
		modifyCount.setHorizontalAlignment(JLabel.RIGHT);
		modifyCount.setBounds(140, 55, 50, 20);

		NTitledPanel requestsPanel = new NTitledPanel(linkRes
				.getString("vldbRequests"));
		requestsPanel.setLayout(null);
		mainPanel.add(requestsPanel);
		requestsPanel.setBounds(0, 260, 210, 110);

		JLabel lookupLabel = new JLabel(linkRes.getString("lookupCount"));
		NConeFactory.novellJLabel(lookupLabel, Loc.removeHotChar(linkRes
				.getString("lookupCount")), "");
		requestsPanel.add(lookupLabel);
		lookupLabel.setBounds(10, 15, 130, 20);
		requestsPanel.add(lookupCount);
		lookupCount.setHorizontalAlignment(JLabel.RIGHT);
		lookupCount.setBounds(140, 15, 50, 20);

		JLabel totalLabel = new JLabel(linkRes.getString("totalCount"));
		NConeFactory.novellJLabel(totalLabel, Loc.removeHotChar(linkRes
				.getString("totalCount")), "");
		requestsPanel.add(totalLabel);
		totalLabel.setBounds(10, 35, 130, 20);
		requestsPanel.add(totalCount);
		totalCount.setHorizontalAlignment(JLabel.RIGHT);
		totalCount.setBounds(140, 35, 50, 20);

		JLabel authErrorLabel = new JLabel(linkRes.getString("authError"));
		NConeFactory.novellJLabel(authErrorLabel, Loc.removeHotChar(linkRes
				.getString("authError")), "");
		requestsPanel.add(authErrorLabel);
		// The two error rows sit at y 65 and 85, so there is a 10-pixel gap below the total row,
		// which ends at 55.
		authErrorLabel.setBounds(10, 65, 130, 20);
		requestsPanel.add(authError);
		authError.setHorizontalAlignment(JLabel.RIGHT);
		authError.setBounds(140, 65, 50, 20);

		JLabel errorLabel = new JLabel(linkRes.getString("errorCount"));
		NConeFactory.novellJLabel(errorLabel, Loc.removeHotChar(linkRes
				.getString("errorCount")), "");
		requestsPanel.add(errorLabel);
		errorLabel.setBounds(10, 85, 130, 20);
		requestsPanel.add(errorCount);
		errorCount.setHorizontalAlignment(JLabel.RIGHT);
		errorCount.setBounds(140, 85, 50, 20);

		NTitledPanel repairPanel = new NTitledPanel(linkRes
				.getString("repairStatistics"));
		repairPanel.setLayout(null);
		mainPanel.add(repairPanel);
		// The repair panel fills the right side from x 220 to 550 and from y 100 to 370, so its
		// bottom edge matches the requests panel on the left.
		repairPanel.setBounds(220, 100, 330, 270);

		JLabel repairStateLabel = new JLabel(linkRes.getString("repairState"));
		NConeFactory.novellJLabel(repairStateLabel, Loc.removeHotChar(linkRes
				.getString("repairState")), "");
		repairPanel.add(repairStateLabel);
		repairStateLabel.setBounds(10, 20, 70, 20);
		repairPanel.add(repairState);
		repairState.setBounds(100, 20, 220, 20);

		JLabel repairLastRepairLabel = new JLabel(linkRes
				.getString("repairLastRepair"));
		NConeFactory.novellJLabel(repairLastRepairLabel, Loc.removeHotChar(linkRes
				.getString("repairLastRepair")), "");
		repairPanel.add(repairLastRepairLabel);
		// This caption spans the panel width at y 80 and heads the rows for status (110), level
		// (130), end time (190) and error (240).
		repairLastRepairLabel.setBounds(10, 80, 310, 20);

		JLabel repairStatusLabel = new JLabel(linkRes.getString("repairStatus"));
		NConeFactory.novellJLabel(repairStatusLabel, Loc.removeHotChar(linkRes
				.getString("repairStatus")), "");
		repairPanel.add(repairStatusLabel);
		repairStatusLabel.setBounds(30, 110, 70, 20);
		repairPanel.add(repairLastStatus);
		repairLastStatus.setBounds(100, 110, 210, 20);

		JLabel repairLevelLabel = new JLabel(linkRes.getString("repairLevel"));
		NConeFactory.novellJLabel(repairLevelLabel, Loc.removeHotChar(linkRes
				.getString("repairLevel")), "");
		repairPanel.add(repairLevelLabel);
		repairLevelLabel.setBounds(30, 130, 70, 20);
		repairPanel.add(repairLevel);
		repairLevel.setBounds(100, 130, 210, 20);

		// the start time is positioned in updateFields, depending on the repair state
		startTimeLabel = new JLabel(linkRes.getString("repairLastStartTime"));
		NConeFactory.novellJLabel(startTimeLabel, Loc.removeHotChar(linkRes
				.getString("repairLastStartTime")), "");
		repairPanel.add(startTimeLabel);
		repairPanel.add(repairStartTime);

		JLabel repairEndTimeLabel = new JLabel(linkRes
				.getString("repairLastEndTime"));
		NConeFactory.novellJLabel(repairEndTimeLabel, Loc.removeHotChar(linkRes
				.getString("repairLastEndTime")), "");
		repairPanel.add(repairEndTimeLabel);
		repairEndTimeLabel.setBounds(30, 190, 70, 20);
		repairPanel.add(repairEndTime);
		repairEndTime.setBounds(100, 190, 210, 20);

		JLabel repairErrorLabel = new JLabel(linkRes.getString("repairError"));
		NConeFactory.novellJLabel(repairErrorLabel, Loc.removeHotChar(linkRes
				.getString("repairError")), "");
		repairPanel.add(repairErrorLabel);
		repairErrorLabel.setBounds(30, 240, 70, 20);
		repairPanel.add(repairLastError);
		repairLastError.setBounds(100, 240, 210, 20);

		// === Buttons ==============================================================

		// initialize the buttons

		// stop button inside the repair panel
		repairButton = new JButton(linkRes.getString("repairStopButton"));
		// The stop button sits at the top right of the repair panel, at x 210 to 320, level with
		// the last-repair caption. It gets no bounds-dependent visibility here; updateFields
		// decides that before the dialog is first shown.
		NConeFactory.novellJButton(repairButton, com.novell.utility.localization.Loc.removeHotChar(linkRes
				.getString("repairStopButton")), "");
		// Only the first character of each mnemonic resource is used, so these strings must be
		// non-empty; charAt(0) throws StringIndexOutOfBoundsException on an empty one.
		repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
		repairPanel.add(repairButton);
		repairButton.setBounds(210, 70, 110, 24);
		// All four buttons and the timer share this dialog as their listener, so actionPerformed
		// tells them apart only by event source.
		repairButton.addActionListener(this);

		okButton = new JButton(linkRes.getString("CloseButton"));
		NConeFactory.novellJButton(okButton, com.novell.utility.localization.Loc.removeHotChar(linkRes
				.getString("CloseButton")), "");
		okButton.setMnemonic(linkRes.getString("CloseButtonMnemonic").charAt(0));
		buttonPanel.add(okButton);
		okButton.setBounds(120, 10, 110, 24);
		okButton.addActionListener(this);

		refreshButton = new JButton(linkRes.getString("refreshButton"));
		NConeFactory.novellJButton(refreshButton, com.novell.utility.localization.Loc.removeHotChar(linkRes
				.getString("refreshButton")), "");
		refreshButton.setMnemonic(linkRes.getString("refreshButtonMnemonic").charAt(0));
		buttonPanel.add(refreshButton);
		refreshButton.setBounds(240, 10, 110, 24);
		refreshButton.addActionListener(this);

		helpButton = new JButton(linkRes.getString("HelpButton"));
		NConeFactory.novellJButton(helpButton, com.novell.utility.localization.Loc.removeHotChar(linkRes
				.getString("HelpButton")), "");
		helpButton.setMnemonic(linkRes.getString("HelpButtonMnemonic").charAt(0));
		buttonPanel.add(helpButton);
		helpButton.setBounds(360, 10, 110, 24);
		helpButton.addActionListener(this);

		// Start up the timer that updates the info
		refreshTimer = new Timer(REFRESH_RATE, this); // refresh time
		// setCoalesce(true) merges ticks that queue up while the event thread is busy into one
		// event, so a slow updateFields does not cause refreshes to run back to back. The first
		// tick comes REFRESH_RATE milliseconds after start.
		refreshTimer.setCoalesce(true);
		refreshTimer.start();

		// The title bar's close does what the Close button does: it stops the timer and disposes
		// the dialog, instead of only hiding it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Using okButton as the source sends the synthetic event down the Close branch,
				// which acts only while okButton is enabled.
				actionPerformed(new ActionEvent(okButton, ActionEvent.ACTION_PERFORMED, null));
			}
		});

		// component names
		setName("VLDBStatus");
		// These names give the dialog and three of its buttons identifiers that do not depend on
		// the localized captions.
		okButton.setName("CloseVLDBStats");
		refreshButton.setName("RefreshVLDBStats");
		helpButton.setName("VLDBStatsHelp");

	} // initDialog

	// ------------------------------------------------------------------
	/**
	 * updateFields
	 * 
	 * This method is called to read the VLDB properties and update the
	 * screen.
	 */
	private void updateFields() {

		// create buffers to hold the values

		StringBuffer versionBuffer = new StringBuffer("");
		// Every buffer starts empty, so any value not filled below is shown as a blank label.
		StringBuffer statusBuffer = new StringBuffer("");
		StringBuffer buildDateBuffer = new StringBuffer("");
		StringBuffer loadTimeBuffer = new StringBuffer("");
		StringBuffer processThreadsBuffer = new StringBuffer("");
		StringBuffer runningThreadsBuffer = new StringBuffer("");
		StringBuffer createBuffer = new StringBuffer("");
		StringBuffer deleteBuffer = new StringBuffer("");
		StringBuffer modifyBuffer = new StringBuffer("");
		StringBuffer lookupBuffer = new StringBuffer("");
		StringBuffer totalBuffer = new StringBuffer("");
		StringBuffer errorBuffer = new StringBuffer("");
		StringBuffer authErrorBuffer = new StringBuffer("");

		StringBuffer repairStateBuffer = new StringBuffer("");
		StringBuffer repairLevelBuffer = new StringBuffer("");
		StringBuffer repairStartTimeBuffer = new StringBuffer("");
		StringBuffer repairEndTimeBuffer = new StringBuffer("");
		StringBuffer repairLastStatusBuffer = new StringBuffer("");
		StringBuffer repairLastErrorBuffer = new StringBuffer("");

		// The reload comes first so the shared LinkMain.vldbProperties reflects the current server
		// state. If it is still null afterwards, no buffer is filled and every value label is
		// cleared, rather than keeping its previous text.
		LinkMain.getVLDBProperties();
		if (LinkMain.vldbProperties != null) {

			// Fill in first panel (Info panel)
			versionBuffer.append(LinkMain.vldbProperties.getVLDBVersion());
			statusBuffer.append(LinkMain.vldbProperties.getVLDBStatus());
			buildDateBuffer.append(LinkMain.vldbProperties.getBuildDate());
			loadTimeBuffer.append(LinkMain.vldbProperties.getLoadTime());
			processThreadsBuffer.append(LinkMain.vldbProperties
					.getVLDBNumProcessThreads());
			runningThreadsBuffer.append(LinkMain.vldbProperties
					.getVLDBNumRunningThreads());
			createBuffer.append(LinkMain.vldbProperties.getVLDBCreateCount());
			deleteBuffer.append(LinkMain.vldbProperties.getVLDBDeleteCount());
			modifyBuffer.append(LinkMain.vldbProperties.getVLDBModifyCount());
			lookupBuffer.append(LinkMain.vldbProperties.getVLDBLookupCount());

			totalBuffer.append(LinkMain.vldbProperties.getVLDBTotalRequests());
			errorBuffer.append(LinkMain.vldbProperties.getVLDBInvalidRequests());
			authErrorBuffer.append(LinkMain.vldbProperties.getVLDBAuthErrors());

			// Fill in second panel (Repair Panel)
			repairStateBuffer.append(LinkMain.vldbProperties
					.getVLDBRepairState());
			repairLevelBuffer.append(LinkMain.vldbProperties
					.getVLDBRepairLevel());
			repairStartTimeBuffer.append(LinkMain.vldbProperties
					.getVLDBRepairStartTime());
			repairEndTimeBuffer.append(LinkMain.vldbProperties
					.getVLDBRepairEndTime());
			repairLastStatusBuffer.append(LinkMain.vldbProperties
					.getVLDBRepairLastStatus());
			repairLastErrorBuffer.append(LinkMain.vldbProperties
					.getVLDBRepairLastError());
		}

		// transfer the buffers to the screen

		// Fill in first panel (Info panel)
		version.setText(versionBuffer.toString());
		status.setText(statusBuffer.toString());
		buildDate.setText(buildDateBuffer.toString());
		loadTime.setText(loadTimeBuffer.toString());
		numProcessThreads.setText(processThreadsBuffer.toString());
		numRunningThreads.setText(runningThreadsBuffer.toString());
		createCount.setText(createBuffer.toString());
		deleteCount.setText(deleteBuffer.toString());
		modifyCount.setText(modifyBuffer.toString());
		lookupCount.setText(lookupBuffer.toString());
		totalCount.setText(totalBuffer.toString());
		errorCount.setText(errorBuffer.toString());
		authError.setText(authErrorBuffer.toString());

		// Fill in second panel (Repair Panel)
		repairState.setText(repairStateBuffer.toString());
		repairLevel.setText(repairLevelBuffer.toString());
		repairStartTime.setText(repairStartTimeBuffer.toString());
		// if 'Running' move the start time up and display the stop
		// button. Otherwise, move it down
		// and hide the stop button.
		if (LinkMain.vldbProperties != null
				&& LinkMain.vldbProperties.getVLDBRepairStateNumber() == 1) {
			// When the repair state number is 1, the start time goes directly under the repair
			// state at y 40. For any other number, or when there are no properties, it goes to y
			// 170, between the level row at 130 and the end time row at 190.
			startTimeLabel.setBounds(30, 40, 70, 20);
			repairStartTime.setBounds(100, 40, 210, 20);
			repairButton.setVisible(true);
			// The button is disabled as well as hidden because actionPerformed ignores the stop
			// button whenever it is disabled.
			repairButton.setEnabled(true);
		} else {
			startTimeLabel.setBounds(30, 170, 70, 20);
			repairStartTime.setBounds(100, 170, 210, 20);
			repairButton.setVisible(false);
			repairButton.setEnabled(false);
		}
		repairEndTime.setText(repairEndTimeBuffer.toString());
		repairLastStatus.setText(repairLastStatusBuffer.toString());
		repairLastError.setText(repairLastErrorBuffer.toString());

		// After the text changes, each value label is passed to NConeFactory.novellJLabel again
		// with its new text, the same call the captions got when they were created.
		NConeFactory.novellJLabel(version, version.getText(), "");
		NConeFactory.novellJLabel(status, status.getText(), "");
		NConeFactory.novellJLabel(buildDate, buildDate.getText(), "");
		NConeFactory.novellJLabel(loadTime, loadTime.getText(), "");
		NConeFactory.novellJLabel(numProcessThreads, numProcessThreads
				.getText(), "");
		NConeFactory.novellJLabel(numRunningThreads, numRunningThreads
				.getText(), "");
		NConeFactory.novellJLabel(createCount, createCount.getText(), "");
		NConeFactory.novellJLabel(deleteCount, deleteCount.getText(), "");
		NConeFactory.novellJLabel(modifyCount, modifyCount.getText(), "");
		NConeFactory.novellJLabel(lookupCount, lookupCount.getText(), "");
		NConeFactory.novellJLabel(totalCount, totalCount.getText(), "");
		NConeFactory.novellJLabel(errorCount, errorCount.getText(), "");
		NConeFactory.novellJLabel(authError, authError.getText(), "");

		NConeFactory.novellJLabel(repairState, repairState.getText(), "");
		NConeFactory.novellJLabel(repairLevel, repairLevel.getText(), "");
		NConeFactory.novellJLabel(repairStartTime, repairStartTime.getText(),
				"");
		NConeFactory.novellJLabel(repairEndTime, repairEndTime.getText(), "");
		NConeFactory.novellJLabel(repairLastStatus, repairLastStatus.getText(),
				"");
		NConeFactory.novellJLabel(repairLastError, repairLastError.getText(),
				"");
	} // end updateFields

	/******************************************************************************
	 * actionPerformed Handle button click events and timers
	 * 
	 * returns void
	 */

	public void actionPerformed(ActionEvent event) {
		// valid decides whether the timer restarts at the end. Only the Close branch clears it, so
		// every other event restarts the timer, including one from a disabled control that matches
		// no branch.
		boolean valid = true;
		// Because the timer is stopped first and restarted last, the next automatic refresh comes
		// a full REFRESH_RATE after any handled event. For example, a manual Refresh 7 seconds
		// into a cycle moves the next tick from 10 seconds to 17 seconds.
		Object source = event.getSource();

		// stop the timer
		refreshTimer.stop();

		// Handle OK click
		if ((source == okButton) && okButton.isEnabled()) {
			try {
				// Hiding the modal dialog lets the constructor's setVisible(true) return, and
				// dispose then releases the window. Any exception from either call is ignored, so
				// closing always goes on to clear valid.
				setVisible(false);
				dispose();
			} catch (Exception e) {
			}
			// Clearing valid keeps the timer stopped, so no tick reaches updateFields after the
			// dialog has been disposed.
			valid = false;
		} else if (((source == refreshButton) && refreshButton.isEnabled())
				|| ((source == refreshTimer) && refreshButton.isEnabled())) {
			// Timer ticks are accepted only while the Refresh button is enabled, the same
			// condition that applies to a manual refresh; every tick runs on the event thread, as
			// Swing timers do.
			updateFields();
		} else if ((source == helpButton) && helpButton.isEnabled())
			showHelp();
		else if ((source == repairButton) && repairButton.isEnabled()) {
			if (LinkMain.buildLinkMessage.StopVLDBRepair() == -18)
				valid = true;
			// The fields are re-read after the stop request, so the repair state and the stop
			// button's visibility show what the server reports next.
			updateFields();
		}

		if (valid) {
			// restart the timer
			refreshTimer.restart();
		}
	} // end actionPerformed

	// ------------------------------------------------------------------
	public void showHelp() {
		// Help is requested from the console shell with two fixed identifiers, passing
		// parentWindow rather than this dialog as the window argument.
		theShell.launchHelp("novellnss", "vldbstats", parentWindow);
	} // end showHelp

} // VLDBStatisticsDialog

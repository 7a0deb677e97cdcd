/*
 * Shows the processes of one watchdog server in a Swing table and sends start, stop, autorestart
 * and reboot commands to it over TINE links. The server path comes either from the first program
 * argument or from three cascading combo boxes filled by TQuery: choosing a context refills the
 * subsystems, and choosing a subsystem refills the servers. Connecting stores the path, clears the
 * shared ProcessInfo array, reads it once with a blocking call, and then attaches a monitoring
 * link. That link's callback refreshes the table model, which reads the same array. Each command
 * button takes the selected row's alias or exe, makes one blocking call and prints the returned
 * code.
 */
package de.pellerio.mst.common.diag.wdogclient;

import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.queryUtils.TQuery;
import de.pellerio.tine.structUtils.TTaggedStructure;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * All handlers share the frame state: serverPath names the connected server, processInfoData holds
 * one ProcessInfo per possible row, and monitoringLink is the single live update link, which is
 * closed before it is replaced.
 */
public class WdogClient extends javax.swing.JFrame {
    
    /** Creates new form WdogClient */
    public WdogClient() 
    {
        // The widgets must exist before loadWdogSelections adds listeners and fills the context
        // box. Adding "DEFAULT" selects it and fires the cascade down to the server box, and none
        // of that touches processInfoData, so the array can be allocated afterwards.
        initComponents();
        loadWdogSelections();
        processInfoData = new ProcessInfo[MAX_PROCESS];
        for(int i = 0; i < MAX_PROCESS; i++) {
            processInfoData[i] = new ProcessInfo();
        }
        // Replaces the DefaultTableModel set in initComponents. The model keeps a reference to
        // processInfoData itself, so data written into those objects shows up once a table change
        // is fired.
        JTable_processList.setModel(wdogTableModel = new WdogTableModel(processInfoData));
    }
    
    /**
     * Used by main when a path is given. The selection panel is hidden, its combo boxes keep their
     * initial items, no selection listeners are added, and the window connects straight to the
     * given path.
     */
    private WdogClient(String serverName) 
    {
        initComponents();
        JPanel_watchdogSelection.setVisible(false);
        processInfoData = new ProcessInfo[MAX_PROCESS];
        for(int i = 0; i < MAX_PROCESS; i++) {
            processInfoData[i] = new ProcessInfo();
        }
        JTable_processList.setModel(wdogTableModel = new WdogTableModel(processInfoData));
        // Must run after the array and model exist, because connecting zeroes and fills
        // processInfoData and fires table changes.
        connectToWatchdogServer(serverName);
    }
    

    /**
     * Opens the long-lived update link for PROCESSINF on the device "#0" under serverPath, with
     * processInfoData as its output buffer, so serverPath must already be set.
     */
    private void attachMonitoringLink() 
    {
        TDataType dout = new TDataType(processInfoData);
        String devname = serverPath + "/#0";
        // Closing any earlier link first keeps at most one link writing into the shared array.
        if(monitoringLink != null) {
            monitoringLink.close();
        }
        monitoringLink = new TLink(devname, "PROCESSINF", dout, null, (short) 1);
        // The callback runs on each delivery; only a link status of zero refreshes the table, and
        // any other status leaves the rows as they were.
        if(monitoringLink.attach((short) 3, new TLinkCallback() {
                    @Override public void callback(TLink l) {
                        // check the link status field
                        if(l.getLinkStatus()== 0) {
                            // A full table refresh drops the JTable selection, so the selected row
                            // is saved here and set again afterwards. This keeps the chosen
                            // process selected for the command buttons between updates.
                            int sr = JTable_processList.getSelectedRow();
                            // inform the model on the data change 
                            wdogTableModel.fireTableDataChanged();
                            // restore row selection
                            JTable_processList.getSelectionModel().setSelectionInterval(sr, sr);
                        }
                    }
                }, 500) < 0) {
            // A negative attach result is only printed; the window stays open and the rows from
            // the initial read remain.
            System.out.println("Error : link.attach " + monitoringLink.getLinkStatus());
        }
    }

    /**
     * Builds the widgets and lays out the frame: the processes table on top, the process control
     * and reboot panels side by side below it, and the selection panel at the bottom.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        JPanel_watchdogSelection = new JPanel();
        jLabel46 = new JLabel();
        JComboBox_deviceContext = new JComboBox<String>();
        jLabel48 = new JLabel();
        JComboBox_deviceSubsystem = new JComboBox<String>();
        jLabel47 = new JLabel();
        JComboBox_deviceServer = new JComboBox<String>();
        JButton_connect = new JButton();
        JPanel_processes = new JPanel();
        jScrollPane1 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        JTable_processList = new JTable();
        jPanel2 = new JPanel();
        JButton_stop = new JButton();
        JButton_start = new JButton();
        JButton_autorestartOn = new JButton();
        JButton_autorestartOff = new JButton();
        jPanel1 = new JPanel();
        JButton_start1 = new JButton();

        // Closing the window ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Watchdog Client");
        
        JPanel_watchdogSelection.setBorder(BorderFactory.createTitledBorder(null, "Watchdog selection", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font ("Tahoma", 1, 12)));

        jLabel46.setFont(new Font ("Tahoma", 1, 11)); // NOI18N
        jLabel46.setText(" Device Context: ");

        JComboBox_deviceContext.setMaximumSize(new Dimension(100, 30));

        jLabel48.setFont(new Font ("Tahoma", 1, 11)); // NOI18N
        jLabel48.setText(" Device Subsystem: ");

        // The items "Item 1" to "Item 4" are removed by fillInSubsystem in the public constructor;
        // the private constructor keeps them in its hidden panel.
        JComboBox_deviceSubsystem.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        JComboBox_deviceSubsystem.setMaximumSize(new Dimension(100, 30));

        jLabel47.setFont(new Font ("Tahoma", 1, 11)); // NOI18N
        jLabel47.setText(" Device Server: ");

        // fillInDeviceServers clears these items before listing servers in the public constructor.
        JComboBox_deviceServer.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        JComboBox_deviceServer.setMaximumSize(new Dimension(100, 30));

        JButton_connect.setText("Connect");
        JButton_connect.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent evt) {
                JButton_connectActionPerformed(evt);
            }
        });

        GroupLayout JPanel_watchdogSelectionLayout = new GroupLayout(JPanel_watchdogSelection);
        JPanel_watchdogSelection.setLayout(JPanel_watchdogSelectionLayout);
        JPanel_watchdogSelectionLayout.setHorizontalGroup(
            JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, JPanel_watchdogSelectionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel46, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(JComboBox_deviceContext, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel48, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(JComboBox_deviceSubsystem, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel47, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                    .addComponent(JComboBox_deviceServer, 0, 265, Short.MAX_VALUE))
                .addGap(31, 31, 31)
                .addComponent(JButton_connect)
                .addContainerGap())
        );
        // Gives the context and subsystem boxes the same width.
        JPanel_watchdogSelectionLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {JComboBox_deviceContext, JComboBox_deviceSubsystem});
        JPanel_watchdogSelectionLayout.setVerticalGroup(
            JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(JPanel_watchdogSelectionLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel48)
                    .addComponent(jLabel46)
                    .addComponent(jLabel47))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(JPanel_watchdogSelectionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(JComboBox_deviceContext, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(JComboBox_deviceSubsystem, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(JComboBox_deviceServer, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(JButton_connect, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Gives all three combo boxes the same height.
        JPanel_watchdogSelectionLayout.linkSize(SwingConstants.VERTICAL, new Component[] {JComboBox_deviceContext, JComboBox_deviceServer, JComboBox_deviceSubsystem});

        JPanel_processes.setBorder(BorderFactory.createTitledBorder(null, "Processes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font ("Tahoma", 1, 12)));

        // Both constructors replace this DefaultTableModel with a WdogTableModel over
        // processInfoData.
        JTable_processList.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(JTable_processList);

        jScrollPane1.setViewportView(jScrollPane2);

        GroupLayout JPanel_processesLayout = new GroupLayout(JPanel_processes);
        JPanel_processes.setLayout(JPanel_processesLayout);
        JPanel_processesLayout.setHorizontalGroup(
            JPanel_processesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );
        JPanel_processesLayout.setVerticalGroup(
            JPanel_processesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Process control", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font ("Tahoma", 1, 12)));

        JButton_stop.setText("Stop");
        JButton_stop.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent evt) {
                JButton_stopActionPerformed(evt);
            }
        });

        JButton_start.setText("Start");
        JButton_start.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent evt) {
                JButton_startActionPerformed(evt);
            }
        });

        JButton_autorestartOn.setText("Autorestart ON");
        JButton_autorestartOn.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent evt) {
                JButton_autorestartOnActionPerformed(evt);
            }
        });

        JButton_autorestartOff.setText("Autorestart OFF");
        JButton_autorestartOff.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent evt) {
                JButton_autorestartOffActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(JButton_start)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(JButton_stop)
                .addGap(26, 26, 26)
                .addComponent(JButton_autorestartOn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(JButton_autorestartOff)
                .addContainerGap(97, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(JButton_start, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(JButton_stop)
                    .addComponent(JButton_autorestartOn)
                    .addComponent(JButton_autorestartOff))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "PC Reboot ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font ("Tahoma", 1, 11)));

        // The button named JButton_start1 runs the reboot handler, not a process start.
        JButton_start1.setText("Reboot");
        JButton_start1.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent evt) {
                JButton_rebootActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(JButton_start1)
                .addContainerGap(21, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(JButton_start1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(JPanel_processes, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(JPanel_watchdogSelection, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(JPanel_processes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(JPanel_watchdogSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame to the preferred sizes given by the layouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The listeners are added before fillInContexts, so the first item it adds already drives the
     * subsystem and server boxes.
     */
    private void loadWdogSelections() 
    {
        JComboBox_deviceContext.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                fillInSubsystem();
            }
        });

        JComboBox_deviceSubsystem.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                // removeAllItems on the subsystem box changes the selection to nothing and so
                // fires this listener with index -1; this guard skips that call.
                if(JComboBox_deviceSubsystem.getSelectedIndex()<0) {
                    return;
                }
                fillInDeviceServers();
            }
        });
        fillInContexts();
    }
    
    /**
     * Rebuilds the context list with "DEFAULT" first, followed by the queried contexts sorted and
     * trimmed. A null query result leaves "DEFAULT" as the only choice.
     */
    private void fillInContexts() 
    {
        JComboBox_deviceContext.removeAllItems();
        JComboBox_deviceContext.addItem("DEFAULT");
        String [] contexts  = TQuery.getContexts();
        if(contexts != null) {
            Arrays.sort(contexts);
            for(int i = 0; i < contexts.length; i++) {
                JComboBox_deviceContext.addItem(contexts[i].trim());
            }
        }
    }
    
    /**
     * Runs on each context action event. It clears the subsystem list and adds "ALL" before the
     * guard, so the box is never left empty. Adding "ALL" selects it, which in turn asks
     * fillInDeviceServers for the servers of the chosen context and "ALL".
     */
    private void fillInSubsystem() 
    {
        JComboBox_deviceSubsystem.removeAllItems();
        JComboBox_deviceSubsystem.addItem("ALL");
        // A context event with nothing selected, such as the one removeAllItems raises in
        // fillInContexts, leaves only "ALL".
        if(JComboBox_deviceContext.getSelectedIndex()<0) {
            return;
        }
        String [] subsystems = TQuery.getDeviceSubsystems(JComboBox_deviceContext.getSelectedItem().toString());
        if(subsystems != null) {
            Arrays.sort(subsystems);
            for(int i = 0; i < subsystems.length; i++) {
                if(subsystems[i].trim().equals("")) {
                    continue; // skip empty tine subsystem names
                }
                JComboBox_deviceSubsystem.addItem(subsystems[i].trim());
            }
        }
    }

    /**
     * Both guards return before the server box is cleared, so a passing empty selection keeps the
     * previous server list.
     */
    private void fillInDeviceServers() 
    {
        if(JComboBox_deviceContext.getSelectedIndex()<0) {
            return;
        }
        if(JComboBox_deviceSubsystem.getSelectedIndex()<0) {
            return;
        }
        JComboBox_deviceServer.removeAllItems();
        // Queries the chosen context and subsystem pair; a null result leaves the box empty, since
        // it was cleared above.
        String [] svrs = TQuery.getDeviceServers  (      JComboBox_deviceContext.getSelectedItem().toString(),
                JComboBox_deviceSubsystem.getSelectedItem().toString());
        if(svrs == null) {
            return;
        }
        Arrays.sort(svrs);
        for(int i = 0; i < svrs.length; i++) {
            String s = svrs[i].trim();
            // Keeps only names ending in "_WD" in any letter case, so "abc_wd" and "ABC_WD" stay
            // while "ABC" is dropped.
            if(s.toUpperCase().endsWith("_WD")) {
                JComboBox_deviceServer.addItem(s);
            }
        }
    }

    /**
     * Needs both a context and a server; if either is unselected, the click does nothing.
     */
    private void JButton_connectActionPerformed(ActionEvent evt) 
    {
        if(JComboBox_deviceContext.getSelectedIndex()<0) { 
            return;
        }
        if(JComboBox_deviceServer.getSelectedIndex()<0) { 
            return;
        }
        // Builds the path from the trimmed names, so context "TEST" and server "ABC_WD" give
        // "/TEST/ABC_WD", to which each TINE call later appends "/#0".
        connectToWatchdogServer("/" +
                JComboBox_deviceContext.getSelectedItem().toString().trim() +
                "/" +
                JComboBox_deviceServer.getSelectedItem().toString().trim());
    }

    private void connectToWatchdogServer(String tinePath) 
    {
        // Setting serverPath comes first because the read, the monitoring link and every later
        // command build their device names from it.
        selectWdogServer(tinePath);
        
        // The previous server's link is closed before the array is reset, so it no longer writes
        // into it.
        if(monitoringLink != null) {
            monitoringLink.close();
            monitoringLink = null;
        }
        // Zeroing every entry means that after switching to a server with fewer processes no old
        // rows remain, because getRowCount stops at the first empty alias.
        for(int i=0;i<processInfoData.length;i++) {
            processInfoData[i].zero(); // an empty alias marks the end of the process list
        }
        // A failed read is only printed; the table is still refreshed from whatever the array
        // holds, and the link is still attached.
        int err = wdogInfoRead(serverPath, processInfoData);
        if(err != 0) {
            System.out.println("Error : wdogInfoRead " + err);
        }
        buildProcessList();
        attachMonitoringLink();
        // The cast holds because initComponents gave JPanel_processes a titled border; the repaint
        // shows the new title.
        TitledBorder b = (TitledBorder)JPanel_processes.getBorder();
        b.setTitle("Processes of: " + tinePath);
        JPanel_processes.repaint();
    }
    
    private void JButton_startActionPerformed(ActionEvent evt) 
    {
        // The row index doubles as the index into processInfoData because the model maps row i to
        // entry i. The range check covers -1 when no row is selected.
        int idx = JTable_processList.getSelectedRow();
        if(idx < 0 || idx > MAX_PROCESS-1) {
            return;
        }
        String alias = processInfoData[idx].alias.toString();
        // The code from the blocking call is only printed; the table changes only when the
        // monitoring link delivers new data.
        int err = startRemoteProcess(serverPath, alias);
        System.out.println("start: err = " + err);

    }
    private void JButton_stopActionPerformed(ActionEvent evt) 
    {
        // Same checks as start, but the alias goes to ALIASSTOP.
        int idx = JTable_processList.getSelectedRow();
        if(idx < 0 || idx > MAX_PROCESS-1) {
            return;
        }
        String alias = processInfoData[idx].alias.toString();
        int err = stopRemoteProcess(serverPath, alias);
        System.out.println("stop: err = " + err);
    }

    private void JButton_autorestartOnActionPerformed(ActionEvent evt) 
    {
        int idx = JTable_processList.getSelectedRow();
        if(idx < 0 || idx > MAX_PROCESS-1) {
            return;
        }
        // Autorestart is addressed by the exe entry, not by the alias that start and stop use.
        String exe = processInfoData[idx].exe.toString();
        int err = setAutorestart(serverPath, exe, true);
        System.out.println("autorestart ON: err = " + err);

    }

    private void JButton_autorestartOffActionPerformed(ActionEvent evt) 
    {
        int idx = JTable_processList.getSelectedRow();
        if(idx < 0 || idx > MAX_PROCESS-1) {
            return;
        }
        String exe = processInfoData[idx].exe.toString();
        // Passing false sends the text "<exe>,false" through setAutorestart.
        int err = setAutorestart(serverPath, exe, false);
        System.out.println("autorestart OFF: err = " + err);
    }

    
    private void JButton_rebootActionPerformed(ActionEvent evt) 
    {
        int result = 1;
        // Only a YES answer sends the reboot; NO or closing the dialog does nothing. The dialog
        // has no parent frame.
        result = JOptionPane.showConfirmDialog(null, "Do you really want to perform remote reboot?", "Confirm", JOptionPane.YES_NO_OPTION);
        if ( result == JOptionPane.YES_OPTION) {
            int err = rebootRemotePc(serverPath);
            System.out.println("reboot: err = " + err);
        }
    }
    
    /* -------- blocking TINE calls ---------- */


    // single blocking call to the wdog server path, link is closed afterwards
    private int rebootRemotePc(String server)
    {
        String devname = new String(server + "/#0");
        // Sends REBOOTPC with a one-int buffer in each direction and hands back the call's return
        // code unchanged.
        TLink lnk = new TLink(devname, "REBOOTPC", new TDataType(new int[1]), new TDataType(new int[1]), (short) 2);
        int err = lnk.executeAndClose(1000);
        return err;
    }
    
    private void buildProcessList() 
    {
        // A refresh is all that is needed here, because the model reads processInfoData directly.
        wdogTableModel.fireTableDataChanged();
    }
    

    // single blocking read from the wdog server path, link is closed afterwards
    private int wdogInfoRead(String server, ProcessInfo[] processInfoData)
    {
        String devname = new String(server + "/#0");
        // Fills the caller's array in place through the output TDataType with one PROCESSINF call;
        // the result is 0 or the non-zero error code.
        TLink infoLink = new TLink(devname, "PROCESSINF", new TDataType(processInfoData), null, (short) 1);
        int error;
        if((error =  infoLink.executeAndClose(1000)) != 0) {
            return error;
        }
        return 0;
    }

    private int startRemoteProcess(String server, String alias)
    {
        String devname = new String(server + "/#0");
        // The alias is sent as input in a 64-byte string, the same size as the alias field of
        // ProcessInfo; there is no output buffer.
        TLink lnk = new TLink(devname, "ALIASSTART", null, new TDataType(alias, 64), (short) 2);
        int err = lnk.executeAndClose(1000);
        return err;
    }

    private int stopRemoteProcess(String server, String alias)
    {
        String devname = new String(server + "/#0");
        TLink lnk = new TLink(devname, "ALIASSTOP", null, new TDataType(alias, 64), (short) 2);
        int err = lnk.executeAndClose(1000);
        return err;
    }

    private int setAutorestart(String serverPath, String exe, boolean on)
    {
        String devname = new String(serverPath + "/#0");
        // Appends the flag as text, so exe "myexe" with on set to true sends "myexe,true" in an
        // 80-byte string.
        exe += "," + on;
        TLink lnk = new TLink(devname, "AUTORST", null, new TDataType(exe, 80), (short) 2);
        int err = lnk.executeAndClose(1000);
        return err;
    }

    /**
     * Only stores and prints the path; no link is opened or closed here.
     */
    void selectWdogServer(String serverPath) 
    {
        System.out.println("Selecting: " + serverPath);
        this.serverPath = serverPath;
    }
    
    /**
     * Table model over the shared array. It holds the same array reference rather than a copy, so
     * every fill of processInfoData is visible to it.
     */
    private class WdogTableModel extends AbstractTableModel {
        ProcessInfo[] processInfo;
        
        String[] columnHeader = {"PROCESS ALIAS", "AUTORESTART", "STATUS", "STATUS CHANGE"};
        
        public WdogTableModel(ProcessInfo[] processInfo) {
            this.processInfo = processInfo;
        }


        /**
         * The row count is the index of the first entry whose alias starts with a zero byte. With
         * entries 0 to 4 named and entry 5 empty it returns 5; a full array gives all 32 rows.
         */
        public int getRowCount() {
            for(int i = 0;i < processInfo.length; i++) {
                if(processInfo[i].alias.body[0]==0) {
                    return i;
                }
            }
            return processInfo.length;
        }

        public int getColumnCount() {
            return 4;
          }

        public Object getValueAt(int rowIndex, int columnIndex) {
            switch(columnIndex) {
                case 0:
                return processInfo[rowIndex].alias.toString();
                case 1:
                // Column 1 shows YES only for a positive flag byte; column 2 maps running the same
                // way to "Started" or "Stopped".
                return processInfo[rowIndex].autoRestart[0]>0?"YES":"NO";
                case 2: 
                return processInfo[rowIndex].running[0]>0?"Started":"Stopped";
                case 3:
                // A stopped process shows its stop time. A running one shows its attach time when
                // that is set, and otherwise its start time. A zero time prints as an empty
                // string.
                if(processInfo[rowIndex].running[0] == 0) {
                    return getTimeStamp(processInfo[rowIndex].stopped[0]);
                } else {
                    if(processInfo[rowIndex].attached[0] > 0) {
                        return getTimeStamp(processInfo[rowIndex].attached[0]);
                    }
                        return getTimeStamp(processInfo[rowIndex].started[0]);
                }
            }
            return "";
        }
        
        public String getColumnName(int colIdx) {
            // columnHeader must keep four entries to match getColumnCount, or an index here goes
            // out of range.
            return columnHeader[colIdx];
        }
    }
    
    /**
     * Mirrors one PROCINFO record: a 64-byte alias, a 64-byte dependency, a 128-byte exe, four
     * single-byte flags and three ints that hold times in seconds, as getTimeStamp reads them.
     */
    private class ProcessInfo extends TTaggedStructure
    {
        public FixedString alias = new FixedString(64);
        public FixedString dependency = new FixedString(64);
        public FixedString exe = new FixedString(128);

        /**
         * Each one-element array is itself registered with addField, so the code reads and writes
         * each value through index 0 of that same array.
         */
        public byte[] autoRestart = new byte[1];
        public byte[] checkHeartBeat = new byte[1];
            
        public byte[] running = new byte[1];
        public byte[] reserved = new byte[1];
            
        public int started[] = new int[1];
        public int stopped[] = new int[1];
        public int attached[] = new int[1];
            
        ProcessInfo() {
            // field order defines the PROCINFO structure layout
            super("PROCINFO");
            this.addField(alias.getBytes(), "alias");
            this.addField(dependency.getBytes(), "dependency");
            this.addField(exe.getBytes(), "exe");
            this.addField(autoRestart, "autoRestart");
            this.addField(checkHeartBeat, "checkHeartBeat");
            this.addField(running, "running");
            this.addField(reserved, "reserved");
            this.addField(started, "started");
            this.addField(stopped, "stopped");
            this.addField(attached, "attached");
            this.initDone();
        }
        
        /**
         * Clears the fields read by getRowCount and getValueAt; an entry with a zeroed alias
         * counts as the end of the list.
         */
        public void zero() {
            alias.zero();
            dependency.zero();
            exe.zero();
            autoRestart[0] = 0;
            checkHeartBeat[0] = 0;
            running[0] = 0;
            started[0] = 0;
            stopped[0] = 0;
            attached[0] = 0;
        }
        
        /**
         * Prints one entry to standard output; zero times show as NEVER rather than the empty
         * string getTimeStamp would return.
         */
        void dump() {
            System.out.println("exe name : " + exe);
            System.out.println("PROCINFO dump:");
            System.out.println("alias : "+ alias);
            System.out.println("dependent on : "+ dependency);
            System.out.println("running : "+ (running[0]!=0?"YES":"NO"));
            System.out.println("auto-restart : "+ (autoRestart[0]!=0?"YES":"NO"));
            System.out.println("heartbeat check : "+ (checkHeartBeat[0]!=0?"YES":"NO"));
            System.out.println("started : "+ (started[0]==0?"NEVER":getTimeStamp(started[0])));
            System.out.println("stopped : "+ (stopped[0]==0?"NEVER":getTimeStamp(stopped[0])));
            System.out.println("attached : "+ (attached[0]==0?"NEVER":getTimeStamp(attached[0])));
            System.out.println("---");
        }
    }
    
    private class ProcessListItem extends Component {
        ProcessInfo processInfo;
        public ProcessListItem(ProcessInfo processInfo) {
            this.processInfo = processInfo;
        }
        public String toString () {
            return this.processInfo.alias.toString();
        }
    }

    /**
     * Formats seconds since 1970 as "dd.MM.yyyy, HH:mm:ss" in the default time zone; zero returns
     * an empty string.
     */
    public static String getTimeStamp(int seconds) {
        if(seconds==0)
            return ("");
        java.util.Calendar c = Calendar.getInstance();
        // Casting to long before multiplying avoids int overflow: 2,000,000,000 seconds becomes
        // 2,000,000,000,000 milliseconds.
        c.setTime(new Date((long) seconds * 1000));

        String s = new String();
        // Calendar months count from 0, hence the +1; in a UTC zone, 86400 gives "02.01.1970,
        // 00:00:00".
        s = String.format("%02d",c.get(c.DAY_OF_MONTH)) + "." +
            String.format("%02d",c.get(c.MONTH)+1) + "." +
            String.format("%04d",c.get(c.YEAR)) + ", " +
            String.format("%02d",c.get(c.HOUR_OF_DAY)) + ":" +
            String.format("%02d",c.get(c.MINUTE))     + ":" +
            String.format("%02d",c.get(c.SECOND));
        return s;
    }

    public static void main(final String args[]) 
    {
        try {
            // If the system look and feel cannot be set, start-up stops with a RuntimeException
            // before any window exists.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The frame is built on the event dispatch thread. A first argument is taken as the server
        // path and skips the selection panel.
        EventQueue.invokeLater(new Runnable() {
                public void run() {
                    if(args.length > 0) {
                        new WdogClient(args[0]).setVisible(true);
                    } else {
                        new WdogClient().setVisible(true);
                    }
                }
            });
    }
    
    private String serverPath;
    private ProcessInfo[] processInfoData;
    private TLink monitoringLink = null;
    /**
     * Sets both the size of processInfoData and the highest row index the button handlers accept.
     */
    private int MAX_PROCESS = 32;
    private WdogTableModel wdogTableModel;
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JButton JButton_autorestartOff;
    public JButton JButton_autorestartOn;
    public JButton JButton_connect;
    public JButton JButton_start;
    public JButton JButton_start1;
    public JButton JButton_stop;
    public JComboBox JComboBox_deviceContext;
    public JComboBox JComboBox_deviceServer;
    public JComboBox JComboBox_deviceSubsystem;
    public JPanel JPanel_processes;
    public JPanel JPanel_watchdogSelection;
    public JTable JTable_processList;
    public JLabel jLabel46;
    public JLabel jLabel47;
    public JLabel jLabel48;
    public JPanel jPanel1;
    public JPanel jPanel2;
    public JScrollPane jScrollPane1;
    public JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables

}

/*
 * Builds a two-tab Swing window for signing in to a remote capture service and then editing rows
 * of its configuration table. The user fills in the URL, company code, user name and password. Tab
 * or Enter in those fields fetches a server session once, checks the user with a query and loads
 * the branches into a combo. Confirm sends a login command, and only the user "super" reaches the
 * parameters tab. On that tab, type and parameter combos and a grid are filled through
 * "recordsetex" commands, and rows are inserted or updated. Shared state lives in fields:
 * SessionId and sessionexists, the record sets that back each combo, tipoID and parametroID, and
 * the filling flags. main builds the frame, and run() must then build and show the components on
 * the event thread. The component getters create each component lazily and read their labels from
 * ccf, so ccf has to be set first.
 */
package com.alletro.manager;

import com.gps.utility.Command;
import com.gps.utility.CommandResult;
import com.gps.utility.HDSerialReader;
import com.gps.utility.RecordSet;
import com.gps.utility.SIU_Date;
import com.gps.utility.SIU_Utils;

import communication.ProtocolNew;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * Runnable so that main can pass the frame to SwingUtilities.invokeLater. Its run() then builds
 * and shows every component on the event dispatch thread.
 */
public class FrmCapture extends JFrame implements Runnable {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(FrmCapture.class);
	
    public JFrame frame;
    /**
     * Set by main from a third argument equal to "debug". While it is false, main sends standard
     * output and standard error to dated log files.
     */
    public static volatile boolean debugmode = false;
    /**
     * Shared static format that names the daily log files in main, for example err_yyyy-MM-dd.log.
     */
    public static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    public RecordSet RSAziende=null;
    /**
     * Branch rows loaded by getFiliale. The branch combo listener uses the selected index as the
     * record position, so combo order must match record order.
     */
    public RecordSet RSFiliali=null;
    /**
     * Distinct configuration types shown in cmbTipo. Each item is inserted at its record position,
     * so combo index and record position stay equal for setTipo.
     */
    public RecordSet RSTipo=null;
    /**
     * Distinct parameters of the current type shown in cmbParametro, kept index-aligned in the
     * same way for setParametri.
     */
    public RecordSet RSParametri=null;
    /**
     * Configuration rows last shown in the grid. fillData looks a row up here by the cfgid in grid
     * column 0.
     */
    public RecordSet RSGrid=null;
	/**
	 * Result of the user check in isValidUser. The user counts as valid only when this record set
	 * has at least one row.
	 */
	public RecordSet RSuser=null;
	/**
	 * Maps each displayed branch name to its id. It is rebuilt by getFiliale and read by
	 * salvaFileIni. Two branches with the same name keep only the id loaded last.
	 */
	public Hashtable<String, Integer> filiali=null;
	/**
	 * Sent with every Command. It is set from the getsession reply in the key handler, and
	 * overwritten by element 0 of the user query result in isValidUser.
	 */
	public String SessionId = "";
	/**
	 * Once true, the key and focus handlers skip the getsession request and go straight to
	 * validation and branch loading.
	 */
	public boolean sessionexists = false;
	/**
	 * Current configuration type. setTipo sets it, the parameter query filters on it, and it is
	 * written into inserted or updated rows.
	 */
	public String tipoID = "";
	/**
	 * Current parameter, set by setParametri and written into inserted or updated rows.
	 */
	public String parametroID = "";

	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel pnLogin = null;
	private JPanel pnlParametri = null;
	private JLabel lblHdSerial = null;
	private JTextField stxHdSerial = null;
	private JLabel lblUserName = null;
	private JTextField stxUserName = null;
	private JLabel lblPassword = null;
	private JPasswordField spwPassword = null;
	private JLabel lblAzienda = null;
	private JButton btnSalvaParametri = null;
	private JButton btnConferma = null;
	private JTextField stxAzienda = null;
	private JButton btnPWAnnulla = null;
	private JComboBox cmbFiliale = null;
	private JLabel lblFiliale = null;
	private JLabel lblTipo = null;
	private JLabel lblParametro = null;
	private JLabel lblValore = null;
	private JComboBox cmbTipo = null;
	private JComboBox cmbParametro = null;
	private JTextField stxValore = null;
	private JButton btnCerca = null;
	private JButton btnAnnulla = null;
	private JButton btnNuovo = null;
	private JButton btnSalva = null;
	private JButton btnUscita = null;
	private JButton btnElimina = null;
	private JScrollPane scrlParametri = null;
	private JTable grdParametri = null;
	private NoeditModel model = null;
	private JLabel lblUrl = null;
	private JTextField stxUrl = null;
	public boolean fillingtipo = false;   //questo serve a far si che ad ogni landata di caricamento dei tipi non venga eseguita la funzione setTipo
	public boolean fillingparametri = false; //come sopra
	private JTextField stxPattern = null;
	private JLabel lblPattern = null;
	private JTextField stxId = null;
	/**
	 * Must be non-null before any getter runs, because labels, defaults and dialog texts are read
	 * from it.
	 */
	public  CaptureConfig ccf;
	/**
	 * Replaced on every getProtonew call, so requests always follow the URL field as it reads at
	 * that moment.
	 */
	public ProtocolNew protonew;
	
	/**
	 * Current year, taken once at construction. It is sent as "Anno" with the login, the session
	 * request and getRecordset queries.
	 */
	Integer Anno = new SIU_Date().getAnno();  
	
	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setBounds(new Rectangle(0, 0, 710, 467));
			jTabbedPane.addTab("Login", null, getPnLogin(), null);
			jTabbedPane.addTab("Parametri", null, getPnlParametri(), null);
			// The parameters tab stays disabled until Login accepts the user "super".
			jTabbedPane.setEnabledAt(1, false);
			jTabbedPane.setSelectedIndex(0);
			// Every switch to tab 1 reloads the types from the server. Login's setSelectedIndex(1)
			// also fires this, so the types load right after a super login.
			jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() { 
		        public void stateChanged(javax.swing.event.ChangeEvent e) {
		           int i=jTabbedPane.getSelectedIndex();
		           if(i==1){
		        	   refreshPnlParametri();
		           }
		        }
		    });
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnLogin() {
		if (pnLogin == null) {
			pnLogin = new JPanel();
			// Null layout: every component is placed only by the absolute bounds set in its
			// getter.
			pnLogin.setLayout(null);
			
			pnLogin.add(getLblHdSerial(), null);
			pnLogin.add(getStxHdSerial(), null);
			
			pnLogin.add(getLblAzienda(), null);
			pnLogin.add(getStxAzienda(), null);
			
			pnLogin.add(getLblUrl(), null);
			pnLogin.add(getStxUrl(), null);
			
			pnLogin.add(getLblUserName(), null);
			pnLogin.add(getStxUserName(), null);
			
			pnLogin.add(getLblPassword(), null);
			pnLogin.add(getSpwPassword(), null);
			pnLogin.add(getLblFiliale(), null);
			pnLogin.add(getCmbFiliale(), null);
			pnLogin.add(getBtnConferma(), null);
			pnLogin.add(getBtnPWAnnulla(), null);
		}
		return pnLogin;
	}

	/**
	 * This method initializes pnlParametri	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlParametri() {
		if (pnlParametri == null) {
			// Created here rather than in a getter. It stays hidden until setTipo picks the type
			// "CATTURA_DATI".
			lblPattern = new JLabel();
			lblPattern.setBounds(new Rectangle(29, 115, 110, 20));
			lblPattern.setText(ccf.getResource("Pattern"));
			lblPattern.setVisible(false);
			pnlParametri = new JPanel();
			pnlParametri.setLayout(null);
			pnlParametri.setEnabled(true);
			pnlParametri.add(getLblTipo(), null);
			pnlParametri.add(getCmbTipo(), null);
			pnlParametri.add(getLblParametro(), null);
			pnlParametri.add(getCmbParametro(), null);
			pnlParametri.add(getLblValore(), null);
			pnlParametri.add(getStxValore(), null);
			pnlParametri.add(getBtnCerca(), null);
			pnlParametri.add(getBtnAnnulla(), null);
			pnlParametri.add(getBtnNuovo(), null);
			pnlParametri.add(getBtnSalva(), null);
			pnlParametri.add(getScrlParametri(), null);
			pnlParametri.add(getBtnElimina(), null);
			pnlParametri.add(getBtnUscita(), null);
			pnlParametri.add(getStxPattern(), null);
			pnlParametri.add(lblPattern, null);
			pnlParametri.add(getStxId(), null);
			pnlParametri.add(getBtnSalvaParametri(), null);
		}
		return pnlParametri;
	}

	/**
	 * This method initializes btnSalvaParametri	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSalvaParametri() {
		if (btnSalvaParametri == null) {
			btnSalvaParametri = new JButton();
			btnSalvaParametri.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Copies URL, company and selected branch into the configuration, saves it and
					// closes the window without asking.
					salvaFileIni();
				}
			});
			btnSalvaParametri.setText("SalvaParametri");
			btnSalvaParametri.setBounds(29, 385, 150, 20);
		}
		return btnSalvaParametri;
	}

	/**
	 * This method initializes lblUrl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblUrl() {
		if (lblUrl == null) {
			lblUrl = new JLabel();
			lblUrl.setBounds(new java.awt.Rectangle(120,15,110,20));
			lblUrl.setText(ccf.getResource("Url"));
		}
		return lblUrl;
	}

	/**
	 * This method initializes stxUrl	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxUrl() {
		if (stxUrl == null) {
			stxUrl = new JTextField();
			// Tab or Enter in this field starts the session and branch loading in KeyAdapter.
			addKeyAdapter(stxUrl);
			stxUrl.setBounds(new java.awt.Rectangle(240,15,226,20));
			stxUrl.setEnabled(true);
			// A URL from the configuration wins. Otherwise the system property set by main from
			// its first argument is used, and when that property is unset the field stays empty.
			if(!ccf.getUrl().equals(""))
				stxUrl.setText(ccf.getUrl());
			else
				stxUrl.setText(System.getProperty("jnlp.urlMain"));
		}
		return stxUrl;
	}
	/**
	 * The protocol to the server of the URL field as it reads now, which may differ from the
	 * settings read at start.
	 */
	private ProtocolNew getProtonew() {
		String url = stxUrl.getText().trim();
		if (!url.endsWith("/")) url += "/";
		protonew = new ProtocolNew(url + "CaptureServlet");
		return protonew;
	}

	private void addKeyAdapter(Component comp){
		// Tab is a focus traversal key: without this it never reaches the KeyAdapter
		comp.setFocusTraversalKeysEnabled(false);
		// Attaches the inner KeyAdapter, which reacts to Tab and Enter.
		comp.addKeyListener(new KeyAdapter());
	}

	/**
	 * This method initializes stxPattern	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxPattern() {
		if (stxPattern == null) {
			stxPattern = new JTextField();
			stxPattern.setBounds(new Rectangle(140, 115, 63, 20));
			// Hidden together with lblPattern unless the current type is "CATTURA_DATI"; its text
			// is saved into the pattern column.
			stxPattern.setVisible(false);
		}
		return stxPattern;
	}

	/**
	 * This method initializes stxId	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxId() {
		if (stxId == null) {
			stxId = new JTextField();
			stxId.setBounds(new Rectangle(555, 27, 47, 21));
			// Hidden holder for the cfgid of the row being edited. When it is empty,
			// salvaConfigurazione inserts a new row; otherwise it updates that id.
			stxId.setVisible(false);
		}
		return stxId;
	}

	/** 
	 * @param ccf
	 */
	public FrmCapture(CaptureConfig ccf) {
		this.ccf = ccf;	
		// The configuration is refreshed before its URL is read for the first protocol object. The
		// URL and company getters also read it later.
		this.ccf.refreshConfig();
		// The URL is concatenated as stored, with no slash added. The first getProtonew call
		// replaces this object.
		protonew = new ProtocolNew(ccf.getUrl()+"CaptureServlet");
	}

	/**
	 * This method initializes this 
	 * 
	 * @return void
	 */
	private void initialize() {
		// frame gives the inner KeyAdapter a parent for its dialogs.
		frame = this;
        setContentPane(getJContentPane());
		setTitle("Gps Coge Cattura Dati");
		Image ico = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/imgs/logo_gps.png"));
		setIconImage(ico);
        invalidate();
        pack();
        // The fixed size set after pack() is the size that is kept for the window.
        setSize(719, 494);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window. On a 1920x1080 screen it lands at (1920-719)/2 = 600 and
        // (1080-494)/2 = 293.
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
        setVisible(true);
	}
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getJTabbedPane(), null);
		}
		return jContentPane;
	}

	/** 
	 * This method initializes cmbFiliale	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCmbFiliale() {
		if (cmbFiliale == null) {
			cmbFiliale = new JComboBox();
			cmbFiliale.setBounds(new Rectangle(240, 135, 226, 20));
			cmbFiliale.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// The listener also fires while getFiliale refills the combo, hence the guards
					// for a missing or empty record set. The selected branch id is stored in the
					// configuration.
					if (RSFiliali == null) return;
					if (RSFiliali.RecordCount==0) return;
					RSFiliali.setRecpos(cmbFiliale.getSelectedIndex());
					ccf.setFil_ID(RSFiliali.getInteger("filid").intValue());
				}
			});
		}
		return cmbFiliale;
	}

	/**
	 * This method initializes btnConferma	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnConferma() {
		if (btnConferma == null) {
			btnConferma = new JButton();
			btnConferma.setBounds(new Rectangle(120, 220, 110, 20));
			// Disabled until getFiliale has loaded at least one branch.
			btnConferma.setEnabled(false);
			btnConferma.setText(ccf.getResource("Conferma"));
			btnConferma.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					Login();
				}
			});
		}
		return btnConferma;
	}

	/**
	 * This method initializes btnPWAnnulla	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnPWAnnulla() {
		if (btnPWAnnulla == null) {
			btnPWAnnulla = new JButton();
			btnPWAnnulla.setBounds(new Rectangle(360, 220, 110, 20));
			btnPWAnnulla.setText(ccf.getResource("Annulla"));
			btnPWAnnulla.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// closeApp(false) asks for confirmation before saving the configuration and
					// disposing the window.
					closeApp(false);
				}
			});
		}
		return btnPWAnnulla;
	}
	/**
	 * This method initializes lblHdSerial	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblHdSerial() {
		if (lblHdSerial == null) {
			lblHdSerial = new JLabel();
			lblHdSerial.setVisible(false);
			lblHdSerial.setBounds(new java.awt.Rectangle(120,190,110,20));
			lblHdSerial.setText(ccf.getResource("Seriale"));
		}
		return lblHdSerial;
	}

	/**
	 * This method initializes stxHdSerial	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxHdSerial() {
		if (stxHdSerial == null) {
			stxHdSerial = new JTextField();
			stxHdSerial.setVisible(false);
			stxHdSerial.setBounds(new java.awt.Rectangle(240,190,110,20));
			try {
				// The disk serial is read once. On IOException the trace is printed and the hidden
				// field stays empty.
				stxHdSerial.setText(HDSerialReader.getSerial());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stxHdSerial;
	}

	/**
	 * This method initializes stxUserName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxUserName() {
		if (stxUserName == null) {
			stxUserName = new JTextField();
			stxUserName.setBounds(new java.awt.Rectangle(240,75,226,20));
			addKeyAdapter(stxUserName);
		}
		return stxUserName;
	}

	/**
	 * This method initializes spwPassword	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSpwPassword() {
		if (spwPassword == null) {
			spwPassword = new JPasswordField();
			spwPassword.setBounds(new java.awt.Rectangle(240,105,226,20));
			addKeyAdapter(spwPassword);
		}
		return spwPassword;
	}

	/**
	 * This method initializes stxAzienda	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxAzienda() {
		if (stxAzienda == null) {
			stxAzienda = new JTextField();
			stxAzienda.setBounds(new java.awt.Rectangle(240,45,226,20));
			addKeyAdapter(stxAzienda);
			// Falls back to the code "test" when the configuration has no company code.
			if(!ccf.getCodiceAzienda().equals(""))
				stxAzienda.setText(ccf.getCodiceAzienda());
			else
				stxAzienda.setText("test");
		}
		return stxAzienda;
	}

	/**
	 * This method initializes lblUserName	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblUserName() {
		if (lblUserName == null) {
			lblUserName = new JLabel();
			lblUserName.setBounds(new java.awt.Rectangle(120,75,110,20));
			lblUserName.setText(ccf.getResource("UserName"));
		}
		return lblUserName;
	}

	/**
	 * This method initializes lblPassword	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblPassword() {
		if (lblPassword == null) {
			lblPassword = new JLabel();
			lblPassword.setBounds(new java.awt.Rectangle(120,105,110,20));
			lblPassword.setText(ccf.getResource("Password"));
		}
		return lblPassword;
	}

	/**
	 * This method initializes lblAzienda	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblAzienda() {
		if (lblAzienda == null) {
			lblAzienda = new JLabel();
			lblAzienda.setBounds(new java.awt.Rectangle(120,45,110,20));
			lblAzienda.setText(ccf.getResource("Azienda"));
		}
		return lblAzienda;
	}

	/**
	 * This method initializes lblFiliale	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblFiliale() {
		if (lblFiliale == null) {
			lblFiliale = new JLabel();
			lblFiliale.setBounds(new Rectangle(120, 135, 110, 20));
			lblFiliale.setText(ccf.getResource("Filiale"));
		}
		return lblFiliale;
	}

	/**
	 * This method initializes lblTipo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblTipo() {
		if (lblTipo == null) {
			lblTipo = new JLabel();
			lblTipo.setBounds(new java.awt.Rectangle(29,40,110,20));
			lblTipo.setText(ccf.getResource("Tipo"));
		}
		return lblTipo;
	}

	/**
	 * This method initializes cmbTipo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCmbTipo() {
		if (cmbTipo == null) {
			cmbTipo = new JComboBox();
			cmbTipo.setBounds(new Rectangle(140, 40, 280, 20));
			// Enabled only while a row is being edited or created, that is after Nuovo or
			// fillData, and disabled again by onAnnulla.
			cmbTipo.setEnabled(false);
			cmbTipo.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
			cmbTipo.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(fillingtipo) return;  //solo se parte da utente può eseguire la funzione setTipo, per evitare la ripetuta esecuzione quando si carica il combo
					setTipo();
				}
			});
		}
		return cmbTipo;
	}
	/**
	 * This method initializes lblParametro	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblParametro() {
		if (lblParametro == null) {
			lblParametro = new JLabel();
			lblParametro.setBounds(new java.awt.Rectangle(29,65,110,20));
			lblParametro.setText(ccf.getResource("Parametro"));
		}
		return lblParametro;
	}

	/**
	 * This method initializes cmbParametro	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCmbParametro() {
		if (cmbParametro == null) {
			cmbParametro = new JComboBox();
			cmbParametro.setBounds(new Rectangle(140, 65, 280, 20));
			cmbParametro.setEnabled(false);
			cmbParametro.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(fillingparametri) return;  //solo se parte da utente può eseguire la funzione setParametri, per evitare la ripetuta esecuzione quando si carica il combo
					setParametri();
				}
			});
		}
		return cmbParametro;
	}
	private JLabel getLblValore() {
		if (lblValore == null) {
			lblValore = new JLabel();
			lblValore.setBounds(new Rectangle(29, 90, 110, 20));
			lblValore.setText(ccf.getResource("Valore"));
		}
		return lblValore;
	}
	/**
	 * This method initializes stxValore	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStxValore() {
		if (stxValore == null) {
			stxValore = new JTextField();
			stxValore.setBounds(new Rectangle(140, 90, 280, 20));
			// Holds the parameter value, which the Cerca button fills with a chosen directory
			// path.
			stxValore.setEnabled(false);
		}
		return stxValore;
	}

	/**
	 * This method initializes btnCerca	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCerca() {
		if (btnCerca == null) {
			btnCerca = new JButton();
			btnCerca.setBounds(new Rectangle(430, 90, 22, 20));
			btnCerca.setEnabled(false);
			btnCerca.setText("...");
			btnCerca.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Opens a directory chooser and writes the chosen path into stxValore.
					OpenFileDialog();
				}
			});
		}
		return btnCerca;
	}

	/**
	 * This method initializes btnAnnulla	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnAnnulla() {
		if (btnAnnulla == null) {
			btnAnnulla = new JButton();
			btnAnnulla.setBounds(new Rectangle(29, 155, 100, 20));
			btnAnnulla.setEnabled(false);
			btnAnnulla.setText(ccf.getResource("Annulla"));
			btnAnnulla.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					onAnnulla();
				}
			});
		}
		return btnAnnulla;
	}

	/**
	 * This method initializes btnNuovo	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnNuovo() {
		if (btnNuovo == null) {
			btnNuovo = new JButton();
			btnNuovo.setBounds(new Rectangle(559, 155, 100, 20));
			btnNuovo.setText(ccf.getResource("Nuovo"));
			btnNuovo.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Clearing stxId makes the next Salva insert a new row instead of updating
					// one.
					cmbTipo.setEnabled(true);
					cmbParametro.setEnabled(true);
					stxValore.setEnabled(true);
					stxId.setText("");
					stxValore.setText("");
					btnAnnulla.setEnabled(true);
					btnSalva.setEnabled(true);
					btnCerca.setEnabled(true);
					btnNuovo.setEnabled(false);
				}
			});
		}
		return btnNuovo;
	}

	/**
	 * This method initializes btnSalva	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSalva() {
		if (btnSalva == null) {
			btnSalva = new JButton();
			btnSalva.setBounds(new Rectangle(289, 155, 100, 20));
			btnSalva.setEnabled(false);
			btnSalva.setText(ccf.getResource("Salva"));
			btnSalva.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Inserts or updates depending on stxId, then reloads the grid and resets the
					// form on success.
					salvaConfigurazione();
				}
			});
		}
		return btnSalva;
	}

	/**
	 * This method initializes btnElimina	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnElimina() {
		if (btnElimina == null) {
			btnElimina = new JButton();
			btnElimina.setBounds(new Rectangle(559, 385, 100, 20));
			btnElimina.setText(ccf.getResource("Elimina"));
			btnElimina.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					log.info("actionPerformed()");
				}
			});
		}
		return btnElimina;
	}

	/**
	 * This method initializes btnUscita	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnUscita() {
		if (btnUscita == null) {
			btnUscita = new JButton();
			btnUscita.setBounds(new Rectangle(289, 385, 100, 20));
			btnUscita.setText(ccf.getResource("Uscita"));
			btnUscita.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					closeApp(false);
				}
			});
		}
		return btnUscita;
	}
	/**
	 * This method initializes scrlParametri	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrlParametri() {
		if (scrlParametri == null) {
			scrlParametri = new JScrollPane();
			scrlParametri.setBounds(new Rectangle(29, 180, 630, 200));
			scrlParametri.setViewportView(getGrdParametri());
		}
		return scrlParametri;
	}

	/**
	 * This method initializes grdParametri	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getGrdParametri() {
		if (grdParametri == null) {
			// The model starts with one blank row and is read-only. reloadGrid removes all rows
			// before adding the server rows.
			model = new NoeditModel(new Object[][]{{}}, new String[]{"ID", "Tipo Parametro", "Parametro", "Valore","Pattern"});
			grdParametri = new JTable();
			grdParametri.setBounds(new Rectangle(29, 180, 630, 200));
			grdParametri.setEnabled(true);
			grdParametri.setModel(model);
			grdParametri.addKeyListener(new java.awt.event.KeyListener() { 
				public void keyTyped(java.awt.event.KeyEvent e) {   
					if(e.getKeyChar()=='\n'){
						// Enter on a selected row loads it into the edit fields, like a
						// double-click. The key is then consumed.
						fillData();
						e.consume();
					}
					System.out.println("keyTyped()");
				}
				public void keyPressed(java.awt.event.KeyEvent e) {    
					
				}
				public void keyReleased(java.awt.event.KeyEvent e) {    
					
				}
			});
			grdParametri.addMouseListener(new java.awt.event.MouseListener() { 
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if(e.getClickCount()==2){
						// Only a double-click loads the row; a single click only selects it.
						fillData();					
					}
					e.consume();
				}
				public void mousePressed(java.awt.event.MouseEvent e) {  	
					
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {   
					
				}
				public void mouseEntered(java.awt.event.MouseEvent e) {   	
					
				}
				public void mouseExited(java.awt.event.MouseEvent e) {
					
					
				}
			});
		}
		return grdParametri;
	}
	
	/**
	 * force=true skips the Yes/No dialog. Every path that goes past it saves the configuration
	 * before hiding and disposing the frame.
	 */
	public void closeApp(boolean force){
		if(!force){
			int r = javax.swing.JOptionPane.showConfirmDialog(this, ccf.getResource("CONFERMA_USCITA"), ccf.getResource("MSGBOX_TITLE"), javax.swing.JOptionPane.YES_NO_OPTION);
			if (r!=javax.swing.JOptionPane.YES_OPTION) return;
		}
		ccf.updateConfig();
		this.setVisible(false);
		this.dispose();
	}
	
	public void OpenFileDialog(){
		try{
			String tipo = (String)cmbTipo.getSelectedItem();
			String parametro = (String)cmbParametro.getSelectedItem();
			String valore = stxValore.getText();
			if (valore == null) valore = "";
			// Returns without a dialog when either combo has no selection.
			if ( tipo == null || parametro == null) return;
			// The chooser starts at the current value, so editing an existing path opens near it.
			JFileChooser fc = new JFileChooser(new File(valore));
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY );
			fc.setCurrentDirectory(new File(valore));
			fc.showOpenDialog(this);
			File selFile = fc.getSelectedFile();
			// Returns without changing the field when getSelectedFile gives null.
			if (selFile == null) return;
			// The canonical path resolves relative parts and "..", so the stored value is
			// absolute.
			String path = selFile.getCanonicalPath();
			stxValore.setText(path);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public boolean isValidUser(){
		// validaParametri also copies URL and company into the configuration, so the query below
		// goes to the company just typed.
		if(!validaParametri()) return false;
		String opeusername = stxUserName.getText();
		String opepassword = new String(spwPassword.getPassword());
		// The password is passed through textEncrypt before the comparison, so the query compares
		// against the stored column in that form.
		opepassword = com.gps.utility.SIU_Utils.textEncrypt(opepassword, null);
		Vector result = getRecordset("SELECT * FROM toperatori where opeusername = '"+encodeSqlValue(opeusername)+"' and opepassword = '"+encodeSqlValue(opepassword)+"'");
		if(result == null) return false;
		// Element 0 of the reply is taken as the session id and element 1 as the record set.
		SessionId = (String)result.get(0);
		RSuser = (RecordSet)result.get(1); 
		return RSuser.RecordCount>0;
	}
	
	public void getFiliale(){
		try{
			// Clearing fires the branch combo listener; any error from that is ignored.
			try{cmbFiliale.removeAllItems();}catch(Exception e){}
			// The combo is empty at this point, so both it and Conferma stay disabled until
			// branches load again.
			cmbFiliale.setEnabled(cmbFiliale.getItemCount()>1);
			btnConferma.setEnabled(false);
			// An invalid user or a failed query leaves the form empty and disabled.
			if(!isValidUser()) return;
			Vector result = getRecordset("SELECT * FROM tfiliali");
			if(result == null) return;
			RSFiliali = (RecordSet)result.get(1);
			RSFiliali.resetCursor();
			filiali = new Hashtable<String, Integer>();
			while( RSFiliali.next() ){
				/* 
				 * fil_ID, ragioneSociale			 
				 */
				filiali.put(RSFiliali.getString("filragionesociale"), RSFiliali.getInteger("filid"));
				cmbFiliale.addItem(RSFiliali.getString("filragionesociale"));
			}
			// Selecting the first branch goes through the combo listener, which stores that branch
			// id in the configuration.
			if(cmbFiliale.getItemCount()>0){
				cmbFiliale.setSelectedIndex(0);
				cmbFiliale.setEnabled(true);
				btnConferma.setEnabled(true);
			}
			this.invalidate();
		}catch(Exception e){
			// Exceptions are shown to the user as their message in an error dialog.
			JOptionPane.showMessageDialog(this, e.getMessage(), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
		}  
	}
	
	public void Login(){
		
		String opeusername = stxUserName.getText();
		String opepassword = new String(spwPassword.getPassword());
		opepassword = com.gps.utility.SIU_Utils.textEncrypt(opepassword, null);
		
		try{
			// Eight positional values: user, transformed password, a false flag, branch id, disk
			// serial, year, company code and the string "capture".
			Object[] parameters = new Object [8] ;
			parameters[0] = opeusername ;
			parameters[1] = opepassword ;
			parameters[2] = false ;
			parameters[3] = ccf.getFil_ID() ;
			parameters[4] = HDSerialReader.getSerial() ;
			parameters[5] = Anno ;
			parameters[6] = ccf.getCodiceAzienda();
			parameters[7] = "capture" ;
			Vector res = (Vector)getProtonew().sendCommand( new Command(SessionId, "Utility", "login", parameters));
			// The default return code is 0, so a reply with fewer than two elements counts as a
			// failed login.
			CommandResult result = new CommandResult(0,0,null);
			if(res.size()>1){
				result = (CommandResult)res.get(1);
		 	}	
					
			// Only return code 1 is accepted; any other code shows the invalid-credentials
			// message.
			if(result.returnCode != 1){
				JOptionPane.showMessageDialog(this, "Parametri impostati non validi\nverificare utente e password", ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Only the user name "super" unlocks the parameters tab and locks the login tab. Any
			// other valid user is asked to close the window.
			if(opeusername.equals("super")) 
			{
				jTabbedPane.setEnabledAt(1, true);
				jTabbedPane.setSelectedIndex(1);
				jTabbedPane.setEnabledAt(0,false);	
			} 
			else closeApp(false);
		}catch(Exception e){
			// Any exception, including an I/O error while reading the serial, ends in the
			// connection-failed dialog.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, ccf.getResource("CONNESSIONE_NON_RIUSCITA"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void refreshPnlParametri(){
		String url = stxUrl.getText().toLowerCase().trim();
		if (url.equals("") || !url.startsWith("https://") || url.equals("https://")){
			JOptionPane.showMessageDialog(this, ccf.getResource("URL_NON_VALIDO"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!url.endsWith("/")) url += "/";
		// Returns silently when no company code is configured.
		if (ccf.getCodiceAzienda().equals("")) return;
			
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("code", "");
		params.put("filID", "1");
		params.put("langID", "1");
		params.put("Codeazi", ccf.getCodiceAzienda());
		params.put("Azione", "recordSet");
		params.put("Query","select distinct cfgTipo from tconfigurazione");		
				  
		Vector res = (Vector)getProtonew().sendCommand(new Command(SessionId,"Utility","recordsetex",params));
		// A usable reply has a RecordSet at index 1. Any other value there is shown as text in an
		// error dialog.
		if (res == null || res.size() < 2) return;
		if (!(res.get(1) instanceof RecordSet)) {
			JOptionPane.showMessageDialog(this, String.valueOf(res.get(1)), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
			RSTipo = (RecordSet)res.get(1);
			// While the flag is true, the cmbTipo listener returns early, so inserting items does
			// not run setTipo once per row.
			fillingtipo=true;
			cmbTipo.removeAllItems();
			RSTipo.resetCursor();
			while( RSTipo.next() ){
				/* 
				 * cfgtipo 			 
				 */
				 cmbTipo.insertItemAt(RSTipo.getString("cfgtipo").trim(),RSTipo.getRecpos());
			}
			if(cmbTipo.getItemCount()>0){
				cmbTipo.setSelectedIndex(0);
			}
			fillingtipo=false;
			// One explicit call after the fill. It cascades through refreshCmbParametri,
			// setParametri and reloadGrid.
			setTipo();  //Settare le variabili di stato alla attuale situazione di parametro
			this.invalidate();
	}
	
	public void refreshCmbParametri(){
		String url = stxUrl.getText().toLowerCase().trim();
		if (url.equals("") || !url.startsWith("https://") || url.equals("https://")){
			JOptionPane.showMessageDialog(this, ccf.getResource("URL_NON_VALIDO"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!url.endsWith("/")) url += "/";
		if (ccf.getCodiceAzienda().equals("")) return;
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("code", "");
		params.put("filID", "1");
		params.put("langID", "1");
		params.put("Codeazi", ccf.getCodiceAzienda());
		params.put("Azione", "recordSet");
		// Lists only the parameters of the type chosen in setTipo.
		params.put("Query","select distinct cfgparametro from tconfigurazione where cfgTipo='"+this.tipoID+"'");		  
		Vector res = (Vector)getProtonew().sendCommand(new Command(SessionId,"Utility","recordsetex",params));
		if (res == null || res.size() < 2) return;
		if (!(res.get(1) instanceof RecordSet)) {
			JOptionPane.showMessageDialog(this, String.valueOf(res.get(1)), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
			RSParametri = (RecordSet)res.get(1);
			// Same guard as for types: the cmbParametro listener ignores events during the refill.
			fillingparametri=true;
			cmbParametro.removeAllItems();
			RSParametri.resetCursor();
			while( RSParametri.next() ){
				/* 
				 * cfgparametro 			 
				 */
				cmbParametro.insertItemAt(RSParametri.getString("cfgparametro").trim(),RSParametri.getRecpos());
			}
			if(cmbParametro.getItemCount()>0){
				cmbParametro.setSelectedIndex(0);
			}
			fillingparametri=false;
			// Runs once for the first parameter, which reloads the grid.
			setParametri();  //Settare le variabili di stato alla attuale situazione di parametro
			this.invalidate();
	}
	
	public void salvaConfigurazione(){
		String url = stxUrl.getText().toLowerCase().trim();
		if (url.equals("") || !url.startsWith("https://") || url.equals("https://")){
			JOptionPane.showMessageDialog(this, ccf.getResource("URL_NON_VALIDO"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!url.endsWith("/")) url += "/";
		if (ccf.getCodiceAzienda().equals("")) return;
		try{
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("code", "");
			params.put("filID", "1");
			params.put("langID", "1");
			params.put("Codeazi", ccf.getCodiceAzienda());
			/*
			 * per salvare faccio la update se ho selezionato un elemento, ovvero stxId non è vuoto, altrimenti
			 * faccio la insert di una nuova riga;
			 */
			params.put("Azione", "executeUpdate");
			if (stxId.getText().equals("")){//insert
				
				// New rows are tagged with this machine's disk serial and version 0. reloadGrid
				// shows only rows carrying that serial.
				params.put("Query","INSERT   INTO tconfigurazione (cfgtipo,cfgparametro,cfgvalore,pattern,cfghdserial, cfgversione)VALUES ('"+tipoID+"', '"+this.parametroID+"'," + 
						"'"+encodeSqlValue(stxValore.getText())+"'," + 
						"'"+encodeSqlValue(stxPattern.getText())+"','" +HDSerialReader.getSerial()+"', "+0+")");
				
			}else {//update
				// The update rewrites type, parameter, value and pattern by cfgid; the serial and
				// version stay unchanged.
				params.put("Query","UPDATE  tconfigurazione set cfgtipo='"+tipoID+"'," +
						"cfgparametro='"+parametroID+"'," +
						"cfgvalore='"+ encodeSqlValue(stxValore.getText()) +"'," +
						"pattern='"+ encodeSqlValue(stxPattern.getText()) +"' " + 
						"WHERE cfgid="+stxId.getText());
			}		  
			Vector res = (Vector)getProtonew().sendCommand(new Command(SessionId,"Utility","recordsetex",params));
			
				Integer result = -1;
				// When element 0 is a String, element 1 is taken as the update count. Otherwise
				// result stays -1 and the error dialog is shown.
				if(res.get(0) instanceof String){
					result = (Integer)res.get(1);
			 	}
			
			// A count of 0, meaning nothing changed, still counts as success: the grid reloads and
			// the form resets.
			if (result>=0){
				reloadGrid();
				onAnnulla();
			}else JOptionPane.showMessageDialog(this, ccf.getResource("URL_NON_VALIDO"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
		catch(Exception e){
			// Exceptions, for example a failed cast of the reply, are shown as their message.
			JOptionPane.showMessageDialog(this, e.getMessage(), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void salvaFileIni(){
		ccf.setUrl(stxUrl.getText());
		ccf.setCodiceAzienda(stxAzienda.getText());
		//solo se è selezionata una filiale provvedo a ricercarne l'id e a scriverla nel file ini
		if (cmbFiliale.getSelectedItem() != null) 
		{
			String sfilid=cmbFiliale.getSelectedItem().toString();
			// Looks up the id by the displayed name. Since only getFiliale adds items, the map
			// exists whenever a branch is selected.
			int filid = filiali.get(sfilid);
			ccf.setFil_ID(filid);
		}
		ccf.updateConfig();
		// Forced close, so no confirmation dialog is shown after saving.
		closeApp(true);
	}
	
	public void reloadGrid(){
		String url = stxUrl.getText().toLowerCase().trim();
		if (url.equals("") || !url.startsWith("https://") || url.equals("https://")){
			JOptionPane.showMessageDialog(this, ccf.getResource("URL_NON_VALIDO"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!url.endsWith("/")) url += "/";
		if (ccf.getCodiceAzienda().equals("")) return;
		try{
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("code", "");
			params.put("filID", "1");
			params.put("langID", "1");
			params.put("Codeazi", ccf.getCodiceAzienda());
			params.put("Azione", "recordSet");
			
			// Loads every row for this machine's disk serial, sorted by type then parameter. The
			// query does not depend on the current combo selection.
			params.put("Query","select * from tconfigurazione where cfgHdserial='"+HDSerialReader.getSerial()+"' " +
					"order by cfgTipo,cfgParametro");		  
			Vector res = (Vector)getProtonew().sendCommand(new Command(SessionId,"Utility","recordsetex",params));
			
				RSGrid = (RecordSet)res.get(1);
				RSGrid.resetCursor();
				//azzero la grid
				while(model.getRowCount() > 0) {
					model.removeRow(model.getRowCount()-1);
				}
				while( RSGrid.next() ){
					/* 
					 * cfgid, cfgtipo,cfgparametro,cfgvalore,pattern			 
					 */
						String[] srow = new String[5];
						srow[0]=RSGrid.getString("cfgid");
						srow[1]=RSGrid.getString("cfgtipo");
						srow[2]=RSGrid.getString("cfgparametro");
						srow[3]=RSGrid.getString("cfgvalore");
						srow[4]=RSGrid.getString("pattern");
						model.addRow(srow);
				}
				this.invalidate();
		}
		catch(Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void setTipo(){
		if (RSTipo == null) return;
		if (RSTipo.RecordCount==0) return;
		// The selected combo index is used directly as the record position, which relies on the
		// index-aligned fill in refreshPnlParametri.
		RSTipo.setRecpos(cmbTipo.getSelectedIndex());
		this.tipoID = RSTipo.getString("cfgtipo");
		// Only the type "CATTURA_DATI" shows the pattern field and its label.
		if (tipoID.equals("CATTURA_DATI")) {
			stxPattern.setVisible(true);
			lblPattern.setVisible(true);
		}
		 else{ 
				stxPattern.setVisible(false);
				lblPattern.setVisible(false);
		 }
		// Each type change reloads the parameter list, and through setParametri the grid.
		refreshCmbParametri();
	}
	
	public void setParametri(){
		if (RSParametri == null) return;
		if (RSParametri.RecordCount==0) return;
		// Same index-to-record mapping as setTipo, based on the fill in refreshCmbParametri.
		RSParametri.setRecpos(cmbParametro.getSelectedIndex());
		this.parametroID = RSParametri.getString("cfgparametro");
		/* 
		 * cfgparametro			 
		 */
		reloadGrid();
	}
	
	public void fillData(){
		int r = grdParametri.getSelectedRow();
		if(r >=0 && RSGrid != null){
			// The cfgid in column 0 locates the full record in RSGrid. All values are read before
			// the combos change.
			String colvalue = (String)model.getValueAt(r, 0);
			RSGrid.findRecordByField("cfgid", colvalue);
			String cfgid = RSGrid.getString("cfgid"); 
			String cfgtipo = RSGrid.getString("cfgtipo");
			String cfgparametro = RSGrid.getString("cfgparametro");
			String cfgvalore = RSGrid.getString("cfgvalore");
			String pattern = RSGrid.getString("pattern");
			/* 
			 * cfgid, tipo,parametro,valore 
			 */
			stxId.setText(cfgid);
			// These selections go through the combo listeners, which reload the parameter list and
			// the grid. That is why every value is read from RSGrid beforehand.
			cmbTipo.setSelectedItem(cfgtipo);
			cmbParametro.setSelectedItem(cfgparametro);
			stxValore.setText(cfgvalore);
			stxPattern.setText(pattern);
			cmbTipo.setEnabled(true);
			cmbParametro.setEnabled(true);
			stxValore.setEnabled(true);
			btnAnnulla.setEnabled(true);
			btnSalva.setEnabled(true);
			btnNuovo.setEnabled(false);
			btnCerca.setEnabled(true);
			// Elimina stays disabled while a row is open, and onAnnulla enables it again.
			btnElimina.setEnabled(false);
		}	
	}
	
	public void onAnnulla() {
		// Selecting index 0 fires the cmbTipo listener, so cancelling also reloads the parameters
		// and the grid.
		if(cmbTipo.getItemCount()>0) cmbTipo.setSelectedIndex(0);
		// Clearing the id makes a later save insert a new row.
		stxId.setText("");
		stxValore.setText("");
		cmbTipo.setEnabled(false);
		cmbParametro.setEnabled(false);
		stxValore.setEnabled(false);
		btnAnnulla.setEnabled(false);
		btnSalva.setEnabled(false);
		btnNuovo.setEnabled(true);
		btnCerca.setEnabled(false);
		btnElimina.setEnabled(true);
	}

	/**
	 * Doubles each double quote, backslash and single quote, and copies every other character as
	 * is. For example O'B\x becomes O''B\\x. A null value gives an empty string.
	 */
	protected String encodeSqlValue(String value) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; value != null && i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\"') { //" - " ->  "" 
				String tmp = c + "";
				tmp = SIU_Utils.ReplaceString(tmp, "\"","\"\"");
				out.append(tmp);
			} else if (c == '\\') { //\ - \ -> \\
				String tmp = c + "";
				tmp = SIU_Utils.ReplaceString(tmp, '\\', "\\\\");
				out.append(tmp);
			} else if (c == '\'') { // ' - '  ->  ''
				String tmp = c + "";
				tmp = SIU_Utils.ReplaceString(tmp, "'", "''");
				out.append(tmp);
			}  else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Unlike the other requests, this one also sends the year as "Anno".
	 */
	public Vector getRecordset(String query){
		Vector result = null;
		String url = stxUrl.getText().toLowerCase().trim();
		if (url.equals("") || !url.startsWith("https://") || url.equals("https://")){
			JOptionPane.showMessageDialog(this, ccf.getResource("URL_NON_VALIDO"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("code", "");
		params.put("filID", "1");
		params.put("langID", "1");
		params.put("Anno",Anno+"");
		params.put("Codeazi", ccf.getCodiceAzienda());
		params.put("Azione", "recordSet");
		params.put("Query",query);				  
		result =(Vector)getProtonew().sendCommand(new Command(SessionId,"Utility","recordsetex",params));
		
		// For a Vector, isEmpty is true only when it is null, and then this method returns null.
		if (isEmpty(result)) return null;
		// A first element equal to "ERR" marks a server error. Element 1 then holds the message
		// shown to the user.
		if (result.get(0) instanceof String && ((String)result.get(0)).equals("ERR"))
		{
			JOptionPane.showMessageDialog(this, result.get(1), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return result;
	}
	
	public String readUrl(String address) throws IOException {
	    // Lines are joined without separators, so "a\nb" is read as "ab". The reader uses the
	    // platform default charset.
	    StringBuilder contents = new StringBuilder(2048);
	    BufferedReader br = null;
	    try {
	      URL url = new URL(address);
	      br = new BufferedReader(new InputStreamReader(url.openStream()));
	      String line;
	      while ((line = br.readLine()) != null) {
	        contents.append(line);
	      }
	    }
	    finally {
	      // The reader is always closed, and any error from close is ignored.
	      try { if (br != null) br.close(); }
	      catch (Exception ex) {}
	    }
	    return contents.toString();
	  }
	  
	
 	/**
 	 * Read-only table model. Clicks only select rows, and editing goes through fillData and the
 	 * fields above the grid.
 	 */
 	class NoeditModel extends DefaultTableModel {
 		
 		private static final long serialVersionUID = -7365560619708425167L;

 		public NoeditModel(Object[][] data, Object[] columnNames) {
 			super(data, columnNames);
 		}
 		public boolean isCellEditable(int rowIndex, int mColIndex) {
 			return false;
 		}
 	}
 	
 	/**
 	 * Checks in order the URL pattern, company, user name and password, and moves focus to the
 	 * first field that fails. It returns false without any message.
 	 */
 	public boolean validaParametri(){
 		if(!isValidaUrl()){
 			stxUrl.grabFocus();
 			return false;
 		}
 		if(stxAzienda.getText() == null || stxAzienda.getText().equals("")){
 			stxAzienda.grabFocus();
 			return false;
 		}
 		if(stxUserName.getText() == null || stxUserName.getText().equals("")){
 			stxUserName.grabFocus();
 			return false;
 		}
 		if(spwPassword.getPassword() == null || spwPassword.getPassword().length==0){
 			spwPassword.grabFocus();
 			return false;
 		}
 		
 		
 		
 		// On success the URL and company are copied into the configuration. The session request
 		// reads them from there.
 		ccf.setUrl(stxUrl.getText());
 		ccf.setCodiceAzienda(stxAzienda.getText());
 		return true;
 	}

 	/**
 	 * True for null or for a String that is blank after trimming. Any other non-null object,
 	 * including an empty Vector, counts as non-empty.
 	 */
 	boolean isEmpty(Object obj){
 		if (obj == null) return true;
 		if(obj instanceof String && ((String)obj).trim().equals("")) return true;
 		return false;
 	}
 	
 	public boolean isValidaUrl(){
 		String url = stxUrl.getText();
 		if(url.equals("")) return false;
 		Pattern pattern = Pattern.compile("https://(([-a-zA-Z]+\\.[-a-zA-Z]+\\.[-a-zA-Z]+)|([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+)|([-a-zA-Z]+))/capture/");
 		Matcher matcher = pattern.matcher(url);
 		return matcher.find();
 	}

	public static void main(String[] args) {
		// Two arguments set the URL and the "appmain" property. A third argument also sets debug
		// mode, but only when it equals "debug". Any other argument count sets nothing.
		if(args.length==2){
		System.setProperty("jnlp.urlMain", args[0]);
		System.setProperty("appmain", args[1]);
		}else 
			if(args.length==3){ 
				System.setProperty("jnlp.urlMain", args[0]);
				System.setProperty("appmain", args[1]);
				System.setProperty("debugmode", args[2]);
				debugmode = args[2].equals("debug");
			}
		if(!debugmode){
			try{
				Date data = new Date();
				String sdata = SDF.format(data);
				// The files are created in the working directory and truncated, so a second start
				// on the same day overwrites that day's logs.
				System.setErr( new PrintStream(new FileOutputStream(new File("err_"+sdata+".log"))) );
				System.setOut( new PrintStream(new FileOutputStream(new File("out_"+sdata+".log"))) );
				
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}
		}
		Path currentWorkingDir = Paths.get("").toAbsolutePath();
		String appPath = currentWorkingDir.normalize().toString();
		// CaptureConfig receives the working directory with a trailing separator.
		if (!appPath.endsWith(File.separator)) appPath += File.separator;
		
		FrmCapture cframe = new FrmCapture(new CaptureConfig(appPath));
		try {
			// The frame is only constructed here. invokeLater then runs run() on the event thread,
			// which builds and shows it.
			javax.swing.SwingUtilities.invokeLater(cframe);
		} catch (Exception exception) {
			exception.printStackTrace();
		}		
	}

	public void run() {
		// Builds every component through the lazy getters and shows the window.
		initialize();		
	}
	
	//OTTENERE IL FOCUS E' DENTRO LO STESSO CONTAINER PER EVENTI TRA ALTRI COMPONENTI
	class FLPanel extends JPanel implements FocusListener{

		private static final long serialVersionUID = 6016530939917203006L;
		
		/**
		 * Registers the panel as focus listener on every component added with constraints.
		 */
		public void add(Component comp, Object constraints) {
			comp.addFocusListener(this);
			super.add(comp, constraints);
		}

		public FLPanel() {}
		
		public void focusGained(FocusEvent e) {
			displayMessage("Focus lost", e);
		}

		/**
		 * Same sequence as KeyAdapter.keyPressed: fetch a session once, then validate the fields
		 * and load the branches.
		 */
		public void focusLost(FocusEvent e) {
			displayMessage("Focus lost", e);
			
			if(!sessionexists){
				if(isEmpty(ccf.getUrl()) || isEmpty(ccf.getCodiceAzienda())) return;
				//recupero la sessione
				Hashtable<String, String> params = new Hashtable<String, String>();
				params.put("code", "");
				params.put("filID", "1");
				params.put("langID", "1");
				params.put("Anno",Anno+"");
				params.put("Codeazi",ccf.getCodiceAzienda());
				Command cmd = new Command("getsession",params);
				Vector res = (Vector)getProtonew().sendCommand(cmd);
				if(res == null || isEmpty(res)){
					JOptionPane.showMessageDialog(this, ccf.getResource("Impossibile recuperare la sessione dal server"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
				}else
				{
					SessionId =(String)res.get(0);
					sessionexists = !isEmpty(SessionId);
				}
			}
			if(sessionexists && validaParametri()){
				getFiliale();
			} 
		}
		
		/**
		 * Writes the focus event to standard output, which main may have redirected to the out
		 * log.
		 */
		private void displayMessage(String prefix, FocusEvent e) {
			 System.out.println (prefix
                    + (e.isTemporary() ? " (temporary):" : ":")
                    + e.getComponent().getClass().getName()
                    + "; Opposite component: "
                    + (e.getOppositeComponent() != null ? e.getOppositeComponent().getClass().getName() : "null") + "\n");
		}
	}

	/**
	 * Handles Tab and Enter in the login fields. It fetches a session once, then validates the
	 * fields and loads the branches on each key press.
	 */
	class KeyAdapter implements KeyListener{

		public void keyPressed(KeyEvent e) {
			int key = e.getKeyCode();
			// 13: codice del ritorno carrello
			if(key==KeyEvent.VK_TAB || key==KeyEvent.VK_ENTER || key==13){
				// The key is consumed, so the field does not act on it itself.
				e.consume();
				
				if(!sessionexists){
					// The URL and company come from the loaded configuration or from an earlier
					// validaParametri. If either is blank, the key does nothing.
					if(isEmpty(ccf.getUrl()) || isEmpty(ccf.getCodiceAzienda())) return;
					//recupero la sessione
					Hashtable<String, String> params = new Hashtable<String, String>();
					params.put("code", "");
					params.put("filID", "1");
					params.put("langID", "1");
					params.put("Anno",Anno+"");
					params.put("Codeazi",ccf.getCodiceAzienda());
					// The session request carries no session id, only company, year and fixed
					// branch and language ids.
					Command cmd = new Command("getsession",params);
					Vector res = (Vector)getProtonew().sendCommand(cmd);
					if(res == null || isEmpty(res)){
						JOptionPane.showMessageDialog(frame, ccf.getResource("Impossibile recuperare la sessione dal server"), ccf.getResource("MSGBOX_TITLE"), JOptionPane.ERROR_MESSAGE);
					}else
					{
						// Element 0 is the session id. A blank id leaves sessionexists false, so
						// the next key press tries again.
						SessionId =(String)res.get(0);
						sessionexists = !isEmpty(SessionId);
					}
				}
				// Each key press with a live session checks the fields again and reloads the
				// branches, which also repeats the user check.
				if(sessionexists && validaParametri()){
					getFiliale();
				} 
			}
		}
		public void keyReleased(KeyEvent e) {
			
		}
		public void keyTyped(KeyEvent e) {}
		
	}
	
}  //  @jve:decl-index=0:visual-constraint="52,30"

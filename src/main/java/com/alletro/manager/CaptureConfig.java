/*
 * Loads the updater's settings from two INI files under appPath, decides when an update should
 * run, and asks the server whether a newer version exists. The version comes from appversion.ini;
 * the server and update settings come from captured.java.ini. Setters change the fields in memory,
 * and updateConfig writes the server and update settings back. updateConfig uses the INIManager
 * that refreshConfig left open, so refreshConfig must have run first; the constructor does this
 * after loading the Italian resource bundle. verifyVersion fills remoteVersion and compares it
 * with localVersion.
 */
package com.alletro.manager;

import com.gps.utility.Command;
import com.gps.utility.INIManager;

import communication.ProtocolNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;


public class CaptureConfig {
	
	/**
	 * Results of UpdatingMode: no scheduled update, a check at start, or a check at the time of
	 * day set in timeToUpdate.
	 */
	static final int UPD_NONE = 0;
	static final int UPD_AT_START = 1;
	static final int UPD_AT_TIME = 2;
	private String appPath;
	private Boolean controllaAvvio;
	private Boolean autoUpdate;
	private String timeToUpdate;
	private String url;
	private String codiceAzienda;
	private Integer fil_ID;
	private String localVersion = "";
	private String remoteVersion = "";
	private INIManager im;
	private ResourceBundle resourceBundle;
	private static Logger log = Logger.getLogger(CaptureConfig.class);

	CaptureConfig(String appPath) {

		this.appPath = appPath;
		resourceBundle = getResources(Locale.ITALIAN);
		refreshConfig();

	}

	public void refreshConfig() {
		im = new INIManager(appPath + "appversion.ini");
		this.localVersion = im.ReadKey("", "version", "0");
		// im is reassigned here, so after refreshConfig it points at captured.java.ini, and
		// updateConfig writes only that file, never appversion.ini.
		im = new INIManager(appPath + "captured.java.ini");
		// Defaults to the jnlp.urlMain system property, or "" when that is not set either. A trailing
		// "/" is enforced so servlet names can be appended directly.
		this.url = im.ReadKey("Server", "URL", System.getProperty("jnlp.urlMain", ""));
		if (!this.url.endsWith("/"))
			this.url += "/";
		this.codiceAzienda = im.ReadKey("Server", "codiceAzienda", "test");
		// new Integer throws NumberFormatException on a non-numeric fil_ID. The new Boolean calls
		// below yield false for any text other than "true" in any case.
		this.fil_ID = new Integer(im.ReadKey("Server", "fil_ID", "1"));
		this.autoUpdate = new Boolean(im.ReadKey("Update", "autoUpdate", "false"));
		this.controllaAvvio = new Boolean(im.ReadKey("Update", "controllaAvvio", "false"));
		this.timeToUpdate = im.ReadKey("Update", "timeToUpdate", "__:__");
	}

	public void updateConfig() {
		im.WriteValue("Server", "URL", this.url);
		im.WriteValue("Server", "codiceAzienda", this.codiceAzienda);
		im.WriteValue("Server", "fil_ID", this.fil_ID + "");
		im.WriteValue("Update", "controllaAvvio", this.controllaAvvio.toString());
		im.WriteValue("Update", "autoUpdate", this.autoUpdate.toString());
		im.WriteValue("Update", "timeToUpdate", this.timeToUpdate);
	}

	/**
	 * controllaAvvio wins over a time. With controllaAvvio false and timeToUpdate "02:00" the
	 * result is UPD_AT_TIME; with "__:__" or "" it is UPD_NONE. autoUpdate plays no part.
	 */
	public int UpdatingMode() {
		if (this.controllaAvvio)
			return UPD_AT_START;
		if (!(this.timeToUpdate.equals("") || this.timeToUpdate.equals("__:__")))
			return UPD_AT_TIME;
		return UPD_NONE;
	}

	public boolean timeReached() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("YYYY-MM-dd HH:mm:ss");
			String adesso = sdf.format(new Date());
			// Takes the date part of the formatted now and appends the configured time, so "14:30"
			// becomes "<today> 14:30:00". The result is strictly after: at 15:00 it is true, and
			// at exactly 14:30:00 it is false. An unparsable time, such as the default, makes
			// parse fail and returns false.
			String dataToBe = adesso.substring(0, 10) + " " + this.timeToUpdate + ":00";
			Date dateToBe = sdf.parse(dataToBe);
			Date dateNow = sdf.parse(adesso);
			if (dateNow.after(dateToBe))
				return true;
			else
				return false;
		} catch (ParseException e1) {
			log.error("Errore su timeReached()", e1);
			return false;
		}
	}

	public boolean verifyVersion() {

		// Only an https URL with something after the scheme passes. Any other URL shows a message
		// box and stops before any request.
		if (this.url.equals("") || (!this.url.startsWith("https://")) || (this.url.equals("https://"))) {
			JOptionPane.showMessageDialog(null, getResource("URL_NON_VALIDO"), getResource("MSGBOX_TITLE"),
					JOptionPane.OK_OPTION);
			return false;
		}
		// setUrl can store a URL without the trailing slash that refreshConfig enforces, so the
		// slash is added again before "CaptureServlet" is appended.
		if (!this.url.endsWith("/"))
			this.url += "/";
		if (this.codiceAzienda.equals(""))
			return false;

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("code", "");
		params.put("filID", "1");
		params.put("langID", "1");
		params.put("Codeazi", this.codiceAzienda);
		params.put("Azione", "recordSet");
		params.put("Query", "select distinct cfgTipo from tconfigurazione");

		ProtocolNew protonew = new ProtocolNew(this.url + "CaptureServlet");
		// filID is sent as "1" rather than the fil_ID setting. The reply is cast to String and
		// taken as the remote version.
		this.remoteVersion = (String) protonew.sendCommand(new Command(null, "Utility", "currentVersions", params));


		if (INIManager.isEmpty(this.remoteVersion))
			this.remoteVersion = "";
		if (INIManager.isEmpty(this.localVersion))
			this.localVersion = "";
		// True only for a non-empty remote version that differs from the local one: local "1.2"
		// and remote "1.3" give true, while an empty reply gives false.
		if (INIManager.isEmpty(this.remoteVersion) || (this.remoteVersion.equals(this.localVersion)))
			return false;
		return true;

	}

	/**
	 * A missing key is logged at info level and yields "" instead of an exception.
	 */
	public String getResource(String key) {
		String value;
		try {
			value = resourceBundle.getString(key);
		} catch (Exception e) {
			value = "";
			log.info("Risorsa mancante: " + key);
		}
		if (value == null)
			value = "";
		return value;
	}

	/**
	 * Besides loading the capture bundle, this sets the JVM default locale and user.language for
	 * the whole process.
	 */
	private ResourceBundle getResources(Locale language) {
		ResourceBundle resources = PropertyResourceBundle.getBundle("capture", language);
		Locale.setDefault(language);
		System.setProperty("user.language", language.getLanguage());
		return resources;
	}

	public String getTimeToUpdate() {
		return timeToUpdate;
	}

	public void setTimeToUpdate(String timeToUpdate) {
		this.timeToUpdate = timeToUpdate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCodiceAzienda() {
		return codiceAzienda;
	}

	public void setCodiceAzienda(String codiceAzienda) {
		this.codiceAzienda = codiceAzienda;
	}

	public int getFil_ID() {
		return fil_ID;
	}

	public void setFil_ID(int fil_ID) {
		this.fil_ID = fil_ID;
	}

	public Boolean getControllaAvvio() {
		return controllaAvvio;
	}

	public void setControllaAvvio(Boolean controllaAvvio) {
		this.controllaAvvio = controllaAvvio;
	}

	public Boolean getAutoUpdate() {
		return autoUpdate;
	}

	public void setAutoUpdate(Boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}

	public String getLocalVersion() {
		return localVersion;
	}

	public void setLocalVersion(String localVersion) {
		this.localVersion = localVersion;
	}

	public String getRemoteVersion() {
		return remoteVersion;
	}

	public void setRemoteVersion(String remoteVersion) {
		this.remoteVersion = remoteVersion;
	}

}

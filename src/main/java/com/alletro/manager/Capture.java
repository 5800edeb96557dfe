/*
 * Runs a polling service that logs in to a remote server, fetches a capture configuration mapping
 * each key to a folder and a filename pattern, and parses every matching file in those folders
 * into ticket beans. Air and rail beans are converted into business objects and sent one by one
 * with an insert command. Each processed file is then moved to an "acquired" or "err" subfolder or
 * left in place. The static main and service entry points set appPath and logging, then start runs
 * the loop on one worker thread and joins it. The static stop and stopped flags link that thread
 * to the stopping code, and the instance fields comando, lastError and currentKey carry state from
 * run into the two bean converters.
 */
package com.alletro.manager;

import bo.tTktEsterniBO;
import bo.tTktFerroviariEsterniBO;

import com.alletro.parser.Parser;
import com.alletro.parser.configuration.Variables;
import com.alletro.parser.input.DataFile;
import com.alletro.parser.util.CFile;
import com.lorneza.parser.tickets.RailTicketsBean;
import com.lorneza.parser.tickets.TicketsBean;
import com.lorneza.parser.tickets.TrattaBean;
import com.gps.utility.Command;
import com.gps.utility.CommandResult;
import com.gps.utility.FilterFile;
import com.gps.utility.HDSerialReader;
import com.gps.utility.INIManager;
import com.gps.utility.NumberUtility;
import com.gps.utility.RecordSet;
import com.gps.utility.SIU_Date;
import com.gps.utility.SIU_Utils;

import communication.ProtocolNew;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Capture implements Runnable 
{
	/**
	 * Value of lastError that setAirBean sets when a ticket has neither date or no itinerary; run
	 * then moves the whole file to the "err" subfolder.
	 */
	private static final int NON_IMPORTABILE = 1;
	
	/**
	 * Reset to 0 before each file is parsed, so only a failure in that file can send it to "err".
	 */
	private int lastError = 0;
	
	/**
	 * Insert command that run creates fresh for each bean; setAirBean and setRailBean overwrite
	 * its parametro before sending it.
	 */
	public Command comando = null;
	/**
	 * Pause between polling cycles in milliseconds: 30000 is 30 seconds.
	 */
	public long SLEEP_TIME = 30000;

	/**
	 * Built anew by each Login from url plus "CaptureServlet"; Logout and every send use it, so
	 * nothing may be sent before a Login call.
	 */
	public ProtocolNew protonew = null;
	
	public String url = "";
	/**
	 * Holds the first element of the login reply; Logout sets it back to null whenever the server
	 * answers.
	 */
	public String sessionID = null;	
	
	public String codiceAzienda = "";
	public String opeusername = "capture";
	public String opepassword = "";
	public String fil_ID = "";
	
	public ResourceBundle resourceBundle;
	
	/**
	 * Both tables use the configuration parameter as key: the first maps it to a folder path, the
	 * second to the filename pattern used in that folder.
	 */
	public Hashtable<String, String> captureFolders = null;
	public Hashtable<String, String> capturePatterns = null;
	
	/**
	 * One shared instance, used by setAirBean to sort flight segments by segment number.
	 */
	public static TratteComparator trattecomparator = new TratteComparator(); 
	
	/**
	 * The single worker thread created by startThread; stop() only waits for the loop when this is
	 * non-null.
	 */
	private volatile static Thread thrd;
	private volatile static String appPath;
	
	/**
	 * Static, so exit() on any instance or stop() ends the loop of every Capture; run checks it
	 * between cycles, keys and files.
	 */
	public volatile static boolean stop = false;
	/**
	 * Set by run once its loop has ended; stop() waits for it before exiting the JVM.
	 */
	public volatile static boolean stopped = false;
	
	private static Logger log;
	
	/**
	 * Recomputed at the start of every cycle; when false the cycle only logs in and out.
	 */
	public boolean settingsValid = false;
	
	/**
	 * Key of the folder being processed, read by setAirBean to pick how the base amount is
	 * computed.
	 */
	private String currentKey = "";
	
	/**
	 * True only when main receives "debug" as its first argument.
	 */
	public volatile static boolean debug;
	
	/**
	 * Adds a trailing separator to the path, loads the Italian message bundle, then reads the
	 * Server section of captured.java.ini, using the default given for each absent key.
	 */
	public Capture(String basePath)
	{
		String path = basePath;
		if (!path.endsWith(File.separator))
			path += File.separator;
		// getResources also changes the JVM default locale and the user.language property.
		resourceBundle = getResources(Locale.ITALIAN);
		Variables.setpath(path);
		INIManager im = new INIManager(path + "captured.java.ini");
		url = im.ReadKey("Server","URL","https://server.example/capture/");
		codiceAzienda = im.ReadKey("Server","codiceAzienda","test");
		fil_ID = im.ReadKey("Server","fil_ID","1");
		opepassword = im.ReadKey("Server","opepassword","");
		captureFolders = new Hashtable<String, String>();
		capturePatterns = new Hashtable<String, String>();
	}
	
	/**
	 * Takes an optional first argument "debug", sets appPath from the working directory,
	 * configures logging, then blocks in start() until the worker thread ends.
	 */
	public static void main(String[] args) 
	{
		if(args.length > 0)
			debug = args[0].equals("debug");
		
		Path currentWorkingDir = Paths.get("").toAbsolutePath();
		appPath = currentWorkingDir.normalize().toString();
		if (!appPath.endsWith(File.separator))
			appPath += File.separator;
		
		// log must be assigned before configLogger, which writes to it on success and on failure.
		log = Logger.getLogger(Capture.class);
		BasicConfigurator.configure();
		configLogger();
		
		start();
	}
	
	/**
	 * Repeats until stop is set: validate settings, log in, load the configuration, process each
	 * folder, log out, sleep. An exception in any step is logged and the next cycle begins.
	 */
	@Override
	public void run() 
	{
		while (!stop)
		{
			boolean loggedIn = false;

			try
			{
				log.debug("try to start capture with url:" + url);
				settingsValid = true;
				// Validation failures only clear settingsValid. Login still runs, and Logout follows,
				// but no capture takes place.
				if (this.url.equals("") || !this.url.startsWith("https://") || this.url.equals("https://"))
				{
					log.error(getResource("URL_NON_VALIDO"));
					settingsValid = false;
				}
				if (!this.url.endsWith("/"))
					this.url += "/";

				if (codiceAzienda == null || codiceAzienda.equals(""))
				{
					log.error(getResource("CODICE_AZIENDA_NON_VALIDO"));
					settingsValid = false;
				}
				
				if (fil_ID == null || fil_ID.equals(""))
				{
					log.error(getResource("ID_FILIALE_NON_VALIDO"));
					settingsValid = false;
				}

				// Login runs even when validation failed, and its success alone decides whether
				// Logout is called.
				loggedIn = Login();

				if (loggedIn)
				{
					log.debug("start capture");
					if (settingsValid)
					{
						try 
						{
							// The reply is read as a RecordSet with columns cfgtipo, cfgparametro,
							// cfgvalore and pattern; the cursor is reset before the rows are read.
							RecordSet RS = (RecordSet) protonew.sendCommand(new Command(sessionID, "Utility", "getConfiguration", HDSerialReader.getSerial()));
							RS.resetCursor();
							while (RS.next())
							{
								String cfgtipo = RS.getString("cfgtipo");
								String cfgparametro = RS.getString("cfgparametro");
								String cfgvalore = RS.getString("cfgvalore");
								String cfgpattern = RS.getString("pattern");
								// Only CATTURA_DATI rows with parameter, value and pattern all
								// non-empty are kept. captureFolders and capturePatterns are never
								// cleared, so entries from earlier cycles persist and a repeated
								// parameter keeps the latest value.
								if (cfgtipo.equals("CATTURA_DATI") && !cfgparametro.equals("") && !cfgvalore.equals("") && !cfgpattern.equals(""))
								{
									captureFolders.put(cfgparametro, cfgvalore);
									capturePatterns.put(cfgparametro, cfgpattern);
								}
							}

							// Iterates over every key stored so far; a value that is not a
							// directory is skipped without a log entry.
							for (String key : captureFolders.keySet())
							{
								if (stop) break;
								currentKey = key;
								String filename = captureFolders.get(key);
								File fl = new File(filename);
								FilterFile filter = new FilterFile();
								filter.setPattern(capturePatterns.get(key), false);
								if (fl.isDirectory())
								{
									Hashtable<String, Object> params = null;
									File files[] = fl.listFiles(filter);
									int countfile = 0;
									Runtime r = Runtime.getRuntime();
									for (int i = 0; i < files.length && !stop; i++) 
									{
										// Counts files and runs gc when the count passes 200: file
										// 201 takes the count to 201, resets it to 0 and triggers
										// gc; the next gc comes at file 402.
										if (++countfile > 200)
										{
											countfile = 0;
											r.gc();
										}
										CFile cf = new CFile(files[i], "r");
										// The whole file is read into memory before parsing.
										int size = (int) cf.GetSize();
										byte[] buffer = new byte[size];
										cf.Read(buffer, size);
										lastError = 0;
										// The parser receives the capture key, so the same bytes
										// may be read differently per folder; the beans it builds
										// are in generated.
										Parser ps = new Parser(key, DataFile.DATAFILE_PRATICA, buffer);
										Object[] obj = ps.generated;
										boolean result = true;
										// A file with no beans gets result false while lastError
										// stays 0, so it is not moved and is parsed again next
										// cycle.
										if (obj == null || obj.length == 0)
											result = false;
										else
										{
											for (int ii = 0; ii < obj.length; ii++) 
											{
												// A new command per bean keeps one bean's parameters
												// from reaching the next send.
												comando = new Command(sessionID, "Cattura", "inserttTktEsterni", null);
												if (obj[ii] instanceof TicketsBean)
													result = setAirBean((TicketsBean)obj[ii], params, files[i]) && result; 
												else if (obj[ii] instanceof RailTicketsBean)
													result = setRailBean((RailTicketsBean)obj[ii], params, files[i]) && result;
												
											}
										}
										String destname = filename;
										if (!destname.endsWith(File.separator))
											destname += File.separator;
										// result is true only when every bean in the file was
										// sent, and beans of other types leave it unchanged. On
										// success the file moves to "acquired".
										if (result)
										{
											cf.Move(destname + "acquired");
										}
										else if (lastError == NON_IMPORTABILE)
										{
											cf.Move(destname + "err");
										}
										
										cf = null;                      
									}                                   
								}                                       
							}
						} 
						catch (Exception e) 
						{
							// Errors here are logged and Logout still runs below.
							log.error("error capture\n" + e.getMessage());
						}
					}                                                   
					// Logout follows every successful Login, whether or not the settings were
					// valid.
					Logout();                                           
					loggedIn = false;
					log.debug("end capture");                           
				}                                                       
				// The sleep also runs after a failed login, so a retry comes one interval later.
				Thread.sleep(SLEEP_TIME);
			}
			catch(Exception e)
			{
				log.error("error capture\n" + e.getMessage());
			}
		}
		// Signals stop() that the loop has ended.
		stopped = true;
		log.debug("thread stopped");
	}
	
	/**
	 * Copies a rail bean into a tTktFerroviariEsterniBO and sends it with comando, returning the
	 * server's Boolean reply. A null reply, a send failure or any conversion error gives false.
	 * Dates are read as yyyyMMdd text and amounts as hundredths; empty or null source fields leave
	 * the target unset.
	 */
	private synchronized boolean setRailBean(RailTicketsBean tbean, Hashtable<String, Object> params, File file) 
	{
		boolean result = true;
		try 
		{
			if (tbean!=null)
			{
				tTktFerroviariEsterniBO tke = new tTktFerroviariEsterniBO();
				// The branch, operator and service ids are sent as null.
				tke.setfilId(null);
				tke.setopeId(null);
				tke.setserId(null);
				tke.settrenFile(file.getName());
				tke.setcodice_impianto_madre(tbean.getCodice_impianto_madre());
				tke.setcodice_impianto_figlia(tbean.getCodice_impianto_figlia());
				tke.setnumero_terminale_sipax(tbean.getNumero_terminale_sipax());
				if (tbean.getData_emissione() != null && !tbean.getData_emissione().equals(""))
				{
					// Characters 0-3 are the year, 4-5 the month and 6-7 the day; SIU_Date takes
					// them as day, month, year. Text shorter than eight characters throws and the
					// method returns false.
					SIU_Date date = new SIU_Date(Integer.valueOf(tbean.getData_emissione().substring(6,8)).intValue(),Integer.valueOf(tbean.getData_emissione().substring(4,6)).intValue(),Integer.valueOf(tbean.getData_emissione().substring(0,4)).intValue());
					tke.setdata_emissione(date.getDate());
				}
	            tke.setidentificativo(tbean.getIdentificativo());
				tke.setprogressivo_vendita(tbean.getProgressivo_vendita());
				tke.settipo_tagliando(tbean.getTipo_tagliando());
				tke.settipo_biglietto(tbean.getTipo_biglietto());
				tke.setnumero_biglietto(tbean.getNumero_biglietto());
				tke.setindicatore_matrice_copia(tbean.getIndicatore_matrice_copia());
				tke.setcodice_prenotazione(tbean.getCodice_prenotazione());
				tke.setcodice_cp(tbean.getCodice_cp());
				if (tbean.getImporto() != null && !tbean.getImporto().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto());
					// Amounts arrive in hundredths: "1250" becomes 12.50000, rounded half up to
					// five decimals.
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto(value);
				}
				if (tbean.getImporto_trattenute() != null && !tbean.getImporto_trattenute().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_trattenute());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_trattenute(value);
				}
				if (tbean.getImporto_rimborsato() != null && !tbean.getImporto_rimborsato().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_rimborsato());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_rimborsato(value);
				}
				tke.setclasse(tbean.getClasse());
				if (tbean.getData_partenza() != null && !tbean.getData_partenza().equals(""))
				{
					SIU_Date date = new SIU_Date(Integer.valueOf(tbean.getData_partenza().substring(6,8)).intValue(),Integer.valueOf(tbean.getData_partenza().substring(4,6)).intValue(),	Integer.valueOf(tbean.getData_partenza().substring(0,4)).intValue());
					tke.setdata_partenza(date.getDate());
				}
				tke.setora_partenza(tbean.getOra_partenza());
				if (tbean.getData_arrivo() != null && !tbean.getData_arrivo().equals(""))
				{
					SIU_Date date = new SIU_Date(Integer.valueOf(tbean.getData_arrivo().substring(6,8)).intValue(),Integer.valueOf(tbean.getData_arrivo().substring(4,6)).intValue(),	Integer.valueOf(tbean.getData_arrivo().substring(0,4)).intValue());
					tke.setdata_arrivo(date.getDate());
				}
				tke.setora_arrivo(tbean.getOra_arrivo());
				tke.setclassifica_treno(tbean.getClassifica_treno());
				tke.setnumero_treno(tbean.getNumero_treno());
				tke.setpartenza_da(tbean.getPartenza_da());
				tke.setarrivo_a(tbean.getArrivo_a());
				// A passenger count that is not an integer throws, which the outer catch turns
				// into false.
				if (tbean.getQta_pax_adulti() != null && !tbean.getQta_pax_adulti().equals(""))
					tke.setqta_pax_adulti(Integer.valueOf(tbean.getQta_pax_adulti()));
				if (tbean.getQta_pax_ragazzi() != null && !tbean.getQta_pax_ragazzi().equals(""))
					tke.setqta_pax_ragazzi(Integer.valueOf(tbean.getQta_pax_ragazzi()));
				tke.setcodice_modalita_pagamento_1(tbean.getCodice_modalita_pagamento_1());
				if (tbean.getImporto_modalita_pagamento_1() != null && !tbean.getImporto_modalita_pagamento_1().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_modalita_pagamento_1());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_modalita_pagamento_1(value);
				}
				tke.setcodice_modalita_pagamento_2(tbean.getCodice_modalita_pagamento_2());
				if (tbean.getImporto_modalita_pagamento_2() != null && !tbean.getImporto_modalita_pagamento_2().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_modalita_pagamento_2());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_modalita_pagamento_2(value);
				}
				tke.setnominativo_percipiente_rimborso(tbean.getNominativo_percipiente_rimborso());
				tke.setcodice_tipo_titolo(tbean.getCodice_tipo_titolo());
				tke.setserie_e_numero_bonus_1(tbean.getSerie_e_numero_bonus_1());
				if (tbean.getImporto_bonus_1() != null && !tbean.getImporto_bonus_1().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_bonus_1());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_bonus_1(value);
				}
				tke.setserie_e_numero_bonus_2(tbean.getSerie_e_numero_bonus_2());
				if (tbean.getImporto_bonus_2() != null && !tbean.getImporto_bonus_2().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_bonus_2());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_bonus_2(value);
				}
				tke.setserie_e_numero_bonus_3(tbean.getSerie_e_numero_bonus_3());
				if (tbean.getImporto_bonus_3() != null && !tbean.getImporto_bonus_3().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_bonus_3());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_bonus_3(value);
				}
				tke.setserie_e_numero_bonus_4(tbean.getSerie_e_numero_bonus_4());
				if (tbean.getImporto_bonus_4() != null && !tbean.getImporto_bonus_4().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_bonus_4());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_bonus_4(value);
				}
				tke.setserie_e_numero_bonus_5(tbean.getSerie_e_numero_bonus_5());
				if (tbean.getImporto_bonus_5() != null && !tbean.getImporto_bonus_5().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_bonus_5());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_bonus_5(value);
				}
				tke.setserie_e_numero_bonus_6(tbean.getSerie_e_numero_bonus_6());
				if (tbean.getImporto_bonus_6() != null && !tbean.getImporto_bonus_6().equals(""))
				{
					BigDecimal value = new BigDecimal(tbean.getImporto_bonus_6());
					value = value.divide(NumberUtility.CENTO,5,RoundingMode.HALF_UP);
					tke.setimporto_bonus_6(value);
				}
				tke.setcodice_azienda(tbean.getCodice_azienda());
				tke.setcodice_carta_viaggio(tbean.getCodice_carta_viaggio());

				// Replaces only the local params reference; the caller's variable stays null.
				params = new Hashtable<String, Object>();
				params.put("idObj", 0);
				params.put("Obj", tke);
				comando.parametro = params;
				Boolean res = null;
				try 
				{
					res = (Boolean) protonew.sendCommand(comando);
					log.info("Inviato ticket " + tke.getnumero_biglietto());
					// A null reply counts as a failed send.
					result = res != null ? res.booleanValue() : false;
				} 
				catch (Exception e)
				{
					result = false;
					e.printStackTrace();
					log.error("Possibile errore inaspettato.");
				}
			}
		}
		catch (Exception e) 
		{
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Copies an air bean into a tTktEsterniBO, builds the itinerary from the sorted segments,
	 * derives dates and amounts, and sends it with comando. It returns false and sets lastError to
	 * NON_IMPORTABILE when both dates are missing or no segment is usable; any other error or a
	 * null or false reply also gives false.
	 */
	private synchronized boolean setAirBean(TicketsBean tbean, Hashtable<String, Object> params, File file) 
	{
		boolean result = true;
		try 
		{
			if (tbean!=null)
			{
				tbean.setFile(file.getName());
				
				tTktEsterniBO tke = new tTktEsterniBO();
				tke.settkeTipo("E");
				tke.settkeFile(tbean.getFile());
				// Marked void only when the bean's void text is exactly "VOID".
				tke.settkeVoid(tbean.getSvoid()!=null && tbean.getSvoid().equals("VOID"));
				tke.settkeCodiceFornitore(tbean.getCodiceFornitore()!=null ? tbean.getCodiceFornitore().trim() : null);
				
				if (tbean.getDescrizioneFornitore()!=null)
					tke.settkeDescrizioneFornitore(tbean.getDescrizioneFornitore());
				else if (tke.gettkeCodiceFornitore()!=null)
				{
					// When the bean has no supplier description but a code, the description is
					// fetched with a separate getRagSocFornitore command.
					params = new Hashtable<String, Object>();
					params.put("forCodice", tke.gettkeCodiceFornitore());
					comando.parametro = params;
					String res = (String)protonew.sendCommand(new Command(sessionID, "Cattura", "getRagSocFornitore", params));
					tke.settkeDescrizioneFornitore(res);
				}
				
 				Date dataemissione = tbean.getDataEmissione();
 				Date datapartenza = tbean.getDataPartenza();
  				tke.settkeInternazionale(tbean.getInternazionale());

				
 				List<TrattaBean> tratte = tbean.getScaliAerei();
  				// Segments are sorted in place by segment number so the itinerary follows segment
  				// order.
  				Collections.sort(tratte, trattecomparator);
				
 				String itinerario="";
 				int nTratte = tratte.size();
 				for (int i = 0; i < nTratte; i++)
 				{
 					TrattaBean trattaBean = tratte.get(i);
 					// Segments with a null, empty or "VOID" (any case) supplier are left out of
 					// the itinerary, the date and the international flag.
 					if (trattaBean.getFornitoreTratta()!=null && !trattaBean.getFornitoreTratta().equals("") && !trattaBean.getFornitoreTratta().equalsIgnoreCase("VOID"))
 					{
 						if (datapartenza == null)
 	  						datapartenza = trattaBean.getDataPartenza();
 						if (!itinerario.equals(""))
 							itinerario +="-";
 						// A shared airport is collapsed: "AAA-BBB" then segment BBB-CCC gives
 						// "AAA-BBB-BBB-CCC", and replacing "BBB-BBB" with "BBB" yields
 						// "AAA-BBB-CCC".
 						itinerario += trattaBean.getOrigAirCode() + "-" + trattaBean.getDestAirCode();
 						String duplic = trattaBean.getOrigAirCode() +"-"+ trattaBean.getOrigAirCode();
 						itinerario = SIU_Utils.ReplaceString(itinerario, duplic, trattaBean.getOrigAirCode());
 						// Only when the bean gave no flag, the first usable segment decides it:
 						// "I" sets international, anything else sets domestic.
 						if (tke.gettkeInternazionale() == null)
 						{
 							if (trattaBean.getDom()!=null && trattaBean.getDom().equals("I"))
 								tke.settkeInternazionale(Boolean.TRUE);
 							else
 								tke.settkeInternazionale(Boolean.FALSE);
 						}
 					}
 				}
 				
				// Without either date the ticket cannot be stored. lastError makes the caller
				// move the file to "err". When only one date is present, it fills in the other.
				if (dataemissione == null && datapartenza == null)
				{
					lastError = NON_IMPORTABILE;
					return false;
				}
				
				if (dataemissione==null)
					dataemissione = datapartenza;
				if (datapartenza==null)
					datapartenza = dataemissione;
				
 				tke.settkeDataEmissione(dataemissione);
  				tke.settkeDataPartenza(datapartenza);
				
 				// Empty when no segment passed the supplier check.
 				if (itinerario==null || itinerario.equals(""))
 				{
 					lastError = NON_IMPORTABILE;
 					return false;
 				}

 				tke.settkeItinerario(itinerario);
  				tke.settkeValutaBase(tbean.getValutaBase());
  				
  				// getsafeBigDecimal turns a missing amount into zero, so a missing storno or
  				// refund leaves its flag false.
  				BigDecimal importoStorno = getsafeBigDecimal(tbean.getImportoStorno());
  				tke.setstorno(importoStorno.compareTo(BigDecimal.ZERO) != 0);

  				BigDecimal importoRimborso = getsafeBigDecimal(tbean.getImportoRimborso());
   				tke.setrimborso(importoRimborso.compareTo(BigDecimal.ZERO) != 0);
  				
  				BigDecimal importoBase = getsafeBigDecimal(tbean.getImportoBase());
  				BigDecimal importoTotale = getsafeBigDecimal(tbean.getImportoTotale());
  				
  				BigDecimal importotasse = BigDecimal.ZERO;
  				
  				List<String[]> tasse = tbean.getTasse();
  				if (tasse!=null && tasse.size() > 0)
  				{
  					for (String[] strings : tasse)
  					{
  						// Taxes are summed with their signs: {"+","10.00"} and {"-","2.50"} give
  						// 7.50.
  						importotasse = importotasse.add(getTasseValue(strings));
  					}
  				}
  				
 				// For this one key the base is recomputed from the total: total 120 and taxes 20
 				// give base 100.
 				if (currentKey.equals("TRAVELPORT"))
				{
					importoBase = importoTotale.subtract(importotasse);
				}
 				
 				// A refund takes its currency and amount from the refund fields and leaves the
 				// base and net amounts unset.
 				if (tke.getrimborso())
 				{
 					tke.settkeValutaTotale(tbean.getValutaRimborso());
 					tke.settkeImportoTotale(tbean.getImportoRimborso());  					
 				}
 				else if (tke.getstorno())
 				{
	  				// Storno lowers the base, floored at zero, and net and total become base plus
	  				// taxes: base 100, storno 30, taxes 20 give base 70 and total 90; storno 150
	  				// gives base 0 and total 20.
	  				if (importoBase.subtract(importoStorno).compareTo(BigDecimal.ZERO) == -1)
	  					importoBase = BigDecimal.ZERO;
	  				else
	  					importoBase = importoBase.subtract(importoStorno);
	  				
	  				tke.settkeImportoBase(importoBase);
		  			tke.settkeImportoNetto(importoBase.add(importotasse));
					tke.settkeValutaTotale(tbean.getValutaTotale());
					tke.settkeImportoTotale(importoBase.add(importotasse));
 				}
 				else
 				{
		  			// Here the storno amount is zero, so a zero base becomes the total: base 0 and
		  			// total 150 give base 150.
		  			if (importoBase.compareTo(BigDecimal.ZERO)==0)
		  				importoBase = importoTotale.subtract(importoStorno);
		  			tke.settkeImportoBase(importoBase);
		  			tke.settkeImportoNetto(tbean.getImportoNetto());
					tke.settkeValutaTotale(tbean.getValutaTotale());
					tke.settkeImportoTotale(importoTotale);
 				}
 				
				// The tax sum is stored in all three branches.
				tke.settkeImportoTasse(importotasse);
  				
				tke.settkeCommissioneFornitore(tbean.getCommissioneFornitore());
	  			tke.settkePasseggero(tbean.getPasseggero());
				tke.settkeSerieBiglietto(tbean.getSerieBiglietto());
				tke.settkeNumeroBiglietto(tbean.getNumeroBiglietto());
				tke.settkeBigliettiCongiunti(tbean.getBigliettiCongiunti());
				tke.settkeOperatore(tbean.getOperatore());
				tke.settkeCcIata(tbean.getCcIata());
				tke.settkeisoCC(tbean.getIsoCC());
				tke.settkeairlinecode(tbean.getAirlinecode());
 				// Each captured air ticket is sent with this flag false.
 				tke.setricccstampata(Boolean.FALSE);
				
				params = new Hashtable<String, Object>();
				params.put("idObj", 0);
				params.put("Obj", tke);
				comando.parametro = params;
				
				log.info("Invio ticket " + tke.gettkeNumeroBiglietto() + "...");
 				
				// Starts as true; when the send throws, result is already set to false, so the
				// starting value never decides the outcome.
				Boolean res = true;
				try
				{
 					res = (Boolean) protonew.sendCommand(comando);
					log.info("Inviato ticket " + tke.gettkeNumeroBiglietto());
					result = res != null ? res.booleanValue() : false;
				}
				catch (Exception e)
				{
					result = false;
					e.printStackTrace();
					log.error("Possibile errore inaspettato.");
				}

				if (res!=null && !res)
					result = false;
 			}
 		}
		catch (Exception e) 
		{
			result = false;
			log.error(e.getMessage());
			e.printStackTrace();
 		}
		return result;
	}
	
	/**
	 * Sets the shared static flag; the loop ends at its next check, which may follow a whole sleep
	 * interval.
	 */
	public void exit()
	{
		stop = true;
	}
	
	/**
	* Procedura di autenticazione sul server
	 */
	public boolean Login() 
	{
		// Sends eight positional parameters: user, encrypted password, false, the numeric branch
		// id, disk serial, current year, company code and "capture". A fil_ID that is not an
		// integer throws and returns false. The reply's first element becomes sessionID before its
		// CommandResult is checked, and returnCode 1 alone means success.
		try
		{
			Object[] parameters = new Object[8];
			parameters[0] = opeusername;
			parameters[1] = SIU_Utils.textEncrypt(opepassword, null);
			parameters[2] = Boolean.FALSE;
			parameters[3] = Integer.valueOf(fil_ID);
			parameters[4] = HDSerialReader.getSerial();
			parameters[5] = new SIU_Date().getAnno();
			parameters[6] = codiceAzienda;
			parameters[7] = "capture";
			
			protonew = new ProtocolNew(url + "CaptureServlet");

			Vector<?> res = (Vector<?>) protonew.sendCommand(new Command(sessionID, "Utility", "login", parameters));
			if (res == null)
				return false;
			else
			{
				sessionID = (String) res.get(0);
				CommandResult result = (CommandResult) res.get(1);
				if(result.returnCode != 1)
				{
					log.error(getResource("PASSWORD_NON_VALIDA"));
					return false;
				}
			}
		}
		catch(Exception e)
		{
			log.error("Login:" + getResource("ERRORE_GENERICO"));
			return false;
		}
		return true;
	}

	/**
	 * Returns the bundle text for key, or "" when the key is missing or null, logging the missing
	 * key.
	 */
	public String getResource(String key)
	{
		String value;
		try {
			value = resourceBundle.getString(key);
		} catch (Exception e) {
			value = "";
			log.error("Risorsa mancante: " + key);
		}
		if (value==null)
			value = "";
		return value;
	}

	/**
	 * Returns the signed tax amount. {"-", "5.00"} gives -5.00, and any other sign leaves it
	 * positive, a missing one too. A null or blank amount gives zero; a malformed one gives zero
	 * and is logged.
	 */
	private BigDecimal getTasseValue(String[] tassa) 
	{
		BigDecimal importotasse = BigDecimal.ZERO;
		try
		{
			// A one-element array throws on tassa[1], which the catch below turns into zero.
			if (tassa!=null && tassa[1]!=null && !tassa[1].trim().equals(""))
			{
				BigDecimal multiplier = BigDecimal.ONE;
				if("-".equals(tassa[0]))
					multiplier = new BigDecimal(-1);
				importotasse = new BigDecimal(tassa[1].trim());
				importotasse = importotasse.multiply(multiplier);
			}
		}
		catch(Exception e){log.error("Tassa non valida: " + e.getMessage());}
		return importotasse;
	}

	/**
	 * Raw comparator that casts both arguments to TrattaBean, so any other type throws
	 * ClassCastException; order is ascending by segment number.
	 */
	public static class TratteComparator implements Comparator 
	{
		@Override
		public int compare(Object o1, Object o2) 
		{
			TrattaBean tb1 = (TrattaBean)o1;
			TrattaBean tb2 = (TrattaBean)o2;
			return tb1.getSegnbr().compareTo(tb2.getSegnbr());
		}
	}

	/**
	* Procedura per la terminazione di operazioni
	*/
	public boolean Logout() 
	{
		// Sends "capture", "logout" and the session id; needs protonew from a prior Login.
		// sessionID is cleared whenever a reply arrives, even when returnCode is not 1, and true
		// is returned only for returnCode 1.
		try
		{
			Object[] parameters = new Object[3];
			parameters[0] = "capture";
			parameters[1] = "logout";
			parameters[2] = sessionID;
			
			Vector<?> res = (Vector<?>) protonew.sendCommand(new Command(sessionID, "Utility", "logout", parameters));
			if (res != null)
			{
				sessionID = null;
				CommandResult result = (CommandResult) res.get(0);
				if (result.returnCode == 1)
					return true;
				log.error(getResource("PASSWORD_NON_VALIDA"));
			}
			else
				log.error(getResource("CONNESSIONE_NON_RIUSCITA"));
		}
		catch (Exception e)
		{
			log.error("Login:" + getResource("ERRORE_GENERICO"));
		}
		return false;
	}

	/**
	 * Null becomes zero; a non-BigDecimal value throws ClassCastException, which setAirBean's
	 * outer catch turns into false.
	 */
	BigDecimal getsafeBigDecimal(Object value)
	{
		if (value==null)
			return BigDecimal.ZERO;
		return (BigDecimal) value;
	}
	
	/**
	 * Starts the worker and joins it, retrying the join after an interruption, so it returns only
	 * once run has ended.
	 */
	public static void start()
	{
		startThread();
		while (thrd.isAlive())
		{
		    try
		    {
		        thrd.join();
		    }
		    catch (InterruptedException ex)
		    {
		    }
		}
	}

	/**
	 * Uses appPath, so main or service must have set it before this call.
	 */
	private static void startThread() 
	{
		thrd = new Thread(new Capture(appPath));
		thrd.start();
	}
 
	/**
	 * Sets the flag and loops until run reports stopped, which can take up to SLEEP_TIME plus any
	 * file in progress, then exits the JVM with status 0 in both branches.
	 */
	public static void stop()
	{
		if (thrd != null)
		{
			stop = true;
			while (!stopped) {}
			log.info("Thread ended");
		}
		else
		{
			log.info("No thread to interrupt");
		}
		System.exit(0);
	}
	
	/**
	 * Service entry point: first argument "start" blocks until the worker ends, "stop" ends it and
	 * exits the JVM, and any other or missing argument only logs. Unlike main it skips
	 * BasicConfigurator and creates the logger only if absent.
	 */
	public static void service(String[] args)
	{
		Path currentWorkingDir = Paths.get("").toAbsolutePath();
		appPath = currentWorkingDir.normalize().toString();
		if (!appPath.endsWith(File.separator))
			appPath += File.separator;
		
		int argc = args.length;
		if (log == null)
			log = Logger.getLogger(Capture.class);
		configLogger();
		log.info("ProcrunService called with " + argc + " arguments from thread: " + Thread.currentThread());
		for (int i = 0; i < argc; i++)
			log.info("[" + i + "] " + args[i]);

		String mode = getArg(args,0);
		
		if ("start".equals(mode))
			start();
		else if ("stop".equals(mode))
			stop();
	}

	/**
	 * Creates appPath and an empty log4j.properties there if missing, loads it, forces the FILE
	 * appender to write to capture.log in appPath, e.g. "/opt/cap/capture.log", then applies it.
	 * Any failure logs and exits the JVM with status 1.
	 */
	private static void configLogger() 
	{
		Properties props = new Properties();
        try 
        {
          File folder = new File(appPath);
          if (!folder.exists())
          {
        	  folder.mkdirs();
          }
          File logFile = new File(appPath + "log4j.properties");
          if (!logFile.exists())
          {
        	  logFile.createNewFile();
          }
          FileInputStream input= new FileInputStream(appPath + "log4j.properties"); 
          props.load(input);
          input.close();
          props.setProperty("log4j.appender.FILE.File",appPath + "capture.log");
          PropertyConfigurator.configure(props);
          log.debug("la classe e stata chiamata");
        } 
        catch (Exception ex)
        { 
              ex.printStackTrace();
              log.error("Non e stato possibile caricare il file delle proprieta: " + appPath + "log4j.properties");
              System.exit(1);
        }
	}


	/**
	 * Returns null when the index is past the end, which service treats as no mode.
	 */
	private static String getArg(String[] args, int argnum)
	{
		if (args.length > argnum)
			return args[argnum];
		return null;
	}

	/**
	 * Loads the "capture" bundle for the locale, then makes that locale the JVM default and sets
	 * the user.language property, affecting the whole process.
	 */
	public static ResourceBundle getResources(Locale language)
	{
		ResourceBundle resources = PropertyResourceBundle.getBundle("capture", language);

		Locale.setDefault(language);
		System.setProperty("user.language", language.getLanguage());
		return resources;
	}
	
}

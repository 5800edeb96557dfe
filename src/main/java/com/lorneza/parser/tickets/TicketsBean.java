/*
 * Holds one air ticket as AirTicketsFactory fills it. TicketsObjectFactory.set finds each setter
 * by reflection, matching "set" plus a field definition's Tag with case ignored, and passes the
 * object that the definition's Type produced. Each setter's parameter type must therefore match
 * the Type its Tag is read with; otherwise the reflective call fails and set throws
 * IllegalArgumentException("Can't set " + tag). Legs and taxes have no setters and are appended
 * through their getters. Renaming a setter silently stops any definition whose Tag names it.
 */
package com.lorneza.parser.tickets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An air ticket: its values, its legs and its taxes. Amounts are BigDecimal and dates
 * java.util.Date; null means the file gave none.
 */
public class TicketsBean {

	private String file;
	private String svoid;
	private String codiceFornitore;
	private String descrizioneFornitore;
	/**
	 * A DATE field arrives here as the result of Helper.GetdateFromString, called on the trimmed
	 * text with the definition's Format as pattern.
	 */
	private Date dataEmissione;
	private Date dataPartenza;
	/**
	 * A BOOLEAN field gives true only when the trimmed text equals the definition's Format
	 * exactly, and false for any other non-blank text. For example, Format "I" reads "I" as true
	 * and "D" as false.
	 */
	private Boolean internazionale;
	/**
	 * STRING values are stored as the raw text, not trimmed, so padding from the file stays. When
	 * a Tag has several definitions, their texts are joined in ConcatOrder order; for example,
	 * "AB" with order 1 and "12" with order 2 give "AB12".
	 */
	private String valutaBase;
	/**
	 * DECIMAL texts go through new BigDecimal on the trimmed text, so "45,50" or a currency sign
	 * throws NumberFormatException out of read before any setter runs.
	 */
	private BigDecimal importoBase;
	private String valutaTotale;
	private BigDecimal importoTotale;
	private BigDecimal importoNetto;
	private BigDecimal importoStorno;
	private String valutaRimborso;
	private BigDecimal importoRimborso;
	private BigDecimal commissioneFornitore;
	private String passeggero;
	private String serieBiglietto;
	private String numeroBiglietto;
	private String bigliettiCongiunti;
	private String operatore;
	private String ccIata;
	private String isoCC;
	private String airlinecode;
	/**
	 * Each element yielding InputIdx 2 values appends one TrattaBean in element order; nothing in
	 * this class sorts the legs by segment number.
	 */
	private List<TrattaBean> scaliAerei = new ArrayList<TrattaBean>();
	/** Each tax is {sign, amount}: sign "-" makes it negative. */
	private List<String[]> tasse = new ArrayList<String[]>();

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getSvoid() {
		return svoid;
	}

	public void setSvoid(String svoid) {
		this.svoid = svoid;
	}

	public String getCodiceFornitore() {
		return codiceFornitore;
	}

	public void setCodiceFornitore(String codiceFornitore) {
		this.codiceFornitore = codiceFornitore;
	}

	public String getDescrizioneFornitore() {
		return descrizioneFornitore;
	}

	public void setDescrizioneFornitore(String descrizioneFornitore) {
		this.descrizioneFornitore = descrizioneFornitore;
	}

	public Date getDataEmissione() {
		return dataEmissione;
	}

	public void setDataEmissione(Date dataEmissione) {
		this.dataEmissione = dataEmissione;
	}

	public Date getDataPartenza() {
		return dataPartenza;
	}

	public void setDataPartenza(Date dataPartenza) {
		this.dataPartenza = dataPartenza;
	}

	public Boolean getInternazionale() {
		return internazionale;
	}

	public void setInternazionale(Boolean internazionale) {
		this.internazionale = internazionale;
	}

	public String getValutaBase() {
		return valutaBase;
	}

	public void setValutaBase(String valutaBase) {
		this.valutaBase = valutaBase;
	}

	public BigDecimal getImportoBase() {
		return importoBase;
	}

	public void setImportoBase(BigDecimal importoBase) {
		this.importoBase = importoBase;
	}

	public String getValutaTotale() {
		return valutaTotale;
	}

	public void setValutaTotale(String valutaTotale) {
		this.valutaTotale = valutaTotale;
	}

	public BigDecimal getImportoTotale() {
		return importoTotale;
	}

	public void setImportoTotale(BigDecimal importoTotale) {
		this.importoTotale = importoTotale;
	}

	public BigDecimal getImportoNetto() {
		return importoNetto;
	}

	public void setImportoNetto(BigDecimal importoNetto) {
		this.importoNetto = importoNetto;
	}

	public BigDecimal getImportoStorno() {
		return importoStorno;
	}

	public void setImportoStorno(BigDecimal importoStorno) {
		this.importoStorno = importoStorno;
	}

	public String getValutaRimborso() {
		return valutaRimborso;
	}

	public void setValutaRimborso(String valutaRimborso) {
		this.valutaRimborso = valutaRimborso;
	}

	public BigDecimal getImportoRimborso() {
		return importoRimborso;
	}

	public void setImportoRimborso(BigDecimal importoRimborso) {
		this.importoRimborso = importoRimborso;
	}

	public BigDecimal getCommissioneFornitore() {
		return commissioneFornitore;
	}

	public void setCommissioneFornitore(BigDecimal commissioneFornitore) {
		this.commissioneFornitore = commissioneFornitore;
	}

	public String getPasseggero() {
		return passeggero;
	}

	public void setPasseggero(String passeggero) {
		this.passeggero = passeggero;
	}

	public String getSerieBiglietto() {
		return serieBiglietto;
	}

	public void setSerieBiglietto(String serieBiglietto) {
		this.serieBiglietto = serieBiglietto;
	}

	public String getNumeroBiglietto() {
		return numeroBiglietto;
	}

	public void setNumeroBiglietto(String numeroBiglietto) {
		this.numeroBiglietto = numeroBiglietto;
	}

	public String getBigliettiCongiunti() {
		return bigliettiCongiunti;
	}

	public void setBigliettiCongiunti(String bigliettiCongiunti) {
		this.bigliettiCongiunti = bigliettiCongiunti;
	}

	public String getOperatore() {
		return operatore;
	}

	public void setOperatore(String operatore) {
		this.operatore = operatore;
	}

	public String getCcIata() {
		return ccIata;
	}

	public void setCcIata(String ccIata) {
		this.ccIata = ccIata;
	}

	public String getIsoCC() {
		return isoCC;
	}

	public void setIsoCC(String isoCC) {
		this.isoCC = isoCC;
	}

	public String getAirlinecode() {
		return airlinecode;
	}

	public void setAirlinecode(String airlinecode) {
		this.airlinecode = airlinecode;
	}

	/** The live list of legs. */
	public List<TrattaBean> getScaliAerei() {
		// There is no setter, so this list object is never replaced; the factory adds legs to it
		// directly.
		return scaliAerei;
	}

	/** The live list of taxes. */
	public List<String[]> getTasse() {
		// The sign is "+" when the tax line gives no Segno, and the amount is null when a line
		// gives a Segno but no Importo.
		return tasse;
	}
}

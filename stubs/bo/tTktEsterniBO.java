// Stand-in for the outside library "bo": the air ticket that Capture sends to the server,
// one property a column of the server's ttktesterni table.
package bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class tTktEsterniBO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tkeTipo;
	private String tkeFile;
	private boolean tkeVoid;
	private String tkeCodiceFornitore;
	private String tkeDescrizioneFornitore;
	private Boolean tkeInternazionale;
	private Date tkeDataEmissione;
	private Date tkeDataPartenza;
	private String tkeItinerario;
	private String tkeValutaBase;
	private boolean storno;
	private boolean rimborso;
	private String tkeValutaTotale;
	private BigDecimal tkeImportoTotale;
	private BigDecimal tkeImportoBase;
	private BigDecimal tkeImportoNetto;
	private BigDecimal tkeImportoTasse;
	private BigDecimal tkeCommissioneFornitore;
	private String tkePasseggero;
	private String tkeSerieBiglietto;
	private String tkeNumeroBiglietto;
	private String tkeBigliettiCongiunti;
	private String tkeOperatore;
	private String tkeCcIata;
	private String tkeisoCC;
	private String tkeairlinecode;
	private Boolean ricccstampata;

	public void settkeTipo(String value) { tkeTipo = value; }
	public void settkeFile(String value) { tkeFile = value; }
	public void settkeVoid(boolean value) { tkeVoid = value; }
	public void settkeCodiceFornitore(String value) { tkeCodiceFornitore = value; }
	public String gettkeCodiceFornitore() { return tkeCodiceFornitore; }
	public void settkeDescrizioneFornitore(String value) { tkeDescrizioneFornitore = value; }
	public void settkeInternazionale(Boolean value) { tkeInternazionale = value; }
	public Boolean gettkeInternazionale() { return tkeInternazionale; }
	public void settkeDataEmissione(Date value) { tkeDataEmissione = value; }
	public void settkeDataPartenza(Date value) { tkeDataPartenza = value; }
	public void settkeItinerario(String value) { tkeItinerario = value; }
	public void settkeValutaBase(String value) { tkeValutaBase = value; }
	public void setstorno(boolean value) { storno = value; }
	public boolean getstorno() { return storno; }
	public void setrimborso(boolean value) { rimborso = value; }
	public boolean getrimborso() { return rimborso; }
	public void settkeValutaTotale(String value) { tkeValutaTotale = value; }
	public void settkeImportoTotale(BigDecimal value) { tkeImportoTotale = value; }
	public void settkeImportoBase(BigDecimal value) { tkeImportoBase = value; }
	public void settkeImportoNetto(BigDecimal value) { tkeImportoNetto = value; }
	public void settkeImportoTasse(BigDecimal value) { tkeImportoTasse = value; }
	public void settkeCommissioneFornitore(BigDecimal value) { tkeCommissioneFornitore = value; }
	public void settkePasseggero(String value) { tkePasseggero = value; }
	public void settkeSerieBiglietto(String value) { tkeSerieBiglietto = value; }
	public void settkeNumeroBiglietto(String value) { tkeNumeroBiglietto = value; }
	public String gettkeNumeroBiglietto() { return tkeNumeroBiglietto; }
	public void settkeBigliettiCongiunti(String value) { tkeBigliettiCongiunti = value; }
	public void settkeOperatore(String value) { tkeOperatore = value; }
	public void settkeCcIata(String value) { tkeCcIata = value; }
	public void settkeisoCC(String value) { tkeisoCC = value; }
	public void settkeairlinecode(String value) { tkeairlinecode = value; }
	public void setricccstampata(Boolean value) { ricccstampata = value; }
}

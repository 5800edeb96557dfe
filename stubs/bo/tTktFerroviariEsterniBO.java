// Stand-in for the outside library "bo": the rail ticket that Capture sends to the server,
// one property a column of the server's ttktferroviariesterni table.
package bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class tTktFerroviariEsterniBO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer filId;
	private Integer opeId;
	private Integer serId;
	private String trenFile;
	private String codice_impianto_madre;
	private String codice_impianto_figlia;
	private String numero_terminale_sipax;
	private Date data_emissione;
	private String identificativo;
	private String progressivo_vendita;
	private String tipo_tagliando;
	private String tipo_biglietto;
	private String numero_biglietto;
	private String indicatore_matrice_copia;
	private String codice_prenotazione;
	private String codice_cp;
	private BigDecimal importo;
	private BigDecimal importo_trattenute;
	private BigDecimal importo_rimborsato;
	private String classe;
	private Date data_partenza;
	private String ora_partenza;
	private Date data_arrivo;
	private String ora_arrivo;
	private String classifica_treno;
	private String numero_treno;
	private String partenza_da;
	private String arrivo_a;
	private Integer qta_pax_adulti;
	private Integer qta_pax_ragazzi;
	private String codice_modalita_pagamento_1;
	private BigDecimal importo_modalita_pagamento_1;
	private String codice_modalita_pagamento_2;
	private BigDecimal importo_modalita_pagamento_2;
	private String nominativo_percipiente_rimborso;
	private String codice_tipo_titolo;
	private String serie_e_numero_bonus_1;
	private BigDecimal importo_bonus_1;
	private String serie_e_numero_bonus_2;
	private BigDecimal importo_bonus_2;
	private String serie_e_numero_bonus_3;
	private BigDecimal importo_bonus_3;
	private String serie_e_numero_bonus_4;
	private BigDecimal importo_bonus_4;
	private String serie_e_numero_bonus_5;
	private BigDecimal importo_bonus_5;
	private String serie_e_numero_bonus_6;
	private BigDecimal importo_bonus_6;
	private String codice_azienda;
	private String codice_carta_viaggio;

	public void setfilId(Integer value) { filId = value; }
	public void setopeId(Integer value) { opeId = value; }
	public void setserId(Integer value) { serId = value; }
	public void settrenFile(String value) { trenFile = value; }
	public void setcodice_impianto_madre(String value) { codice_impianto_madre = value; }
	public void setcodice_impianto_figlia(String value) { codice_impianto_figlia = value; }
	public void setnumero_terminale_sipax(String value) { numero_terminale_sipax = value; }
	public void setdata_emissione(Date value) { data_emissione = value; }
	public void setidentificativo(String value) { identificativo = value; }
	public void setprogressivo_vendita(String value) { progressivo_vendita = value; }
	public void settipo_tagliando(String value) { tipo_tagliando = value; }
	public void settipo_biglietto(String value) { tipo_biglietto = value; }
	public void setnumero_biglietto(String value) { numero_biglietto = value; }
	public String getnumero_biglietto() { return numero_biglietto; }
	public void setindicatore_matrice_copia(String value) { indicatore_matrice_copia = value; }
	public void setcodice_prenotazione(String value) { codice_prenotazione = value; }
	public void setcodice_cp(String value) { codice_cp = value; }
	public void setimporto(BigDecimal value) { importo = value; }
	public void setimporto_trattenute(BigDecimal value) { importo_trattenute = value; }
	public void setimporto_rimborsato(BigDecimal value) { importo_rimborsato = value; }
	public void setclasse(String value) { classe = value; }
	public void setdata_partenza(Date value) { data_partenza = value; }
	public void setora_partenza(String value) { ora_partenza = value; }
	public void setdata_arrivo(Date value) { data_arrivo = value; }
	public void setora_arrivo(String value) { ora_arrivo = value; }
	public void setclassifica_treno(String value) { classifica_treno = value; }
	public void setnumero_treno(String value) { numero_treno = value; }
	public void setpartenza_da(String value) { partenza_da = value; }
	public void setarrivo_a(String value) { arrivo_a = value; }
	public void setqta_pax_adulti(Integer value) { qta_pax_adulti = value; }
	public void setqta_pax_ragazzi(Integer value) { qta_pax_ragazzi = value; }
	public void setcodice_modalita_pagamento_1(String value) { codice_modalita_pagamento_1 = value; }
	public void setimporto_modalita_pagamento_1(BigDecimal value) { importo_modalita_pagamento_1 = value; }
	public void setcodice_modalita_pagamento_2(String value) { codice_modalita_pagamento_2 = value; }
	public void setimporto_modalita_pagamento_2(BigDecimal value) { importo_modalita_pagamento_2 = value; }
	public void setnominativo_percipiente_rimborso(String value) { nominativo_percipiente_rimborso = value; }
	public void setcodice_tipo_titolo(String value) { codice_tipo_titolo = value; }
	public void setserie_e_numero_bonus_1(String value) { serie_e_numero_bonus_1 = value; }
	public void setimporto_bonus_1(BigDecimal value) { importo_bonus_1 = value; }
	public void setserie_e_numero_bonus_2(String value) { serie_e_numero_bonus_2 = value; }
	public void setimporto_bonus_2(BigDecimal value) { importo_bonus_2 = value; }
	public void setserie_e_numero_bonus_3(String value) { serie_e_numero_bonus_3 = value; }
	public void setimporto_bonus_3(BigDecimal value) { importo_bonus_3 = value; }
	public void setserie_e_numero_bonus_4(String value) { serie_e_numero_bonus_4 = value; }
	public void setimporto_bonus_4(BigDecimal value) { importo_bonus_4 = value; }
	public void setserie_e_numero_bonus_5(String value) { serie_e_numero_bonus_5 = value; }
	public void setimporto_bonus_5(BigDecimal value) { importo_bonus_5 = value; }
	public void setserie_e_numero_bonus_6(String value) { serie_e_numero_bonus_6 = value; }
	public void setimporto_bonus_6(BigDecimal value) { importo_bonus_6 = value; }
	public void setcodice_azienda(String value) { codice_azienda = value; }
	public void setcodice_carta_viaggio(String value) { codice_carta_viaggio = value; }
}

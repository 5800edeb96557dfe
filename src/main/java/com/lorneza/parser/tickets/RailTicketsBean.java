/*
 * Holds one ticket record as plain strings, with one getter and one setter for each of its
 * forty-seven fields. No value is parsed, checked or converted: amounts, counts, dates and times
 * stay text, so any caller must parse them itself. With no constructor setting anything, each
 * field starts null until its setter runs or code in the same package assigns it directly, as the
 * fields have no access modifier.
 */
package com.lorneza.parser.tickets;

public class RailTicketsBean {

	/**
	 * Codes are kept as text, so leading zeros and any padding survive exactly as set.
	 */
	String codice_impianto_madre;
	String codice_impianto_figlia;
	String numero_terminale_sipax;
	String data_emissione;
	/**
	 * identificativo and progressivo_vendita are independent strings; nothing here makes either
	 * unique across beans.
	 */
	String identificativo;
	String progressivo_vendita;
	String tipo_tagliando;
	String serie_biglietto;
	String numero_biglietto;
	String tipo_biglietto;
	String indicatore_matrice_copia;
	String codice_prenotazione;
	String codice_cp;
	/**
	 * The three amount fields are stored separately and the bean computes nothing from them.
	 */
	String importo;
	String importo_trattenute;
	String importo_rimborsato;
	String classe;
	/**
	 * Departure and arrival are each split into a date string and a time string; no format is
	 * enforced and nothing checks that arrival follows departure.
	 */
	String data_partenza;
	String ora_partenza;
	String data_arrivo;
	String ora_arrivo;
	String classifica_treno;
	String numero_treno;
	String partenza_da;
	String arrivo_a;
	/**
	 * Passenger counts are text; Integer.parseInt throws NumberFormatException on a null or empty
	 * value, so a caller must handle an unset count.
	 */
	String qta_pax_adulti;
	String qta_pax_ragazzi;
	/**
	 * Two payment slots, each a code with an amount; either half of a slot can be set without the
	 * other.
	 */
	String codice_modalita_pagamento_1;
	String importo_modalita_pagamento_1;
	String codice_modalita_pagamento_2;
	String importo_modalita_pagamento_2;
	String nominativo_percipiente_rimborso;
	String codice_tipo_titolo;
	/**
	 * Six bonus slots, each a serie_e_numero field beside an importo_bonus field, declared as
	 * separate members rather than an array, so a seventh slot needs a new field, getter and
	 * setter.
	 */
	String serie_e_numero_bonus_1;
	String importo_bonus_1;
	String serie_e_numero_bonus_2;
	String importo_bonus_2;
	String serie_e_numero_bonus_3;
	String importo_bonus_3;
	String serie_e_numero_bonus_4;
	String importo_bonus_4;
	String serie_e_numero_bonus_5;
	String importo_bonus_5;
	String serie_e_numero_bonus_6;
	String importo_bonus_6;
	String codice_azienda;
	String codice_carta_viaggio;

	/**
	 * Accessor names keep the field's underscores, so JavaBeans introspection derives property
	 * names such as codice_impianto_madre from getCodice_impianto_madre.
	 */
	public String getCodice_impianto_madre() {
		return codice_impianto_madre;
	}

	/**
	 * Stores the reference as given, null included, with no trimming; every setter below behaves
	 * the same.
	 */
	public void setCodice_impianto_madre(String codice_impianto_madre) {
		this.codice_impianto_madre = codice_impianto_madre;
	}

	public String getCodice_impianto_figlia() {
		return codice_impianto_figlia;
	}

	public void setCodice_impianto_figlia(String codice_impianto_figlia) {
		this.codice_impianto_figlia = codice_impianto_figlia;
	}

	public String getNumero_terminale_sipax() {
		return numero_terminale_sipax;
	}

	public void setNumero_terminale_sipax(String numero_terminale_sipax) {
		this.numero_terminale_sipax = numero_terminale_sipax;
	}

	/**
	 * Returns the text as stored; no date parsing happens here or in the setter.
	 */
	public String getData_emissione() {
		return data_emissione;
	}

	public void setData_emissione(String data_emissione) {
		this.data_emissione = data_emissione;
	}

	public String getIdentificativo() {
		return identificativo;
	}

	public void setIdentificativo(String identificativo) {
		this.identificativo = identificativo;
	}

	/**
	 * As text, a value like 0042 keeps its leading zeros, and sorting these strings orders 10
	 * before 9.
	 */
	public String getProgressivo_vendita() {
		return progressivo_vendita;
	}

	public void setProgressivo_vendita(String progressivo_vendita) {
		this.progressivo_vendita = progressivo_vendita;
	}

	public String getTipo_tagliando() {
		return tipo_tagliando;
	}

	public void setTipo_tagliando(String tipo_tagliando) {
		this.tipo_tagliando = tipo_tagliando;
	}

	public String getSerie_biglietto() {
		return serie_biglietto;
	}

	public void setSerie_biglietto(String serie_biglietto) {
		this.serie_biglietto = serie_biglietto;
	}

	/**
	 * numero_biglietto and serie_biglietto are separate fields; the bean never joins them.
	 */
	public String getNumero_biglietto() {
		return numero_biglietto;
	}

	public void setNumero_biglietto(String numero_biglietto) {
		this.numero_biglietto = numero_biglietto;
	}

	public String getTipo_biglietto() {
		return tipo_biglietto;
	}

	public void setTipo_biglietto(String tipo_biglietto) {
		this.tipo_biglietto = tipo_biglietto;
	}

	public String getIndicatore_matrice_copia() {
		return indicatore_matrice_copia;
	}

	/**
	 * Any string is accepted; no set of allowed indicator values is checked.
	 */
	public void setIndicatore_matrice_copia(String indicatore_matrice_copia) {
		this.indicatore_matrice_copia = indicatore_matrice_copia;
	}

	public String getCodice_prenotazione() {
		return codice_prenotazione;
	}

	public void setCodice_prenotazione(String codice_prenotazione) {
		this.codice_prenotazione = codice_prenotazione;
	}

	public String getCodice_cp() {
		return codice_cp;
	}

	public void setCodice_cp(String codice_cp) {
		this.codice_cp = codice_cp;
	}

	/**
	 * Callers turning this into a number must handle null and non-numeric text; the bean returns
	 * whatever was set.
	 */
	public String getImporto() {
		return importo;
	}

	public void setImporto(String importo) {
		this.importo = importo;
	}

	public String getImporto_trattenute() {
		return importo_trattenute;
	}

	public void setImporto_trattenute(String importo_trattenute) {
		this.importo_trattenute = importo_trattenute;
	}

	public String getImporto_rimborsato() {
		return importo_rimborsato;
	}

	public void setImporto_rimborsato(String importo_rimborsato) {
		this.importo_rimborsato = importo_rimborsato;
	}

	/**
	 * Kept as text even when numeric, so 1 and 01 are different values.
	 */
	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getData_partenza() {
		return data_partenza;
	}

	public void setData_partenza(String data_partenza) {
		this.data_partenza = data_partenza;
	}

	/**
	 * Nothing here combines times with dates; a caller joining ora_partenza with data_partenza
	 * must parse both.
	 */
	public String getOra_partenza() {
		return ora_partenza;
	}

	public void setOra_partenza(String ora_partenza) {
		this.ora_partenza = ora_partenza;
	}

	public String getData_arrivo() {
		return data_arrivo;
	}

	public void setData_arrivo(String data_arrivo) {
		this.data_arrivo = data_arrivo;
	}

	public String getOra_arrivo() {
		return ora_arrivo;
	}

	public void setOra_arrivo(String ora_arrivo) {
		this.ora_arrivo = ora_arrivo;
	}

	public String getClassifica_treno() {
		return classifica_treno;
	}

	public void setClassifica_treno(String classifica_treno) {
		this.classifica_treno = classifica_treno;
	}

	public String getNumero_treno() {
		return numero_treno;
	}

	public void setNumero_treno(String numero_treno) {
		this.numero_treno = numero_treno;
	}

	public String getPartenza_da() {
		return partenza_da;
	}

	/**
	 * Departure and arrival places are free text; setting both to the same value is accepted.
	 */
	public void setPartenza_da(String partenza_da) {
		this.partenza_da = partenza_da;
	}

	public String getArrivo_a() {
		return arrivo_a;
	}

	public void setArrivo_a(String arrivo_a) {
		this.arrivo_a = arrivo_a;
	}

	public String getQta_pax_adulti() {
		return qta_pax_adulti;
	}

	public void setQta_pax_adulti(String qta_pax_adulti) {
		this.qta_pax_adulti = qta_pax_adulti;
	}

	public String getQta_pax_ragazzi() {
		return qta_pax_ragazzi;
	}

	public void setQta_pax_ragazzi(String qta_pax_ragazzi) {
		this.qta_pax_ragazzi = qta_pax_ragazzi;
	}

	/**
	 * Slot 1 accessors; slot 2 below mirrors them with no link between the two.
	 */
	public String getCodice_modalita_pagamento_1() {
		return codice_modalita_pagamento_1;
	}

	public void setCodice_modalita_pagamento_1(
			String codice_modalita_pagamento_1) {
		this.codice_modalita_pagamento_1 = codice_modalita_pagamento_1;
	}

	public String getImporto_modalita_pagamento_1() {
		return importo_modalita_pagamento_1;
	}

	public void setImporto_modalita_pagamento_1(
			String importo_modalita_pagamento_1) {
		this.importo_modalita_pagamento_1 = importo_modalita_pagamento_1;
	}

	public String getCodice_modalita_pagamento_2() {
		return codice_modalita_pagamento_2;
	}

	public void setCodice_modalita_pagamento_2(
			String codice_modalita_pagamento_2) {
		this.codice_modalita_pagamento_2 = codice_modalita_pagamento_2;
	}

	public String getImporto_modalita_pagamento_2() {
		return importo_modalita_pagamento_2;
	}

	public void setImporto_modalita_pagamento_2(
			String importo_modalita_pagamento_2) {
		this.importo_modalita_pagamento_2 = importo_modalita_pagamento_2;
	}

	public String getNominativo_percipiente_rimborso() {
		return nominativo_percipiente_rimborso;
	}

	/**
	 * Stores the value as given; the field is independent of importo_rimborsato.
	 */
	public void setNominativo_percipiente_rimborso(
			String nominativo_percipiente_rimborso) {
		this.nominativo_percipiente_rimborso = nominativo_percipiente_rimborso;
	}

	public String getCodice_tipo_titolo() {
		return codice_tipo_titolo;
	}

	public void setCodice_tipo_titolo(String codice_tipo_titolo) {
		this.codice_tipo_titolo = codice_tipo_titolo;
	}

	/**
	 * Bonus slot accessors come in numbered pairs 1 to 6; filling slot 3 does not require slots 1
	 * and 2.
	 */
	public String getSerie_e_numero_bonus_1() {
		return serie_e_numero_bonus_1;
	}

	public void setSerie_e_numero_bonus_1(String serie_e_numero_bonus_1) {
		this.serie_e_numero_bonus_1 = serie_e_numero_bonus_1;
	}

	public String getImporto_bonus_1() {
		return importo_bonus_1;
	}

	public void setImporto_bonus_1(String importo_bonus_1) {
		this.importo_bonus_1 = importo_bonus_1;
	}

	public String getSerie_e_numero_bonus_2() {
		return serie_e_numero_bonus_2;
	}

	public void setSerie_e_numero_bonus_2(String serie_e_numero_bonus_2) {
		this.serie_e_numero_bonus_2 = serie_e_numero_bonus_2;
	}

	public String getImporto_bonus_2() {
		return importo_bonus_2;
	}

	public void setImporto_bonus_2(String importo_bonus_2) {
		this.importo_bonus_2 = importo_bonus_2;
	}

	public String getSerie_e_numero_bonus_3() {
		return serie_e_numero_bonus_3;
	}

	public void setSerie_e_numero_bonus_3(String serie_e_numero_bonus_3) {
		this.serie_e_numero_bonus_3 = serie_e_numero_bonus_3;
	}

	public String getImporto_bonus_3() {
		return importo_bonus_3;
	}

	public void setImporto_bonus_3(String importo_bonus_3) {
		this.importo_bonus_3 = importo_bonus_3;
	}

	public String getSerie_e_numero_bonus_4() {
		return serie_e_numero_bonus_4;
	}

	public void setSerie_e_numero_bonus_4(String serie_e_numero_bonus_4) {
		this.serie_e_numero_bonus_4 = serie_e_numero_bonus_4;
	}

	public String getImporto_bonus_4() {
		return importo_bonus_4;
	}

	public void setImporto_bonus_4(String importo_bonus_4) {
		this.importo_bonus_4 = importo_bonus_4;
	}

	public String getSerie_e_numero_bonus_5() {
		return serie_e_numero_bonus_5;
	}

	public void setSerie_e_numero_bonus_5(String serie_e_numero_bonus_5) {
		this.serie_e_numero_bonus_5 = serie_e_numero_bonus_5;
	}

	public String getImporto_bonus_5() {
		return importo_bonus_5;
	}

	public void setImporto_bonus_5(String importo_bonus_5) {
		this.importo_bonus_5 = importo_bonus_5;
	}

	public String getSerie_e_numero_bonus_6() {
		return serie_e_numero_bonus_6;
	}

	public void setSerie_e_numero_bonus_6(String serie_e_numero_bonus_6) {
		this.serie_e_numero_bonus_6 = serie_e_numero_bonus_6;
	}

	public String getImporto_bonus_6() {
		return importo_bonus_6;
	}

	/**
	 * Last bonus setter; no slot count is tracked, so callers find filled slots by checking each
	 * getter for null.
	 */
	public void setImporto_bonus_6(String importo_bonus_6) {
		this.importo_bonus_6 = importo_bonus_6;
	}

	public String getCodice_azienda() {
		return codice_azienda;
	}

	public void setCodice_azienda(String codice_azienda) {
		this.codice_azienda = codice_azienda;
	}

	/**
	 * The bean defines no equals, hashCode or toString, so two beans holding equal values are
	 * unequal under equals and print as class name plus hash code.
	 */
	public String getCodice_carta_viaggio() {
		return codice_carta_viaggio;
	}

	public void setCodice_carta_viaggio(String codice_carta_viaggio) {
		this.codice_carta_viaggio = codice_carta_viaggio;
	}

}

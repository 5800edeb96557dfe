-- Stand-in capture server: schema and seed data (H2). Run at every start on a new in-memory
-- database; @SERIAL is set to this machine's id before the script runs.

CREATE TABLE toperatori (
  opeid INT PRIMARY KEY,
  opeusername VARCHAR(50) NOT NULL,
  -- SIU_Utils.textEncrypt of the password
  opepassword VARCHAR(100) NOT NULL
);

CREATE TABLE tfiliali (
  filid INT PRIMARY KEY,
  filragionesociale VARCHAR(100) NOT NULL
);

CREATE TABLE tfornitori (
  forcodice VARCHAR(20) PRIMARY KEY,
  forragionesociale VARCHAR(100) NOT NULL
);

CREATE TABLE tconfigurazione (
  cfgid INT AUTO_INCREMENT PRIMARY KEY,
  cfgtipo VARCHAR(50) NOT NULL,
  cfgparametro VARCHAR(50) NOT NULL,
  cfgvalore VARCHAR(255),
  pattern VARCHAR(100),
  cfghdserial VARCHAR(100),
  cfgversione INT
);

-- the version currentVersions answers
CREATE TABLE tversioni (
  versione VARCHAR(20) NOT NULL
);

-- one column a property of bo.tTktEsterniBO
CREATE TABLE ttktesterni (
  tkeid INT AUTO_INCREMENT PRIMARY KEY,
  tkeTipo VARCHAR(255),
  tkeFile VARCHAR(255),
  tkeVoid BOOLEAN,
  tkeCodiceFornitore VARCHAR(255),
  tkeDescrizioneFornitore VARCHAR(255),
  tkeInternazionale BOOLEAN,
  tkeDataEmissione TIMESTAMP,
  tkeDataPartenza TIMESTAMP,
  tkeItinerario VARCHAR(255),
  tkeValutaBase VARCHAR(255),
  storno BOOLEAN,
  rimborso BOOLEAN,
  tkeValutaTotale VARCHAR(255),
  tkeImportoTotale DECIMAL(15,5),
  tkeImportoBase DECIMAL(15,5),
  tkeImportoNetto DECIMAL(15,5),
  tkeImportoTasse DECIMAL(15,5),
  tkeCommissioneFornitore DECIMAL(15,5),
  tkePasseggero VARCHAR(255),
  tkeSerieBiglietto VARCHAR(255),
  tkeNumeroBiglietto VARCHAR(255),
  tkeBigliettiCongiunti VARCHAR(255),
  tkeOperatore VARCHAR(255),
  tkeCcIata VARCHAR(255),
  tkeisoCC VARCHAR(255),
  tkeairlinecode VARCHAR(255),
  ricccstampata BOOLEAN
);

-- one column a property of bo.tTktFerroviariEsterniBO
CREATE TABLE ttktferroviariesterni (
  trenid INT AUTO_INCREMENT PRIMARY KEY,
  filId INT,
  opeId INT,
  serId INT,
  trenFile VARCHAR(255),
  codice_impianto_madre VARCHAR(255),
  codice_impianto_figlia VARCHAR(255),
  numero_terminale_sipax VARCHAR(255),
  data_emissione TIMESTAMP,
  identificativo VARCHAR(255),
  progressivo_vendita VARCHAR(255),
  tipo_tagliando VARCHAR(255),
  tipo_biglietto VARCHAR(255),
  numero_biglietto VARCHAR(255),
  indicatore_matrice_copia VARCHAR(255),
  codice_prenotazione VARCHAR(255),
  codice_cp VARCHAR(255),
  importo DECIMAL(15,5),
  importo_trattenute DECIMAL(15,5),
  importo_rimborsato DECIMAL(15,5),
  classe VARCHAR(255),
  data_partenza TIMESTAMP,
  ora_partenza VARCHAR(255),
  data_arrivo TIMESTAMP,
  ora_arrivo VARCHAR(255),
  classifica_treno VARCHAR(255),
  numero_treno VARCHAR(255),
  partenza_da VARCHAR(255),
  arrivo_a VARCHAR(255),
  qta_pax_adulti INT,
  qta_pax_ragazzi INT,
  codice_modalita_pagamento_1 VARCHAR(255),
  importo_modalita_pagamento_1 DECIMAL(15,5),
  codice_modalita_pagamento_2 VARCHAR(255),
  importo_modalita_pagamento_2 DECIMAL(15,5),
  nominativo_percipiente_rimborso VARCHAR(255),
  codice_tipo_titolo VARCHAR(255),
  serie_e_numero_bonus_1 VARCHAR(255),
  importo_bonus_1 DECIMAL(15,5),
  serie_e_numero_bonus_2 VARCHAR(255),
  importo_bonus_2 DECIMAL(15,5),
  serie_e_numero_bonus_3 VARCHAR(255),
  importo_bonus_3 DECIMAL(15,5),
  serie_e_numero_bonus_4 VARCHAR(255),
  importo_bonus_4 DECIMAL(15,5),
  serie_e_numero_bonus_5 VARCHAR(255),
  importo_bonus_5 DECIMAL(15,5),
  serie_e_numero_bonus_6 VARCHAR(255),
  importo_bonus_6 DECIMAL(15,5),
  codice_azienda VARCHAR(255),
  codice_carta_viaggio VARCHAR(255)
);

-- both passwords are CHANGE_ME
INSERT INTO toperatori VALUES
  (1, 'super', '442cbf3fdf0f24777036e660c32d6e4b5f7621231bff2754673c5a188a2f614a'),
  (2, 'capture', '442cbf3fdf0f24777036e660c32d6e4b5f7621231bff2754673c5a188a2f614a');

INSERT INTO tfiliali VALUES (1, 'Sede'), (2, 'Filiale di Milano');

INSERT INTO tfornitori VALUES
  ('F001', 'Fornitore Aereo Uno'),
  ('F002', 'Fornitore Aereo Due'),
  ('F003', 'Fornitore Ferroviario');

INSERT INTO tversioni VALUES ('1.0.0');

-- this machine captures the TRAVELPORT and FERROVIE files in folders of its run folder
INSERT INTO tconfigurazione (cfgtipo, cfgparametro, cfgvalore, pattern, cfghdserial, cfgversione) VALUES
  ('CATTURA_DATI', 'TRAVELPORT', 'inbox/air', '*.mir', @SERIAL, 0),
  ('CATTURA_DATI', 'FERROVIE', 'inbox/rail', '*.txt', @SERIAL, 0);

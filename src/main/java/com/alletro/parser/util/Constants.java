/*
 * Shared constants: one-letter codes with display texts for log, quote and data-file log kinds,
 * S/N flags, language, user and document codes, date bounds, tokenizer strings and property file
 * names. The boolean, int and String constants are compile-time constants copied into each class
 * that uses them, so a change takes effect only after those classes are recompiled. The Integer
 * and Character ones are built with new, so each is a separate object to be compared with equals,
 * not ==.
 */
package com.alletro.parser.util;

public interface Constants {

    /**
     * Compile-time false, so code under if (DEBUG) is dropped by the compiler.
     */
    public static final boolean DEBUG = false;

    /**
     * "F" and "S" also appear in other groups here (GENDER_FEMALE and the S/N flags), so a bare
     * value does not tell which group it came from.
     */
    public static final String LOG_TYPE_FAILURE = "F";

    public static final String LOG_TYPE_SUCCESS = "S";

    public static final String LOG_TYPE_ALL = "A";

    /**
     * Made with new Integer, so ALL_LOG_TYPE == Integer.valueOf(-2) is false; use equals.
     */
    public static final Integer ALL_LOG_TYPE = new Integer(-2);

    public static final String LOG_TYPE_FAILURE_DESC = "FAILURE";

    public static final String LOG_TYPE_SUCCESS_DESC = "SUCCESS";

    public static final String LOG_TYPE_ALL_DESC = "ALL";

    /**
     * QUOTE_TYPE_A holds the same letter as DATAFILE_LOG_ALL, yet the two are separate objects.
     */
    public static final Character QUOTE_TYPE_A = new Character('A');

    public static final Character QUOTE_TYPE_O = new Character('O');

    public static final Character QUOTE_TYPE_D = new Character('D');

    public static final String QUOTE_TYPE_A_DESC = "Adjusted";

    public static final String QUOTE_TYPE_O_DESC = "Original";

    public static final String QUOTE_TYPE_D_DESC = "Deleted";

    /**
     * The ten data-file log letters are all distinct and each has a _DESC text with the same name;
     * they do not follow the order of the names, so a new level needs a letter not yet taken.
     */
    public static final Character DATAFILE_LOG_ALL = new Character('A');

    public static final Character DATAFILE_LOG_PROCESSING_INFO = new Character('P');

    public static final Character DATAFILE_LOG_PROCESSING_FATAL = new Character('V');

    public static final Character DATAFILE_LOG_PARSING_FATAL = new Character('Z');

    public static final Character DATAFILE_LOG_PARSING_WARNING = new Character('W');

    public static final Character DATAFILE_LOG_PARSING_INFO = new Character('X');

    public static final Character DATAFILE_LOG_LOADING_FATAL = new Character('Y');

    public static final Character DATAFILE_LOG_LOADING_WARNING = new Character('T');

    public static final Character DATAFILE_LOG_LOADING_INFO = new Character('Q');

    public static final Character DATAFILE_LOG_MISSING_INPUT_FATAL = new Character('R');

    public static final String DATAFILE_LOG_ALL_DESC = "All";

    public static final String DATAFILE_LOG_PROCESSING_INFO_DESC = "Processing Info";

    public static final String DATAFILE_LOG_PROCESSING_FATAL_DESC = "Processing Fatal";

    public static final String DATAFILE_LOG_PARSING_FATAL_DESC = "Parsing Fatal";

    public static final String DATAFILE_LOG_PARSING_WARNING_DESC = "Parsing Warning";

    public static final String DATAFILE_LOG_PARSING_INFO_DESC = "Parsing Info";

    public static final String DATAFILE_LOG_LOADING_FATAL_DESC = "Loading Fatal";

    public static final String DATAFILE_LOG_LOADING_WARNING_DESC = "Loading Warning";

    public static final String DATAFILE_LOG_LOADING_INFO_DESC = "Loading Info";

    public static final String DATAFILE_LOG_MISSING_INPUT_FATAL_DESC = "Missing Input Fatal";

    /**
     * The TERMINATION, START, STATO, CASH, BENEFIT and BASE pairs all use the same S and N
     * strings, so values from different pairs compare equal.
     */
    public static final String TERMINATION_N = "N";

    public static final String TERMINATION_S = "S";

    public static final String START_S = "S";

    public static final String START_N = "N";

    public static final String USER_SESSION = "USER_SESSION";

    public static final String LANG_ITA = "IT";

    public static final String LANG_ENG = "EN";

    public static final String LANG_FRA = "FR";

    public static final String DEFAULT_LANG = LANG_ITA;

    public static final String DEFAULT_COUNTRY = "";

    public static final String USER_ADMIN = "ADMIN";

    public static final String USER_PUSER = "PUSER";

    /**
     * Lowercase unlike the other codes, and String.equals is case-sensitive.
     */
    public static final String STATO_TUTTI = "tutti";

    public static final String STATO_S = "S";

    public static final String STATO_N = "N";

    public static final String GENDER_MALE = "M";

    public static final String GENDER_FEMALE = "F";

    /**
     * EMPTY_INTEGER_CODE and EMPTY_CODE hold zero as an Integer and as text; being different types
     * they are never equal to each other.
     */
    public static final Integer EMPTY_INTEGER_CODE = new Integer(0);

    public static final String CASH_S = "S";

    public static final String CASH_N = "N";

    public static final String BENEFIT_S = "S";

    public static final String BENEFIT_N = "N";

    public static final String EMPTY_CODE = "0";

    public static final String EMPTY_CURRENCY_CODE = "---";

    public static final Integer TRANSFER_TERM_REASON_ID = new Integer(8);

    public static final Integer TRANSFER_START_REASON_ID = new Integer(5);

    public static final Integer REHIRE_REASON_ID = new Integer(30);
    
    public static final String BASE_S = "S";

    public static final String BASE_N = "N";
    
    public static final String FILEMAKER_Y = "Y";

    public static final String FILEMAKER_N = "N";
    
    /**
     * A primitive int, unlike the Integer constants, so it is inlined and compares with ==.
     */
    public static final int MAX_RECORD_COUNT = 1000;
    
    public static final String DOCTYPE_PERFORMANCE = "PER";
    
    public static final String DOCTYPE_OBJECTIVES = "INF";
    
    public static final String DOCTYPE_CONTRACT_DETAIL = "JDS";
    
    public static final String USER_CT = "CT";
    
    public static final String MAN_POWER_TOTAL_ENI = "TOTAL_ENI";
    
    public static final String MAN_POWER_TOTAL_NO_ENI = "TOTAL_NO_ENI";
    
    public static final String MAN_POWER_TOTAL_CATEGORY = "TOTAL_CATEGORY";
    
    public static final String MAN_POWER_TOTAL_CLASSIFICATION = "TOTAL_CLS";
    
    /**
     * The four-letter text null, not a null reference; it equals what String.valueOf returns for a
     * null object.
     */
    public static final String MAN_POWER_NO_CLASSIFICATION = "null";
    
    public static final String MAN_POWER_SERVICES = "SP";
    
    /**
     * LOWER_DATE and UPPER_DATE are text in day/month/four-digit-year form, not date objects; as
     * strings they order by day first, so compare them only after parsing.
     */
    public static final String LOWER_DATE = "01/01/0001";
    
    public static final String UPPER_DATE = "31/12/2999";
    
    public static final Integer DEFAULT_ASSIGNMENT_STATUS = new Integer(1);
    
    public static final String EMP_CATEGORY_INT = "INT";
    
    /**
     * Line feed then carriage return; as a java.util.StringTokenizer delimiter set, each character
     * splits on its own and empty tokens are skipped.
     */
    public static final String CURR_EXC_TOK_LINE="\n\r";
    
    public static final String CURR_EXC_TOK_FIELD="\t";
    
    public static final String LOOKUP_TABLE="LOOKUP_TABLE";
    
    public static final String LOOKUP_TABLE_RW="LOOKUP_TABLE_RW";
    
    public static final String CATEGORY_VISIBILITY="CATEGORY_VISIBILITY";
    
    public static final String CATEGORY_ALL="*";//Identifica l'input con Visibilita' per tutte le Categorie
    
    public static final String VISIBLE="VISIBLE";//nome associato alla lookup dei visible
    
    public static final String INVISIBLE="INVISIBLE";//nome associato alla lookup degli invisible
    
    public static final String TYPESAFE_ENUM_PROPERTIES="typeSafeEnum.properties";
    
    public static final String APPLICATION_PROPERTIES="dmt.properties";
    
    public static final String LOG_PROPERTIES="log.properties";
	
    public static final String LOG_FILEPATH_VAR="ENI_APPLICATION_LOG";
    
    public static final String DEFAULT_FUTURE_CALENDAR_PROPERTY="default.calendar.code";

    public static final String DEFAULT_FESTIVAL_CALENDAR_PROPERTY="default.festival.calendar.code";
    
}

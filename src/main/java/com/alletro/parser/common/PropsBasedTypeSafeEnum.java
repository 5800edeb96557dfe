package com.alletro.parser.common;

/**
 * Questa classe e' l'anatomia di un Typesafe Enum, cioe' di una costante la cui dichiarazione e' 
 * un riferimento ad un oggetto istanziato in modo opportuno.
 * </p>
 * In particolare:
 * <ol>
 *  <li>il costruttore senza argomenti e' dichiarato protetto;</li>
 *  <li>il costruttore verifica l'esistenza della proprieta' indicata e l'unicita' dell'istanza;</li>
 *  <li>viene override del metodo <code>equals()</code>, in modo da poter dire se due oggetti sono uguali al di la' 
 *      del riferimento a uno stesso oggetto.</li>
 * </ol>
 * 
 * La specializzazione delle classi figlie e' ottenuta definendo la logica di
 * <code>isAlreadyDefined()</code>.
 * </p>
 * I valori configurabili sono letti da un file di properties.
 * <p/>
 */
public abstract class PropsBasedTypeSafeEnum {
	//valore selezionato
	private String value;

    protected PropsBasedTypeSafeEnum () { } 

    public PropsBasedTypeSafeEnum (String p_propertyName) {
        if (p_propertyName == null)
        	throw new NullPointerException("Null property name instantiating a Properties based TypeSafeEnum (" + this.getClass().getName() + ")!");
        // getPropertiesPath() is called from this constructor before subclass fields are
        // initialized, so overrides must not depend on instance state.
        String propertyValue = TypeSafeEnumProps.getInstance(getPropertiesPath()).getProperty(p_propertyName);
        // A null name throws NullPointerException and a name missing from the file throws
        // IllegalArgumentException, so the instance is never built.
        if (propertyValue == null)
        	throw new IllegalArgumentException("Unable to find a property with the specified name (" + p_propertyName + ") " +
        			"in " + getPropertiesPath() + "!");
        // value must be set before isAlreadyDefined(), because subclasses check for duplicates
        // through getValue().
        value = propertyValue;
        // Uniqueness is decided by property value, not name, so two names mapped to the same value
        // also fail here.
        if (isAlreadyDefined())
        	throw new IllegalArgumentException("Duplicate property definition (name: " + p_propertyName + ")!");
    }

    /**
     * Imposta la stringa che racchiude typeValue.
     */
    protected void setValue(String p_value) {
        value = p_value;
    }

    /**
     * Metodo alternativo alla l'ereditariet&agrave; del metodo toString(). 
     * 
     * @return la stringa che racchiude typeValue.
     */
    public String getValue() {
        return value;
    }

    /**
     * Equality depends only on the value, so instances of different subclasses with equal values
     * are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PropsBasedTypeSafeEnum)) return false;

        final PropsBasedTypeSafeEnum propsBasedTypeSafeEnum = (PropsBasedTypeSafeEnum) o;

        // Needs a non-null value; an instance built with the protected constructor must call
        // setValue first.
        if (!getValue().equals(propsBasedTypeSafeEnum.getValue())) return false;

        return true;
    }

    /**
     * Hashes the same value equals compares, so equal instances share a hash.
     */
    public int hashCode() {
        return getValue().hashCode();
    }

    /**
     * Questo metodo dichiara la logica secondo la quale deve essere ritenuto "sensato" l'utilizzo
     * del costruttore scelto dall'utilizzatore della classe, con in particolare la possibilità
     * di lanciare una eccezione con messaggio specifico.
     * 
     * @return true nel caso in cui non sia effetuata una istanziazione sensata, false altrimenti.
     */
    protected abstract boolean isAlreadyDefined();
    
    /**
     * Consente di specificare il path del file di properties dove sono contenute le propriet&agrave;
     * che definiscono il set dei parametri configurabili.
     * 
     * @return il path del file di properties
     */
    protected String getPropertiesPath() {
        return "typeSafeEnum.properties";
    }
}

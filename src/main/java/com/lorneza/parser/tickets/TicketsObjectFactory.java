package com.lorneza.parser.tickets;

import com.alletro.parser.InputObjectFactory;
import com.alletro.parser.RawFilePartParser;
import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartElement;
import com.alletro.utility.Helper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * What the ticket factories share; a factory is also its own input context. They read a field
 * definition this way:
 * <ul>
 * <li>Tag: the bean property the value goes to (its setter, in any case: "NumeroBiglietto");</li>
 * <li>Type: how the text is read: STRING, DATE (Format is the date pattern, read through Helper),
 * DECIMAL, INTEGER, or BOOLEAN (true when the text equals Format);</li>
 * <li>Pattern: a regular expression that a text element must contain for the field to be read
 * from it; empty reads every element;</li>
 * <li>ConcatOrder: the texts of one Tag are joined in ConcatOrder order, missing first, as the part
 * parsers sort them (Type, then ConcatOrder, then Field);</li>
 * <li>InputIdx: the object the field fills, as each factory says.</li>
 * </ul>
 * Blank texts are left unset. The part parsers register themselves here, one after another; any
 * of them reads a value, and the field definitions are taken from the element's own part.
 */
public abstract class TicketsObjectFactory implements InputObjectFactory<Object>, InputContext<Object> {

    private static final Comparator<DataFileFieldDef> BY_CONCAT_ORDER = Comparator.comparing(
            DataFileFieldDef::getConcatOrder, Comparator.nullsFirst(Comparator.naturalOrder()));

    private RawFilePartParser m_parser = null;

    public void setRawFilePartParser(RawFilePartParser p_parser) {
        m_parser = p_parser;
    }

    public void setInputContext(InputContext<Object> p_cntx) {
    }

    public InputObjectFactory<Object> getObjectFactory() {
        return this;
    }

    public Object getDefault() {
        return createInput();
    }

    /**
     * One object from the element alone.
     */
    public List<Object> createInputsFromElement(RawFilePartElement p_element) {
        return Collections.singletonList(createInputsFromElement(null, p_element));
    }

    /**
     * The element's values by Tag, for the fields of one InputIdx (null: of every InputIdx).
     */
    protected Map<String, Object> read(RawFilePartElement p_element, Integer p_inputIdx) {
        DataFileFieldDef[] defs = p_element.getRawFilePart().getRawFilePartDef().getDataFileFieldDefs();
        Arrays.sort(defs, BY_CONCAT_ORDER);
        Map<String, String> texts = new LinkedHashMap<String, String>();
        Map<String, DataFileFieldDef> defsByTag = new HashMap<String, DataFileFieldDef>();
        for (DataFileFieldDef def : defs) {
            if (p_inputIdx != null && !p_inputIdx.equals(def.getInputIdx()) || !applies(def, p_element.getValue())) {
                continue;
            }
            String text = m_parser.getRawFilePartElementValue(p_element, def);
            if (text != null && !text.trim().equals("")) {
                texts.merge(def.getTag(), text, String::concat);
                defsByTag.putIfAbsent(def.getTag(), def);
            }
        }
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> text : texts.entrySet()) {
            values.put(text.getKey(), value(text.getValue(), defsByTag.get(text.getKey())));
        }
        return values;
    }

    /**
     * Sets each value through the bean's setter named by its Tag.
     */
    protected static void set(Object p_bean, Map<String, Object> p_values) {
        for (Map.Entry<String, Object> value : p_values.entrySet()) {
            for (Method method : p_bean.getClass().getMethods()) {
                if (method.getName().equalsIgnoreCase("set" + value.getKey()) && method.getParameterCount() == 1) {
                    try {
                        method.invoke(p_bean, value.getValue());
                    } catch (Exception e) {
                        throw new IllegalArgumentException("Can't set " + value.getKey(), e);
                    }
                }
            }
        }
    }

    private static boolean applies(DataFileFieldDef p_def, Object p_element) {
        return p_def.getPattern() == null || p_def.getPattern().equals("") || !(p_element instanceof String)
                || Pattern.compile(p_def.getPattern()).matcher((String) p_element).find();
    }

    private static Object value(String p_text, DataFileFieldDef p_def) {
        String type = p_def.getType().getValue();
        if ("DATE".equals(type)) {
            return Helper.GetdateFromString(p_text.trim(), p_def.getFormat(), null);
        } else if ("DECIMAL".equals(type)) {
            return new BigDecimal(p_text.trim());
        } else if ("INTEGER".equals(type)) {
            return Integer.valueOf(p_text.trim());
        } else if ("BOOLEAN".equals(type)) {
            return Boolean.valueOf(p_text.trim().equals(p_def.getFormat()));
        }
        return p_text;
    }
}

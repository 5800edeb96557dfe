package com.lorneza.parser.tickets;

import com.alletro.parser.input.RawFilePartElement;

/**
 * Makes one RailTicketsBean of each element, from every field of its part; all values are text.
 */
public class RailTicketsFactory extends TicketsObjectFactory {

    public Object createInput() {
        return new RailTicketsBean();
    }

    public Object createInputsFromElement(Object p_ticket, RawFilePartElement p_element) {
        Object ticket = p_ticket == null ? createInput() : p_ticket;
        set(ticket, read(p_element, null));
        return ticket;
    }
}

package com.lorneza.parser.tickets;

import com.alletro.parser.input.RawFilePartElement;

import java.util.Map;

/**
 * Folds the lines of one air ticket into a TicketsBean: fields of InputIdx 1 fill the ticket,
 * those of InputIdx 2 make a leg (TrattaBean) of the line, those of InputIdx 3 a tax {Segno,
 * Importo} of the line.
 */
public class AirTicketsFactory extends TicketsObjectFactory {

    private static final Integer TICKET = Integer.valueOf(1);
    private static final Integer LEG = Integer.valueOf(2);
    private static final Integer TAX = Integer.valueOf(3);

    public Object createInput() {
        return new TicketsBean();
    }

    public Object createInputsFromElement(Object p_ticket, RawFilePartElement p_element) {
        TicketsBean ticket = p_ticket == null ? new TicketsBean() : (TicketsBean) p_ticket;
        set(ticket, read(p_element, TICKET));
        Map<String, Object> leg = read(p_element, LEG);
        if (!leg.isEmpty()) {
            TrattaBean tratta = new TrattaBean();
            set(tratta, leg);
            ticket.getScaliAerei().add(tratta);
        }
        Map<String, Object> tax = read(p_element, TAX);
        if (!tax.isEmpty()) {
            ticket.getTasse().add(new String[] { (String) tax.getOrDefault("Segno", "+"), (String) tax.get("Importo") });
        }
        return ticket;
    }
}

package com.raldarel.bean;

/**
 * The body of editTicketDetail: the ticket to create (no ticketID) or change.
 */
public class RequestTicketDetail {
    private TicketDetail ticketDetail;

    public void setTicketDetail(TicketDetail ticketDetail) {
        this.ticketDetail = ticketDetail;
    }
}

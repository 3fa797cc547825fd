package com.raldarel.bean;

/**
 * The body of updateTicketStatus: a ticket and its new status (1 published, 0 not).
 */
public class TicketStatues {
    private Long ticketID;
    private Integer status;

    public void setTicketID(Long ticketID) {
        this.ticketID = ticketID;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

/*
 * Part of the server stand-in: the endpoints of tickets and calendars.
 */
package server;

class TicketEndpoints {

    static void register(StandInServer server) {
    }
}

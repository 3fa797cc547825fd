/*
 * Part of the server stand-in: the endpoints of plan booking.
 */
package server;

class PlanEndpoints {

    static void register(StandInServer server) {
    }
}

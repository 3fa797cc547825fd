/*
 * Part of the server stand-in: the endpoints of service booking and orders.
 */
package server;

class ServiceOrderEndpoints {

    static void register(StandInServer server) {
    }
}

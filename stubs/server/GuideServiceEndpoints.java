/*
 * Part of the server stand-in: the endpoints of guide services and spots.
 */
package server;

class GuideServiceEndpoints {

    static void register(StandInServer server) {
    }
}

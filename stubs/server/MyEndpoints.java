/*
 * Part of the server stand-in: the endpoints of my pages.
 */
package server;

class MyEndpoints {

    static void register(StandInServer server) {
    }
}

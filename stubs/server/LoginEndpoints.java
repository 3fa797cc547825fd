/*
 * Part of the server stand-in: the endpoints of sign-in.
 */
package server;

class LoginEndpoints {

    static void register(StandInServer server) {
    }
}

/*
 * Part of the server stand-in: the endpoints of chat.
 */
package server;

class ChatEndpoints {

    static void register(StandInServer server) {
    }
}

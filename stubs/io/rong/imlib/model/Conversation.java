// Stand-in for the chat SDK's conversation model: the kinds of conversation, each with the name
// used in conversation addresses.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        SYSTEM("system"), PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The type with this name, PRIVATE when none has it. */
        public static ConversationType fromName(String name) {
            for (ConversationType t : values()) {
                if (t.name.equals(name)) {
                    return t;
                }
            }
            return PRIVATE;
        }
    }
}

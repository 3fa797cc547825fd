// Stand-in for the chat SDK's plain text message: its text, travelling as UTF-8 bytes.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

public class TextMessage extends MessageContent {
    private final String content;

    public TextMessage(byte[] data) {
        this.content = new String(data, StandardCharsets.UTF_8);
    }

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text == null ? "" : text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return content.getBytes(StandardCharsets.UTF_8);
    }
}

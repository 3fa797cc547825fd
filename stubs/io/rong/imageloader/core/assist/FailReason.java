// Stand-in for the chat SDK's bundled image loader: why an image failed to load.
package io.rong.imageloader.core.assist;

public class FailReason {
    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}

// Stand-in for the chat SDK's bundled image loader: how a decoded image is scaled down (same
// meaning as universal-image-loader's constant of the same name).
package io.rong.imageloader.core.assist;

public enum ImageScaleType {
    IN_SAMPLE_INT
}

// Stand-in for Agora's VideoEncoderConfiguration: only passed through to the engine.
package io.agora.rtc.video;

/**
 * Empty in this stub, while Agora's holds dimensions, frame rate, bitrate and orientation mode.
 */
public class VideoEncoderConfiguration {
}

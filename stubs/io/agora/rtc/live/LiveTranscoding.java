// Stand-in for Agora's LiveTranscoding: only passed through to the engine.
package io.agora.rtc.live;

/**
 * Empty in this stub, while Agora's holds the output size, bitrate and layout.
 */
public class LiveTranscoding {
}

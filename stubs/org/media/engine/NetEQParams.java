package org.media.engine;

/**
 * Stand-in for the media engine's jitter-buffer settings (the maker's outside code); the stand-in
 * engine (av) has no jitter buffer, so the setting is ignored.
 */
public class NetEQParams {
    public void setBufLvFFBase(int bufLvFFBase) {
    }
}

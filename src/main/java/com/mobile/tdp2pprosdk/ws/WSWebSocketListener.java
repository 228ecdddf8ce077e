package com.mobile.tdp2pprosdk.ws;

/**
 * Events of a WSRequest's websocket; text frames arrive parsed as WSMessage envelopes.
 */
public interface WSWebSocketListener {
    void onOpen();

    void onMessage(WSMessage message);

    void onFailure(Throwable t);

    void onClosed(int closeCode, String closeReason);
}

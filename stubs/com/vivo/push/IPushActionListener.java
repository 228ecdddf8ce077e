/*
 * Stand-in for vivo push's IPushActionListener (com.vivo.push): hears whether push was turned on.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

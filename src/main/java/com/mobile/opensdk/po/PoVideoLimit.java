/*
 * Carries four independent int limits, a relay value and a stun value for each of the ali and pro
 * prefixes, through plain getters and setters that assign without checks. Every limit reads 0
 * until its setter runs, so an unset limit looks the same as an explicit zero.
 */
package com.mobile.opensdk.po;

public class PoVideoLimit {

    private int aliRelayLimit;
    private int aliStunLimit;
    private int proRelayLimit;
    private int proStunLimit;

    public int getAliRelayLimit() {
        return aliRelayLimit;
    }

    public int getAliStunLimit() {
        return aliStunLimit;
    }

    public int getProRelayLimit() {
        return proRelayLimit;
    }

    public int getProStunLimit() {
        return proStunLimit;
    }

    public void setAliRelayLimit(int aliRelayLimit) {
        this.aliRelayLimit = aliRelayLimit;
    }

    public void setAliStunLimit(int aliStunLimit) {
        this.aliStunLimit = aliStunLimit;
    }

    public void setProRelayLimit(int proRelayLimit) {
        this.proRelayLimit = proRelayLimit;
    }

    public void setProStunLimit(int proStunLimit) {
        this.proStunLimit = proStunLimit;
    }
}

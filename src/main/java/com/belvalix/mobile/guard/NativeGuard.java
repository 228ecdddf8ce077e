/*
 * Loads the native guard library when the class loads and bridges to it: doDaemon runs natively,
 * and onDaemonDead forwards to the shared strategy.
 */
package com.belvalix.mobile.guard;

class NativeGuard {

    static {
        try {
            System.loadLibrary("guard");
        } catch (Exception | UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
    }

    public native void doDaemon(String pkgPersistent, String srvPersistent,
                                String pkgDaemon, String srvDaemon);

    public void onDaemonDead() {
        IGuardProcess.Fetcher.fetchStrategy().onDaemonDead();
    }

}

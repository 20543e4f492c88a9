package com.galvador.gd.Data.GasDroid;

/**
 * Connectivity flag shared by the activities. It starts offline until the connectivity receiver
 * reports a connection.
 */
public class Online {
    private boolean isOnline = false;

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}

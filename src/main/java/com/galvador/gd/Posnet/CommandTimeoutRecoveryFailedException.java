package com.galvador.gd.Posnet;

import java.io.IOException;

/**
 * Signals that a printer command timed out and recovering its response failed.
 * Carries the command and its token.
 */
public class CommandTimeoutRecoveryFailedException extends IOException {

    /**
     * Stored as passed without null checks, so the getters may return null.
     */
    private final String command;
    private final String token;

    public CommandTimeoutRecoveryFailedException(String message, String command, String token) {
        super(message);
        this.command = command;
        this.token   = token;
    }

    /**
     * Keeps the underlying failure reachable through getCause.
     */
    public CommandTimeoutRecoveryFailedException(String message, String command, String token, Throwable cause) {
        super(message, cause);
        this.command = command;
        this.token   = token;
    }

    public String getCommand() { return command; }
    public String getToken()   { return token; }
}

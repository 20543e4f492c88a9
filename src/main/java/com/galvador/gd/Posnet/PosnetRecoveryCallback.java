/*
 * Receives progress notifications while the response to a timed-out printer command is recovered:
 * the timeout, status checks, busy replies, and final success or failure, each with command and
 * token strings.
 */
package com.galvador.gd.Posnet;

public interface PosnetRecoveryCallback {

    void onAttemptingResponseRecovery(String primaryCommand);

    void onCheckingPrinterStatus(String command, int attemptNumber);

    void onCommandTimeout(String command, String originalToken);

    void onPrinterBusy(String command, String replyToken, int attemptNumber);

    void onRecoveryFailed(String primaryCommand, String token);

    void onResponseRecovered(String primaryCommand, String replyToken);
}

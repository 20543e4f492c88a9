/*
 * Drives a printer over a Bluetooth RFCOMM link. connect() opens the socket and asks 'sid' for the
 * printer type. Every command then passes through the synchronized sendCommandInternal, which
 * frames the tab-separated payload as STX, payload, '#', four hex CRC digits and ETX, and waits
 * for one framed reply read on a shared background thread. Replies are CRC-checked, decoded as
 * Cp1250, and turned into PrinterErrorException when they contain '?'. Commands sent with an '@'
 * token survive a reply timeout: the link is closed, an optional user prompt may stop recovery,
 * and handleTimeoutRecovery reconnects, polls '!sdev' until status 0 and fetches the lost reply
 * with 'rpt'.
 */
package com.galvador.gd.Posnet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.galvador.gd.BaseActivity;
import com.galvador.gd.Utils.ConvertChars;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one printer link per instance; connect() must succeed before any command method, and
 * close() lets try-with-resources release the socket. All sends run through the synchronized
 * sendCommandInternal, so a timed-out command keeps the instance monitor through its whole
 * recovery, including reconnects and the user prompt.
 */
public class PosnetP implements AutoCloseable {

    /**
     * The calls may come from any thread: each sets a flag shared with receiveResponse and
     * releases a latch that the sending thread is blocked on.
     */
    public interface UserDecisionContinuation {
        void proceed();
        void cancel();
    }

    /**
     * Invoked on the thread that sent the timed-out command, with the command name and its '@'
     * token, after the link has already been closed. That thread then blocks waiting for the
     * continuation, so a prompt has to be shown elsewhere and answered from another thread, or the
     * continuation has to be called before this method returns.
     */
    public interface UserPreRecoveryActionCallback {
        void promptUserBeforeRecovery(String commandToRecover, String tokenOfCommand, UserDecisionContinuation continuation);
    }

    private static final String TAG = "PosnetP";
    /**
     * Reply wait for normal commands in sendCommandWithRecovery and sendCommandSimple; a tokenized
     * command that exceeds it enters recovery, and an untokenized one fails with
     * SocketTimeoutException.
     */
    private static final int DEFAULT_RECEIVE_TIMEOUT_MS = 15000;
    private static final int RECOVERY_RECEIVE_TIMEOUT_MS = 5000; // Timeout for !sdev and rpt
    private static final int RECOVERY_WAIT_MS = 5000;           // Wait between recovery attempts
    /**
     * Upper bound on loop passes in handleTimeoutRecovery; reconnect passes, unexpected '!sdev'
     * replies and '!sdev' timeouts count against it as well as busy-status waits.
     */
    private static final int MAX_RECOVERY_ATTEMPTS = 50;
    private static final int INPUT_FLUSH_TIMEOUT_MS = 1000;
    private static final int RECOVERY_INPUT_FLUSH_TIMEOUT_MS = 200; // Flush before recovery command
    private static final int SHORT_SLEEP_MS = 10;               // Short sleep for flushing loop
    private static final int DEBUG_LEVEL = 3;

    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in connect().
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Framing bytes: STX opens a frame and ETX closes it, and '#' separates the payload from the
     * four-digit CRC. TAB separates fields and, together with CR and LF, is also rendered by name
     * in formatBytesForLog.
     */
    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;
    private static final byte TAB = 0x09;
    private static final byte CR = 0x0D;
    private static final byte LF = 0x0A;
    /**
     * A '?' anywhere in decoded reply data marks it as an error reply in processResponseForErrors;
     * '@' starts each command token.
     */
    private static final byte QUESTION_MARK = '?';
    private static final byte AT_SIGN = '@';
    private static final byte HASH = '#';
    /**
     * Used both to encode outgoing payloads and to decode replies; the CRC is computed over these
     * encoded bytes, so both sides must agree on the byte values for the check to pass.
     */
    private static final Charset PRINTER_CHARSET = Charset.forName("Cp1250");
    /**
     * One static worker thread shared by every PosnetP instance. Each reply read is a task here,
     * so a read still blocked for one command or instance delays the next, and the time a task
     * spends queued counts against the caller's timeout in receiveResponse.
     */
    private static final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();

    // CRC16 Tables
    private static final byte[] crc16htab = {
            (byte) 0x00, (byte) 0x10, (byte) 0x20, (byte) 0x30,
            (byte) 0x40, (byte) 0x50, (byte) 0x60, (byte) 0x70,
            (byte) 0x81, (byte) 0x91, (byte) 0xA1, (byte) 0xB1,
            (byte) 0xC1, (byte) 0xD1, (byte) 0xE1, (byte) 0xF1,
            (byte) 0x12, (byte) 0x02, (byte) 0x32, (byte) 0x22,
            (byte) 0x52, (byte) 0x42, (byte) 0x72, (byte) 0x62,
            (byte) 0x93, (byte) 0x83, (byte) 0xB3, (byte) 0xA3,
            (byte) 0xD3, (byte) 0xC3, (byte) 0xF3, (byte) 0xE3,
            (byte) 0x24, (byte) 0x34, (byte) 0x04, (byte) 0x14,
            (byte) 0x64, (byte) 0x74, (byte) 0x44, (byte) 0x54,
            (byte) 0xA5, (byte) 0xB5, (byte) 0x85, (byte) 0x95,
            (byte) 0xE5, (byte) 0xF5, (byte) 0xC5, (byte) 0xD5,
            (byte) 0x36, (byte) 0x26, (byte) 0x16, (byte) 0x06,
            (byte) 0x76, (byte) 0x66, (byte) 0x56, (byte) 0x46,
            (byte) 0xB7, (byte) 0xA7, (byte) 0x97, (byte) 0x87,
            (byte) 0xF7, (byte) 0xE7, (byte) 0xD7, (byte) 0xC7,
            (byte) 0x48, (byte) 0x58, (byte) 0x68, (byte) 0x78,
            (byte) 0x08, (byte) 0x18, (byte) 0x28, (byte) 0x38,
            (byte) 0xC9, (byte) 0xD9, (byte) 0xE9, (byte) 0xF9,
            (byte) 0x89, (byte) 0x99, (byte) 0xA9, (byte) 0xB9,
            (byte) 0x5A, (byte) 0x4A, (byte) 0x7A, (byte) 0x6A,
            (byte) 0x1A, (byte) 0x0A, (byte) 0x3A, (byte) 0x2A,
            (byte) 0xDB, (byte) 0xCB, (byte) 0xFB, (byte) 0xEB,
            (byte) 0x9B, (byte) 0x8B, (byte) 0xBB, (byte) 0xAB,
            (byte) 0x6C, (byte) 0x7C, (byte) 0x4C, (byte) 0x5C,
            (byte) 0x2C, (byte) 0x3C, (byte) 0x0C, (byte) 0x1C,
            (byte) 0xED, (byte) 0xFD, (byte) 0xCD, (byte) 0xDD,
            (byte) 0xAD, (byte) 0xBD, (byte) 0x8D, (byte) 0x9D,
            (byte) 0x7E, (byte) 0x6E, (byte) 0x5E, (byte) 0x4E,
            (byte) 0x3E, (byte) 0x2E, (byte) 0x1E, (byte) 0x0E,
            (byte) 0xFF, (byte) 0xEF, (byte) 0xDF, (byte) 0xCF,
            (byte) 0xBF, (byte) 0xAF, (byte) 0x9F, (byte) 0x8F,
            (byte) 0x91, (byte) 0x81, (byte) 0xB1, (byte) 0xA1,
            (byte) 0xD1, (byte) 0xC1, (byte) 0xF1, (byte) 0xE1,
            (byte) 0x10, (byte) 0x00, (byte) 0x30, (byte) 0x20,
            (byte) 0x50, (byte) 0x40, (byte) 0x70, (byte) 0x60,
            (byte) 0x83, (byte) 0x93, (byte) 0xA3, (byte) 0xB3,
            (byte) 0xC3, (byte) 0xD3, (byte) 0xE3, (byte) 0xF3,
            (byte) 0x02, (byte) 0x12, (byte) 0x22, (byte) 0x32,
            (byte) 0x42, (byte) 0x52, (byte) 0x62, (byte) 0x72,
            (byte) 0xB5, (byte) 0xA5, (byte) 0x95, (byte) 0x85,
            (byte) 0xF5, (byte) 0xE5, (byte) 0xD5, (byte) 0xC5,
            (byte) 0x34, (byte) 0x24, (byte) 0x14, (byte) 0x04,
            (byte) 0x74, (byte) 0x64, (byte) 0x54, (byte) 0x44,
            (byte) 0xA7, (byte) 0xB7, (byte) 0x87, (byte) 0x97,
            (byte) 0xE7, (byte) 0xF7, (byte) 0xC7, (byte) 0xD7,
            (byte) 0x26, (byte) 0x36, (byte) 0x06, (byte) 0x16,
            (byte) 0x66, (byte) 0x76, (byte) 0x46, (byte) 0x56,
            (byte) 0xD9, (byte) 0xC9, (byte) 0xF9, (byte) 0xE9,
            (byte) 0x99, (byte) 0x89, (byte) 0xB9, (byte) 0xA9,
            (byte) 0x58, (byte) 0x48, (byte) 0x78, (byte) 0x68,
            (byte) 0x18, (byte) 0x08, (byte) 0x38, (byte) 0x28,
            (byte) 0xCB, (byte) 0xDB, (byte) 0xEB, (byte) 0xFB,
            (byte) 0x8B, (byte) 0x9B, (byte) 0xAB, (byte) 0xBB,
            (byte) 0x4A, (byte) 0x5A, (byte) 0x6A, (byte) 0x7A,
            (byte) 0x0A, (byte) 0x1A, (byte) 0x2A, (byte) 0x3A,
            (byte) 0xFD, (byte) 0xED, (byte) 0xDD, (byte) 0xCD,
            (byte) 0xBD, (byte) 0xAD, (byte) 0x9D, (byte) 0x8D,
            (byte) 0x7C, (byte) 0x6C, (byte) 0x5C, (byte) 0x4C,
            (byte) 0x3C, (byte) 0x2C, (byte) 0x1C, (byte) 0x0C,
            (byte) 0xEF, (byte) 0xFF, (byte) 0xCF, (byte) 0xDF,
            (byte) 0xAF, (byte) 0xBF, (byte) 0x8F, (byte) 0x9F,
            (byte) 0x6E, (byte) 0x7E, (byte) 0x4E, (byte) 0x5E,
            (byte) 0x2E, (byte) 0x3E, (byte) 0x0E, (byte) 0x1E
    };

    /**
     * Second lookup table for calculateCRC. Both tables are indexed by the data byte XOR the
     * current high byte, a value from 0 to 255, so each must stay 256 entries long and in this
     * order.
     */
    private static final byte[] crc16ltab = {
            (byte) 0x00, (byte) 0x21, (byte) 0x42, (byte) 0x63,
            (byte) 0x84, (byte) 0xA5, (byte) 0xC6, (byte) 0xE7,
            (byte) 0x08, (byte) 0x29, (byte) 0x4A, (byte) 0x6B,
            (byte) 0x8C, (byte) 0xAD, (byte) 0xCE, (byte) 0xEF,
            (byte) 0x31, (byte) 0x10, (byte) 0x73, (byte) 0x52,
            (byte) 0xB5, (byte) 0x94, (byte) 0xF7, (byte) 0xD6,
            (byte) 0x39, (byte) 0x18, (byte) 0x7B, (byte) 0x5A,
            (byte) 0xBD, (byte) 0x9C, (byte) 0xFF, (byte) 0xDE,
            (byte) 0x62, (byte) 0x43, (byte) 0x20, (byte) 0x01,
            (byte) 0xE6, (byte) 0xC7, (byte) 0xA4, (byte) 0x85,
            (byte) 0x6A, (byte) 0x4B, (byte) 0x28, (byte) 0x09,
            (byte) 0xEE, (byte) 0xCF, (byte) 0xAC, (byte) 0x8D,
            (byte) 0x53, (byte) 0x72, (byte) 0x11, (byte) 0x30,
            (byte) 0xD7, (byte) 0xF6, (byte) 0x95, (byte) 0xB4,
            (byte) 0x5B, (byte) 0x7A, (byte) 0x19, (byte) 0x38,
            (byte) 0xDF, (byte) 0xFE, (byte) 0x9D, (byte) 0xBC,
            (byte) 0xC4, (byte) 0xE5, (byte) 0x86, (byte) 0xA7,
            (byte) 0x40, (byte) 0x61, (byte) 0x02, (byte) 0x23,
            (byte) 0xCC, (byte) 0xED, (byte) 0x8E, (byte) 0xAF,
            (byte) 0x48, (byte) 0x69, (byte) 0x0A, (byte) 0x2B,
            (byte) 0xF5, (byte) 0xD4, (byte) 0xB7, (byte) 0x96,
            (byte) 0x71, (byte) 0x50, (byte) 0x33, (byte) 0x12,
            (byte) 0xFD, (byte) 0xDC, (byte) 0xBF, (byte) 0x9E,
            (byte) 0x79, (byte) 0x58, (byte) 0x3B, (byte) 0x1A,
            (byte) 0xA6, (byte) 0x87, (byte) 0xE4, (byte) 0xC5,
            (byte) 0x22, (byte) 0x03, (byte) 0x60, (byte) 0x41,
            (byte) 0xAE, (byte) 0x8F, (byte) 0xEC, (byte) 0xCD,
            (byte) 0x2A, (byte) 0x0B, (byte) 0x68, (byte) 0x49,
            (byte) 0x97, (byte) 0xB6, (byte) 0xD5, (byte) 0xF4,
            (byte) 0x13, (byte) 0x32, (byte) 0x51, (byte) 0x70,
            (byte) 0x9F, (byte) 0xBE, (byte) 0xDD, (byte) 0xFC,
            (byte) 0x1B, (byte) 0x3A, (byte) 0x59, (byte) 0x78,
            (byte) 0x88, (byte) 0xA9, (byte) 0xCA, (byte) 0xEB,
            (byte) 0x0C, (byte) 0x2D, (byte) 0x4E, (byte) 0x6F,
            (byte) 0x80, (byte) 0xA1, (byte) 0xC2, (byte) 0xE3,
            (byte) 0x04, (byte) 0x25, (byte) 0x46, (byte) 0x67,
            (byte) 0xB9, (byte) 0x98, (byte) 0xFB, (byte) 0xDA,
            (byte) 0x3D, (byte) 0x1C, (byte) 0x7F, (byte) 0x5E,
            (byte) 0xB1, (byte) 0x90, (byte) 0xF3, (byte) 0xD2,
            (byte) 0x35, (byte) 0x14, (byte) 0x77, (byte) 0x56,
            (byte) 0xEA, (byte) 0xCB, (byte) 0xA8, (byte) 0x89,
            (byte) 0x6E, (byte) 0x4F, (byte) 0x2C, (byte) 0x0D,
            (byte) 0xE2, (byte) 0xC3, (byte) 0xA0, (byte) 0x81,
            (byte) 0x66, (byte) 0x47, (byte) 0x24, (byte) 0x05,
            (byte) 0xDB, (byte) 0xFA, (byte) 0x99, (byte) 0xB8,
            (byte) 0x5F, (byte) 0x7E, (byte) 0x1D, (byte) 0x3C,
            (byte) 0xD3, (byte) 0xF2, (byte) 0x91, (byte) 0xB0,
            (byte) 0x57, (byte) 0x76, (byte) 0x15, (byte) 0x34,
            (byte) 0x4C, (byte) 0x6D, (byte) 0x0E, (byte) 0x2F,
            (byte) 0xC8, (byte) 0xE9, (byte) 0x8A, (byte) 0xAB,
            (byte) 0x44, (byte) 0x65, (byte) 0x06, (byte) 0x27,
            (byte) 0xC0, (byte) 0xE1, (byte) 0x82, (byte) 0xA3,
            (byte) 0x7D, (byte) 0x5C, (byte) 0x3F, (byte) 0x1E,
            (byte) 0xF9, (byte) 0xD8, (byte) 0xBB, (byte) 0x9A,
            (byte) 0x75, (byte) 0x54, (byte) 0x37, (byte) 0x16,
            (byte) 0xF1, (byte) 0xD0, (byte) 0xB3, (byte) 0x92,
            (byte) 0x2E, (byte) 0x0F, (byte) 0x6C, (byte) 0x4D,
            (byte) 0xAA, (byte) 0x8B, (byte) 0xE8, (byte) 0xC9,
            (byte) 0x26, (byte) 0x07, (byte) 0x64, (byte) 0x45,
            (byte) 0xA2, (byte) 0x83, (byte) 0xE0, (byte) 0xC1,
            (byte) 0x1F, (byte) 0x3E, (byte) 0x5D, (byte) 0x7C,
            (byte) 0x9B, (byte) 0xBA, (byte) 0xD9, (byte) 0xF8,
            (byte) 0x17, (byte) 0x36, (byte) 0x55, (byte) 0x74,
            (byte) 0x93, (byte) 0xB2, (byte) 0xD1, (byte) 0xF0
    };

    /**
     * Thrown when a reply contains '?'. commandPart is the text before the '?', errorCode is the
     * text after it up to a tab, and the message adds the text from getErrorMessage. Because
     * receiveResponse closes the link on any read failure, callers must reconnect after catching
     * it.
     */
    public static class PrinterErrorException extends IOException {
        private final String commandPart;
        private final String errorCode;

        public PrinterErrorException(String commandPart, String errorCode, String message) {
            super("Printer error reported: Command='" + commandPart + "', Code=" + errorCode + ", Msg='" + message + "'");
            this.commandPart = commandPart;
            this.errorCode = errorCode;
        }

        public String getCommandPart() { return commandPart; }
        public String getErrorCode() { return errorCode; }
    }

    /**
     * Thrown by readAndProcessFrame when the four CRC characters after '#' differ, ignoring case,
     * from calculateCRC over the received data; both values are kept as hex text.
     */
    public static class CrcMismatchException extends IOException {
        private final String receivedCrc;
        private final String calculatedCrc;

        public CrcMismatchException(String receivedCrc, String calculatedCrc) {
            super("CRC mismatch. Received: [" + receivedCrc + "], Calculated: [" + calculatedCrc + "]");
            this.receivedCrc = receivedCrc;
            this.calculatedCrc = calculatedCrc;
        }

        public String getReceivedCrc() { return receivedCrc; }
        public String getCalculatedCrc() { return calculatedCrc; }
    }

    /**
     * Raised when a tokenized command's reply is lost and recovery ends without it: the user
     * declined, or handleTimeoutRecovery ran out of attempts or hit an error. It extends
     * IOException, so a catch for it must come before any catch for IOException, as in
     * cancelPrintJob and sendCommandInternal.
     */
    public static class CommandTimeoutRecoveryFailedException extends IOException {
        private final String originalCommand;
        private final String token;

        public CommandTimeoutRecoveryFailedException(String message, String originalCommand, String token) {
            super(message);
            this.originalCommand = originalCommand;
            this.token = token;
        }

         public CommandTimeoutRecoveryFailedException(String message, String originalCommand, String token, Throwable cause) {
            super(message, cause);
            this.originalCommand = originalCommand;
            this.token = token;
        }

        public String getOriginalCommand() { return originalCommand; }
        public String getToken() { return token; }
    }

     /**
      * A checked Exception, not an IOException, so callers of connect() must handle it apart from
      * link errors.
      */
     public static class BluetoothUnavailableException extends Exception {
        public BluetoothUnavailableException(String message) {
            super(message);
        }
         public BluetoothUnavailableException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Progress events of timeout recovery, all raised on the sending thread. onCommandTimeout
     * comes once. Then, on each attempt with a live link, onCheckingPrinterStatus fires, followed
     * by onPrinterBusy or onAttemptingResponseRecovery depending on the '!sdev' status. Recovery
     * ends with onResponseRecovered or onRecoveryFailed. Each call is wrapped, so an exception
     * from the listener is logged and ignored. No event fires when the user prompt stops recovery.
     */
    public interface PosnetRecoveryCallback {
        void onCommandTimeout(String originalCommand, String token);
        void onCheckingPrinterStatus(String token, int attempt);
        void onPrinterBusy(String token, String statusCode, int attempt);
        void onAttemptingResponseRecovery(String token);
        void onResponseRecovered(String token, String recoveredResponse);
        void onRecoveryFailed(String token, String reason);
    }
    /**
     * Optional; when null, recovery after a timeout starts without asking.
     */
    private UserPreRecoveryActionCallback userPreRecoveryActionCallback = null;

    private final Context context;
    private final String deviceAddress;
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothSocket bluetoothSocket = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;
    private String deviceName = "";
    /**
     * Volatile so that isConnected() can be read from other threads without the instance lock; it
     * is set only after the socket connects and is cleared first in closeResources.
     */
    private volatile boolean isConnected = false;

    /**
     * Set from the 'sid' reply in checkPrinterType and forced true when that check fails. It picks
     * the invoice command sequence and the line lengths in the document methods, for example 39
     * instead of 37 characters per non-fiscal line.
     */
    private boolean isNewPrinterTypeVersion = false;
    /**
     * Source of the numbers in '@' tokens; it starts at 1 and is advanced once per tokenized
     * command.
     */
    private final AtomicInteger commandTokenCounter = new AtomicInteger(1);
    private PosnetRecoveryCallback recoveryCallback = null;

     /**
      * Set by each tokenized send and cleared by each untokenized send and by closeResources, so
      * they hold a command only while the latest send on the current link was tokenized.
      */
     private String lastCommandPayloadSent = null;
     private String lastCommandBase = null;
     private String lastCommandToken = null;
    /**
     * Filled once in the static block. getErrorMessage looks codes up after trimming, and codes
     * absent here fall back to a generic message that includes the code.
     */
    private static final Map<String, String> errors = new HashMap<>();
    static {
        errors.put("10", "błąd nietypowy - rezygnacja, przerwanie funkcji");
        errors.put("13", "Nie odnaleziono rozkazu (używane przez rpt)");
        errors.put("50", "Błąd wykonywania operacji przez kasę.");
        errors.put("51", "Błąd wykonywania operacji przez kasę.");
        errors.put("52", "Błąd wykonywania operacji przez kasę.");
        errors.put("53", "Błąd wykonywania operacji przez kasę.");
        errors.put("54", "Błąd wykonywania operacji przez kasę.");
        errors.put("55", "Błąd wykonywania operacji przez kasę.");
        errors.put("56", "Błąd wykonywania operacji przez kasę.");
        errors.put("323", "Funkcja zablokowana w konfiguracji");
        errors.put("360", "znaleziono zworę serwisową");
        errors.put("361", "nie znaleziono zwory");
        errors.put("362", "błąd weryfikacji danych klucza");
        errors.put("363", "upłynął czas na odpowiedź od klucza");
        errors.put("382", "próba wykonania raportu zerowego");
        errors.put("383", "Brak raportu dobowego.");
        errors.put("384", "Brak rekordu w pamięci.");
        errors.put("400", "błędna wartość");
        errors.put("404", "Wprowadzono nieprawidłowy błąd kontrolny");
        errors.put("460", "błąd zegara w trybie fiskalnym");
        errors.put("461", "błąd zegara w trybie niefiskalnym");
        errors.put("480", "drukarka już autoryzowana, bezterminowo");
        errors.put("481", "nie rozpoczęto jeszcze autoryzacji");
        errors.put("482", "kod już wprowadzony");
        errors.put("483", "próba wprowadzenia błędnych wartości");
        errors.put("484", "minął czas pracy kasy, sprzedaż zablokowana");
        errors.put("485", "błędny kod autoryzacji");
        errors.put("486", "Blokada autoryzacji. Wprowadź kod z klawiatury.");
        errors.put("487", "Użyto już maksymalnej liczby kodów");
        errors.put("500", "przepełnienie statystyki minimalnej");
        errors.put("501", "przepełnienie statystyki maksymalnej");
        errors.put("502", "Przepełnienie stanu kasy");
        errors.put("503", "Wartość stanu kasy po wypłacie staje się ujemna (przyjmuje się stan zerowy kasy)");
        errors.put("700", "błędny adres IP");
        errors.put("701", "błąd numeru tonu");
        errors.put("702", "błąd długości impulsu szuflady");
        errors.put("703", "błąd stawki VAT");
        errors.put("704", "błąd czasu wylogowania");
        errors.put("705", "błąd czasu uśpienia");
        errors.put("706", "błąd czasu wyłączenia");
        errors.put("713", "Błędne parametry konfiguracji");
        errors.put("714", "błędna wartość kontrastu wyświetlacza");
        errors.put("715", "błędna wartość podświetlenia wyświetlacza");
        errors.put("716", "błędna wartość czasu zaniku podświetlenia");
        errors.put("717", "za długa linia nagłówka albo stopki");
        errors.put("718", "błędna konfiguracja komunikacji");
        errors.put("719", "błędna konfiguracja protokołu kom.");
        errors.put("720", "błędny identyfikator portu");
        errors.put("721", "błędny numer tekstu reklamowego");
        errors.put("722", "podany czas wychodzi poza wymagany zakres");
        errors.put("723", "podana data/czas niepoprawne");
        errors.put("724", "inna godzina w różnicach czasowych 0<=>23");
        errors.put("726", "błędna zawartość tekstu w linii wyświetlacza");
        errors.put("727", "błędna wartość dla przewijania na wyświetlaczu");
        errors.put("728", "błędna konfiguracja portu");
        errors.put("729", "błędna konfiguracja monitora transakcji");
        errors.put("738", "Nieprawidłowa konfiguracja Ethernetu");
        errors.put("739", "Nieprawidłowy typ wyświetlacza");
        errors.put("740", "Dla tego typu wyświetlacza nie można ustawić czasu zaniku podświetlenia");
        errors.put("820", "negatywny wynik testu");
        errors.put("821", "Brak testowanej opcji w konfiguracji");
        errors.put("857", "brak pamięci na inicjalizację bazy drukarkowej");
        errors.put("1000", "błąd fatalny modułu fiskalnego.");
        errors.put("1001", "wypięta pamięć fiskalna");
        errors.put("1002", "błąd zapisu");
        errors.put("1003", "błąd nie ujęty w specyfikacji bios");
        errors.put("1004", "błędne sumy kontrolne");
        errors.put("1005", "błąd w pierwszym bloku kontrolnym");
        errors.put("1006", "błąd w drugim bloku kontrolnym");
        errors.put("1007", "błędny id rekordu");
        errors.put("1008", "błąd inicjalizacji adresu startowego");
        errors.put("1009", "adres startowy zainicjalizowany");
        errors.put("1010", "numer unikatowy już zapisany");
        errors.put("1011", "brak numeru w trybie fiskalnym");
        errors.put("1012", "błąd zapisu numeru unikatowego");
        errors.put("1013", "przepełnienie numerów unikatowych");
        errors.put("1014", "błędny język w numerze unikatowym");
        errors.put("1015", "więcej niż jeden NIP");
        errors.put("1016", "drukarka w trybie do odczytu bez rekordu fiskalizacji");
        errors.put("1017", "przekroczono liczbę zerowań RAM");
        errors.put("1018", "przekroczono liczbę raportów dobowych");
        errors.put("1019", "błąd weryfikacji numeru unikatowego");
        errors.put("1020", "błąd weryfikacji statystyk z RD.");
        errors.put("1021", "błąd odczytu danych z NVR do weryfikacji FM");
        errors.put("1022", "błąd zapisu danych z NVR do weryfikacji FM");
        errors.put("1023", "pamięć fiskalna jest mała 1Mb zamiast 2Mb");
        errors.put("1024", "nie zainicjalizowany obszar danych w pamięci fiskalnej");
        errors.put("1025", "błędny format numeru unikatowego");
        errors.put("1026", "za dużo błędnych bloków w FM");
        errors.put("1027", "błąd oznaczenia błędnego bloku");
        errors.put("1028", "rekord w pamięci fiskalnej nie istnieje - obszar pusty");
        errors.put("1029", "rekord w pamięci fiskalnej z datą późniejszą od poprzedniego");
        errors.put("1030", "błąd odczytu skrótu raportu dobowego.");
        errors.put("1031", "błąd zapisu skrótu raportu dobowego.");
        errors.put("1032", "błąd odczytu informacji o weryfikacji skrótu raportu dobowego.");
        errors.put("1033", "błąd zapisu informacji o weryfikacji skrótu raportu dobowego.");
        errors.put("1034", "błąd odczytu etykiety nośnika.");
        errors.put("1035", "błąd zapisu etykiety nośnika.");
        errors.put("1036", "niezgodność danych kopii elektronicznej.");
        errors.put("1037", "błędne dane w obszarze bitów faktur, brak ciągłości, zaplątany gdzieś bit lub podobne");
        errors.put("1038", "błąd w obszarze faktur. Obszar nie jest pusty.");
        errors.put("1039", "brak miejsca na nowe faktury");
        errors.put("1040", "Suma faktur z raportów dobowych jest większa od licznika faktur.");
        errors.put("1950", "przekroczony zakres totalizerów paragonu.");
        errors.put("1951", "wpłata formą płatności przekracza max. wpłatę.");
        errors.put("1952", "suma form płatności przekracza max. wpłatę.");
        errors.put("1953", "formy płatności pokrywają już do zapłaty.");
        errors.put("1954", "wpłata reszty przekracza max. wpłatę.");
        errors.put("1955", "suma form płatności przekracza max. wpłatę.");
        errors.put("1956", "przekroczony zakres total.");
        errors.put("1957", "przekroczony maksymalny zakres paragonu.");
        errors.put("1958", "przekroczony zakres wartości opakowań.");
        errors.put("1959", "przekroczony zakres wartości opakowań przy stornowaniu.");
        errors.put("1961", "wpłata reszty zbyt duża");
        errors.put("1962", "wpłata formą płatności wartości 0");
        errors.put("1980", "przekroczony zakres kwoty bazowej rabatu/narzutu");
        errors.put("1981", "przekroczony zakres kwoty po rabacie / narzucie");
        errors.put("1982", "błąd obliczania rabatu/narzutu");
        errors.put("1983", "wartość bazowa ujemna lub równa 0");
        errors.put("1984", "wartość rabatu/narzutu zerowa");
        errors.put("1985", "wartość po rabacie ujemna lub równa 0");
        errors.put("1990", "Niedozwolone stornowanie towaru. Błędny stan transakcji.");
        errors.put("1991", "Niedozwolony rabat/narzut. Błędny stan transakcji.");
        errors.put("2000", "błąd pola VAT.");
        errors.put("2002", "brak nagłówka");
        errors.put("2003", "zaprogramowany nagłówek");
        errors.put("2004", "brak aktywnych stawek VAT.");
        errors.put("2005", "brak trybu transakcji.");
        errors.put("2006", "błąd pola cena ( cena <= 0 )");
        errors.put("2007", "błąd pola ilość ( ilość <= 0 )");
        errors.put("2008", "błąd kwoty total");
        errors.put("2009", "błąd kwoty total, równa zero");
        errors.put("2010", "przekroczony zakres totalizerów dobowych.");
        errors.put("2021", "próba ponownego ustawienia zegara.");
        errors.put("2022", "zbyt duża różnica dat");
        errors.put("2023", "różnica większa niż godzina w trybie użytkownika w trybie fiskalnym.");
        errors.put("2024", "zły format daty (np. 13 miesiąc )");
        errors.put("2025", "data wcześniejsza od ostatniego zapisu do modułu");
        errors.put("2026", "błąd zegara.");
        errors.put("2027", "przekroczono maksymalną liczbę zmian stawek VAT");
        errors.put("2028", "próba zdefiniowana identycznych stawek VAT");
        errors.put("2029", "błędne wartości stawek VAT");
        errors.put("2030", "próba zdefiniowania stawek VAT wszystkich nieaktywnych");
        errors.put("2031", "błąd pola NIP.");
        errors.put("2032", "błąd numeru unikatowego pamięci fiskalnej.");
        errors.put("2033", "urządzenie w trybie fiskalnym.");
        errors.put("2034", "urządzenie w trybie niefiskalnym.");
        errors.put("2035", "niezerowe totalizery.");
        errors.put("2036", "urządzenie w stanie tylko do odczytu.");
        errors.put("2037", "urządzenie nie jest w stanie tylko do odczytu.");
        errors.put("2038", "urządzenie w trybie transakcji.");
        errors.put("2039", "zerowe totalizery.");
        errors.put("2040", "Błąd obliczeń walut, przepełnienie przy mnożeniu lub dzieleniu.");
        errors.put("2041", "próba zakończenia pozytywnego paragonu z wartością 0");
        errors.put("2042", "błędy format daty początkowej");
        errors.put("2043", "błędy format daty końcowej");
        errors.put("2044", "próba wykonania raportu miesięcznego w danym miesiącu");
        errors.put("2045", "data początkowa późniejsza od bieżącej daty");
        errors.put("2046", "data końcowa wcześniejsza od daty fiskalizacji");
        errors.put("2047", "numer początkowy lub końcowy równy zero");
        errors.put("2048", "numer początkowy większy od numeru końcowego");
        errors.put("2049", "numer raportu zbyt duży");
        errors.put("2050", "data początkowa późniejsza od daty końcowej");
        errors.put("2051", "brak pamięci w buforze tekstów.");
        errors.put("2052", "brak pamięci w buforze transakcji");
        errors.put("2054", "Formy płatności nie pokrywają kwoty do zapłaty lub reszty.");
        errors.put("2055", "błędna linia");
        errors.put("2057", "przekroczony rozmiar lub przekroczona liczba znaków formatujących");
        errors.put("2058", "błędna liczba linii.");
        errors.put("2060", "błędny stan transakcji");
        errors.put("2062", "jest wydrukowana część jakiegoś dokumentu");
        errors.put("2063", "błąd parametru");
        errors.put("2064", "brak rozpoczęcia wydruku lub transakcji.");
        errors.put("2067", "błąd ustawień konfiguracyjnych wydruków / drukarki");
        errors.put("2070", "Data przeglądu wcześniejsza od systemowej");
        errors.put("2101", "Zapełnienie bazy");
        errors.put("2102", "Stawka nieaktywna");
        errors.put("2103", "Nieprawidłowa stawka VAT");
        errors.put("2104", "Błąd nazwy");
        errors.put("2105", "Błąd przypisania stawki");
        errors.put("2106", "Zablokowany");
        errors.put("2107", "Nie znaleziono w bazie drukarkowej");
        errors.put("2108", "baza nie jest zapełniona");
        errors.put("2501", "Błędny identyfikator raportu");
        errors.put("2502", "Błędny identyfikator linii raportu");
        errors.put("2503", "Błędny identyfikator nagłówka raportu");
        errors.put("2504", "Zbyt mało parametrów raportu");
        errors.put("2505", "Raport nie rozpoczęty");
        errors.put("2506", "Raport rozpoczęty");
        errors.put("2507", "Błędny identyfikator komendy");
        errors.put("2521", "Raport już rozpoczęty");
        errors.put("2522", "Raport nie rozpoczęty");
        errors.put("2523", "Błędna stawka VAT");
        errors.put("2532", "Błędna liczba kopii faktur");
        errors.put("2533", "Pusty numer faktury");
        errors.put("2600", "Błędny typ rabatu/narzutu");
        errors.put("2601", "wartość rabatu/narzutu spoza zakresu");
        errors.put("2701", "Błąd identyfikatora stawki podatkowej.");
        errors.put("2702", "Błędny identyfikator dodatkowej stopki.");
        errors.put("2703", "Przekroczona liczba dodatkowych stopek.");
        errors.put("2704", "Zbyt słaby akumulator.");
        errors.put("2705", "Błędny identyfikator typu formy płatności.");
        errors.put("2710", "Usługa o podanym identyfikatorze nie jest uruchomiona.");
        errors.put("2801", "Błąd weryfikacji wartości rabatu/narzutu");
        errors.put("2802", "Błąd weryfikacji wartości linii sprzedaży");
        errors.put("2803", "Błąd weryfikacji wartości opakowania");
        errors.put("2804", "Błąd weryfikacji wartości formy płatności");
        errors.put("2805", "Błąd weryfikacji wartości fiskalnej");
        errors.put("2806", "Błąd weryfikacji wartości opakowań dodatnich");
        errors.put("2807", "Błąd weryfikacji wartości opakowań ujemnych");
        errors.put("2808", "Błąd weryfikacji wartości wpłaconych form płatności");
        errors.put("2809", "Błąd weryfikacji wartości reszt");
        errors.put("2851", "Błąd stornowania, błędna ilość");
        errors.put("2852", "Błąd stornowania, błędna wartość");
        errors.put("2900", "Stan kopii elektronicznej nie pozwala na wydrukowanie tego dokumentu.");
        errors.put("2903", "Pamięć podręczna kopii elektronicznej zawiera zbyt dużą ilość danych.");
        errors.put("2911", "Brak pliku na nośniku.");
        errors.put("2913", "Nieprawidłowy wynik testu.");
        errors.put("3051", "Nie można zmienić 2 raz waluty ewidencyjnej po RD.");
        errors.put("3052", "Próba ustawienia już ustawionej waluty.");
        errors.put("3053", "Błędna nazwa waluty.");
        errors.put("3054", "Automatyczna zmiana waluty.");
        errors.put("3055", "Błędna wartość przelicznika kursu.");
    }

    /**
     * Rejects a null or empty address before anything else. Only the application context is kept,
     * so the instance does not hold on to an Activity; no Bluetooth work happens until connect().
     */
    public PosnetP(Context context, String macAddress) {
        if (macAddress == null || macAddress.isEmpty()) {
            throw new IllegalArgumentException("MAC address cannot be null or empty");
        }
        this.context = context.getApplicationContext();
        this.deviceAddress = macAddress;
    }

    /**
     * Read only when a timeout occurs, so a change takes effect for the next timed-out command.
     */
    public void setUserPreRecoveryActionCallback(UserPreRecoveryActionCallback callback) {
        this.userPreRecoveryActionCallback = callback;
    }

    public void setRecoveryCallback(PosnetRecoveryCallback callback) {
        this.recoveryCallback = callback;
    }

    /**
     * True only when the flag is set and the socket both exists and reports itself connected.
     */
    public boolean isConnected() {
        return isConnected && bluetoothSocket != null && bluetoothSocket.isConnected();
    }

    /**
     * Resolves the adapter once through BluetoothManager and caches it. It throws
     * BluetoothUnavailableException when the service or adapter is missing, and returns false,
     * without throwing, when Bluetooth exists but is switched off.
     */
    public boolean isBluetoothReady() throws BluetoothUnavailableException {
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "BluetoothManager not available");
                throw new BluetoothUnavailableException("BluetoothManager not available");
            }
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Log.e(TAG, "Bluetooth is not supported on this device");
                throw new BluetoothUnavailableException("Bluetooth is not supported on this device");
            }
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Returns at once if already connected. Otherwise it drops any stale streams, cancels
     * discovery, opens an RFCOMM socket to the stored address, publishes the streams and the
     * connected flag, and then runs checkPrinterType. A failed type check does not fail the
     * connection; only socket or stream errors do, and those close everything and throw. Being
     * synchronized, it can be re-entered from handleTimeoutRecovery, whose thread already holds
     * the monitor.
     */
    public synchronized void connect() throws IOException, BluetoothUnavailableException {
        if (isConnected()) {
            BaseActivity.addDeviceLog(TAG, "Already connected to " + deviceName);
            return;
        }
        if (!isBluetoothReady()) {
            throw new BluetoothUnavailableException("Bluetooth is not enabled.");
        }

        // Clears streams and socket left from a link that isConnected() no longer reports as live,
        // so the new socket starts from empty fields.
        closeResources();

        // An active discovery scan slows connection setup, so it is cancelled first; a failure to
        // cancel is only logged.
        if (bluetoothAdapter.isDiscovering()) {
            BaseActivity.addDeviceLog(TAG, "Bluetooth discovery active, cancelling...");
            if (!bluetoothAdapter.cancelDiscovery()) {
                BaseActivity.addDeviceLog(TAG, "Failed to cancel Bluetooth discovery.");
            } else {
                BaseActivity.addDeviceLog(TAG, "Bluetooth discovery cancelled.");
            }
        }

        // Android rejects a malformed address here with IllegalArgumentException, which is not
        // caught by this method. The device name is used only in logs and falls back to "Unknown
        // Device".
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        deviceName = device.getName() != null ? device.getName() : "Unknown Device";
        BaseActivity.addDeviceLog(TAG, "Attempting to connect to " + deviceName + " [" + deviceAddress + "]");
        BluetoothSocket clientSocket = null;
        try {
            clientSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            clientSocket.connect();
            OutputStream tempOut = clientSocket.getOutputStream();
            InputStream tempIn = clientSocket.getInputStream();
            // The fields are assigned only after connect() and both stream getters succeed, so a
            // failure before this point leaves them null.
            this.outputStream = tempOut;
            this.inputStream = tempIn;
            this.bluetoothSocket = clientSocket;
            this.isConnected = true;
            BaseActivity.addDeviceLog(TAG, "Successfully connected to " + deviceName);

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                BaseActivity.addDeviceLog(TAG, "Delay interrupted, continuing.");
            }

            // The 'sid' exchange runs on the new link. Any IOException from it, including a
            // timeout or a printer error, is absorbed here, and the type is set to ONLINE, the
            // same default that checkPrinterType sets on failure.
            try {
                checkPrinterType();
                BaseActivity.addDeviceLog(TAG, "Printer type identified as: " + (isNewPrinterTypeVersion ? "ONLINE" : "HS/Other"));
            } catch (IOException e) {
                 isNewPrinterTypeVersion = true;
                 BaseActivity.addDeviceLog(TAG, "Printer type check failed (" + e.getClass().getSimpleName() + ") - Assuming ONLINE. Error: " + e.getMessage());
            }

        } catch (IOException connectException) {
            // Socket or stream failures land here. The socket is closed directly, because it was
            // never stored in bluetoothSocket; closeResources then clears the rest, and the cause
            // is wrapped.
            BaseActivity.addDeviceLog(TAG, "Connection failed: " + connectException.getMessage());
            if (clientSocket != null) {
                try { clientSocket.close(); } catch (IOException closeException) {
                    BaseActivity.addDeviceLog(TAG, "Could not close client socket during connection failure: " + closeException.getMessage());
                }
            }
            closeResources();
            throw new IOException("Failed to connect to printer: " + connectException.getMessage(), connectException);
        }
    }

    /**
     * Does nothing when the flag is already false; otherwise it releases the link through
     * closeResources, so calls after the first have no effect.
     */
    public synchronized void disconnect(){
        if (!isConnected) {
            Log.d(TAG, "Disconnect called but already disconnected.");
            return;
        }
        Log.i(TAG, "Disconnecting from " + deviceName);
        closeResources();
    }

    /**
     * Lets an instance be used in try-with-resources; it only disconnects and does not stop the
     * shared receive thread.
     */
    @Override
    public void close() {
        disconnect();
    }

    /**
     * Closes the output stream, the input stream and the socket in that order, each in its own try
     * so that one failure does not skip the others, and nulls each field in finally. It also
     * forgets the device name and the last tokenized command. Many error paths call it, so it must
     * tolerate a half-built or already closed state.
     */
    private void closeResources() {
        // The early exit when nothing is open keeps repeated calls, such as the two in the
        // untokenized-timeout path of receiveResponse, from logging the release twice.
        if (!isConnected && outputStream == null && inputStream == null && bluetoothSocket == null) {
            return;
        }
        this.isConnected = false;
        try {
            if (outputStream != null) outputStream.close();
        } catch (IOException e) { Log.w(TAG, "Error closing output stream: " + e.getMessage()); }
        finally { outputStream = null; }

        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) { Log.w(TAG, "Error closing input stream: " + e.getMessage()); }
        finally { inputStream = null; }

        try {
            if (bluetoothSocket != null) bluetoothSocket.close();
        } catch (IOException e) { Log.e(TAG, "Error closing bluetooth socket: " + e.getMessage()); }
        finally { bluetoothSocket = null; }

        deviceName = "";
        lastCommandPayloadSent = null;
        lastCommandBase = null;
        lastCommandToken = null;
        Log.i(TAG, "Bluetooth resources released.");
         BaseActivity.addDeviceLog(TAG, "Disconnected and resources released.");
    }

    private String generateNextToken() {
        int tokenValue = commandTokenCounter.getAndIncrement();
        if (tokenValue > 9999) {
            commandTokenCounter.compareAndSet(tokenValue, 1);
             tokenValue = commandTokenCounter.getAndIncrement();
        }
        return String.format("%c%d", AT_SIGN, tokenValue);
    }

    /**
     * Central send path for every command. It builds the tab-terminated payload, optionally
     * inserts a fresh token, frames it with the CRC, writes the frame, and blocks in
     * receiveResponse for one reply. Being synchronized, it keeps one command on the wire per
     * instance, and the lock is held through any recovery. A write failure, or any receive
     * IOException other than CommandTimeoutRecoveryFailedException, closes the link before it
     * propagates.
     */
    private synchronized String sendCommandInternal(String baseCommand, String commandParams, boolean addToken, int timeoutMillis)
            throws IOException, CommandTimeoutRecoveryFailedException {
        if (!isConnected()) {
            throw new IOException("Not connected to printer.");
        }
        // Streams missing while the socket reports connected are treated as a broken link: it is
        // closed before the exception.
        if (outputStream == null || inputStream == null) {
            closeResources();
             throw new IOException("Internal error: Connection streams are null despite connected state.");
        }

        String fullCommandPayload;
        String token = null;
        // trim() removes whitespace, tabs included, only at the two ends of the parameter string;
        // inner fields and separators stay as given.
        String cleanParams = commandParams != null ? commandParams.trim() : "";

        if (addToken) {
            token = generateNextToken();
            // With a token, the payload is the base, a tab, the token, then a tab and the
            // parameters if any, and a closing tab. For example, base "trinit", token "@3" and
            // parameters "bm0" give "trinit\t@3\tbm0\t".
            fullCommandPayload = baseCommand + '\t' + token + (cleanParams.isEmpty() ? "" : '\t' + cleanParams) + '\t';
            this.lastCommandPayloadSent = fullCommandPayload;
            this.lastCommandBase = baseCommand;
            this.lastCommandToken = token;
            Log.d(TAG, "Using token: " + token + " for command: " + baseCommand);
        } else {
            // Without a token, the same layout drops the token field; for example, "sid" with no
            // parameters gives "sid\t". The last-command fields are cleared, so the untokenized
            // sends made during recovery replace them.
            fullCommandPayload = baseCommand + (cleanParams.isEmpty() ? "" : '\t' + cleanParams) + '\t';
            this.lastCommandPayloadSent = null;
            this.lastCommandBase = null;
            this.lastCommandToken = null;
        }

        // The CRC covers only the encoded payload, not STX, '#' or ETX, matching how
        // readAndProcessFrame checks replies, and it is sent as four ASCII hex digits.
        byte[] payloadBytes = fullCommandPayload.getBytes(PRINTER_CHARSET);
        String crcHex = calculateCRC(payloadBytes);
        byte[] crcBytes = crcHex.getBytes(StandardCharsets.US_ASCII);
        BaseActivity.addDeviceLog(TAG, "send cmd: " + formatBytesForLog(payloadBytes));
        // Frame layout is STX, payload, '#', CRC digits, ETX; for example, the "sid\t" payload
        // makes an 11-byte frame (1 + 4 + 1 + 4 + 1).
        ByteArrayOutputStream frameStream = new ByteArrayOutputStream();
        frameStream.write(STX);
        frameStream.write(payloadBytes);
        frameStream.write(HASH);
        frameStream.write(crcBytes);
        frameStream.write(ETX);
        byte[] frame = frameStream.toByteArray();

         Log.i(TAG, "TX Frame (" + frame.length + " bytes): " + formatBytesForLog(frame));
         Log.i(TAG, "TX Payload (before framing): " + fullCommandPayload);

        // The whole frame goes out in one write and is flushed. On failure the link is closed and
        // no reply is read.
        try {
             if (outputStream == null) throw new IOException("Output stream became null before sending.");
            outputStream.write(frame);
            outputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "Send failed for command '" + baseCommand + "': " + e.getMessage(), e);
            BaseActivity.addDeviceLog(TAG, "Send failed for command '" + baseCommand + "': " + e.getMessage());
            closeResources();
            throw new IOException("Send failed for command '" + baseCommand + "'. Connection closed. Cause: " + e.getMessage(), e);
        }

        // A recovery failure is passed on without another close. Any other IOException, including
        // PrinterErrorException, CrcMismatchException and SocketTimeoutException, closes the link
        // here.
        try {
            return receiveResponse(timeoutMillis, baseCommand, token);
        } catch (CommandTimeoutRecoveryFailedException e) {
            Log.e(TAG, "Failed command (Recovery Failed): " + baseCommand + (token != null ? " (Token: " + token + ")" : "") + " - " + e.getMessage());
             BaseActivity.addDeviceLog(TAG, "Failed command (Recovery Failed): " + baseCommand + (token != null ? " (Token: " + token + ")" : "") + " - " + e.getMessage());
            throw e;
        } catch (IOException e) {
             Log.e(TAG, "Failed command (IOException): " + baseCommand + (token != null ? " (Token: " + token + ")" : "") + " - " + e.getClass().getSimpleName() + ": " + e.getMessage());
             BaseActivity.addDeviceLog(TAG, "Failed command (IOException): " + baseCommand + (token != null ? " (Token: " + token + ")" : "") + " - " + e.getClass().getSimpleName() + ": " + e.getMessage());
            closeResources();
            throw e;
        }
    }

    /**
     * Tokenized send with the 15 s default timeout. It is the path used by the printing methods
     * below, so each of their commands can be recovered through 'rpt' after a timeout.
     */
    private String sendCommandWithRecovery(String baseCommand, String commandParams)
            throws IOException, CommandTimeoutRecoveryFailedException {
        return sendCommandInternal(baseCommand, commandParams, true, DEFAULT_RECEIVE_TIMEOUT_MS);
    }

    /**
     * Wysyła komendę bez tokena, używając domyślnego timeoutu receive.
     * @param baseCommand Podstawowa komenda.
     * @param commandParams Parametry.
     * @return Odpowiedź od drukarki.
     * @throws IOException Jeśli wystąpi błąd komunikacji lub przekroczony timeout.
     */
    private String sendCommandSimple(String baseCommand, String commandParams) throws IOException {
        // A recovery failure is not expected without a token, since receiveResponse skips recovery
        // in that case; it is wrapped in a plain IOException so the signature throws only
        // IOException.
        try {
            return sendCommandInternal(baseCommand, commandParams, false, DEFAULT_RECEIVE_TIMEOUT_MS);
        } catch (CommandTimeoutRecoveryFailedException e) {
             Log.e(TAG, "Unexpected recovery failure for non-tokenized command: " + baseCommand, e);
             throw new IOException("Unexpected state: Recovery failed for non-tokenized command: " + e.getMessage(), e);
        }
    }

    /**
     * Wysyła komendę bez tokena, używając podanego timeoutu receive.
     * @param baseCommand Podstawowa komenda.
     * @param commandParams Parametry.
     * @param timeoutMillis Timeout w milisekundach, jaki ma zostać użyty podczas oczekiwania na odpowiedź.
     * @return Odpowiedź od drukarki.
     * @throws IOException Jeśli wystąpi błąd komunikacji lub przekroczony timeout.
     */
    private String sendCommandSimple(String baseCommand, String commandParams, int timeoutMillis) throws IOException {
         try {
             return sendCommandInternal(baseCommand, commandParams, false, timeoutMillis);
         } catch (CommandTimeoutRecoveryFailedException e) {
             Log.e(TAG, "Unexpected recovery failure for non-tokenized command: " + baseCommand, e);
             throw new IOException("Unexpected state: Recovery failed for non-tokenized command: " + e.getMessage(), e);
         }
    }

    /**
     * Reads one reply on the shared executor and waits at most timeoutMillis for it. On timeout it
     * cancels the read and closes the link. Untokenized commands then fail with
     * SocketTimeoutException, while tokenized ones may ask the user, notify recoveryCallback and
     * return whatever handleTimeoutRecovery recovers. Read errors are unwrapped from the
     * ExecutionException and rethrown with their own type after the link is closed.
     */
    private String receiveResponse(int timeoutMillis, String originalCommand, String originalToken)
            throws IOException, CommandTimeoutRecoveryFailedException {
        if (!isConnected() || inputStream == null) {
            throw new IOException("Cannot receive response: Not connected or input stream is null.");
        }
        // Captured in a final local because the lambda may outlive this call while closeResources
        // nulls the field; the task keeps reading the stream it started with.
        final InputStream currentInputStream = inputStream;
        final String contextCommand = originalCommand != null ? originalCommand : "unknown";
        final String contextToken = originalToken != null ? originalToken : "none";

        Callable<String> readTask = () -> {
            Log.v(TAG, "Receive task starting for command: " + contextCommand + " Token: " + contextToken);
            try {
                String result = readAndProcessFrame(currentInputStream);
                 Log.v(TAG, "Receive task finished for command: " + contextCommand + " Token: " + contextToken + " Result: OK");
                 return result;
            } catch (IOException e) {
                 Log.w(TAG, "Receive task failed for command: " + contextCommand + " Token: " + contextToken + " Exception: " + e.getMessage());
                throw e;
            }
        };

        // If the single executor thread is still busy with an earlier read, this task waits in its
        // queue, and that wait counts toward timeoutMillis.
        Future<String> future = receiveExecutor.submit(readTask);

        try {
            String recvData = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            Log.i(TAG, "RX Data (from future): " + recvData);
            return recvData;

        } catch (TimeoutException e) {
            Log.w(TAG, "Receive timeout after " + timeoutMillis + "ms for command '" + contextCommand + "' (Token: " + contextToken + ").");
            // The read task is interrupted, and the link is closed so that the read it is blocked
            // in returns and frees the shared receive thread.
            future.cancel(true);
            closeResources();

            // Without a token there is nothing for 'rpt' to look up, so the timeout ends here as
            // SocketTimeoutException. Recovery's own '!sdev' and 'rpt' sends rely on this, so
            // their timeouts do not start a nested recovery.
            if (originalToken == null || originalCommand == null) {
                 Log.e(TAG, "Timeout occurred for command '" + contextCommand + "' without token. Cannot recover.");
                 closeResources();
                 throw new SocketTimeoutException("Printer response timeout after " + timeoutMillis + "ms for command '" + contextCommand + "' (No recovery attempted as no token was used)");
            }
            
            final String finalOriginalCommand = originalCommand;
            final String finalOriginalToken = originalToken;
            
            // Recovery starts only if proceed() is called within 60 s. cancel(), no answer in
            // time, or an interrupt all end in CommandTimeoutRecoveryFailedException, and the link
            // stays closed.
            if (userPreRecoveryActionCallback != null) {
                BaseActivity.addDeviceLog(TAG, "Timeout! Invoking userPreRecoveryActionCallback for " + finalOriginalCommand + " Token: " + finalOriginalToken);
                // The latch and the flag are shared with the continuation, which may run on
                // another thread. The flag starts false, so a wait that ends without proceed()
                // leaves recovery off.
                final CountDownLatch userPromptLatch = new CountDownLatch(1);
                final AtomicBoolean proceedWithRecovery = new AtomicBoolean(false);

                userPreRecoveryActionCallback.promptUserBeforeRecovery(finalOriginalCommand, finalOriginalToken, new UserDecisionContinuation() {
                    @Override
                    public void proceed() {
                        BaseActivity.addDeviceLog(TAG, "UserPreRecovery: User chose to PROCEED. Setting flag and counting down latch.");
                        proceedWithRecovery.set(true);
                        userPromptLatch.countDown();
                    }

                    @Override
                    public void cancel() {
                        BaseActivity.addDeviceLog(TAG, "UserPreRecovery: User chose to CANCEL. Setting flag (false) and counting down latch.");
                        proceedWithRecovery.set(false); // Upewniamy się, że flaga jest false
                        userPromptLatch.countDown();
                    }
                });

                try {
                    // Czekaj na decyzję użytkownika lub timeout dialogu
                    if (!userPromptLatch.await(60, TimeUnit.SECONDS)) { // Timeout dla dialogu (60s)
                        Log.w(TAG, "Timeout waiting for user acknowledgement of pre-recovery prompt for " + finalOriginalCommand + ". Recovery will NOT proceed.");
                        // Flaga pozostaje false; rzucenie wyjątku poniżej obsłuży wyjście z metody.
                    } else {
                         Log.i(TAG, "User pre-recovery prompt latch released.");
                    }
                } catch (InterruptedException iex) {
                    Thread.currentThread().interrupt(); 
                    Log.w(TAG, "Interrupted while waiting for pre-recovery prompt for " + finalOriginalCommand);
                }

                // recoveryCallback hears nothing on this path; onCommandTimeout is sent only once
                // recovery goes ahead.
                if (!proceedWithRecovery.get()) {
                    Log.w(TAG, "User opted out, prompt timed out, or was interrupted for recovery of command " + finalOriginalCommand + ". Failing.");
                    throw new CommandTimeoutRecoveryFailedException(
                        "User cancelled, prompt timed out, or interrupted for recovery of " + finalOriginalCommand,
                        finalOriginalCommand,
                        finalOriginalToken);
                }
                BaseActivity.addDeviceLog(TAG, "User confirmed. Proceeding with recovery logic for " + finalOriginalCommand);
            } else {
                BaseActivity.addDeviceLog(TAG, "No userPreRecoveryActionCallback configured. Proceeding with recovery directly for " + originalCommand);
            }

            // onCommandTimeout fires after the user check and before the first recovery attempt.
            if (recoveryCallback != null) {
                try {
                    recoveryCallback.onCommandTimeout(finalOriginalCommand, finalOriginalToken);
                } catch (Exception cbEx) {
                    Log.e(TAG, "Exception in recoveryCallback.onCommandTimeout", cbEx);
                }
            }
            BaseActivity.addDeviceLog(TAG, "Attempting recovery for command: " + finalOriginalCommand + " Token: " + finalOriginalToken);
            // The recovered reply is returned as this command's result, as if it were the direct
            // reply, so only the callbacks and logs show that recovery happened.
            return handleTimeoutRecovery(finalOriginalCommand, finalOriginalToken);

        } catch (ExecutionException e) {
            // A failed read closes the link before its cause is rethrown, so even a well-formed
            // error reply, arriving as PrinterErrorException, leaves the instance disconnected.
            // The instanceof checks keep each specific type for callers; anything else is wrapped
            // in a new IOException.
            Throwable cause = e.getCause();
            String exceptionType = (cause != null ? cause.getClass().getSimpleName() : "Unknown");
            Log.e(TAG, "Exception during receive task execution for command '" + contextCommand + "': " + exceptionType, cause);
            closeResources();
            if (cause instanceof CommandTimeoutRecoveryFailedException) throw (CommandTimeoutRecoveryFailedException) cause;
            if (cause instanceof PrinterErrorException) throw (PrinterErrorException) cause;
            if (cause instanceof CrcMismatchException) throw (CrcMismatchException) cause;
            if (cause instanceof SocketTimeoutException) throw (SocketTimeoutException) cause;
            if (cause instanceof IOException) throw (IOException) cause;
            throw new IOException("Unexpected error receiving printer response for command '" + contextCommand + "': " + (cause != null ? cause.getMessage() : "Unknown cause"), cause);

        } catch (InterruptedException e) {
            // Here the sending thread, not the reader, was interrupted while waiting. Its
            // interrupt flag is restored, the read is cancelled and the link is closed.
            Thread.currentThread().interrupt();
            Log.w(TAG, "Receive task interrupted for command '" + contextCommand + "'");
            future.cancel(true);
            BaseActivity.addDeviceLog(TAG, "Receive interrupted, closing connection for command '" + contextCommand + "'");
            closeResources();
            throw new IOException("Receive operation interrupted for command '" + contextCommand + "'", e);
        }
    }

    /**
     * Reads one frame: bytes before STX are skipped, the data runs to the first '#', exactly four
     * CRC characters follow, and up to 16 stray bytes may come before ETX. It then verifies the
     * CRC over the data bytes, decodes them as Cp1250 and runs the error scan, so it returns only
     * CRC-valid, non-error replies. Each read blocks, which is why it runs on receiveExecutor
     * under a timeout.
     */
    private String readAndProcessFrame(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException("InputStream is null, cannot read frame.");
        }

        int b;
        ByteArrayOutputStream receivedFrameBaos = new ByteArrayOutputStream();
        ByteArrayOutputStream dataBaos = new ByteArrayOutputStream();

        Log.v(TAG, "readAndProcessFrame: Waiting for STX...");
        // Bytes before STX are dropped silently; end of stream here means the link closed.
        while ((b = stream.read()) != -1 && b != STX) { }
        if (b != STX) throw new IOException("End of stream reached while waiting for STX.");
        receivedFrameBaos.write(STX);
        Log.d(TAG, "RX: Found STX");

        Log.v(TAG, "readAndProcessFrame: Reading data until HASH...");
        // The data field has no length limit and ends at the first '#' byte, so reply data cannot
        // itself contain '#'.
        while ((b = stream.read()) != -1 && b != HASH) {
            dataBaos.write(b);
        }
        if (b != HASH) throw new IOException("End of stream reached while reading data (before HASH). Frame incomplete.");
        Log.d(TAG, "RX: Found HASH");

        Log.v(TAG, "readAndProcessFrame: Reading CRC...");
        byte[] receivedCrcBytes = new byte[4];
        int bytesReadCrc = 0;
        // read() may return fewer bytes than requested, so the loop keeps reading until all four
        // CRC characters are in.
        while (bytesReadCrc < 4) {
            int read = stream.read(receivedCrcBytes, bytesReadCrc, 4 - bytesReadCrc);
            if (read == -1) {
                throw new IOException("End of stream reached while reading CRC ("+bytesReadCrc+"/4 bytes). Frame incomplete.");
            }
            bytesReadCrc += read;
        }

        String receivedCrc = new String(receivedCrcBytes, StandardCharsets.US_ASCII).toUpperCase();
        Log.d(TAG, "RX: Read CRC: " + receivedCrc);

        Log.v(TAG, "readAndProcessFrame: Reading until ETX...");
        int discardedEtxCandidates = 0;
        // Up to 16 bytes between the CRC and ETX are discarded; a 17th such byte aborts the frame.
        while ((b = stream.read()) != -1 && b != ETX) {
             discardedEtxCandidates++;
             Log.v(TAG, "RX: Discarding byte before ETX: " + String.format("{%02X}", b));
             if (discardedEtxCandidates > 16) {
                  throw new IOException("Expected ETX not found after CRC (read " + discardedEtxCandidates + " bytes). Frame incomplete.");
             }
        }
        if (b != ETX) throw new IOException("End of stream reached while waiting for ETX. Frame incomplete.");
        Log.d(TAG, "RX: Found ETX" + (discardedEtxCandidates > 0 ? " (discarded " + discardedEtxCandidates + " bytes after CRC)" : ""));

        // The full frame is rebuilt only for the log line; STX is not part of the CRC input.
        byte[] dataBytes = dataBaos.toByteArray();
        receivedFrameBaos.write(dataBytes);
        receivedFrameBaos.write(HASH);
        receivedFrameBaos.write(receivedCrcBytes);
        receivedFrameBaos.write(ETX);
        byte[] fullReceivedFrame = receivedFrameBaos.toByteArray();
        Log.i(TAG, "RX Frame (" + fullReceivedFrame.length + " bytes): " + formatBytesForLog(fullReceivedFrame));

        // The comparison ignores case, so lowercase hex from the printer matches calculateCRC's
        // uppercase output.
        String calculatedCrc = calculateCRC(dataBytes);
        if (!calculatedCrc.equalsIgnoreCase(receivedCrc)) {
            String dataPreview = new String(dataBytes, PRINTER_CHARSET);
            if (dataPreview.length() > 50) dataPreview = dataPreview.substring(0, 50) + "...";
            Log.e(TAG, "CRC Mismatch! Received: " + receivedCrc + ", Calculated: " + calculatedCrc + " for data: " + dataPreview);
            throw new CrcMismatchException(receivedCrc, calculatedCrc);
        }

        String data = new String(dataBytes, PRINTER_CHARSET);
        Log.d(TAG, "RX Data Decoded: " + data);

        // Error replies pass the CRC check first and are then thrown from inside the read task,
        // reaching receiveResponse as the cause of an ExecutionException.
        processResponseForErrors(data);

        return data;
    }

    private void processResponseForErrors(String data) throws PrinterErrorException {
         if (data == null) return;

         int questionMarkIndex = data.indexOf(QUESTION_MARK);
         if (questionMarkIndex != -1) {
            String relevantPart = data;
            // The prefix is removed only when the sixth character is a tab, which fits a
            // four-digit token such as "@1234"; with "@12\tabc?400" the token stays inside
            // commandPart.
            if (data.startsWith(String.valueOf((char) AT_SIGN)) && data.length() > 5 && data.charAt(5) == TAB) {
                 relevantPart = data.substring(6);
                 questionMarkIndex = relevantPart.indexOf(QUESTION_MARK);
            }

            String commandPart;
            String errorCode;

            if (questionMarkIndex != -1) {
                commandPart = relevantPart.substring(0, questionMarkIndex).trim();
                // afterQuestion is trimmed before the tab search, so a code followed only by a
                // trailing tab, as in "400\t", comes out as "400" from the no-tab branch.
                String afterQuestion = relevantPart.substring(questionMarkIndex + 1).trim();
                int firstTabAfterQuestion = afterQuestion.indexOf(TAB);
                if (firstTabAfterQuestion != -1) {
                     errorCode = afterQuestion.substring(0, firstTabAfterQuestion).trim();
                } else {
                     errorCode = afterQuestion;
                }
            } else {
                 // Reached only when every '?' lay inside the removed six-character prefix. The
                 // code is then read after the first '?' of the full reply, or set to
                 // "UNKNOWN_FORMAT" when nothing follows that '?'.
                 commandPart = "response";
                 int originalQuestionMarkIndex = data.indexOf(QUESTION_MARK);
                  if (originalQuestionMarkIndex != -1 && originalQuestionMarkIndex + 1 < data.length()) {
                      String afterQuestion = data.substring(originalQuestionMarkIndex + 1).trim();
                      int tabIdx = afterQuestion.indexOf(TAB);
                      if (tabIdx != -1) {
                           errorCode = afterQuestion.substring(0, tabIdx).trim();
                      } else {
                           errorCode = afterQuestion;
                      }
                      Log.w(TAG, "Found '?' but couldn't parse standard command echo format. Extracted Code: '" + errorCode + "' from response: " + data);
                 } else {
                     Log.w(TAG, "Found '?' but couldn't parse standard command echo format or extract error code from response: " + data);
                     errorCode = "UNKNOWN_FORMAT";
                 }
             }

            Log.e(TAG, "Printer returned error. Command part: '" + commandPart + "', Error Code: '" + errorCode + "' Full Response: " + data);
            throw new PrinterErrorException(commandPart, errorCode, getErrorMessage(errorCode));
        }
    }

    /**
     * Drains bytes already buffered, for at most timeoutMillis, reading only what available()
     * reports, in chunks of up to 256 bytes. When nothing is waiting it sleeps 10 ms and checks
     * again. End of stream or an IOException closes the link, and the send that follows then fails
     * as not connected.
     */
    private void clearInputBuffer(int timeoutMillis) {
        InputStream currentIn = inputStream;
        if (currentIn == null || !isConnected()) {
            Log.d(TAG, "Skipping buffer flush: Stream null or disconnected.");
            return;
        }
        long endTime = System.currentTimeMillis() + timeoutMillis;
        int totalFlushed = 0;
        byte[] junk = new byte[256];
        Log.d(TAG, "Recovery: Attempting to clear input buffer (" + timeoutMillis + "ms)...");
        try {
            while (System.currentTimeMillis() < endTime) {
                // available() counts bytes readable without blocking, so the read below does not
                // wait on the stream itself.
                int available = currentIn.available();
                if (available > 0) {
                    int toRead = Math.min(available, junk.length);
                    int read = currentIn.read(junk, 0, toRead);
                    if (read > 0) {
                         totalFlushed += read;
                         Log.v(TAG, "Recovery: Flushed " + read + " bytes. (Content: " + formatBytesForLog(junk, read) + ")");
                    } else if (read == -1) {
                        Log.w(TAG, "Recovery: EOS encountered during buffer flush.");
                         BaseActivity.addDeviceLog(TAG, "Recovery: EOS encountered during buffer flush.");
                         closeResources();
                        break;
                    }
                } else {
                     if (System.currentTimeMillis() < endTime) {
                           try { Thread.sleep(SHORT_SLEEP_MS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); Log.w(TAG,"Recovery: Interrupted during buffer flush sleep."); break;}
                     } else {
                          break;
                     }
                }
            }
        } catch (IOException e) {
             Log.w(TAG, "Recovery: IOException during buffer flush attempt: " + e.getMessage());
             BaseActivity.addDeviceLog(TAG, "Recovery: IOException during buffer flush attempt: " + e.getMessage());
             closeResources();
        }
        Log.d(TAG, "Recovery: Buffer clear attempt finished. Total bytes flushed: " + totalFlushed);
    }

    /**
     * Runs after a tokenized command's reply was lost and the link closed. Each of at most
     * MAX_RECOVERY_ATTEMPTS passes either reconnects, or flushes input and asks '!sdev' for the
     * status. Status "0" leads to one 'rpt' for the lost token, whose reply is either returned or
     * ends recovery. Any other status, or an unreadable one, waits RECOVERY_WAIT_MS and tries
     * again. Timeouts and odd replies to '!sdev' also retry; other errors end recovery at once. An
     * error reply recovered through 'rpt' is rethrown as PrinterErrorException.
     */
    private String handleTimeoutRecovery(String commandThatTimedOut, String tokenThatTimedOut) throws IOException, CommandTimeoutRecoveryFailedException {
        Log.i(TAG, "Starting recovery for token: " + tokenThatTimedOut + " (Command: " + commandThatTimedOut + ")");
        int attempt = 0;
         BaseActivity.addDeviceLog(TAG, "Start recovery.");

        // attempt is incremented before the work, so callbacks and messages number attempts from 1
        // to 50.
        while (attempt < MAX_RECOVERY_ATTEMPTS) {
            BaseActivity.addDeviceLog(TAG, "Recovery: Attempt "+ (attempt + 1)+"/"+MAX_RECOVERY_ATTEMPTS);
            attempt++;

            // Reconnecting uses up an attempt without any wait. receiveResponse closed the link
            // before recovery began, so the first pass normally just reconnects and status polling
            // starts on the second. connect() also sends its own untokenized 'sid', which clears
            // the last-command fields.
            if (!isConnected() || outputStream == null || inputStream == null) {
                 try {
                     BaseActivity.addDeviceLog(TAG, "Recovery: Trying to reconnect...");
                      connect();
                 } catch (Exception e) {
                     BaseActivity.addDeviceLog(TAG, "Recovery: Connection failed during recovery attempt " + attempt + ": " + e.getMessage());
                     // Continue loop - maybe reconnect will work on next try
                 }
                 // Status is checked on the next attempt
                 continue;
            }

            if (recoveryCallback != null) {
                try {
                    recoveryCallback.onCheckingPrinterStatus(tokenThatTimedOut, attempt);
                } catch (Exception cbEx) {
                    Log.e(TAG, "Exc in cb.onCheckingPrinterStatus", cbEx);
                }
            }

            String sdevResponse;
            Log.i(TAG, "Recovery Attempt " + attempt + "/" + MAX_RECOVERY_ATTEMPTS + ": Sending !sdev for token " + tokenThatTimedOut);
            try {
                // Bytes still arriving, such as a late reply to the timed-out command, are drained
                // first so they are not read as the '!sdev' reply; the lost reply is fetched later
                // through 'rpt'.
                clearInputBuffer(RECOVERY_INPUT_FLUSH_TIMEOUT_MS);
                 // Sent untokenized with the 5 s recovery timeout, so its own timeout throws
                 // SocketTimeoutException instead of starting a nested recovery.
                 sdevResponse = sendCommandInternal("!sdev", "", false, RECOVERY_RECEIVE_TIMEOUT_MS);

                 // A reply lacking "sdev" counts as a failed attempt, and the loop retries right
                 // away, without RECOVERY_WAIT_MS.
                 if (sdevResponse == null || !sdevResponse.contains("sdev")) {
                       BaseActivity.addDeviceLog(TAG, "Received unexpected data for !sdev: " + sdevResponse);
                      String reason = "Recovery attempt " + attempt + " failed for token " + tokenThatTimedOut +
                                      ": Received unexpected data instead of !sdev response: " + sdevResponse;
                     Log.e(TAG, reason);
                     // Unexpected data fails only this attempt unless it was the last one
                     if (attempt >= MAX_RECOVERY_ATTEMPTS) {
                         if (recoveryCallback != null) {
                             try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                         }
                         throw new CommandTimeoutRecoveryFailedException(reason + " (Max attempts reached)", commandThatTimedOut, tokenThatTimedOut);
                     }
                     Log.w(TAG, "Received unexpected data for !sdev on attempt " + attempt + ", proceeding to next attempt.");
                     continue; // Go to next iteration of the loop
                 }
            } catch (SocketTimeoutException e) {
                 // A '!sdev' timeout has already closed the link in receiveResponse, so the next
                 // attempt reconnects; no wait is added.
                 String reason = "Recovery attempt " + attempt + " failed for token " + tokenThatTimedOut + ": Timeout (" + RECOVERY_RECEIVE_TIMEOUT_MS + "ms) waiting for !sdev response.";
                 Log.e(TAG, reason);
                 if (attempt >= MAX_RECOVERY_ATTEMPTS) {
                     if (recoveryCallback != null) {
                         try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                     }
                     // Use the original commandThatTimedOut in the final exception
                     throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
                 }
                 Log.w(TAG, "Timeout getting status on attempt " + attempt + ", proceeding to next attempt.");
                 continue;
            } catch (CommandTimeoutRecoveryFailedException e) {
                 // This shouldn't happen with sendCommandInternal(..., false, ...) but handle defensively
                 String reason = "Recovery attempt " + attempt + " failed for token " + tokenThatTimedOut + ": Unexpected CommandTimeoutRecoveryFailedException during !sdev.";
                 Log.e(TAG, reason, e);
                 closeResources();
                 if (recoveryCallback != null) {
                    try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                 }
                 throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
            } catch (IOException e) {
                 // Any other IOException, including a CRC mismatch or a '?' error reply to
                 // '!sdev', ends recovery at once instead of retrying.
                 String reason = "Recovery attempt " + attempt + " failed for token " + tokenThatTimedOut + ": Communication error during !sdev (" + e.getClass().getSimpleName() + ")";
                 Log.e(TAG, reason, e);
                 closeResources(); // Close on IO errors during !sdev
                 if (recoveryCallback != null) {
                    try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason + ": " + e.getMessage()); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                 }
                  // Throw final error immediately on IO
                  throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
            }

            // For example, "sdev\tds0\t" yields "0", "sdev\tds2\t" yields "2", and a reply without
            // a "\tds" field yields null.
            String status = parseSdevResponseStatus(sdevResponse);
            Log.d(TAG, "!sdev parsed status code: " + (status != null ? status : "null/not found"));

            if ("0".equals(status)) {
                Log.i(TAG, "Printer status OK (ds0). Attempting 'rpt' for token " + tokenThatTimedOut);
                if (recoveryCallback != null) {
                    try{ recoveryCallback.onAttemptingResponseRecovery(tokenThatTimedOut); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onAttemptingResponseRecovery", cbEx); }
                }
                try {
                    clearInputBuffer(RECOVERY_INPUT_FLUSH_TIMEOUT_MS);
                     // 'rpt' is sent without a token of its own
                     String params = tokenThatTimedOut;
                    // params is the lost token itself, so the payload is for example "rpt\t@42\t",
                    // and the 'rpt' reply must then carry that token.
                    String recoveredResponse = sendCommandInternal("rpt", params, false, RECOVERY_RECEIVE_TIMEOUT_MS);

                    String tokenInResponseCheck1 = "\t" + tokenThatTimedOut + "\t"; // Token surrounded by tabs
                    String tokenInResponseCheck2 = tokenThatTimedOut + "\t"; // Token at the start

                    // Tab delimiting keeps a shorter token from matching a longer one: "\t@4\t" is
                    // not found in a reply holding "\t@42\t". A PrinterErrorException from the
                    // check below lands in the catch that follows.
                    if (recoveredResponse != null && (recoveredResponse.contains(tokenInResponseCheck1) || recoveredResponse.startsWith(tokenInResponseCheck2))) {
                        Log.i(TAG, "Recovered raw response via 'rpt' for token " + tokenThatTimedOut + " (Token validated): " + recoveredResponse);
                        // Process response for errors *from* rpt, could still contain printer error
                        processResponseForErrors(recoveredResponse);
                        if (recoveryCallback != null) {
                             try{ recoveryCallback.onResponseRecovered(tokenThatTimedOut, recoveredResponse); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onResponseRecovered", cbEx); }
                        }
                        return recoveredResponse; // Successfully recovered response
                    } else {
                         String reason = "Recovery failed for token " + tokenThatTimedOut + ": Response received after 'rpt' did not contain the expected token ('" + tokenThatTimedOut + "'). Received: " + recoveredResponse;
                         Log.e(TAG, reason);
                          if (recoveryCallback != null) {
                             try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                          }
                          // This is a final failure for this recovery path
                         throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut);
                    }
                } catch (PrinterErrorException e) {
                     // Code 13 ends recovery with the PrinterErrorException as its cause. Any
                     // other code is treated as the original command's own error and rethrown
                     // unchanged, so the caller of the timed-out command sees that printer error.
                     if ("13".equals(e.getErrorCode())) {
                         String reason = "Recovery failed for token " + tokenThatTimedOut + ": Original cmd not found by 'rpt' (Error 13). Printer likely processed the original command but its response was lost.";
                          Log.e(TAG, reason);
                           if (recoveryCallback != null) {
                              try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                           }
                           throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
                     } else {
                          // The response to rpt was itself an error response for the original command
                          Log.w(TAG, "Recovered response via 'rpt' shows original cmd failed (Token: " + tokenThatTimedOut +"). Error Code: " + e.getErrorCode() + " - " + e.getMessage());
                           if (recoveryCallback != null) {
                              try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, "Original cmd failed (error recovered via rpt): " + e.getMessage()); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                           }
                          // Re-throw the specific error received via rpt
                          throw e;
                     }
                } catch (SocketTimeoutException e) {
                    // Unlike a '!sdev' timeout, a timeout on 'rpt' is not retried and ends
                    // recovery.
                    String reason = "Recovery failed for token " + tokenThatTimedOut + ": Timeout (" + RECOVERY_RECEIVE_TIMEOUT_MS + "ms) waiting for 'rpt' response.";
                    Log.e(TAG, reason);
                    closeResources(); // Close on timeout during rpt
                     if (recoveryCallback != null) {
                         try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                     }
                    throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
                } catch (CommandTimeoutRecoveryFailedException e) {
                     String reason = "Recovery failed for token " + tokenThatTimedOut + ": Unexpected CommandTimeoutRecoveryFailedException during 'rpt'.";
                     Log.e(TAG, reason, e);
                     closeResources();
                      if (recoveryCallback != null) {
                         try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                      }
                     throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
                } catch (IOException e) {
                     String reason = "Recovery failed for token " + tokenThatTimedOut + ": Communication error during 'rpt' (" + e.getClass().getSimpleName() + ")";
                     Log.e(TAG, reason, e);
                     closeResources();
                      if (recoveryCallback != null) {
                         try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason + ": " + e.getMessage()); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                      }
                     throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
                }
            } else if (status != null) { // Printer is busy or in error state (ds != 0)
                 // With the first pass spent reconnecting and every later pass busy, passes 2 to
                 // 49 each wait 5 s, 240 s in all, before pass 50 throws. Recovery can therefore
                 // hold the instance lock for over four minutes.
                 Log.w(TAG, "Printer not ready (ds=" + status + ") during recovery attempt " + attempt + " for token " + tokenThatTimedOut + ". Waiting " + RECOVERY_WAIT_MS + "ms...");
                 if (recoveryCallback != null) {
                     try{ recoveryCallback.onPrinterBusy(tokenThatTimedOut, status, attempt); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onPrinterBusy", cbEx); }
                 }
                 if (attempt >= MAX_RECOVERY_ATTEMPTS) {
                      String reason = "Recovery failed for token " + tokenThatTimedOut + ": Printer remained busy/not ready (ds=" + status + ") after " + MAX_RECOVERY_ATTEMPTS + " attempts.";
                      Log.e(TAG, reason);
                      closeResources(); // Close if max attempts reached due to busy status
                       if (recoveryCallback != null) {
                           try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                       }
                      throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut);
                 }
                  try {
                     Thread.sleep(RECOVERY_WAIT_MS);
                  } catch (InterruptedException e) {
                     Thread.currentThread().interrupt();
                      String reason = "Recovery interrupted while waiting for printer status change (token " + tokenThatTimedOut + ")";
                      Log.w(TAG, reason);
                       if (recoveryCallback != null) {
                           try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                       }
                      throw new CommandTimeoutRecoveryFailedException(reason, commandThatTimedOut, tokenThatTimedOut, e);
                  }
            } else { // status == null - Could not parse !sdev response
                // A reply that contains "sdev" but no readable ds field is handled like a busy
                // status, with a 5 s wait, but without onPrinterBusy.
                String reason = "Recovery attempt " + attempt + " failed for token " + tokenThatTimedOut +
                               ": Could not determine valid printer status (!sdev response: " + (sdevResponse != null ? sdevResponse : "[null response data]") + ")";
                Log.e(TAG, reason);
                 if (attempt >= MAX_RECOVERY_ATTEMPTS) {
                     closeResources();
                      if (recoveryCallback != null) {
                          try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, reason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                      }
                     throw new CommandTimeoutRecoveryFailedException(reason + " (Max attempts reached)", commandThatTimedOut, tokenThatTimedOut);
                }
                Log.w(TAG, "Failed to determine status on attempt " + attempt + ", waiting " + RECOVERY_WAIT_MS + "ms before retry...");
                // Wait before next attempt when status was unparseable
                try {
                     Thread.sleep(RECOVERY_WAIT_MS);
                 } catch (InterruptedException e) {
                     Thread.currentThread().interrupt();
                      String intFailreason = "Recovery interrupted while waiting after status determination failure (token " + tokenThatTimedOut + ")";
                       Log.w(TAG, intFailreason);
                      if (recoveryCallback != null) {
                            try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, intFailreason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
                      }
                     throw new CommandTimeoutRecoveryFailedException(intFailreason, commandThatTimedOut, tokenThatTimedOut, e);
                }
            }
        }

        // Reached only when the last pass was spent on a reconnect, since every other outcome of
        // pass 50 throws inside the loop.
        String finalReason = "Recovery failed for token " + tokenThatTimedOut + ": Max attempts ("+MAX_RECOVERY_ATTEMPTS+") exceeded without successful status check or response recovery.";
        Log.e(TAG, finalReason);
        closeResources();
         if (recoveryCallback != null) {
             try{ recoveryCallback.onRecoveryFailed(tokenThatTimedOut, finalReason); } catch (Exception cbEx) { Log.e(TAG, "Exc in cb.onRecoveryFailed", cbEx); }
         }
        throw new CommandTimeoutRecoveryFailedException(finalReason, commandThatTimedOut, tokenThatTimedOut);

    }

    /**
     * Returns the text between "\tds" and the next tab, or the end of the reply. It returns null
     * when the field is missing, empty, or sits at the very end. Only the first "\tds" match
     * counts.
     */
    private String parseSdevResponseStatus(String response) {
        if (response == null || response.isEmpty()) return null;
        String dsParamPrefix = String.valueOf((char) TAB) + "ds";
        int dsIndex = response.indexOf(dsParamPrefix);
        if (dsIndex != -1 && (dsIndex + dsParamPrefix.length() < response.length())) {
            int valueStartIndex = dsIndex + dsParamPrefix.length();
            int nextTabIndex = response.indexOf(TAB, valueStartIndex);
            if (nextTabIndex == -1) nextTabIndex = response.length();
            if (nextTabIndex > valueStartIndex) {
                return response.substring(valueStartIndex, nextTabIndex);
            }
        }
        Log.w(TAG, "Could not find or parse 'ds' parameter in !sdev response: " + response);
        return null;
    }

    /**
     * Formats bytes for logging, marking control characters.
     * @param data byte array
     * @return Formatted String.
     */
    private String formatBytesForLog(byte[] data) {
        if (data == null) return "null";
        return formatBytesForLog(data, data.length);
    }

    /**
     * Formats the first bytes of an array for logging, marking control characters.
     * @param data byte array
     * @param length number of bytes to format.
     * @return Formatted String.
     */
    private String formatBytesForLog(byte[] data, int length) {
         // Control and protocol bytes appear by name, printable ASCII as itself, and anything
         // else, including Cp1250 letters above 0x7F, as two hex digits in braces, e.g. "{B9}".
         // %02X prints a negative byte as its unsigned value.
         if (data == null) return "null";
         int actualLength = Math.min(length, data.length);
         StringBuilder sb = new StringBuilder(actualLength * 5);
         for (int i = 0; i < actualLength; i++) {
             byte b = data[i];
             if (b == STX) sb.append("[STX]");
             else if (b == ETX) sb.append("[ETX]");
             else if (b == TAB) sb.append("[TAB]");
              else if (b == CR) sb.append("[CR]"); // Handle CR as well
               else if (b == LF) sb.append("[LF]"); // Handle LF as well
              else if (b == HASH) sb.append("[#]");
             else if (b == QUESTION_MARK) sb.append("[?]");
              else if (b == AT_SIGN) sb.append("[@]");
             else if (b >= 0x20 && b <= 0x7E) sb.append((char) b);
             else sb.append(String.format("{%02X}", b));
         }
         return sb.toString();
     }


    // --- Metody publiczne API drukarki ---

    public synchronized void checkPrinterType() throws IOException {
         // Asks 'sid' untokenized with the 5 s timeout, so a lost reply is not recovered. Any
         // reply containing "ONLINE" sets isNewPrinterTypeVersion. On failure it still sets the
         // flag to true and rethrows, leaving connect() to absorb the error.
         if (!isConnected()) throw new IOException("Cannot check printer type: Not connected.");
         Log.i(TAG, "Checking printer type using 'sid'...");
         try {
            String response = sendCommandSimple("sid", "", RECOVERY_RECEIVE_TIMEOUT_MS);
             Log.i(TAG, "Printer SID response: " + response);
             isNewPrinterTypeVersion = response != null && response.contains("ONLINE");
            Log.i(TAG, "Detected printer type as: " + (isNewPrinterTypeVersion ? "ONLINE" : "HS/Other"));
         } catch (IOException e) {
             Log.e(TAG, "Failed to get printer type via SID: " + e.getMessage());
            isNewPrinterTypeVersion = true;
             Log.w(TAG, "Assuming printer type is ONLINE due to SID check failure.");
             throw e;
          }
      }

     /**
      * Returns quietly, without an exception, when not connected. Otherwise it sends 'prncancel'
      * with a token, so a lost reply goes through recovery like any printing command.
      */
     public void cancelPrintJob() throws IOException, CommandTimeoutRecoveryFailedException {
          if (!isConnected()) {
              Log.w(TAG, "Cannot cancel print job: Not connected.");
              return;
          }
          Log.i(TAG, "Sending print cancel command ('prncancel')...");
          try {
              sendCommandWithRecovery("prncancel", "");
              Log.i(TAG, "Cancel command sent and response received successfully.");
          } catch (CommandTimeoutRecoveryFailedException e) {
               Log.e(TAG, "Failed to send/confirm cancel command (RecoveryFailed): " + e.getMessage());
              throw e;
          } catch (IOException e) {
               Log.e(TAG, "Failed to send/confirm cancel command (IOException): " + e.getMessage());
              throw e;
          }
      }

    /**
     * Sends 'trinit' with "bm0", then 'trnipset' only when the NIP has exactly ten digits after
     * non-digits are removed. An invalid NIP is logged and skipped rather than rejected, so the
     * receipt still opens.
     */
    public void openParagon(String nip) throws IOException, CommandTimeoutRecoveryFailedException {
           Log.i(TAG, "Opening Paragon" + (nip != null && !nip.isEmpty() ? " with NIP: " + nip : ""));
        sendCommandWithRecovery("trinit", "bm0");

         // Sending NIP if provided and valid (exactly 10 digits)
         if (nip != null && !nip.trim().isEmpty()) {
             // For example, "123-456-78-90" becomes "1234567890" and is sent as "ni1234567890";
             // "12345" stays five digits and is skipped.
             String cleanNip = nip.replaceAll("[^0-9]", "");
             if (cleanNip.length() == 10) {
                 Log.i(TAG, "Setting NIP for paragon: " + cleanNip);
                  sendCommandWithRecovery("trnipset", "ni" + cleanNip);
            } else {
                 Log.w(TAG, "Provided NIP '" + nip + "' is invalid (needs 10 digits after cleaning). Skipping NIP set.");
            }
        }
         Log.i(TAG, "Paragon opened successfully.");
     }

    /**
     * Formats the quantity with three decimals and a dot under Locale.US, whatever the device
     * locale, so 2 becomes "2.000" and 0.25 becomes "0.250". The line is then added without a
     * discount.
     */
    public void addParagonLine(String name, double quantity, String vatRateId, double pricePerUnit, double totalValue) throws IOException, CommandTimeoutRecoveryFailedException {
        String quantityStr = String.format(Locale.US, "%.3f", quantity);
        addParagonLine(name, quantityStr, vatRateId, pricePerUnit, totalValue, 0);
     }

    /**
     * Builds one sale line. The name is converted, capped at 80 characters, and replaced by "-"
     * when empty; the VAT id is required; money goes out as whole grosze. A positive discount
     * switches to 'trdiscntline', otherwise 'trline' is used, and each is sent with a token.
     */
    public void addParagonLine(String name, String quantityStr, String vatRateId, double pricePerUnit, double totalValue, int discountAmountGrosze) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {

         // Conversion comes before the empty check and the 80-character cap, so the cap applies to
         // the converted text.
         String safeName = ConvertChars.Chars32_127_PL(name != null ? name : "").trim();
          final int MAX_ITEM_NAME_LENGTH = 80;
             if (safeName.isEmpty()) {
                 Log.w(TAG, "Item name is empty, using placeholder.");
             safeName = "-";
            }
            if (safeName.length() > MAX_ITEM_NAME_LENGTH) {
                 Log.w(TAG, "Item name truncated from " + safeName.length() + " to " + MAX_ITEM_NAME_LENGTH + " chars: " + safeName);
                 safeName = safeName.substring(0, MAX_ITEM_NAME_LENGTH);
             }

        // This check throws before anything is sent, so a missing VAT id sends nothing for this
        // line.
        if (vatRateId == null || vatRateId.trim().isEmpty()) {
            throw new IllegalArgumentException("VAT Rate ID cannot be null or empty.");
        }
        String cleanVatRateId = vatRateId.trim();
         // Multiplying by 100 and rounding to the nearest whole value turns 4.5 into 450.
         // Rounding, unlike a plain cast, does not lose a grosz when the binary product lands just
         // below a whole number.
         long priceGroszeLong = Math.round(pricePerUnit * 100.0);
        long totalValueGroszeLong = Math.round(totalValue * 100.0);

        String priceGroszeStr = String.valueOf(priceGroszeLong);
        String totalValueGroszeStr = String.valueOf(totalValueGroszeLong);

        Log.i(TAG, "Adding Paragon line: Name='" + safeName + "', Qty='" + quantityStr +
                     "', VAT='" + cleanVatRateId + "', UnitPrice=" + pricePerUnit +
                    (discountAmountGrosze > 0 ? ", Discount=" + (discountAmountGrosze / 100.0) : ""));

        String commandBase;
        String commandParams;

        // The discount line sends the name as ds, the line total as rt and the discount as rw. For
        // example, total 10.00 and discount 150 give "dsMilk\tvtA\trt1000\trw150"; unit price and
        // quantity are not sent on this path.
        if (discountAmountGrosze > 0) {
             Log.i(TAG,"Using discount line command (trdiscntline)");
            commandBase = "trdiscntline";
            commandParams = "ds" + safeName +
                    '\t' + "vt" + cleanVatRateId +
                    '\t' + "rt" + totalValueGroszeStr +
                    '\t' + "rw" + discountAmountGrosze;
         } else {// Normal sale line
             if (discountAmountGrosze < 0) {
                 Log.w(TAG, "Negative discount amount ignored.");
            }
            // The plain line sends the name, VAT id, unit price in grosze and the quantity text,
            // e.g. "naMilk\tvtA\tpr349\til2.000"; totalValue is not part of it.
            commandBase = "trline";
             commandParams = "na" + safeName +
                    '\t' + "vt" + cleanVatRateId +
                    '\t' + "pr" + priceGroszeStr +
                    '\t' + "il" + quantityStr;
         }
         sendCommandWithRecovery(commandBase, commandParams);
    }

    /**
     * Sends its stages in a fixed order: 'trpayment' for the full total, 'trend' with the total,
     * then footer lines and 'trftrend' only when a footer is given. Only a negative total is
     * rejected before any send; zero passes. An exception at any stage leaves the later stages
     * unsent.
     */
    public void closeParagon(double totalAmount, int paymentTypePosnet, String footerLine1, String footerLine2) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {
        if (totalAmount < 0) {
             throw new IllegalArgumentException("Total amount cannot be negative.");
        }
        // Codes outside 0..10 are only logged and still sent.
        if (paymentTypePosnet < 0 || paymentTypePosnet > 10) {
             Log.w(TAG, "Potentially invalid payment type code: " + paymentTypePosnet);
        }

         long totalGroszeLong = Math.round(totalAmount * 100.0);
         String totalGroszeStr = String.valueOf(totalGroszeLong);

        Log.i(TAG, "Closing Paragon. Total: " + totalAmount + " (" + totalGroszeStr + " gr), PaymentType: " + paymentTypePosnet);

        // Payment and total both use the rounded grosze value; for example, 25.5 with payment type
        // 0 gives "ty0\twa2550\tre0".
        String paymentParams = "ty" + paymentTypePosnet + '\t' +
                               "wa" + totalGroszeStr + '\t' +
                              "re0";

        Log.d(TAG, "Sending payment command...");
        sendCommandWithRecovery("trpayment", paymentParams);
         Log.d(TAG, "Payment command sent successfully.");


        // fe0 is sent when at least one footer line has text and fe1 otherwise; the same test
        // decides below whether footer commands follow.
        boolean hasFooter = (footerLine1 != null && !footerLine1.trim().isEmpty()) ||
                               (footerLine2 != null && !footerLine2.trim().isEmpty());
         String feFlag = hasFooter ? "fe0" : "fe1";

         String endParams = "to" + totalGroszeStr + '\t' + "fp" + totalGroszeStr + '\t' + feFlag;
         Log.d(TAG, "Sending end transaction command (TREND)...");
        sendCommandWithRecovery("trend", endParams);
        Log.d(TAG, "End transaction command sent successfully.");


        boolean footerSent = false;
        if (hasFooter) {
             Log.d(TAG, "Adding footer lines...");
            // Footer lines are converted, then cut to 39 characters on the ONLINE type and to 25
            // otherwise; both lines are sent with the same id33 field.
            int maxFooterLen = isNewPrinterTypeVersion ? 39 : 25;

            if (footerLine1 != null && !footerLine1.trim().isEmpty()) {
                String safeFooter1 = ConvertChars.Chars32_127_PL(footerLine1.trim());
                if (safeFooter1.length() > maxFooterLen) safeFooter1 = safeFooter1.substring(0, maxFooterLen);
                sendCommandWithRecovery("trftrln", "id33" + '\t' + "na" + safeFooter1);
                 footerSent = true;
            }
            if (footerLine2 != null && !footerLine2.trim().isEmpty()) {
                String safeFooter2 = ConvertChars.Chars32_127_PL(footerLine2.trim());
                if (safeFooter2.length() > maxFooterLen) safeFooter2 = safeFooter2.substring(0, maxFooterLen);
                 sendCommandWithRecovery("trftrln", "id33" + '\t' + "na" + safeFooter2);
                footerSent = true;
            }
            Log.d(TAG, "Footer line commands sent.");
        }

         // footerSent ends up true exactly when hasFooter is true, so 'trftrend' follows whenever
         // footer lines were sent.
         if (footerSent) {
             Log.d(TAG, "Ending footer section (TRFTREND)...");
            sendCommandWithRecovery("trftrend", "");
             Log.d(TAG, "End footer section command sent successfully.");
        }

         Log.i(TAG, "Paragon closed successfully.");
      }


    /**
     * Rejects an empty invoice number, buyer name, address or NIP before sending anything. It then
     * sends the invoice header in one of two layouts chosen by isNewPrinterTypeVersion, and
     * finally a separator line whose failure is only logged. Payment type and due date are
     * optional and are left out when empty.
     */
    public void openFaktura(String fvNumber, String buyerName, String buyerAddress, String buyerNip, String paymentDueDate, String paymentTypeString) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {
         if (fvNumber == null || fvNumber.trim().isEmpty()) throw new IllegalArgumentException("FV Number cannot be empty.");
         if (buyerName == null || buyerName.trim().isEmpty()) throw new IllegalArgumentException("Buyer Name cannot be empty.");
         if (buyerAddress == null || buyerAddress.trim().isEmpty()) throw new IllegalArgumentException("Buyer Address cannot be empty.");
         if (buyerNip == null || buyerNip.trim().isEmpty()) throw new IllegalArgumentException("Buyer NIP cannot be empty.");

         Log.i(TAG, "Opening Faktura VAT: " + fvNumber);

        // The ONLINE type takes up to 200 characters each for name and address; the other type
        // uses 35-character lines.
        int maxNameLenFv = isNewPrinterTypeVersion ? 200 : 35;
        int maxAddrLenFv = isNewPrinterTypeVersion ? 200 : 35;
         String safeBuyerName;
         String safeBuyerAddr;
        
         if(isNewPrinterTypeVersion) {
            safeBuyerName = ConvertChars.Chars32_127_PL(buyerName.trim());
            if (safeBuyerName.length() > maxNameLenFv) safeBuyerName = safeBuyerName.substring(0, maxNameLenFv);
            
            safeBuyerAddr = ConvertChars.Chars32_127_PL(buyerAddress.trim());
            if (safeBuyerAddr.length() > maxAddrLenFv) safeBuyerAddr = safeBuyerAddr.substring(0, maxAddrLenFv);
         } else {
             // The older layout packs name and address into at most five 35-character lines, name
             // first, with at most two lines for the name. For example, a 50-character name and a
             // 120-character address give lines of 35, 15, 35, 35 and 35, dropping the last 15
             // address characters. The lines are joined with newlines into the name field.
             List<String> allFormattedLines = new ArrayList<>();
            if (!buyerName.trim().isEmpty()) {
                String name = buyerName.trim();
                 for (int offset = 0; offset < name.length() && allFormattedLines.size() < 2; offset += maxNameLenFv) {
                     int end = Math.min(offset + maxNameLenFv, name.length());
                     allFormattedLines.add(name.substring(offset, end));
                 }
             }
            if (!buyerAddress.trim().isEmpty()) {
                 String address = buyerAddress.trim();
                for (int offset = 0; offset < address.length() && allFormattedLines.size() < 5; offset += maxNameLenFv) {
                     int end = Math.min(offset + maxNameLenFv, address.length());
                     allFormattedLines.add(address.substring(offset, end));
                }
            }
             safeBuyerName = String.join("\n", allFormattedLines);
             safeBuyerAddr = buyerAddress.isEmpty() ? "" : buyerAddress.trim();
              BaseActivity.addDeviceLog(TAG,"name and address 1: "+ safeBuyerName);
         }

         // Payment type is cut to 30 or 20 characters and due date to 20 or 10, with the larger
         // limits for the ONLINE type.
         int maxPmtTypeLen = isNewPrinterTypeVersion ? 30 : 20;
         int maxDueDateLen = isNewPrinterTypeVersion ? 20 : 10;

        String safeFvNum = ConvertChars.Chars32_127_PL(fvNumber.trim());
        String safePmtType = paymentTypeString != null ? ConvertChars.Chars32_127_PL(paymentTypeString.trim()) : "";
        if (safePmtType.length() > maxPmtTypeLen) safePmtType = safePmtType.substring(0, maxPmtTypeLen);

         String safeDueDate = paymentDueDate != null ? ConvertChars.Chars32_127_PL(paymentDueDate.trim()) : "";
         if (safeDueDate.length() > maxDueDateLen) safeDueDate = safeDueDate.substring(0, maxDueDateLen);

        // A NIP that is not exactly ten digits after cleaning is replaced by the placeholder text
        // shown, which is sent in the ni field instead of failing the invoice.
        String cleanNip = buyerNip.replaceAll("[^0-9]", "");
         if (cleanNip.length() != 10) {
              Log.w(TAG, "Invalid buyer NIP format: '" + buyerNip + "'. Using placeholder 'BRAK NIP'.");
              cleanNip = "BRAK NIP";
         }


        // ONLINE sequence: 'trfvinit' with fixed options, 'trfvnumber' with the invoice number,
        // 'trfvbuyer' with name, NIP and address, then up to two 'trfvfreedata' lines for payment
        // type and due date. Each is a separate tokenized command.
        if (isNewPrinterTypeVersion) {
              Log.d(TAG, "Using ONLINE FV Initialization sequence...");
             sendCommandWithRecovery("trfvinit", "cc0" + '\t' + "ln40" + '\t' + "fn40" + '\t' + "co0");
             sendCommandWithRecovery("trfvnumber", "nb" + safeFvNum + '\t' + "at80" + '\t' + "sc0");

              String buyerParams = "na" + safeBuyerName + '\t' +
                                   "ni" + cleanNip + '\t' +
                                   "ad" + safeBuyerAddr + '\t' +
                                  "at64" + '\t' + "sc1";
             sendCommandWithRecovery("trfvbuyer", buyerParams);

              if (!safePmtType.isEmpty()) {
                   sendCommandWithRecovery("trfvfreedata", "txForma platnosci: " + safePmtType + '\t' + "sc2");
              }
             if (!safeDueDate.isEmpty()) {
                  sendCommandWithRecovery("trfvfreedata", "txTermin platnosci: " + safeDueDate + '\t' + "sc2");
               }

          } else { // Logic for HS/Other printers
               // Older sequence: a single 'trfvinit' carrying the number, the multi-line name
               // field, the NIP and the optional due date and payment type, e.g.
               // "nbFV/1\tnaBuyer\tni1234567890\tcc0" when both optional fields are empty.
               Log.d(TAG, "Using HS FV Initialization sequence...");
              StringBuilder initParams = new StringBuilder();
               initParams.append("nb").append(safeFvNum);
              initParams.append('\t').append("na").append(safeBuyerName);
              initParams.append('\t').append("ni").append(cleanNip);
              if (!safeDueDate.isEmpty()) {
                     initParams.append('\t').append("pd").append(safeDueDate);
                }
                if (!safePmtType.isEmpty()) {
                    initParams.append('\t').append("pt").append(safePmtType);
              }
             initParams.append('\t').append("cc0");
              sendCommandWithRecovery("trfvinit", initParams.toString());
          }

          // A separator failure is logged and not rethrown, so the header still counts as sent; on
          // the older type printSeparatorLineFV sends nothing.
          try {
             printSeparatorLineFV();
         } catch (CommandTimeoutRecoveryFailedException e) {
              Log.w(TAG, "Failed to print separator line after FV header (RecoveryFailed): " + e.getMessage());
          } catch (IOException e) {
              Log.w(TAG, "Failed to print separator line after FV header (IOException): " + e.getMessage());
         }

         Log.i(TAG, "Faktura header sent successfully.");
     }

    /**
     * Invoice lines use the same 'trline' and 'trdiscntline' commands as receipt lines.
     */
    public void addFakturaLine(String name, double quantity, String vatRateId, double pricePerUnit, double totalValue) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {
        Log.d(TAG,"Adding FV line (using addParagonLine implementation");
        addParagonLine(name, quantity, vatRateId, pricePerUnit, totalValue);
      }

     public void addFakturaLine(String name, String quantityStr, String vatRateId, double pricePerUnit, double totalValue, int discountAmountGrosze) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {
        Log.d(TAG,"Adding FV discount line (using addParagonLine implementation");
        addParagonLine(name, quantityStr, vatRateId, pricePerUnit, totalValue, discountAmountGrosze);
      }


    /**
     * Adds remarks only on the ONLINE type, as 39-character 'trfvfreedata' chunks, then sends
     * 'trend' with the total in grosze. On the other type, remarks are logged and dropped. Only a
     * negative total is rejected before sending.
     */
    public void closeFaktura(double totalAmount, String fvNumber, String uwagiFV, int paymentTypePosnet) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {
         if (totalAmount < 0) {
              throw new IllegalArgumentException("Total amount cannot be negative for FV closure.");
         }

          Log.i(TAG, "Closing Faktura: " + fvNumber + ", Total: " + totalAmount);

         long totalGroszeLong = Math.round(totalAmount * 100.0);
         String totalGroszeStr = String.valueOf(totalGroszeLong);

          if (uwagiFV != null && !uwagiFV.trim().isEmpty() && isNewPrinterTypeVersion) {
             String safeUwagi = ConvertChars.Chars32_127_PL(uwagiFV.trim());
              int uwagiLineMaxLen = 39;
              Log.i(TAG, "Adding uwagi (remarks) to FV...");

               // Splits the converted remark into 39-character pieces, each sent as its own
               // command; for example, 90 characters go out as 39, 39 and 12.
               int currentPos = 0;
               while (currentPos < safeUwagi.length()) {
                   int end = Math.min(currentPos + uwagiLineMaxLen, safeUwagi.length());
                   String lineToPrint = safeUwagi.substring(currentPos, end);
                  sendCommandWithRecovery("trfvfreedata", "tx" + lineToPrint + '\t' + "sc2");
                   currentPos = end;
              }
              Log.d(TAG, "Uwagi added using TRFVFREEDATA.");
         } else if (uwagiFV != null && !uwagiFV.trim().isEmpty() && !isNewPrinterTypeVersion) {
              Log.w(TAG, "Remarks (uwagi) provided but printer is not ONLINE type. Remarks cannot be added via TRFVFREEDATA.");
           }

        String endParams = "to" + totalGroszeStr;
          Log.d(TAG, "Sending end transaction command (TREND) for FV...");
         sendCommandWithRecovery("trend", endParams);

         Log.i(TAG, "Faktura closed successfully.");
     }

    /**
     * Opens the non-fiscal form with fn42. printInfoDocLine and printInfoDocClose send the same
     * fn42, so lines belong between this call and printInfoDocClose.
     */
    public void printInfoDocOpen() throws IOException, CommandTimeoutRecoveryFailedException {
         Log.i(TAG, "Opening non-fiscal document (FORMSTART)...");
          sendCommandWithRecovery("formstart", "fn42" + '\t' + "fh0");
         Log.d(TAG, "Non-fiscal document opened.");
     }

    /**
     * Splits the converted text into pieces of 39 characters on the ONLINE type and 37 otherwise,
     * one 'formline' command each; for example, 80 characters at 37 go out as 37, 37 and 6.
     */
    public void printInfoDocLine(String text) throws IOException, CommandTimeoutRecoveryFailedException {
           String lineText = (text != null && !text.isEmpty()) ? text : " "; // Ensure non-empty for splitting
          String safeText = ConvertChars.Chars32_127_PL(lineText);

         int maxLinePerCmdLen = isNewPrinterTypeVersion ? 39 : 37;
         Log.d(TAG, "Printing info line (max " + maxLinePerCmdLen+" chars): '" + safeText+"'");

           int currentPos = 0;
          while(currentPos < safeText.length()) {
             int end = Math.min(currentPos + maxLinePerCmdLen, safeText.length());
              String linePart = safeText.substring(currentPos, end);

               if(safeText.length() > maxLinePerCmdLen) {
                   Log.i(TAG, " > Non-fiscal line part: " +linePart);
              }
               // The text sits behind the "s1" prefix, so the end trimming in sendCommandInternal
               // cannot remove a leading space or a lone blank. fn42 ties the line to the form
               // opened by printInfoDocOpen.
               sendCommandWithRecovery("formline", "s1" + linePart + '\t' + "fn42" + '\t' + "fl19");
               currentPos = end;
          }

         // Original text was empty, a single space has been printed
        if(text == null || text.isEmpty()){
              Log.i(TAG, " > Printed blank line.");
         }
     }


    /**
     * Builds a string of 39 or 37 dashes, exactly one piece in printInfoDocLine, by filling a char
     * array with '\0' and replacing each with '-'.
     */
    public void printSeparatorLine() throws IOException, CommandTimeoutRecoveryFailedException {
         int lineLength = isNewPrinterTypeVersion ? 39 : 37; // Match printInfoDocLine limits
         String separator = new String(new char[lineLength]).replace('\0', '-');
         Log.i(TAG, "Printing non-fiscal separator line.");
         printInfoDocLine(separator);
     }

     /**
      * On the ONLINE type, sends a 40-dash line through 'trfvfreedata'; on the other type, only a
      * warning is logged.
      */
     private void printSeparatorLineFV() throws IOException, CommandTimeoutRecoveryFailedException {
         if (isNewPrinterTypeVersion) {
             int lineLength = 40;
             String separator = new String(new char[lineLength]).replace('\0', '-');
             Log.i(TAG,"Printing FV separator line using TRFVFREEDATA.");
             sendCommandWithRecovery("trfvfreedata", "tx" + separator + '\t' + "sc2");
          } else {
             Log.w(TAG, "Separator line printing within FV not implemented/supported for non-ONLINE printer type via protocol. Skipping.");
         }
      }


    /**
     * Uses the same width rule as printSeparatorLine, with dots instead of dashes, so the line
     * fits a single 'formline'.
     */
    public void printSignatureLine() throws IOException, CommandTimeoutRecoveryFailedException {
         int lineLength = isNewPrinterTypeVersion ? 39 : 37; // Match printInfoDocLine limits
         String dots = new String(new char[lineLength]).replace('\0', '.');
         Log.i(TAG, "Printing signature line (dots).");
         printInfoDocLine(dots);
     }

    /**
     * Closes the form, then feeds paper when asked. Feed failures of any kind are only logged, so
     * a successful close is not reported as failed.
     */
    public void printInfoDocClose(int feedLinesAfter) throws IOException, CommandTimeoutRecoveryFailedException {
           Log.i(TAG, "Closing non-fiscal document (FORMEND)...");
            sendCommandWithRecovery("formend", "fn42");
             Log.d(TAG, "Non-fiscal document closed.");

            if (feedLinesAfter > 0) {
                 Log.d(TAG, "Feeding " + feedLinesAfter + " lines after closing info doc...");
                 try {
                     feedPaper(feedLinesAfter); // Use the main feedPaper method
                } catch (CommandTimeoutRecoveryFailedException eFeed) {
                     Log.w(TAG, "Failed to feed paper after closing info doc (RecoveryFailed): " + eFeed.getMessage());
                } catch (IllegalArgumentException eFeed) {
                     Log.w(TAG, "Invalid argument during paper feed after closing info doc: " + eFeed.getMessage());
                } catch (IOException eFeed) {
                      Log.w(TAG, "Failed to feed paper after closing info doc (IOException): " + eFeed.getMessage());
                }
            }
      }

    /**
     * Zero does nothing, and a negative count throws before sending. Otherwise it sends 'papfeed'
     * with "ln" and the count, e.g. "ln3". If that throws any IOException, including a recovery
     * failure or a printer error, the fallback prints the same number of blank lines.
     */
    public void feedPaper(int lines) throws IOException, CommandTimeoutRecoveryFailedException, IllegalArgumentException {
          if (lines <= 0) {
             if (lines < 0) throw new IllegalArgumentException("Cannot feed negative number of lines: " + lines);
              Log.d(TAG, "feedPaper called with 0 lines, doing nothing.");
             return;
         }
          Log.i(TAG, "Feeding paper " + lines + " lines...");

         try {
                sendCommandWithRecovery("papfeed", "ln" + lines);
                Log.i(TAG, "Paper feed using dedicated command (PAPFEED) successful.");

          } catch (IOException ePapfeed) {
                // The fallback sends one blank 'formline' per requested line, so feeding 3 lines
                // costs three tokenized commands.
                Log.w(TAG, "Dedicated paper feed command (PAPFEED) failed ("+ePapfeed.getClass().getSimpleName()+"), trying blank lines fallback: " + ePapfeed.getMessage());

                try {
                   Log.d(TAG, "Executing paper feed fallback using FORMLINE...");
                     // Printing blank lines is an alternative
                     for (int i = 0; i < lines; i++) {
                         printInfoDocLine(" ");
                      }
                     Log.i(TAG, "Paper feed using blank lines fallback successful.");
               } catch (CommandTimeoutRecoveryFailedException ePrnfeed) {
                    Log.e(TAG, "Paper feed fallback (blank FORMLINE) also failed (RecoveryFailed): " + ePrnfeed.getMessage());
                     throw ePapfeed; // Re-throw the original exception from PAPFEED
               } catch (IOException ePrnfeed) {
                    Log.e(TAG, "Paper feed fallback (blank FORMLINE) also failed (IOException): " + ePrnfeed.getMessage());
                     throw ePapfeed; // Re-throw the original exception from PAPFEED
                }
           }
     }


    /**
     * Widens a signed byte to 0..255; for example, (byte) 0xF1, which is -15, becomes 241. This is
     * needed before XOR and table indexing, since a negative index would throw.
     */
    private static int unsignedIntByte(byte x) {
        return (int) x & 0x000000FF;
    }

    /**
     * Combines two bytes into a 16-bit value, high byte first; for example, 0x12 and 0x34 give
     * 0x1234.
     */
    private static int unsignedIntByte(byte hi, byte lo){
        int res=0;
        res = res | (unsignedIntByte(hi) << 8);
        res = res | unsignedIntByte(lo);
        return res;
    }


    /**
     * Table-driven CRC over raw bytes, returned as four uppercase hex digits, the width
     * readAndProcessFrame expects after '#'. Sending and receiving both call it with the encoded
     * payload only.
     */
    public static String calculateCRC(byte[] data) {
        if (data == null) return "0000";

        int hi = 0x00;
        int lo = 0x00;

        // Each byte updates a 16-bit register held as hi and lo. The table index is the byte XOR
        // hi, the new hi is the old lo XOR the high-table entry, and the new lo is the low-table
        // entry.
        for (byte b : data) {
             int index = unsignedIntByte(b) ^ hi;
             hi = lo ^ unsignedIntByte(crc16htab[index]);
             lo = unsignedIntByte(crc16ltab[index]);
         }
        // hi and lo stay within 0..255, so the casts lose nothing, and %04X always prints exactly
        // four digits, padding with leading zeros.
        return String.format("%04X", unsignedIntByte((byte)hi, (byte)lo));
    }


    /**
     * Trims the code before the lookup, so " 400 " finds the entry for "400". A null code and an
     * unknown code each get a fixed English text, the latter including the code as received.
     */
    public String getErrorMessage(String errorCode) {
         if (errorCode == null) return "Unknown error (null code)";
         return errors.getOrDefault(errorCode.trim(), "Unknown error code: " + errorCode);
    }

}

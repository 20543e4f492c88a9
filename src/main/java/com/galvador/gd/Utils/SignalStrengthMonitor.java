/*
 * Watches the phone's service state and GSM signal strength through a TelephonyManager listener.
 * It shows a short Toast when service is lost and records weak or zero signal readings through
 * BaseActivity.addDeviceLog. The constructor only builds the listener; start() registers it and
 * stop() removes it.
 */
package com.galvador.gd.Utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.galvador.gd.BaseActivity;

public class SignalStrengthMonitor {
    private PhoneStateListener phoneStateListener;
    private Context context;
    private TelephonyManager telephonyManager;


    public SignalStrengthMonitor(Context ctx) {
        context = ctx;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The listener keeps the passed Context, which it needs to show the Toast.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);
                // Only STATE_OUT_OF_SERVICE is acted on; every other state is ignored.
                switch (serviceState.getState()) {
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        Toast.makeText(context, "Brak połącznia z siecią", Toast.LENGTH_SHORT).show();
                        break;
                }
            }


            @Override
            public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                int signal = signalStrength.getGsmSignalStrength();
                // getGsmSignalStrength reports ASU 0 to 31, or 99 when unknown. A reading of 7 is
                // logged as "SYGNAL: " with "7", while 15 or 99 log nothing.
                if (signal > 0 && signal < 10) {

                    BaseActivity.addDeviceLog("SYGNAL: ", String.valueOf(signal));
                }
                // Together with the branch above, every reading from 0 to 9 ends up in the device
                // log.
                if (signal == 0) {

                    BaseActivity.addDeviceLog("SYGNAL: ", String.valueOf(signal));
                }
            }
        };
    }

    public void start() {
        // OR-ing the two flags subscribes to both callbacks in one call.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    public void stop() {
        // LISTEN_NONE with the same listener object unregisters it; a different instance would
        // leave this one active.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}

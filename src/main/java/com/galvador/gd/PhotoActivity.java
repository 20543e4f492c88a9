/*
 * Captures a photo with the camera view and uploads it as a document record for the contractor
 * named in the starting intent. A picture is taken by the button or by a long tap. Either way
 * onPictureTaken opens a dialog asking for a name and description. Confirming builds a
 * DokumentBlob holding the Base64-encoded picture bytes and passes it to sendBlob. sendBlob posts
 * it with the session and the current GPS position. The intent extras read in onCreate are the
 * state the dialog reads, and the base class's location and network hooks only write log entries
 * here.
 */
package com.galvador.gd;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.DokumentBlob;
import com.galvador.gd.Utils.Constants;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoActivity extends BaseActivity {
    CameraView camera;
    Button btnMakePicture;
    /**
     * Read once from the launching intent. A missing extra stays null, and string concatenation
     * turns a null kontrSymbol into the text null inside the file name.
     */
    String opngguid, wyjazdGUID, kontrGUID, kontrSymbol;
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        Intent intent = getIntent();
        setTitle("Zdjęcie");
        opngguid = intent.getStringExtra("opngguid");
        wyjazdGUID = intent.getStringExtra("wyjazdGUID");
        kontrGUID = intent.getStringExtra("kontrGUID");
        kontrSymbol = intent.getStringExtra("kontrSymbol");
        camera = findViewById(R.id.camera);
        btnMakePicture = findViewById(R.id.btnMakePicture);
        loading = findViewById(R.id.loading);
        // Binding to the activity lifecycle lets the camera open and close with the activity, so
        // no explicit start or stop calls appear here.
        camera.setLifecycleOwner(this);
        camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        // A long tap captures just as the button does, and both end in onPictureTaken.
        camera.mapGesture(Gesture.LONG_TAP, GestureAction.TAKE_PICTURE);
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                Toast.makeText(context, "Zdjęcie", Toast.LENGTH_SHORT).show();
                showNazwaAlert(wyjazdGUID, result);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                Toast.makeText(context, "Video", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
            }
        });
        btnMakePicture.setOnClickListener((view -> camera.takePicture()));
    }

    /**
     * The same upload can be started from the Send button and from the Done key in the name field,
     * and each builds an identical DokumentBlob. The file name joins symbol, date and typed name
     * with underscores, then removes all whitespace. For example, symbol "K 1" and name "front
     * door" give "K1_<date>_frontdoor".
     */
    void showNazwaAlert(String wyjazdGUID, PictureResult result) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.edit_new_dokument_alert, null);
        builderSingle.setView(dialogView);
        // The date is taken when the dialog opens, not when Send is pressed.
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        EditText editNotatka = dialogView.findViewById(R.id.editNotatka);
        EditText editOpis = dialogView.findViewById(R.id.editOpis);
        editNotatka.setSelectAllOnFocus(true);
        editNotatka.setHint("Nazwa");
        editOpis.setHint("Opis");
        builderSingle.setCancelable(true);
        builderSingle.setMessage("Dodaj nazwę i opis dla pliku");
        builderSingle.setNeutralButton("Cofnij", (dialogInterface, which) -> {
            dialogInterface.dismiss();
        });
        builderSingle.setPositiveButton("Wyślij", (dialog, which) -> {
            // replaceAll removes every whitespace run, including those inside the typed name, so
            // the trim() after it has nothing left to strip.
            sendBlob(new DokumentBlob(kontrGUID, "",
                    (kontrSymbol + "_" + date + "_" + editNotatka.getText()).replaceAll("\\s+", "").trim(),
                    editOpis.getText().toString(),
                    Base64.encodeToString(result.getData(), Base64.DEFAULT),
                    22));
            dialog.dismiss();
        });
        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();
        // getButton only returns the button after show(). The listener set directly on it takes
        // over taps on Send from the builder's handler, so this lambda dismisses the dialog
        // itself.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(view -> {
            sendBlob(new DokumentBlob(kontrGUID, "",
                    (kontrSymbol + "_" + date + "_" + editNotatka.getText()).replaceAll("\\s+", "").trim(),
                    editOpis.getText().toString(),
                    Base64.encodeToString(result.getData(), Base64.DEFAULT),
                    22));
            alertDialog.dismiss();
        });
        // Done on the name field's keyboard sends without touching the button. Returning true
        // consumes the action, so the keyboard's default handling does not also run.
        editNotatka.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendBlob(new DokumentBlob(kontrGUID, "",
                        (kontrSymbol + "_" + date + "_" + editNotatka.getText()).replaceAll("\\s+", "").trim(),
                        editOpis.getText().toString(),
                        Base64.encodeToString(result.getData(), Base64.DEFAULT),
                        22));
                alertDialog.dismiss();
                handled = true;
            }
            return handled;
        });
    }

    /**
     * Both outcomes hide the progress bar and a failure is also shown to the user; the response body is not read.
     */
    void sendBlob(DokumentBlob doc){
        // Latitude and longitude come from the base class's position through two separate
        // getGpsPos calls, one per coordinate.
        rest.postBLOB(Constants.AUTHORIZATION, "toookeeen", getSession(this),
                getGpsPos().getLat(), getGpsPos().getLon(), doc)
                .enqueue(new Callback<ArrayList<APIResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(PhotoActivity.this, "Nie udało się wysłać zdjęcia", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Overridden only to log, so position updates have no effect on this screen.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        addDeviceLog("LOCATION CHANGED", "PHOTO DONT DO ANYTHING");
    }


    /**
     * This override writes a log entry in place of the base registration, so this screen registers
     * no network receiver.
     */
    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "PHOTO DONT DO ANYTHING");
    }
}

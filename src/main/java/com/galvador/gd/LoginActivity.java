/*
 * Handles the two ways into the app. Online, login posts the credentials; on a verified answer it
 * stores the session in the "shared" preferences and in the database and marks the user as logged
 * in. pobierzWyjazd then fetches the trip and opens MainActivity. Offline, enterOffline rebuilds
 * the same state from the stored ACTIVE login and trip, ending with setZalogowany and
 * setWybranyWyjazd before MainActivity starts.
 */
package com.galvador.gd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.Login;
import com.galvador.gd.Data.User;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.DateTimeUtils;
import com.galvador.gd.Utils.Dialog;
import com.galvador.gd.databinding.ActivityLoginBinding;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Logs the user in, keeps the session for the other screens, downloads the day's
 * trip and opens the main menu. Offline entry uses the session and trip stored before.
 */
public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Logowanie");
        binding.tvVersion.setText("Wersja: " + BuildConfig.VERSION_NAME);
        binding.username.setText(getUser(this));
        binding.login.setOnClickListener(view -> login());
        binding.options.setOnClickListener(view -> startActivity(new Intent(this, OptionsActivity.class)));
        binding.enterOffline.setOnClickListener(view -> enterOffline());
    }

    void login() {
        // The name is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String username = binding.username.getText().toString().trim();
        String password = binding.password.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Podaj login i hasło", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner stays up through both requests; each failure or refusal path hides it, and
        // on success pobierzWyjazd hides it.
        binding.loading.setVisibility(View.VISIBLE);
        rest.login(Constants.AUTHORIZATION, Constants.TOKEN, new User(username, password)).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                Login login = response.body();
                // Only a verified login goes on; otherwise the server's message is shown and the
                // screen stays.
                if (login == null || login.getVerify_OK() != 1) {
                    binding.loading.setVisibility(View.GONE);
                    // A null body shows the HTTP code, for example "Błąd serwera: 500".
                    new Dialog(LoginActivity.this, true, "Logowanie nieudane", login == null ? "Błąd serwera: " + response.code() : login.getMsg()).showDialog();
                    return;
                }
                // The warehouse calls send the base (db_info) and its port (the session's last
                // ":" part) with the session.
                String sesja = login.getSession_GUID();
                // Example: session "abc:5432" stores port "5432"; with no ":" in it, lastIndexOf
                // is -1 and the whole session is stored. apply writes in the background.
                getSharedPreferences("shared", MODE_PRIVATE).edit()
                        .putString("session", sesja)
                        .putString("user", username)
                        .putString("db", login.getDb_info())
                        .putString("port", sesja.substring(sesja.lastIndexOf(':') + 1))
                        .apply();
                // Stored sessions are closed before the new login is inserted, so the close cannot
                // touch the new row.
                getDatabase().loginDao().closeSessions();
                getDatabase().loginDao().insert(login);
                setZalogowany(login);
                addDeviceLog("LOGIN", "OK " + username);
                // Runs only on a verified login, after the session has been stored.
                pobierzWyjazd();
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                binding.loading.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Brak połączenia z serwerem: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The trip for the forced date from the settings, or for today. It replaces the stored trip.
     */
    void pobierzWyjazd() {
        // An empty forced date means today, so the request asks for DateTimeUtils.GetOnlyDate();
        // the same data string names the date in the "no trip" dialog.
        String data = getWymuszonaData(this).isEmpty() ? DateTimeUtils.GetOnlyDate() : getWymuszonaData(this);
        rest.getWyjazd(Constants.AUTHORIZATION, Constants.TOKEN, getSession(this), data).enqueue(new Callback<ArrayList<Wyjazd>>() {
            @Override
            public void onResponse(Call<ArrayList<Wyjazd>> call, Response<ArrayList<Wyjazd>> response) {
                binding.loading.setVisibility(View.GONE);
                ArrayList<Wyjazd> wyjazdy = response.body();
                // A list whose first trip has no guid counts as no trip, the same as a null or
                // empty body.
                if (wyjazdy == null || wyjazdy.isEmpty() || wyjazdy.get(0).getGuid() == null) {
                    new Dialog(LoginActivity.this, true, "Brak wyjazdu", "Brak wyjazdu na dzień " + data).showDialog();
                    return;
                }
                // Stored trips are cleared first so only this answer's trips remain; the first one
                // becomes the selected trip.
                getDatabase().wyjazdDao().deleteAll();
                getDatabase().wyjazdDao().insertAll(wyjazdy);
                setWybranyWyjazd(wyjazdy.get(0));
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }

            @Override
            public void onFailure(Call<ArrayList<Wyjazd>> call, Throwable t) {
                // The spinner is hidden on failure as well, and the user stays on the login
                // screen.
                binding.loading.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Błąd pobierania wyjazdu: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Enters with the active session and the trip stored by the last login.
     */
    void enterOffline() {
        // Two reads in sequence: logins first, then the trip only once an active login is found;
        // both subscriptions go into disposables.
        disposables.add(getDatabase().loginDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginy -> {
                    Login aktywny = null;
                    // The loop does not stop at a match, so the last ACTIVE login in list order
                    // wins.
                    for (Login l : loginy) {
                        if ("ACTIVE".equals(l.getSTATUS())) {
                            aktywny = l;
                        }
                    }
                    if (aktywny == null) {
                        Toast.makeText(this, "Brak zapisanego logowania - zaloguj się", Toast.LENGTH_LONG).show();
                        return;
                    }
                    setZalogowany(aktywny);
                    disposables.add(getDatabase().wyjazdDao().getAll()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(wyjazdy -> {
                                // setZalogowany has already run at this point, but without a
                                // stored trip MainActivity is not opened.
                                if (wyjazdy.isEmpty()) {
                                    Toast.makeText(this, "Brak zapisanego wyjazdu - zaloguj się", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // As after an online login, the first stored trip becomes the
                                // selected one.
                                setWybranyWyjazd(wyjazdy.get(0));
                                startActivity(new Intent(this, MainActivity.class));
                            }));
                }));
    }
}

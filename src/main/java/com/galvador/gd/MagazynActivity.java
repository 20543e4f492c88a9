package com.galvador.gd;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.databinding.ActivityMagazynBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock on the van for the current trip, read from the stored PozycjaMagazynowa rows that
 * MainActivity downloads. Columns: opening stock (BO), loaded (MM), received, issued and the
 * current stock BO + MM + received - issued, as OrderActivity counts it.
 */
public class MagazynActivity extends BaseActivity {

    private static final String TAG = MagazynActivity.class.getSimpleName();
    ActivityMagazynBinding binding;
    String wyjazdGUID;
    ArrayList<PozycjaMagazynowa> pozycje = new ArrayList<>();
    ArrayAdapter<PozycjaMagazynowa> magazynAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMagazynBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Stany magazynowe");
        Intent i = getIntent();
        wyjazdGUID = i.getStringExtra("wyjazdGUID");
        addDeviceLog(TAG, "WYJAZD: " + wyjazdGUID);

        // Column headers in the legend
        binding.tvSymbol.setText("Towar");
        binding.ilosc1.setText("BO");
        binding.ilosc2.setText("MM");
        binding.ilosc3.setText("Przyj.");
        binding.ilosc4.setText("Wyd.");
        binding.ilosc5.setText("Stan");
        setAdapters();
        getPozycjeMagazynowe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void setAdapters() {
        magazynAdapter = new ArrayAdapter<PozycjaMagazynowa>(this, 0, pozycje) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                PozycjaMagazynowa pz = pozycje.get(position);
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.item_magazyn, parent, false);
                ((TextView) convertView.findViewById(R.id.tvSymbol)).setText(pz.getSymbol());
                ((TextView) convertView.findViewById(R.id.ilosc1)).setText(String.valueOf(pz.getIloscBO()));
                ((TextView) convertView.findViewById(R.id.ilosc2)).setText(String.valueOf(pz.getIloscMM()));
                ((TextView) convertView.findViewById(R.id.ilosc3)).setText(String.valueOf(pz.getIlosc_p()));
                ((TextView) convertView.findViewById(R.id.ilosc4)).setText(String.valueOf(pz.getIlosc_r()));
                ((TextView) convertView.findViewById(R.id.ilosc5)).setText(String.valueOf(
                        pz.getIloscBO() + pz.getIloscMM() + pz.getIlosc_p() - pz.getIlosc_r()));
                return convertView;
            }
        };
        binding.magazynList.setAdapter(magazynAdapter);
        // A tap shows the full name, the list shows the symbol only
        binding.magazynList.setOnItemClickListener((parent, view, position, id) ->
                Toast.makeText(this, pozycje.get(position).getNazwa(), Toast.LENGTH_SHORT).show());
    }

    /**
     * Goods with any movement on this trip; services and the PROMOCJA row are left out by the
     * query.
     */
    void getPozycjeMagazynowe() {
        binding.loading.setVisibility(View.VISIBLE);
        disposables.add(getDatabase().pozycjeMagazynowaDao().getPozycjeMagazynowe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPozycjeLoaded, throwable -> {
                    binding.loading.setVisibility(View.GONE);
                    BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu stanów magazynowych");
                }));
    }

    void onPozycjeLoaded(List<PozycjaMagazynowa> lista) {
        binding.loading.setVisibility(View.GONE);
        pozycje.clear();
        pozycje.addAll(lista);
        magazynAdapter.notifyDataSetChanged();
    }
}

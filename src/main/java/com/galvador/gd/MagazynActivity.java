package com.galvador.gd;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.databinding.ActivityMagazynBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Stock on the van for the current trip, read from the stored PozycjaMagazynowa rows that
 * MainActivity downloads. Columns: opening stock (BO), loaded (MM), received, issued and the
 * current stock BO + MM + received - issued, as OrderActivity counts it.
 */
public class MagazynActivity extends BaseActivity {

    ActivityMagazynBinding binding;
    ArrayList<PozycjaMagazynowa> pozycje = new ArrayList<>();
    ArrayAdapter<PozycjaMagazynowa> magazynAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMagazynBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Stany magazynowe");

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

    void setAdapters() {
        magazynAdapter = new ArrayAdapter<PozycjaMagazynowa>(this, 0, pozycje) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                PozycjaMagazynowa pz = pozycje.get(position);
                // A row is the legend of the same layout, with the same columns
                ActivityMagazynBinding row = convertView == null
                        ? ActivityMagazynBinding.inflate(getLayoutInflater(), parent, false)
                        : ActivityMagazynBinding.bind(convertView);
                row.magazynList.setVisibility(View.GONE);
                row.tvSymbol.setText(pz.getSymbol());
                row.ilosc1.setText(String.valueOf(pz.getIloscBO()));
                row.ilosc2.setText(String.valueOf(pz.getIloscMM()));
                row.ilosc3.setText(String.valueOf(pz.getIlosc_p()));
                row.ilosc4.setText(String.valueOf(pz.getIlosc_r()));
                row.ilosc5.setText(String.valueOf(pz.getIloscBO() + pz.getIloscMM() + pz.getIlosc_p() - pz.getIlosc_r()));
                return row.getRoot();
            }
        };
        binding.magazynList.setAdapter(magazynAdapter);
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
                .subscribe(lista -> {
                    binding.loading.setVisibility(View.GONE);
                    pozycje.clear();
                    pozycje.addAll(lista);
                    magazynAdapter.notifyDataSetChanged();
                }, throwable -> {
                    binding.loading.setVisibility(View.GONE);
                    BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu stanów magazynowych");
                }));
    }
}

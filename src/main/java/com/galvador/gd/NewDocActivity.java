/*
 * Lists the document kinds returned by getAllToMake and, when one is tapped, stores a new
 * Zamowienie built from it and opens the next screen. onCreate builds the adapter first, then
 * starts the background query, whose results reach populateMenu on the main thread. The
 * rodzajeDokumentu field is shared state: the adapter's getCount and getView and the click
 * listener all read it by position. The trip GUID from the launching intent is passed on to
 * whichever screen createDoc opens. Location and network callbacks only write a device log entry.
 */
package com.galvador.gd;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Zamowienie;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class NewDocActivity extends BaseActivity {

    ListView listaDokumentow;
    List<RodzajDokumentu> rodzajeDokumentu = new ArrayList<>();
    ArrayAdapter<RodzajDokumentu> rodzajDokumentuArrayAdapter;
    /**
     * Null when the launching intent carries no "wyjazdGUID" extra; it is then forwarded as null.
     */
    String wyjazdGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_doc);
        setTitle("Nowy dokument");

        listaDokumentow = findViewById(R.id.docList);
        setAdapter();

        // Held in disposables, which BaseActivity clears at destroy.
        disposables.add(getDatabase()
                .rodzajDokumentuDao()
                .getAllToMake()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(docsList -> populateMenu(docsList)));

        wyjazdGuid = getIntent().getStringExtra("wyjazdGUID");
    }

    /**
     * Uzupelnienie dynamicznego menu wybranym typem dokumentu
     */
    void populateMenu(List<RodzajDokumentu> rodzajDokumentow){

        // The adapter counts and draws from this field, not from its own list, so replacing the
        // field is what makes the new kinds appear.
        rodzajeDokumentu = rodzajDokumentow;

        rodzajDokumentuArrayAdapter.clear();
        // Makes the ListView query getCount again, which now returns the size of the freshly
        // loaded list.
        rodzajDokumentuArrayAdapter.notifyDataSetChanged();
    }

    void setAdapter(){

        // The layout resource 0 is never used, because getView inflates its own row layout.
        rodzajDokumentuArrayAdapter = new ArrayAdapter<RodzajDokumentu>(this, 0, rodzajeDokumentu){

            @Override
            public void notifyDataSetChanged() {

                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return rodzajeDokumentu.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                final RodzajDokumentu rodzajDokumentu = rodzajeDokumentu.get(position);

                // A recycled row is reused as is; only its text is replaced below.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_medium_tv, null);
                }

                TextView tvRodzaj = convertView.findViewById(R.id.tvWarez);
                // Shows the name and description joined by " - ", for example a kind named "A"
                // with description "B" shows as "A - B".
                tvRodzaj.setText(MessageFormat.format("{0} - {1}", rodzajDokumentu.getNazwa(), rodzajDokumentu.getOpis()));

                return convertView;
            }
        };

        listaDokumentow.setAdapter(rodzajDokumentuArrayAdapter);

        // The position indexes rodzajeDokumentu directly, matching the order getView draws.
        listaDokumentow.setOnItemClickListener((parent, view, position, id) -> {
            createDoc(rodzajeDokumentu.get(position));
        });
    }

    void createDoc(RodzajDokumentu rodzajDokumentu){

        Toast.makeText(this, rodzajDokumentu.getNazwa(), Toast.LENGTH_SHORT).show();
        // The key is "GX" followed by the UUID's 32 hex digits without dashes, 34 characters in
        // all; the date is formatted as year-month-day text.
        Zamowienie newDoc = new Zamowienie("GX"+ UUID.randomUUID().toString().replace("-",""),0,
                "Inny", rodzajDokumentu.getOpis(), rodzajDokumentu.getNazwa(), "", "", "",
                rodzajDokumentu.getRodzaj(), rodzajDokumentu.getPodrodzaj(),
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),0);

        // The record is saved before either screen starts, so the opngguid passed in the intent
        // already refers to a stored row.
        getDatabase().zamowienieDao().insert(newDoc);

        List<String> param = Arrays.stream(rodzajDokumentu.getParam2().split(";")).collect(Collectors.toList());

        // A value of 1 sends the user to pick a contractor first; any other value opens the order
        // screen directly.
        if(rodzajDokumentu.getMa_Kontrahenta() == 1){
            Intent intent = new Intent(this, VisitListActivity.class);
            intent.putExtra("opngguid",newDoc.getOpngguid());
            intent.putExtra("mode","newDoc");
            intent.putExtra("wyjazdGUID",wyjazdGuid);
            intent.putExtra("newDocName", rodzajDokumentu.getNazwa());
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("opngguid",newDoc.getOpngguid());
            intent.putExtra("mode","newDoc");
            intent.putExtra("wyjazdGUID",wyjazdGuid);
            intent.putExtra("newDocName", rodzajDokumentu.getNazwa());
            startActivity(intent);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The location update is only logged; this screen does not use it.
        addDeviceLog("LOCATION CHANGED", "NEW DOC DONT DO ANYTHING");
    }

    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "NEW DOC DONT DO ANYTHING");
    }
}

/*
 * Maps printer error codes, given as decimal strings, to Polish description text and formats the
 * pair for display. The constructor fills a private HashMap once, and getInfoErr only reads it, so
 * lookups never change the table and each instance carries its own copy of it. Callers must pass
 * the code exactly as a key string, so "07" or " 7" will not match the entry for "7".
 */
package com.galvador.gd.Posnet;

import java.util.HashMap;

public class PosnetCodeErr {
	 /**
	  * Keys are decimal code strings without leading zeros. The field is not final, but only the
	  * constructor assigns it.
	  */
	 private  HashMap<String,String> errInfo;
	 
	 public PosnetCodeErr() {
		// The explicit super() call to Object adds nothing beyond the implicit one.
		super();
		this.errInfo = new HashMap<String,String>();
		 // Codes are not contiguous: numbers such as 10, 14, 15, 24, 31 and 32 have no entry, and
		 // getInfoErr gives any such code the fallback text instead.
		 errInfo.put("1", "Nie zainicjalizowany zegar RTC");
		 errInfo.put("2", "Błąd bajtu kontrolnego");
		 errInfo.put("3", "Zła ilość parametrów");
		 errInfo.put("4", "Błąd danych");
		 errInfo.put("5", "Błąd wykonania (zapisu) do zegara RTC lub błąd odczytu zegara RTC");
		 // Several entries join unrelated causes that share one code into a single message, so the
		 // text alone cannot tell which cause occurred.
		 errInfo.put("6", "Błąd odczytu totalizerów, Błąd operacji z pamięcią fiskalną, Przekroczona liczba zmian stawek (30), Przekroczona liczba zmian waluty ewidencyjnej (400).");
		 errInfo.put("7", "Data wcześniejsza od daty ostatniego zapisu w pamięci fiskalnej");
		 errInfo.put("8", "Błąd operacji - niezerowe totalizery !");
		 errInfo.put("9", "Błąd operacji I/O (np. nie usunięta zwora serwisowa). Błąd operacji I/O (nie przesłana baza towarowa z aplikacji)");
		 errInfo.put("11", "Błąd programowania stawek PTU (zła liczba stawek, lub niepoprawne wartości stawek).");
		 errInfo.put("12", "Błędny nagłówek, zbyt długi lub pusty (zawiera np. same spacje). Brak nagłówka przy programowaniu stawek PTU");
		 errInfo.put("13", "Próba fiskalizacji urządzenia w trybie fiskalnym");
		 errInfo.put("16", "Błędna nazwa (pusta lub za długa)");
		 errInfo.put("17", "Błędne oznaczenie ilości (puste lub za długie)");
		 errInfo.put("18", "Błędne oznaczenie stawki PTU (lub brak, próba sprzedaży w stawce nieaktywnej lub próba sprzedaży towaru zablokowanego");
		 errInfo.put("19", "Błąd wartości CENA (syntaktyka, zakres, brak lub zakończenie transakcji z rabatem/ narzutem przekraczającym sprzedaż minimalną/ maksymalną)");
		 errInfo.put("20", "Błąd wartości BRUTTO lub RABAT (syntaktyka, zakres lub brak). Błąd niespełnienia warunku ilość x cena = brutto. Przy rabacie kwotowym uwzględnienie rabatu nie może prowadzić do ujemnego wyniku, niespełnienie powyższego daje błąd #20");
		 errInfo.put("21", "Sekwencja odebrana przez drukarkę przy wyłączonym trybie transakcji lub przy obrocie opakowaniami");
		 errInfo.put("22", "Błąd operacji STORNO (w wyniku wykonania tej operacji suma w danej grupie podatkowej wychodzi ujemna) lub błąd operacji z rabatem np. wartość towaru");
		 errInfo.put("23", "zakończenie transakcji bez sprzedaży");
		 errInfo.put("25", "Błędny kod terminala/ kasjera (zła długość lub format) lub błędna treść dodatkowych linii");
		 // The value holds a tab character written as \t, and it appears unchanged in the string
		 // that getInfoErr returns.
		 errInfo.put("26", "Błąd kwoty 'WPŁATA' (syntaktyka; jeżeli różnica WPŁATA-TOTAL <0 to napisy 'gotówka', 'reszta' nie będą drukowane !, 'KAUCJA_POBRANA' przesłana w\tLBTRXEND nie jest zgodna z sumą wartości otrzymanych w sekwencjach LBDSPDEP. Błąd pola kwota_PLN w obsłudze form płatności");
		 errInfo.put("27", "Błędna suma całkowita TOTAL lub błędna kwota RABAT");
		 errInfo.put("28", "Przepełnienie totalizera (max. 99 999 999,99 dla jednej grupy podatkowej)");
		 errInfo.put("29", "Żądanie zakończenia (pozytywnego !) trybu transakcji, w momencie kiedy nie został on jeszcze włączony");
		 errInfo.put("30", "Błąd kwoty WPŁATA lub WYPŁATA (syntaktyka)");
		 errInfo.put("33", "Błąd napisu <zmiana> lub <kasjer> lub <numer> lub <kaucja> (np. za długi lub zawierający błędne znaki)");
		 errInfo.put("34", "Błąd jednej z kwot lub pozostałych napisów");
		 errInfo.put("35", "Zerowy stan totalizerów");
		 errInfo.put("36", "Już istnieje zapis o tej dacie");
		 errInfo.put("37", "Operacja przerwana z klawiatury (przed rozpoczęciem drukowania)");
		 errInfo.put("38", "Błąd nazwy");
		 errInfo.put("39", "Błąd oznaczenia PTU");
		 errInfo.put("40", "Brak nagłówka w pamięci RAM. Tryb fiskalny zablokowany");
		 errInfo.put("41", "Błąd napisu <numer_kasy> (za długi lub zawierający błędne znaki)");
		 errInfo.put("42", "Błąd napisu <numer_kasjera>");
		 errInfo.put("43", "Błąd napisu <numer_par>");
		 errInfo.put("44", "Błąd napisu <kontrahent>");
		 errInfo.put("45", "Błąd napisu <terminal>");
		 errInfo.put("46", "Błąd napisu <nazwa_karty>");
		 errInfo.put("47", "Błąd napisu <numer_karty>");
		 errInfo.put("48", "Błąd napisu <data_m>");
		 errInfo.put("49", "Błąd napisu <data_r>");
		 errInfo.put("50", "Błąd napisu <kod_autoryz>");
		 errInfo.put("51", "Błąd wartości <kwota>");
		 errInfo.put("82", "Przekroczona liczba programowania kodów autoryzacyjnych przez RS. Niedozwolony rozkaz w bieżącym stanie urządzenia, Minął czas pracy kasy, sprzedaż zablokowana");
		 errInfo.put("83", "Zła wartość kaucji przesłanej w $z");
		 errInfo.put("84", "Przekroczona liczba wysłanych napisów na wyświetlacz. Przekroczony limit wystawionych faktur VAT");
		 errInfo.put("85", "Nie zaprogramowano stawek VAT");
		 errInfo.put("90", "Operacja tylko z kaucjami,  nie można wysłać towarów");
		 errInfo.put("91", "Była wysłana forma płatności, nie można wysłać towarów. Błąd w zakończeniu transakcji związany z formami płatności");
		 errInfo.put("92", "Przepełnienie bazy towarowej");
		 errInfo.put("93", "Błąd anulowania formy płatności");
		 errInfo.put("94", "Przekroczenie maksymalnej kwoty sprzedaży");
		 errInfo.put("95", "Próba ponownego rozpoczęcia transakcji (drukarka w trybie transakcji)");
		 errInfo.put("96", "Przekroczony limit czasu na wydruk paragonu (20 minut)");
		 errInfo.put("97", "Blokada sprzedaży z powodu słabego akumulatora");
		 errInfo.put("98", "Blokada sprzedaży z powodu założonej zwory serwisowej");
		 errInfo.put("99", "Niedozwolony rozkaz w trakcie wystawiania faktury lub rozkaz związany z fakturą w trybie paragonu.");
		 errInfo.put("110", "Brak miejsca w pamięci podręcznej kopii elektronicznej");
		 errInfo.put("111", "Dane z pamięci podręcznej kopii nieprzeniesione na nośnik");
		 errInfo.put("112", "Drukarka nie jest gotowa, spróbuj ponownie");
		 errInfo.put("113", "Waluta ewidencyjna była już zmieniona po ostatnim raporcie dobowym, Blokada sprzedaży z powodu nieudanej próby automatycznej zmiany waluty");		 
		 errInfo.put("150", "Usługa o podanym identyfikatorze nie jest uruchomiona");
		 // 255 is the highest key, but nothing checks the range, so any string may be passed to
		 // getInfoErr.
		 errInfo.put("255", "Nierozpoznana komenda");
	}

	/**
	 * Looks the code up and puts it before the message with one space between them, e.g. "3" gives
	 * "3 " followed by the text stored for 3, while an unmapped "10" gives "10 Err". A null errNo
	 * gives "null Err", because HashMap accepts a null key and string concatenation prints null.
	 */
	public  String getInfoErr(String errNo){
		String info;
		info = errInfo.get(errNo);

		// The length check only matters if the map is changed, since every value put in the
		// constructor is non-empty.
		if (info == null || info.length()<1) info = "Err";
		// The result always starts with the code exactly as passed, so callers can log it without
		// adding the code themselves.
		return errNo+" "+info;
	}
	 
	 
}

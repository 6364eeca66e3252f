/*
 * Supplies Czech text for the same keys as the English base bundle. The _cs suffix lets
 * ResourceBundle.getBundle select this class for a Czech locale, and its parent is then the base
 * bundle, so a key missing here is answered in English rather than failing. getContents exposes
 * the static table to ListResourceBundle, which loads it into a map on first lookup. Every key in
 * the base table has a row here, and each message keeps the same placeholder indices as its
 * English counterpart, so callers can pass identical arguments.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * For a locale such as cs_CZ, the lookup tries a cs_CZ class first, then this one, then the base
 * class. Country-specific Czech text would therefore go in a further class rather than here.
 */
public class NSSClientStrings_cs extends ListResourceBundle {

	/**
	 * Rows are matched to the English table by key alone, so the Czech wording can move a
	 * placeholder anywhere in the sentence, as in {0} klienta, as long as the index stays the
	 * same. No Czech message contains an apostrophe; one added would need doubling for
	 * MessageFormat, like the English server''s. A key left out of this table is not an error,
	 * since the parent English bundle answers it. A key spelled differently from the English one,
	 * however, is never requested and leaves the English text in use.
	 */
	static private final Object contents[][] = {
		{"protocolTypeUnknown", "Protokol souboru"},
		{"protocolTypeCIMOM", "CIMOM"},
		{"protocolTypeCIFS", "CIFS"},
		{"protocolTypeNJCL", "NCP"},
		{"nssClientError.30500", "Vyskytla se chyba {0}: prostor názvů není nastaven."},
		{"nssClientError.30501", "Vyskytla se chyba {0}: nelze otevřít daný soubor."},
		{"nssClientError.30502", "Vyskytla se chyba {0}: nelze otevřít řídicí souboru NSS."},
		{"nssClientError.30503", "Vyskytla se chyba {0}: nelze otevřít řídicí soubor eDirectory."},
		{"nssClientError.30504", "Vyskytla se chyba {0}: daný soubor je neplatný pro použití."},
		{"nssClientError.30505", "Vyskytla se chyba {0}: daný kontext je neplatný."},
		{"nssClientError.30506", "Vyskytla se chyba {0}: nelze otevřít daný soubor."},
		{"nssClientError.30507", "Vyskytla se chyba {0}: nelze zavřít daný soubor."},
		{"nssClientError.30508", "Vyskytla se chyba {0}: nelze přečíst daný soubor."},
		{"nssClientError.30509", "Vyskytla se chyba {0}: nelze zapsat do daného souboru."},
		{"nssClientError.30510", "Vyskytla se chyba {0}: daná cesta správy nelze nalézt."},
		{"nssClientError.30511", "Vyskytla se chyba {0}: nelze přistoupit k danému souboru správy."},
		{"nssClientError.30512", "Vyskytla se chyba {0}: soubor správy nelze zavřít."},
		{"nssClientError.30513", "Vyskytla se chyba {0}: nelze přistoupit k danému serveru RMI."},
		{"nssClientError.30514", "Vyskytla se chyba {0}: nelze získat daný název stromu eDirectory."},
		{"nssClientError.30515", "Vyskytla se chyba {0}: uzavření relace selhalo."},
		{"nssClientError.30516", "Vyskytla se chyba {0}: nelze otevřít verzi souboru NSS na zvoleném serveru. Software NSS nemusí být nyní na serveru spuštěn."},
		{"nssClientError.30517", "Vyskytla se chyba {0}: tento iManager plug-in je platný pro systém Netware 6.5 a pozdější.  Zvolený server nesplňuje požadavky. Pro správu tohoto serveru použijte, prosím, buď NSSMU na bázi konzole, nebo nástroj Novell Remote Manager na bázi prohlížeče."},
		{"nssClientError.30518", "Vyskytla se chyba {0}: v souboru správy nelze hledat."},
		{"nssClientError.30519", "Vyskytla se chyba {0}: nelze získat pozici v souboru správy."}, 
		{"nssClientError.30520", "Vyskytla se chyba {0}: neplatný soubor správy."},
		{"nssClientError.30521", "Vyskytla se chyba {0}: daný název serveru je neplatný."},
		{"nssClientError.30522", "Vyskytla se chyba {0}: typ provozu serveru chyběl v souboru verze."},
		{"nssClientError.30523", "Vyskytla se chyba {0}: typ provozu serveru je neplatný k souboru verze."},
		{"nssClientError.30524", "Vyskytla se chyba {0}: soubor, který se snažíte otevřít je již otevřen na jiném místě."},
		{"nssClientError.30525", "Vyskytla se chyba {0}: nelze kódovat text do utf8."},
		{"nssClientError.30526", "Došlo k chybě {0}: neplatný název svazku."},
		{"nssClientError.30527", "Došlo k chybě {0}: nelze otevřít uživatelský soubor NSS."},
		{"nssClientError.30528", "Došlo k chybě {0}: chybí daný název serveru."},
		{"nssClientError.30529", "Došlo k chybě {0}: nelze otevřít soubor files.cmd NSS."},
		{"nssClientError.30530", "Vyskytla se chyba {0}: soubor správy ARK nelze otevřít."},
		{"nssClientError.30550", "Vyskytla se chyba {0}: nelze otevřít verzi souboru NCS na vybraném clusteru. Software clusteru nemusí být nyní na serveru spuštěn."},
		{"nssClientError.30551", "Vyskytla se chyba {0}: tento iManager plug-in je platný pro systém Netware 6.5 SP1 a pozdější.  Zvolený server nesplňuje požadavky. Pro správu tohoto serveru použijte, prosím, buď Console One nebo nástroj Novell Remote Manager na bázi prohlížeče."},
		{"nssClientError.30552", "Vyskytla se chyba {0}: nelze otevřít soubor NCS config."},
		{"nssClientError.30553", "Vyskytla se chyba {0}: nelze otevřít řídicí soubor NCS."},
		{"nssClientError.30554", "Vyskytla se chyba {0}: nelze otevřít soubor zprávy NCS."},
		{"nssClientError.30555", "Vyskytla se chyba {0}: nelze otevřít řídicí soubor NCS."},
		{"nssClientError.30556", "Vyskytla se chyba {0}: nelze otevřít verzi souboru BCC na vybraném clusteru."},
		{"nssClientError.30557", "Vyskytla se chyba {0}: tento iManager plug-in je platný pro systém Netware 6.5 SP1 a pozdější.  Zvolený server nesplňuje požadavky. Pro správu tohoto serveru použijte, prosím, buď Console One nebo nástroj Novell Remote Manager na bázi prohlížeče."},
		{"nssClientError.30558", "Vyskytla se chyba {0}: nelze otevřít soubor BCC config."},
		{"nssClientError.30559", "Vyskytla se chyba {0}: nelze otevřít řídicí soubor BCC."},
		{"nssClientError.30600", "Uživatel je neplatný, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30601", "Pověření jsou neplatná, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30602", "Tento uživatel nemá správná pověření pro ověření {0} klienta."},
		{"nssClientError.30603", "Kvůli chybě nelze ověřit {0} klienta."},
		{"nssClientError.30604", "Funkce čtení {0} nevrátila platnou informaci."},
		{"nssClientError.30605", "Vyskytla se chyba {0}: nelze nastavit informace o ověření"},
		{"nssClientError.30650", "Nelze získat relaci objektu AuthenticationBroker, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30651", "Nelze získat objekt AuthenticationBroker, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30652", "Z aplikace iManager nelze získat kořenový objekt ObjectEntry, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30653", "Z aplikace iManager nelze získat prostor názvů eDirectory, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30654", "Z aplikace iManager nelze získat objekt ObjectEntry serveru, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30655", "Vyskytla se chyba {0}: neplatný typ položky objektu."},
		{"nssClientError.30656", "Neplatná nebo chybějící adresa IP z aplikace iManager, proto nelze provést ověření pro klienta {0}."},
		{"nssClientError.30657", "Nelze získat ObjectEntry uživatele od správce iManager, proto nemůžeme ověřit {0} klienta."},
		{"nssClientError.30658", "Nelze získat ObjectEntry strom od správce iManager, proto nemůžeme ověřit {0} klienta."},
		{"nssClientError.30659", "Z modulu iManager nelze získat položku objektu svazku, takže nelze ověřit klienta {0}."},
		{"nssClientError.30675", "Tuto operaci nelze dokončit: Připojení je nezabezpečené. Ujistěte se, že CIMOM běží na serveru, který chcete spravovat, a poté akci opakujte."},
		{"nssClientError.30400", "Vyskytla se chyba {0}: protokol CIFS není momentálně zapnut. Protokoly CIFS a AFP mohou být zapnuty na stránce vlastností CIFS/AFP."},
		{"nssClientError.unknownError", "Chyba neznámého {0} klienta s chybovým kódem: {1}."},
	};
	
	/**
	 * Called by ListResourceBundle on the first query of this Czech bundle. Keys listed here take
	 * precedence over the same keys in the parent, and getKeys on the bundle reports the union of
	 * both tables.
	 */
	@Override
	public Object[][] getContents() {
		// Returns this class's own static array, not a copy. The Czech and English tables stay
		// independent arrays, so changing one never affects lookups in the other.
		return contents;
	}
}

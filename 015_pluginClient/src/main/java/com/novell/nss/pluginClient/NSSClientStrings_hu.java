/*
 * Supplies the Hungarian texts for the plug-in client's protocol names and numbered error messages
 * as a ListResourceBundle, so ResourceBundle.getBundle can pick this class for a Hungarian locale
 * under the base name com.novell.nss.pluginClient.NSSClientStrings. The static contents table is
 * the only state, and getContents hands it to ListResourceBundle. ListResourceBundle reads the
 * table on the first lookup and answers later getString or getObject calls from its own map. A key
 * missing here is looked up in the parent bundle, if one exists. Every key string must therefore
 * match the one used by the caller and by the other language variants character for character.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * ResourceBundle finds this class only through its name, the base name plus the _hu suffix, so
 * renaming it sends Hungarian lookups straight to the parent bundle. For example, a request for
 * locale hu_HU tries NSSClientStrings_hu_HU first, finds no such bundle among these classes, and
 * then uses this one. Each row of the table below is a two-element pair of key and text.
 * ListResourceBundle throws NullPointerException when it loads the table if any key or value is
 * null, so no row may leave a slot empty. The four protocolType keys give display names, and
 * protocolTypeNJCL shows as NCP. Each nssClientError key carries a numeric code: the groups start
 * at 30500, 30550, 30600, 30650 and 30400, and 30675 stands alone. In most error texts {0} is
 * filled in by the caller. The 3060x and 3065x texts place it as the client being authenticated
 * to, while 30675 takes no argument at all. nssClientError.unknownError is the only text here with
 * a second slot, {1}, which is shown as the error code.
 */
public class NSSClientStrings_hu extends ListResourceBundle {

    // translatable
    private static final Object[][] contents = {
            {"protocolTypeUnknown", "Fájlprotokoll"},
            {"protocolTypeCIMOM", "CIMOM"},
            {"protocolTypeCIFS", "CIFS"},
            {"protocolTypeNJCL", "NCP"},
            {"nssClientError.30500", "{0} hiba történt: a névtér nincs beállítva."},
            {"nssClientError.30501", "{0} hiba történt: nem lehet megnyitni az adott fájlt."},
            {"nssClientError.30502", "{0} hiba történt: nem lehet megnyitni az NSS kezelési fájlját."},
            {"nssClientError.30503", "{0} hiba történt: nem lehet megnyitni az eDirectory kezelési fájlját."},
            {"nssClientError.30504", "{0} hiba történt: a megadott fájl nem használható."},
            {"nssClientError.30505", "{0} hiba történt: a megadott környezet érvénytelen."},
            {"nssClientError.30506", "{0} hiba történt: nem lehet megnyitni az adott fájlt."},
            {"nssClientError.30507", "{0} hiba történt: nem lehet bezárni a megadott fájlt."},
            {"nssClientError.30508", "{0} hiba történt: nem lehet olvasni a megadott fájlt."},
            {"nssClientError.30509", "{0} hiba történt: nem lehet írni a megadott fájlba."},
            {"nssClientError.30510", "{0} hiba történt: nem található a megadott kezelési útvonal."},
            {"nssClientError.30511", "{0} hiba történt: nem sikerült hozzáférni a megadott kezelési fájlhoz."},
            {"nssClientError.30512", "{0} hiba történt: nem sikerült bezárni a kezelési fájlt."},
            {"nssClientError.30513", "{0} hiba történt: nem sikerült elérni a megadott RMI kiszolgálót."},
            {"nssClientError.30514", "{0} hiba történt: nem sikerült beolvasni a megadott eDirectory fa nevét."},
            {"nssClientError.30515", "{0} hiba történt: nem sikerült bezárni a munkamenetet."},
            {"nssClientError.30516", "{0} hiba történt: nem sikerült megnyitni a kiválasztott kiszolgálón az NSS verziófájlját. Lehet, hogy jelenleg nem fut ezen a kiszolgálón az NSS szoftver."},
            {"nssClientError.30517", "{0} hiba történt: ez az iManager beépülő modul csak a NetWare 6.5-ös és újabb verziója esetén érvényes. A kijelölt kiszolgáló nem felel meg ennek a követelménynek. A kiszolgáló kezelésére vagy a konzol alapú NSSMU, vagy a böngészős Novell Remote Manager használható."},
            {"nssClientError.30518", "{0} hiba történt: nem sikerült a kívánt helyre pozícionálni a kezelési fájlban."},
            {"nssClientError.30519", "{0} hiba történt: nem sikerült beolvasni egy pozíciót a kezelési fájlból."},
            {"nssClientError.30520", "{0} hiba történt: érvénytelen kezelési fájl."},
            {"nssClientError.30521", "{0} hiba történt: érvénytelen a megadott kiszolgálónév."},
            {"nssClientError.30522", "{0} hiba történt: hiányzott a verziófájlból a kiszolgáló működési típusa."},
            {"nssClientError.30523", "{0} hiba történt: érvénytelen a kiszolgálónak a verziófájlból beolvasott működési típusa."},
            {"nssClientError.30524", "{0} hiba történt: a megnyitni próbált fájlt már máshol megnyitották."},
            {"nssClientError.30525", "{0} hiba történt: nem sikerült utf8 kódolással kódolni a szöveget."},
            {"nssClientError.30526", "{0} hiba történt: érvénytelen kötetnév."},
            {"nssClientError.30527", "{0} hiba történt: nem sikerült megnyitni az NSS felhasználói fájlt."},
            {"nssClientError.30528", "{0} hiba történt: hiányzik a megadott kiszolgálónév."},
            {"nssClientError.30529", "{0} hiba történt: nem sikerült megnyitni az NSS files.cmd fájlját."},
            {"nssClientError.30530", "{0} hiba történt: nem sikerült megnyitni az ARK kezelési fájlt."},
            {"nssClientError.30550", "{0} hiba történt: nem lehet megnyitni az NCS verziófájlját a kijelölt fürtben. Lehet, hogy a kiszolgálón nem fut a fürtkezelő szoftver."},
            {"nssClientError.30551", "{0} hiba történt: ez az iManager beépülő modul csak NetWare 6.5 SP1 és újabb rendszerrel használható. A kiválasztott kiszolgáló nem felel meg ennek a követelménynek. A kiszolgáló kezelésére vagy a Console One, vagy a böngészős Novell Remote Manager használható."},
            {"nssClientError.30552", "{0} hiba történt: nem lehet megnyitni az NCS konfigurációs fájlját."},
            {"nssClientError.30553", "{0} hiba történt: nem lehet megnyitni az NCS kezelési fájlját."},
            {"nssClientError.30554", "{0} hiba történt: nem lehet megnyitni az NCS jelentésfájlját."},
            {"nssClientError.30555", "{0} hiba történt: nem lehet megnyitni az NCS kezelési fájlját."},
            {"nssClientError.30556", "{0} hiba történt: nem lehet megnyitni a BCC verziófájlját a kijelölt fürtben."},
            {"nssClientError.30557", "{0} hiba történt: ez az iManager beépülő modul a NetWare 6.5 SP1 és újabb verziójával érvényes. A kijelölt kiszolgáló nem felel meg ennek a követelménynek. A kiszolgáló kezelésére vagy a Console One, vagy a böngészős Novell Remote Manager használható."},
            {"nssClientError.30558", "{0} hiba történt: nem lehet megnyitni a BCC konfigurációs fájlját."},
            {"nssClientError.30559", "{0} hiba történt: nem lehet megnyitni a BCC kezelési fájlját."},

            {"nssClientError.30600", "A felhasználó érvénytelen, ezért nem lehet hitelesíteni a(z) {0} ügyfélen."},
            {"nssClientError.30601", "A hitelesítő adatok érvénytelenek, ezért nem lehetséges a hitelesítés a(z) {0} ügyfélen."},
            {"nssClientError.30602", "A felhasználó nem rendelkezik megfelelő hitelesítő adatokkal, ezért nem hitelesíthető a(z) {0} ügyfélen."},
            {"nssClientError.30603", "Nem sikerült a hitelesítés a(z) {0} ügyfélen, mert hiba történt."},
            {"nssClientError.30604", "A(z) {0} olvasása nem adott vissza érvényes adatot."},
            {"nssClientError.30605", "{0} hiba történt: nem sikerült beállítani a hitelesítési adatokat"},

            {"nssClientError.30650", "Nem sikerült lekérni a munkamenet AuthenticationBroker objektumát, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30651", "Nem sikerült lekérni az AuthenticationBroker objektumot, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30652", "Nem sikerült lekérni a legfelső szintű ObjectEntry adatot az iManager eszköztől, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30653", "Nem sikerült lekérni az eDirectory névterét az iManager eszköztől, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30654", "Nem sikerült lekérni a kiszolgálói ObjectEntry adatot az iManager eszköztől, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30655", "{0} hiba történt: érvénytelen az objektumbejegyzés típusa."},
            {"nssClientError.30656", "Az iManager érvénytelen vagy hiányzó IP-címet adott meg, ezért nem sikerült a hitelesítés a(z) {0} ügyfélen."},
            {"nssClientError.30657", "Nem sikerült lekérni a felhasználói ObjectEntry adatot az iManager eszköztől, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30658", "Nem sikerült lekérni a fa ObjectEntry adatát az iManager eszköztől, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},
            {"nssClientError.30659", "Nem sikerült lekérni a kötet ObjectEntry adatát az iManager eszköztől, ezért nem hajtható végre a hitelesítés a következő ügyfélen: {0}."},

            {"nssClientError.30675", "A műveletet nem lehet végrehajtani. A kapcsolat nem biztonságos. Ellenőrizze, hogy a kezelni kívánt kiszolgálón fut-e a CIMOM, majd próbálja meg újra."},

            {"nssClientError.30400", "{0} hiba történt: a CIFS jelenleg nincs engedélyezve. A CIFS és az AFP protokoll a CIFS/AFP protokoll tulajdonságai lapon engedélyezhető."},
            {"nssClientError.unknownError", "Ismeretlen hiba a(z) {0} ügyfélnél. Hibakód: {1}."},
    };

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // The static array itself is returned on every call, not a copy. ListResourceBundle copies
        // the pairs into its own map once, on the first lookup, so a change made to this array
        // after that first lookup would not show up in any later lookup.
        return contents;
    }

}

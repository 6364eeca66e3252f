/*
 * Supplies German display text for the plugin client as a locale-specific ListResourceBundle,
 * which ResourceBundle.getBundle picks by the _de suffix when the requested locale's language is
 * German. getContents hands the static key/value table to ListResourceBundle, which turns it into
 * a lookup map the first time a key is requested. Keys are either protocol labels, prefixed
 * protocolType, or error patterns, prefixed nssClientError. and followed by a numeric code or by
 * unknownError. The patterns carry numbered placeholders such as {0} and {1} in
 * java.text.MessageFormat syntax.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * Holds the same keys in the same order as NSSClientStrings_en, so a lookup that succeeds in
 * English also succeeds here. A key missing from this bundle is looked up in any parent bundle
 * that ResourceBundle has attached; if none supplies it, getString throws
 * MissingResourceException, so a new error code needs an entry in both bundles. The class has to
 * stay public with a public no-argument constructor, here the implicit one, because ResourceBundle
 * creates the instance reflectively from the bundle name plus locale suffix.
 */
public class NSSClientStrings_de extends ListResourceBundle {
    /**
     * Overrides the getContents method. Contains text resources for this plugin
     *
     * @return the String array of messages
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
        // once to fill its internal map, and every later getString or getObject call is answered
        // from that map. Each inner array must be exactly a key String followed by its value, and
        // a null key or null value makes that load throw NullPointerException. Where a key appears
        // twice, the later row replaces the earlier one in the map. Apart from that, row order has
        // no effect on lookups, which is why 30400 can follow 30675.
        return contents;
    }

    /**
     * Each row pairs a lookup key with a German pattern. The four protocolType rows are plain
     * labels without placeholders. In most nssClientError rows, {0} is the slot for the first
     * format argument and stands before the word Fehler or inside a phrase naming the client.
     * 30675 has no slot at all. unknownError adds {1}, which its text places after the word
     * Fehlercode. Under MessageFormat, a single quote starts literal text and is not printed, so a
     * literal apostrophe has to be written as two. Some codes share identical text: 30501 and
     * 30506 do, and so do 30551 and 30557.
     */
    private static final Object[][] contents =
            {
                    {"protocolTypeUnknown", "Dateiprotokoll"},
                    {"protocolTypeCIMOM", "CIMOM"},
                    {"protocolTypeCIFS", "CIFS"},
                    {"protocolTypeNJCL", "NCP"},
                    {"nssClientError.30500", "{0} Fehler: Der Namespace ist nicht eingerichtet."},
                    {"nssClientError.30501", "{0}-Fehler aufgetreten: Angegebene Datei kann nicht geöffnet werden."},
                    {"nssClientError.30502", "{0}-Fehler aufgetreten: NSS-Verwaltungsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30503", "{0}-Fehler aufgetreten: eDirectory-Verwaltungsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30504", "{0}-Fehler aufgetreten: Angegebene Datei ist ungültig und kann nicht verwendet werden."},
                    {"nssClientError.30505", "{0} Fehler: Der angegebene Kontext ist ungültig."},
                    {"nssClientError.30506", "{0}-Fehler aufgetreten: Angegebene Datei kann nicht geöffnet werden."},
                    {"nssClientError.30507", "{0}-Fehler aufgetreten: Angegebene Datei kann nicht geschlossen werden."},
                    {"nssClientError.30508", "{0}-Fehler aufgetreten: Angegebene Datei kann nicht gelesen werden."},
                    {"nssClientError.30509", "{0}-Fehler aufgetreten: In die angegebene Datei kann nicht geschrieben werden."},
                    {"nssClientError.30510", "{0} Fehler: Der angegebene Verwaltungspfad konnte nicht gefunden werden."},
                    {"nssClientError.30511", "{0} Fehler: Auf die angegebene Verwaltungsdatei konnte nicht zugegriffen werden."},
                    {"nssClientError.30512", "{0} Fehler: Die Verwaltungsdatei konnte nicht geschlossen werden."},
                    {"nssClientError.30513", "{0} Fehler: Auf den angegebenen RMI-Server konnte nicht zugegriffen werden."},
                    {"nssClientError.30514", "{0} Fehler: Der angegebene eDirectory-Baumname konnte nicht abgerufen werden."},
                    {"nssClientError.30515", "{0} Fehler: Die Sitzung konnte nicht geschlossen werden."},
                    {"nssClientError.30516", "{0}-Fehler aufgetreten: NSS-Versionsdatei kann nicht auf dem ausgewählten Server geöffnet werden. Die NSS-Software wird möglicherweise zurzeit nicht auf diesem Server ausgeführt."},
                    {"nssClientError.30517", "{0} Fehler: Dieses iManager-Plugin ist für Netware 6.5 und höher gültig. Der ausgewählte Server erfüllt diese Voraussetzung nicht. Um diesen Server zu verwalten, verwenden Sie entweder NSSMU (konsolenbasiert) oder Novell Remote Manager (browserbasiert)."},
                    {"nssClientError.30518", "{0} Fehler: Suche in der Verwaltungsdatei nicht möglich."},
                    {"nssClientError.30519", "{0} Fehler: In der Verwaltungsdatei konnte eine Position nicht aufgerufen werden."},
                    {"nssClientError.30520", "{0} Fehler: Ungültige Verwaltungsdatei."},
                    {"nssClientError.30521", "{0} Fehler: Der angegebene Servername ist ungültig."},
                    {"nssClientError.30522", "{0} Fehler: Betriebstyp des Servers fehlt in der Versionsdatei."},
                    {"nssClientError.30523", "{0} Fehler: Der in der Versionsdatei angegebene Betriebstyp des Servers ist ungültig."},
                    {"nssClientError.30524", "{0} Fehler: Die Datei, die geöffnet werden soll, wurde bereits anderswo geöffnet."},
                    {"nssClientError.30525", "{0} Fehler: Text kann nicht in UTF8 kodiert werden."},
                    {"nssClientError.30526", "{0}-Fehler: Ungültiger Volume-Name."},
                    {"nssClientError.30527", "{0}-Fehler: NSS-Benutzerdatei kann nicht geöffnet werden."},
                    {"nssClientError.30528", "{0}-Fehler: Der angegebene Servername fehlt."},
                    {"nssClientError.30529", "{0} Fehler aufgetreten: Die NSS-Datei files.cmd kann nicht geöffnet werden."},
                    {"nssClientError.30530", "{0} Fehler: ARK-Verwaltungsdatei konnte nicht geöffnet werden."},
                    {"nssClientError.30550", "{0}-Fehler aufgetreten: NCS-Versionsdatei kann nicht im ausgewählten Cluster geöffnet werden. Die Clustersoftware wird möglicherweise zurzeit nicht auf diesem Server ausgeführt."},
                    {"nssClientError.30551", "{0} Fehler: Dieses iManager-Plugin ist für Netware 6.5 SP1 oder höher gültig. Der ausgewählte Server erfüllt diese Voraussetzung nicht. Verwalten Sie diesen Server mit Console One oder dem browserbasierten Novell Remote Manager."},
                    {"nssClientError.30552", "{0}-Fehler aufgetreten: NCS-Konfigurationsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30553", "{0}-Fehler aufgetreten: NCS-Verwaltungsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30554", "{0}-Fehler aufgetreten: NCS-Berichtdatei kann nicht geöffnet werden."},
                    {"nssClientError.30555", "{0}-Fehler aufgetreten: NCS-Verwaltungsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30556", "{0}-Fehler aufgetreten: BCC-Versionsdatei im ausgewählten Cluster kann nicht geöffnet werden."},
                    {"nssClientError.30557", "{0} Fehler: Dieses iManager-Plugin ist für Netware 6.5 SP1 oder höher gültig. Der ausgewählte Server erfüllt diese Voraussetzung nicht. Verwalten Sie diesen Server mit Console One oder dem browserbasierten Novell Remote Manager."},
                    {"nssClientError.30558", "{0}-Fehler aufgetreten: BCC-Konfigurationsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30559", "{0}-Fehler aufgetreten: BCC-Verwaltungsdatei kann nicht geöffnet werden."},
                    {"nssClientError.30600", "Der Benutzer ist ungültig. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30601", "Der Berechtigungsnachweis ist ungültig. Daher ist keine Authentifizierung für den {0}-Client möglich."},
                    {"nssClientError.30602", "Der Benutzer verfügt nicht über die erforderlichen Berechtigungsnachweise für die Authentifizierung beim {0}-Client."},
                    {"nssClientError.30603", "Authentifizierung beim {0}-Client aufgrund eines Fehlers nicht möglich."},
                    {"nssClientError.30604", "Der {0}-Lesevorgang hat keine gültigen Informationen zurückgegeben."},
                    {"nssClientError.30605", "{0} Fehler: Einrichten der Beglaubigungsinformationen nicht möglich."},
                    {"nssClientError.30650", "Das AuthenticationBroker-Objekt für die Sitzung konnte nicht abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30651", "Das AuthenticationBroker-Objekt konnte nicht abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30652", "Stamm-ObjectEntry konnte nicht von iManager abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30653", "Der eDirectory-Namespace konnte nicht von iManager abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30654", "Server-ObjectEntry konnte nicht von iManager abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30655", "{0} Fehler: Ungültiger Objekteintragstyp."},
                    {"nssClientError.30656", "Ungültige oder fehlende IP-Adresse von iManager. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30657", "Benutzer-ObjectEntry konnte nicht von iManager abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30658", "Baum-ObjectEntry konnte nicht von iManager abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30659", "Volume-ObjectEntry konnte nicht von iManager abgerufen werden. Daher ist keine Authentifizierung beim {0}-Client möglich."},
                    {"nssClientError.30675", "Diese Aktion kann nicht abgeschlossen werden: Die Verbindung ist nicht sicher. Stellen Sie sicher, dass CIMOM auf dem Server ausgeführt wird, den Sie verwalten möchten, und versuchen Sie es dann erneut"},
                    {"nssClientError.30400", "{0} Fehler: CIFS ist zurzeit nicht aktiviert. CIFS- und AFP-Protokolle können auf der Seite 'CIFS-/AFP-Eigenschaften' aktiviert werden."},
                    {"nssClientError.unknownError", "Unbekannter {0}-Client-Fehler mit Fehlercode: {1}."},
            };
}

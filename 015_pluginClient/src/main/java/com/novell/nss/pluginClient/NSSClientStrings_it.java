/*
 * Supplies the Italian texts for the same protocol-name and nssClientError keys as a
 * ListResourceBundle, so ResourceBundle.getBundle can pick this class for an Italian locale under
 * the base name com.novell.nss.pluginClient.NSSClientStrings. The contents table is fixed at class
 * load, and getContents passes it to ListResourceBundle, which builds its key-to-text map from it
 * on the first lookup. A key that is absent here is looked up in the parent bundle, if any. Adding
 * a message therefore means adding the same key to each language variant that should show it, or
 * users of that locale see the parent's text.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * Only the _it suffix ties this class to Italian. For locale it_IT, lookup tries
 * NSSClientStrings_it_IT, then this class, then the base name. Keys must be unique within the
 * table, because ListResourceBundle puts the pairs into a map and a repeated key would silently
 * keep only one of its texts. Different keys may still share a text: 30501 and 30506 read the same
 * here, as do 30553 and 30555. Changing one of them does not change the other. The {0} and {1}
 * markers are placeholders that a formatter fills at display time. They must stay in each
 * translated text, or the value the caller passes is lost from the message. Only
 * nssClientError.unknownError uses {1}, shown as the error code, and 30675 uses no placeholder.
 */
public class NSSClientStrings_it extends ListResourceBundle {

    // translatable
    private static final Object[][] contents = {
            {"protocolTypeUnknown", "Protocollo di file"},
            {"protocolTypeCIMOM", "CIMOM"},
            {"protocolTypeCIFS", "CIFS"},
            {"protocolTypeNJCL", "NCP"},
            {"nssClientError.30500", "Errore {0}: spazio dei nomi non configurato."},
            {"nssClientError.30501", "Si è verificato un errore {0}: impossibile aprire il file."},
            {"nssClientError.30502", "Si è verificato un errore {0}: impossibile aprire il file di gestione NSS."},
            {"nssClientError.30503", "Si è verificato un errore {0}: impossibile aprire il file di gestione eDirectory."},
            {"nssClientError.30504", "Si è verificato un errore {0}: file non valido."},
            {"nssClientError.30505", "Errore {0}: contesto non valido."},
            {"nssClientError.30506", "Si è verificato un errore {0}: impossibile aprire il file."},
            {"nssClientError.30507", "Si è verificato un errore {0}: impossibile chiudere il file."},
            {"nssClientError.30508", "Si è verificato un errore {0}: impossibile leggere il file."},
            {"nssClientError.30509", "Si è verificato un errore {0}: impossibile scrivere sul file."},
            {"nssClientError.30510", "Errore {0}: impossibile trovare il percorso di gestione."},
            {"nssClientError.30511", "Errore {0}: impossibile accedere al file di gestione."},
            {"nssClientError.30512", "Errore {0}: impossibile chiudere il file di gestione."},
            {"nssClientError.30513", "Errore {0}: impossibile accedere al server RMI."},
            {"nssClientError.30514", "Errore {0}: impossibile recuperare il nome dell'albero eDirectory."},
            {"nssClientError.30515", "Errore {0}: impossibile chiudere la sessione."},
            {"nssClientError.30516", "Si è verificato un errore {0}: impossibile aprire il file della versione NSS sul server selezionato. Il software NSS potrebbe non essere attualmente in esecuzione sul server."},
            {"nssClientError.30517", "Errore {0}: il plug-in iManager non è valido per Netware 6.5 e versioni successive. Il server selezionato non soddisfa tale requisito. Per la gestione del server, utilizzare l'utility NSSMU basata su console o Novell Remote Manager basata su browser."},
            {"nssClientError.30518", "Errore {0}: impossibile eseguire la ricerca del file di gestione."},
            {"nssClientError.30519", "Errore {0}: impossibile recuperare una posizione nel file di gestione."},
            {"nssClientError.30520", "Errore {0}: file di gestione non valido."},
            {"nssClientError.30521", "Errore {0}: nome server non valido."},
            {"nssClientError.30522", "Errore {0}: tipo di funzionamento del server mancante nel file della versione."},
            {"nssClientError.30523", "Errore {0}: tipo di funzionamento del server non valido nel file della versione."},
            {"nssClientError.30524", "Errore {0}: il file che si sta tentando di aprire è già stato aperto in un'altra posizione."},
            {"nssClientError.30525", "Errore {0}: impossibile codificare il testo in UTF-8."},
            {"nssClientError.30526", "Errore {0}: nome del volume non valido."},
            {"nssClientError.30527", "Errore {0}: impossibile aprire il file utente NSS."},
            {"nssClientError.30528", "Errore {0}: nome server mancante."},
            {"nssClientError.30529", "Errore {0}: impossibile aprire il file files.cmd di NSS."},
            {"nssClientError.30530", "Errore {0}: impossibile aprire il file di gestione ARK."},
            {"nssClientError.30550", "Si è verificato un errore {0}: impossibile aprire il file della versione NCS sul cluster selezionato. Il software di gestione in cluster potrebbe non essere attualmente in esecuzione sul server."},
            {"nssClientError.30551", "Errore {0}: il plug-in iManager è valido per Netware 6.5 SP1 e versioni successive. Il server selezionato non soddisfa tale requisito. Per la gestione del server, utilizzare l'utility Console One o Novell Remote Manager basata su browser."},
            {"nssClientError.30552", "Si è verificato un errore {0}: impossibile aprire il file di configurazione NCS."},
            {"nssClientError.30553", "Si è verificato un errore {0}: impossibile aprire il file di gestione NCS."},
            {"nssClientError.30554", "Si è verificato un errore {0}: impossibile aprire il file dei rapporti NCS."},
            {"nssClientError.30555", "Si è verificato un errore {0}: impossibile aprire il file di gestione NCS."},
            {"nssClientError.30556", "Si è verificato un errore {0}: impossibile aprire il file della versione BCC sul cluster selezionato."},
            {"nssClientError.30557", "Errore {0}: il plug-in iManager è valido per Netware 6.5 SP1 e versioni successive. Il server selezionato non soddisfa tale requisito. Per la gestione del server, utilizzare l'utility Console One o Novell Remote Manager basata su browser."},
            {"nssClientError.30558", "Si è verificato un errore {0}: impossibile aprire il file di configurazione BCC."},
            {"nssClientError.30559", "Si è verificato un errore {0}: impossibile aprire il file di gestione BCC."},
            {"nssClientError.30600", "Utente non valido, impossibile autenticarsi al client {0}."},
            {"nssClientError.30601", "Credenziali non valide, impossibile autenticarsi al client {0}."},
            {"nssClientError.30602", "Questo utente non dispone delle credenziali corrette per autenticarsi al client {0}."},
            {"nssClientError.30603", "Impossibile autenticarsi al client {0} a causa di un errore."},
            {"nssClientError.30604", "La lettura di {0} non ha restituito informazioni valide."},
            {"nssClientError.30605", "Errore {0}: impossibile configurare le informazioni di autenticazione."},
            {"nssClientError.30650", "Impossibile ottenere l'oggetto AuthenticationBroker per la sessione, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30651", "Impossibile ottenere l'oggetto AuthenticationBroker, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30652", "Impossibile ottenere la radice ObjectEntry da iManager, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30653", "Impossibile ottenere spazio dei nomi eDirectory da iManager, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30654", "Impossibile ottenere il server ObjectEntry da iManager, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30655", "Errore {0}: tipo di oggetto non valido."},
            {"nssClientError.30656", "Indirizzo IP non valido o mancante da iManager, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30657", "Impossibile ottenere l'utente ObjectEntry da iManager, quindi non è possibile autenticarsi al client {0}."},
            {"nssClientError.30658", "Impossibile ottenere l'albero ObjectEntry da iManager e quindi autenticarsi al client {0}."},
            {"nssClientError.30659", "Impossibile ottenere il volume ObjectEntry da iManager. Impossibile autenticarsi al client {0}."},
            {"nssClientError.30675", "Impossibile completare l'operazione. La connessione non è sicura. Verificare che CIMOM sia in esecuzione sul server che si desidera gestire, quindi riprovare."},
            {"nssClientError.30400", "Errore {0}: CIFS non è attualmente abilitato. È possibile abilitare i protocolli CIFS e AFP nella pagina delle proprietà CIFS/AFP."},
            {"nssClientError.unknownError", "Errore client {0} sconosciuto con codice: {1}."},
    };

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // The shared static array is handed over as is. ListResourceBundle calls this once to
        // build its lookup map, and that map is used for every getString on this bundle
        // afterwards.
        return contents;
    }

}

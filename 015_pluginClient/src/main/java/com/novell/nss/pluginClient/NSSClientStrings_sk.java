/*
 * Supplies Slovak text for client messages as a fixed table of key/value pairs, which the standard
 * ResourceBundle lookup loads when a Slovak locale is requested. The table holds four
 * protocol-type labels, a run of error messages keyed as "nssClientError." followed by a numeric
 * code, and one catch-all "unknownError" entry. The only method hands the table to the
 * ListResourceBundle machinery, which builds its lookup map from it. Callers then fetch text by
 * key through the inherited getString or getObject methods, so they never touch the array
 * directly.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * The "_sk" suffix on the class name is what lets ResourceBundle.getBundle match this class to a
 * locale whose language is "sk". Renaming the class, or moving it out of the package that holds
 * the other language tables, breaks that match even though the code still compiles. A key missing
 * here is looked up in the parent bundle that the lookup chain supplies. If no bundle in the chain
 * has the key, the lookup throws MissingResourceException.
 */
public class NSSClientStrings_sk extends ListResourceBundle {

   /**
    * Each inner array is one pair: a String key first, then its text. Keys must be unique, and
    * they must match the keys used in the other language tables exactly, because lookup is by
    * exact string. Only the first protocol label is translated; the other three keep the protocol
    * names as they are. The error texts keep placeholders such as {0}, and "unknownError" also has
    * {1}; whatever reads a string must fill them in. For example, formatting "unknownError" with
    * the values X and 42 puts X in place of {0} and 42 in place of {1}.
    */
   private static final Object[][] contents = {
      //language specific translations
      { "protocolTypeUnknown",  "Protokol FP" },
      { "protocolTypeCIMOM", "CIMOM" },
      { "protocolTypeCIFS",  "CIFS" },
      { "protocolTypeNJCL",  "NCP" },
      
      /**
       * NSSClientError array of string constants for 30500.
       */
       {"nssClientError.30500", "Vyskytla sa chyba {0}: Priestor n\u00E1zvov "
               + "nie je vytvoren\u00FD."},
       {"nssClientError.30501", "Vyskytla sa chyba {0}: Zadan\u00FD s\u00FAbor "
               + "sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30502", "Vyskytla sa chyba {0}: S\u00FAbor spr\u00E1vy "
               + "slu\u017Eby NSS sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30503", "Vyskytla sa chyba {0}: S\u00FAbor spr\u00E1vy "
               + "slu\u017Eby eDirectory sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30504", "Vyskytla sa chyba {0}: Zadan\u00FD s\u00FAbor "
               + "je neplatn\u00FD."},
       {"nssClientError.30505", "Vyskytla sa chyba {0}: Zadan\u00FD kontext "
               + "je neplatn\u00FD."},
       {"nssClientError.30506", "Vyskytla sa chyba {0}: Zadan\u00FD s\u00FAbor "
               + "sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30507", "Vyskytla sa chyba {0}: Zadan\u00FD s\u00FAbor "
               + "sa ned\u00E1 zatvori\u0165."},
       {"nssClientError.30508", "Vyskytla sa chyba {0}: Zadan\u00FD s\u00FAbor "
               + "sa ned\u00E1 \u010D\u00EDta\u0165."},
       {"nssClientError.30509", "Vyskytla sa chyba {0}: Do zadan\u00E9ho "
               + "s\u00FAboru sa ned\u00E1 zapisova\u0165."},
       {"nssClientError.30510", "Vyskytla sa chyba {0}: Nepodarilo sa n\u00E1js\u0165 "
               + "zadan\u00FA cestu spr\u00E1vy."},
       {"nssClientError.30511", "Vyskytla sa chyba {0}: Ned\u00E1 sa z\u00EDska\u0165 "
               + "pr\u00EDstup k zadan\u00E9mu s\u00FAboru spr\u00E1vy."},
       {"nssClientError.30512", "Vyskytla sa chyba {0}: Nepodarilo sa zavrie\u0165 "
               + "s\u00FAbor spr\u00E1vy."},
       {"nssClientError.30513", "Vyskytla sa chyba {0}: Ned\u00E1 sa pristupova\u0165 "
               + "k zadan\u00E9mu serveru RMI."},
       {"nssClientError.30514", "Vyskytla sa chyba {0}: Nepodarilo sa z\u00EDska\u0165 "
               + "zadan\u00FD n\u00E1zov stromu slu\u017Eby eDirectory."},
       {"nssClientError.30515", "Vyskytla sa chyba {0}: Zatvorenie rel\u00E1cie "
               + "zlyhalo."},
       {"nssClientError.30516", "Vyskytla sa chyba {0}: Na vybratom serveri sa "
               + "ned\u00E1 otvori\u0165 s\u00FAbor verzie slu\u017Eby NSS. Softv\u00E9r "
               + "slu\u017Eby NSS pravdepodobne nie je na tomto serveri moment\u00E1lne "
               + "spusten\u00FD."},
       {"nssClientError.30517", "Vyskytla sa chyba {0}: Tento doplnok spr\u00E1vcu "
               + "iManager je platn\u00FD pre syst\u00E9m NetWare 6.5 a nov\u0161\u00ED. "
               + "Vybrat\u00FD server nesp\u013Aa\u0148a t\u00FAto po\u017Eiadavku. Server "
               + "m\u00F4\u017Eete spravova\u0165 prostredn\u00EDctvom konzolovej pom\u00F4cky "
               + "NSSMU alebo webovej aplik\u00E1cie Novell Remote Manager."},
       {"nssClientError.30518", "Vyskytla sa chyba {0}: V s\u00FAbore spr\u00E1vy "
               + "sa ned\u00E1 vyh\u013Ead\u00E1va\u0165."},
       {"nssClientError.30519", "Vyskytla sa chyba {0}: V s\u00FAbore spr\u00E1vy "
               + "sa ned\u00E1 z\u00EDska\u0165 poz\u00EDcia."},
       {"nssClientError.30520", "Vyskytla sa chyba {0}: Neplatn\u00FD s\u00FAbor "
               + "spr\u00E1vy."},
       {"nssClientError.30521", "Vyskytla sa chyba {0}: Zadan\u00FD n\u00E1zov "
               + "servera je neplatn\u00FD."},
       {"nssClientError.30522", "Vyskytla sa chyba {0}: V s\u00FAbore verzie ch\u00FDbal "
               + "opera\u010Dn\u00FD typ servera."},
       {"nssClientError.30523", "Vyskytla sa chyba {0}: Opera\u010Dn\u00FD typ servera "
               + "v s\u00FAbore verzie je neplatn\u00FD."},
       {"nssClientError.30524", "Vyskytla sa chyba {0}: S\u00FAbor, ktor\u00FD sa "
               + "m\u00E1 otvori\u0165, je u\u017E otvoren\u00FD na inom mieste."},
       {"nssClientError.30525", "Vyskytla sa chyba {0}: Nie je mo\u017En\u00E9 "
               + "k\u00F3dova\u0165 text do form\u00E1tu utf8."},
       {"nssClientError.30526", "Vyskytla sa chyba {0}: Neplatn\u00FD n\u00E1zov "
               + "zv\u00E4zku."},
       {"nssClientError.30527", "Vyskytla sa chyba {0}: Nemo\u017Eno otvori\u0165 "
               + "pou\u017E\u00EDvate\u013Esk\u00FD s\u00FAbor slu\u017Eby NSS."},
       {"nssClientError.30528", "Vyskytla sa chyba {0}: Zadan\u00FD n\u00E1zov servera ch\u00FDba."},
       {"nssClientError.30529", "Vyskytla sa chyba {0}: Nemo\u017Eno otvori\u0165 s\u00FAbor "
               + "files.cmd slu\u017Eby NSS."},
       {"nssClientError.30530", "Vyskytla sa chyba {0}: Nepodarilo sa otvori\u0165 "
               + "s\u00FAbor spr\u00E1vy ARK."},
       {"nssClientError.30550", "Vyskytla sa chyba {0}: Na vybranom klastri sa ned\u00E1 "
               + "otvori\u0165 s\u00FAbor verzie slu\u017Eby NCS. Softv\u00E9r klastra "
               + "nemus\u00ED by\u0165 na tomto serveri pr\u00E1ve spusten\u00FD."},
       {"nssClientError.30551", "Vyskytla sa chyba {0}: Tento doplnok iManager je "
               + "platn\u00FD pre verziu NetWare 6.5 SP1 a nov\u0161iu. Vybrat\u00FD server "
               + "t\u00FAto po\u017Eiadavku nesp\u013Aa\u0148a. Tento server m\u00F4\u017Eete "
               + "spravova\u0165 prostredn\u00EDctvom n\u00E1stroja Console One alebo webovej "
               + "aplik\u00E1cie Novell Remote Manager."},
       {"nssClientError.30552", "Vyskytla sa chyba {0}: S\u00FAbor konfigur\u00E1cie slu\u017Eby "
               + "NCS sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30553", "Vyskytla sa chyba {0}: S\u00FAbor spr\u00E1vy slu\u017Eby "
               + "NCS sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30554", "Vyskytla sa chyba {0}: S\u00FAbor zostavy slu\u017Eby "
               + "NCS sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30555", "Vyskytla sa chyba {0}: S\u00FAbor spr\u00E1vy sllu\u017Eby "
               + "NCS sa ned\u00E1 otvori\u0165."},
       {"nssClientError.30556", "Vyskytla sa chyba {0}: Ned\u00E1 sa otvori\u0165 s\u00FAbor "
               + "verzie technol\u00F3gie BCC na vybranom klastri."},
      {"nssClientError.30557", "Vyskytla sa chyba {0}: Tento doplnok iManager je "
              + "platn\u00FD pre verziu NetWare 6.5 SP1 a nov\u0161iu. Vybrat\u00FD server "
              + "t\u00FAto po\u017Eiadavku nesp\u013Aa\u0148a. Tento server m\u00F4\u017Eete "
              + "spravova\u0165 prostredn\u00EDctvom n\u00E1stroja Console One alebo webovej "
              + "aplik\u00E1cie Novell Remote Manager."},
      {"nssClientError.30558", "Vyskytla sa chyba {0}: S\u00FAbor konfigur\u00E1cie klastra "
              + "BCC sa ned\u00E1 otvori\u0165."},
      {"nssClientError.30559", "Vyskytla sa chyba {0}: S\u00FAbor spr\u00E1vy klastra BCC "
              + "sa ned\u00E1 otvori\u0165."},
      {"nssClientError.30600", "Pou\u017E\u00EDvate\u013E je neplatn\u00FD, tak\u017Ee sa "
              + "ned\u00E1 overi\u0165 jeho pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30601", "Poverenia s\u00FA neplatn\u00E9, tak\u017Ee sa ned\u00E1 "
              + "overi\u0165 pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30602", "Tento pou\u017E\u00EDvate\u013E nem\u00E1 spr\u00E1vne "
              + "poverenia na overenie pr\u00EDstupu ku klientovi {0}."},
      {"nssClientError.30603", "Nepodarilo sa overi\u0165 pr\u00EDstup ku klientov {0} "
              + "kv\u00F4li chybe."},
      {"nssClientError.30604", "\u010C\u00EDtanie {0} nevr\u00E1tilo platn\u00E9 "
              + "inform\u00E1cie."},
      {"nssClientError.30605", "Vyskytla sa chyba {0}: Nedaj\u00FA sa nastavi\u0165 "
              + "overovacie inform\u00E1cie"},
      {"nssClientError.30650", "Nepodarilo sa z\u00EDska\u0165 objekt rel\u00E1cie "
              + "AuthenticationBroker, tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30651", "Nepodarilo sa z\u00EDska\u0165 objekt AuthenticationBroker, "
              + "tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30652", "Nepodarilo sa z\u00EDska\u0165 kore\u0148ov\u00FD objekt "
              + "ObjectEntry zo spr\u00E1vcu iManager, tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30653", "Nepodarilo sa z\u00EDska\u0165 priestor n\u00E1zvov slu\u017Eby "
              + "eDirectory zo spr\u00E1vcu iManager, tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30654", "Nepodarilo sa z\u00EDska\u0165 objekt ObjectEntry servera "
              + "zo spr\u00E1vcu iManager, tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30655", "Vyskytla sa chyba {0}: Neplatn\u00FD typ zadania objektu."},
      {"nssClientError.30656", "Neplatn\u00E1 alebo ch\u00FDbaj\u00FAca adresa IP "
              + "spr\u00E1vcu iManager, tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30657", "Nepodarilo sa z\u00EDska\u0165 objekt ObjectEntry pou\u017E\u00EDvate\u013Ea "
              + "zo spr\u00E1vcu iManager, tak\u017Ee nebolo mo\u017En\u00E9 overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30658", "Nepodarilo sa z\u00EDska\u0165 objekt ObjectEntry "
              + "stromu zo spr\u00E1vcu iManager, tak\u017Ee nebolo mo\u017En\u00E9 "
              + "overi\u0165 pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30659", "Nepodarilo sa z\u00EDska\u0165 objekt zv\u00E4zku "
              +  "ObjectEntry z programu iManager, tak\u017Ee nemo\u017Eno overi\u0165 "
              + "pr\u00EDstup ku klientovi {0}."},
      {"nssClientError.30675", "Nie je mo\u017En\u00E9 dokon\u010Di\u0165 oper\u00E1ciu: "
              + "Pripojenie je nezabezpe\u010Den\u00E9. Skontrolujte, \u017Ee klient "
              + "CIMOM je spusten\u00FD na serveri, ktor\u00FD chcete spravova\u0165, "
              + "a sk\u00FAste to znova."},
      /**
       * NSSClientError array of string constants for 30400.
       */
      {"nssClientError.30400", "Vyskytla sa chyba {0}: Protokol CIFS nie je "
               + "moment\u00E1lne povolen\u00FD. Protokoly CIFS a AFP je mo\u017En\u00E9 "
               + "povoli\u0165 na str\u00E1nke vlastnost\u00ED protokolov CIFS/AFP."},
       {"nssClientError.unknownError", "Nezn\u00E1ma chyba klienta {0} "
               + "s k\u00F3dom chyby: {1}."}
       
   };

   /**
    * ListResourceBundle calls this method when it builds its key-to-value map, and later lookups
    * are answered from that map rather than from the array. Every value here is a String, so
    * getString works for every key. A non-String value would still be returned by getObject, but
    * getString would fail on it with a ClassCastException. The first element of each pair must be
    * a String for the table to load.
    */
   @Override
   public Object[][] getContents() {
       return contents;
   }
}

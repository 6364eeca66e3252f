/*
 * Supplies Polish text for the plugin client's protocol labels and numbered error messages as a
 * ListResourceBundle, so ResourceBundle.getBundle can choose it when the requested locale is
 * Polish. The static contents table is the only data: getContents hands it to ListResourceBundle,
 * which turns the rows into a key lookup the first time a string is asked for. A key missing here
 * is looked for in the parent bundle, if the loader gave this one a parent.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * The class name must keep the _pl suffix and stay in this package, because
 * ResourceBundle.getBundle finds locale variants by adding the locale to the package-qualified
 * base name; after a rename or move, Polish lookups would quietly fall back to another bundle of
 * the family.
 */
public class NSSClientStrings_pl extends ListResourceBundle {
   
   /**
    * Each row is a two-element pair, key then text, and keys are matched exactly, so a caller that
    * builds nssClientError plus a code, for example nssClientError.30513, must find that exact
    * spelling here. Row order has no effect on lookup, which is why 30400 can sit after 30675. A
    * null key or text makes ListResourceBundle throw NullPointerException when it builds its
    * lookup, and if a key appears twice, the later row wins.
    */
   private static final Object[][] contents = {
      { "protocolTypeUnknown", "Protokół pliku" },
      { "protocolTypeCIMOM", "CIMOM" },
      { "protocolTypeCIFS", "CIFS" },
      { "protocolTypeNJCL", "NCP" },
      
      { "nssClientError.30500", "Wystąpił błąd {0}: konwencje nazewnicze nie zostały skonfigurowane." },
      { "nssClientError.30501", "Wystąpił błąd {0}: nie można otworzyć danego pliku." },
      { "nssClientError.30502", "Wystąpił błąd {0}: nie można otworzyć pliku zarządzania NSS." },
      { "nssClientError.30503", "Wystąpił błąd {0}: nie można otworzyć pliku zarządzania katalogiem eDirectory." },
      { "nssClientError.30504", "Wystąpił błąd {0}: nie można użyć danego pliku." },
      { "nssClientError.30505", "Wystąpił błąd {0}: podany kontekst jest nieprawidłowy." },
      { "nssClientError.30506", "Wystąpił błąd {0}: nie można otworzyć danego pliku." },
      { "nssClientError.30507", "Wystąpił błąd {0}: nie można zamknąć danego pliku." },
      { "nssClientError.30508", "Wystąpił błąd {0}: nie można odczytać danego pliku." },
      { "nssClientError.30509", "Wystąpił błąd {0}: nie można zapisać danego pliku." },
      { "nssClientError.30510", "Wystąpił błąd {0}: nie można odnaleźć podanej ścieżki zarządzania." },
      { "nssClientError.30511", "Wystąpił błąd {0}: nie można uzyskać dostępu do danego pliku zarządzania." },
      { "nssClientError.30512", "Wystąpił błąd {0}: nie można zamknąć pliku zarządzania." },
      { "nssClientError.30513", "Wystąpił błąd {0}: nie można uzyskać dostępu do danego serwera RMI." },
      { "nssClientError.30514", "Wystąpił błąd {0}: nie można pobrać nazwy danego drzewa eDirectory." },
      { "nssClientError.30515", "Wystąpił błąd {0}: nie można zamknąć sesji." },
      { "nssClientError.30516", "Wystąpił błąd {0}: nie można otworzyć pliku wersji programu NSS na wybranym serwerze. Oprogramowanie NSS mogło nie zostać uruchomione na tym serwerze." },
      { "nssClientError.30517", "Wystąpił błąd {0}: ten dodatek plug-in programu iManager jest przeznaczony dla wersji systemu NetWare 6.5 lub nowszej. Wybrany serwer nie spełnia tego wymagania. Do zarządzania tym serwerem należy użyć opartego na konsoli programu NSSMU lub opartego na przeglądarce programu Novell Remote Manager." },
      { "nssClientError.30518", "Wystąpił błąd {0}: nie można wyszukiwać w pliku zarządzania." },
      { "nssClientError.30519", "Wystąpił błąd {0}: nie można pobrać pozycji w pliku zarządzania." },
      { "nssClientError.30520", "Wystąpił błąd {0}: nieprawidłowy plik zarządzania." },
      { "nssClientError.30521", "Wystąpił błąd {0}: podana nazwa serwera jest nieprawidłowa." },
      { "nssClientError.30522", "Wystąpił błąd {0}: w pliku wersji brakuje typu operacyjnego serwera." },
      { "nssClientError.30523", "Wystąpił błąd {0}: z pliku wersji został pobrany nieprawidłowy typ operacyjny serwera." },
      { "nssClientError.30524", "Wystąpił błąd {0}: nastąpiła próba otwarcia pliku, który został otwarty w innym miejscu." },
      { "nssClientError.30525", "Wystąpił błąd {0}: nie można wykonać szyfrowania tekstu w formacie utf8." },
      { "nssClientError.30526", "Wystąpił błąd {0}: nieprawidłowa nazwa wolumenu." },
      { "nssClientError.30527", "Wystąpił błąd {0}: nie można otworzyć pliku użytkownika aplikacji NSS." },
      { "nssClientError.30528", "Wystąpił błąd {0}: brak serwera o podanej nazwie." },
      { "nssClientError.30529", "Wystąpił błąd {0}: nie można otworzyć pliku NSS files.cmd." },
      { "nssClientError.30530", "Wystąpił błąd {0}: nie można otworzyć pliku zarządzania ARK." },
      
      { "nssClientError.30550", "Wystąpił błąd {0}: nie można otworzyć pliku wersji NCS w wybranym klastrze. Oprogramowanie klastra mogło nie zostać uruchomione na tym serwerze." },
      { "nssClientError.30551", "Wystąpił błąd {0}: ten dodatek plug-in programu iManager jest przeznaczony dla wersji systemu NetWare 6.5 SP1 i nowszych. Wybrany serwer nie spełnia tego wymagania. Do zarządzania tym serwerem należy użyć programu Console One lub opartego na przeglądarce programu Novell Remote Manager." },
      { "nssClientError.30552", "Wystąpił błąd {0}: nie można otworzyć pliku konfiguracyjnego NCS." },
      { "nssClientError.30553", "Wystąpił błąd {0}: nie można otworzyć pliku zarządzania NCS." },
      { "nssClientError.30554", "Wystąpił błąd {0}: nie można otworzyć pliku raportów NCS." },
      { "nssClientError.30555", "Wystąpił błąd {0}: nie można otworzyć pliku zarządzania NCS." },
      
      { "nssClientError.30556", "Wystąpił błąd {0}: nie można otworzyć pliku wersji BCC w wybranym klastrze." },
      { "nssClientError.30557", "Wystąpił błąd {0}: ten dodatek plug-in programu iManager jest przeznaczony dla wersji systemu NetWare 6.5 SP1 i nowszych. Wybrany serwer nie spełnia tego wymagania. Do zarządzania tym serwerem należy użyć programu Console One lub opartego na przeglądarce programu Novell Remote Manager." },
      { "nssClientError.30558", "Wystąpił błąd {0}: nie można otworzyć pliku konfiguracyjnego BCC." },
      { "nssClientError.30559", "Wystąpił błąd {0}: nie można otworzyć pliku zarządzania BCC." },
      
      //clientauth specific messages
      { "nssClientError.30600", "Użytkownik jest nieprawidłowy i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30601", "Poświadczenia są nieprawidłowe i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30602", "Użytkownik nie posiada właściwych poświadczeń do uwierzytelnienia na kliencie {0}." },
      { "nssClientError.30603", "Nie można wykonać uwierzytelniania na kliencie {0} z powodu błędu." },
      { "nssClientError.30604", "Odczyt {0} nie zwrócił prawidłowych informacji." },
      { "nssClientError.30605", "Wystąpił błąd {0}: nie można skonfigurować informacji o uwierzytelnianiu." },
      
      { "nssClientError.30650", "Nie można pobrać obiektu AuthenticationBroker sesji i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30651", "Nie można pobrać obiektu AuthenticationBroker i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30652", "Nie można pobrać głównego obiektu klasy ObjectEntry z programu iManager i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30653", "Nie można pobrać konwencji nazewniczych usługi eDirectory z programu iManager i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30654", "Nie można pobrać obiektu klasy ObjectEntry serwera z programu iManager i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30655", "Wystąpił błąd {0}: nieprawidłowy typ pozycji obiektu." },
      { "nssClientError.30656", "Nie uzyskano adresu IP z programu iManager lub jest on nieprawidłowy i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30657", "Nie można pobrać obiektu klasy ObjectEntry użytkownika z programu iManager i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30658", "Nie można pobrać obiektu klasy ObjectEntry drzewa z programu iManager i nie można wykonać uwierzytelniania na kliencie {0}." },
      { "nssClientError.30659", "Nie można uzyskać informacji o obiekcie klasy ObjectEntry wolumenu z programu iManager, dlatego nie można uwierzytelnić na kliencie {0}." }, 
      { "nssClientError.30675", "Nie można wykonać tej operacji. Połączenie nie jest bezpieczne. Upewnij się, że na serwerze, którym chcesz zarządzać, jest zainstalowany menedżer CIMOM, i spróbuj ponownie." },
      { "nssClientError.30400", "Wystąpił błąd {0}: protokół CIFS nie jest aktualnie włączony. Protokoły CIFS oraz AFP można włączyć na stronie Właściwości CIFS/AFP." },

      // Invalid Error Code
      { "nssClientError.unknownError", "Nieznany błąd klienta {0} o kodzie błędu: {1}." }
      };

   /**
    * Called by ListResourceBundle rather than by application code: it reads the pairs once, when
    * the first lookup or key listing needs them, and answers from its own map after that. The {0}
    * and {1} markers in the texts are MessageFormat-style slots. Most error texts take one
    * argument, the unknownError text takes two (the second follows the words for error code), and
    * the 30675 text has no slot at all. If these texts are formatted with MessageFormat, an
    * argument passed to 30675 simply does not appear.
    */
   @Override
   public Object[][] getContents() {
      // Returns the shared static array itself, not a copy, so every instance of this bundle reads
      // the same rows. A change made to an element through the returned reference would also
      // change what later readers get.
      return contents;
   }
}

package com.novell.nss.nssGadgetLib;

import java.util.ListResourceBundle;

/**
 * Polish (pl) bundle for the NSS gadget library. It maps each lookup key to display text or an
 * image file name. ResourceBundle.getBundle finds this class for the "pl" locale by its "_pl"
 * suffix, so the class name must stay exactly as it is.
 */
public class NSSLibStrings_pl extends ListResourceBundle {
   /* Translators: Any string that contains curly brackets { } means the
   * bundle refers to a numeric identifier, and should not be translated/localized. */

   static private final Object[][] contents = {
      /* LOCALIZE THIS */

      /**************************************************************************** Strings for NSSLibUtils ******************************************************************************/
      /* Suffix for the unit of storage measurement for BYTES. */
      { "byteString", " bajtów" }, /* Suffix for the unit of storage measurement for KILOBYTES. */
      { "kbString", " KB   " }, /* Suffix for the unit of storage measurement for MEGABYTES. */
      { "mbString", " MB   " }, /* Suffix for the unit of storage measurement for GIGABYTES. */
      { "gbString", " GB   " }, /* Suffix for the unit of storage measurement for TERABYTES. */
      { "tbString", " TB   " }, /* Suffix for the unit of storage measurement for PETABYTES. */
      { "pbString", " PB   " }, /* String for the unit of storage measurement for BYTES. */
      { "byteUnit", "bajtów" }, /* String for the unit of storage measurement for KILOBYTES. */
      { "kbUnit", "kB" }, /* String for the unit of storage measurement for MEGABYTES. */
      { "mbUnit", "MB" }, /* String for the unit of storage measurement for GIGABYTES. */
      { "gbUnit", "GB" }, /* String for the unit of storage measurement for TERABYTES. */
      { "tbUnit", "TB" }, /* String for the unit of storage measurement for PETABYTES. */
      { "pbUnit", "PB" }, /* When the NSSLibUtils unpack method is given an invalid value to convert from an array. */
      { "DateInvalid", "Niewłaściwa data" }, { "NeverDate", "Nigdy " },
      // The date never occurred.

      /* When the NSSLibUtils unpack method is given an invalid value to convert from an array. */
      { "TimeInvalid", "Niewłaściwa godzina" },
      /* Mount state - volume is not mounted. */
      { "StateNotMounted", "Nie zamontowany" },

      /* Unknown state. */
      { "StateUnknown", "Nieznana" }, /* No processes executed. */
      { "StateNotExecuted", "Nie wykonano" }, /* AM string appended to Date */
      { "AMString", " am" }, /* PM string appended to Date */
      { "PMString", " pm" }, /* Separator used for time */
      { "timeSeparator", ":" }, /* Space separator */
      { "spaceSeparator", " " }, { "openingParen", "(" }, { "closingParen", ")" }, { "hexStart", "0x" },
      // Month names
      { "Jan", "Styczeń " }, { "Feb", "Luty " }, { "Mar", "Marzec " }, { "Apr", "Kwiecień " }, { "May", "Maj " },
      { "Jun", "Czerwiec " }, { "Jul", "Lipiec " }, { "Aug", "Sierpień " }, { "Sept", "Wrzesień " },
      { "Oct", "Październik " }, { "Nov", "Listopad " }, { "Dec", "Grudzień " },
      // Day names
      {
            "Monday", "Poniedziałek" }, { "Tuesday", "Wtorek" }, { "Wednesday",
         "Środa" }, { "Thursday", "Czwartek" }, {
            "Friday", "Piątek" }, { "Saturday", "Sobota" }, { "Sunday", "Niedziela" },
         { "minutes", "min" }, { "seconds", "sek." }, { "dateLabel", "Data: " }, { "comma", ", " }, { "decimalPoint",
            "." }, { "decreaseOperator", "-" }, { "increaseOperator", "+" }, { "labelEndChar", ": " },
      /* Label informing user of required fields */
      { "LegendRequired", "Wymagane = *" },
      /* Label informing user of unconfigured fields */
      { "NotConfiguredFields", "Nie skonfigurowano = ***" }, /* require symbol appended to required fields */
      { "requiredChar", " *" },
      /* prepend symbol to fields with invalid contents */
      { "invalidFieldContents", "*** " },
      /* Label for non-specific Name field in nameObjectFrame */
      { "nameLabel", "Nazwa: " },
      /* Title for for non-specific Name field used in Tables etc */
      { "nameTitle", "Nazwa" },
      /* Title for Edit Menus */
      { "editTitle", "Edycja" },
      /* Title for Edit Menu with ellipse to denote a dialog */
      { "editDotsTitle", "Edytuj..." },
      /* word for critical errors */
      { "ErrorState", "Błąd" },
      /* word for no disk errors */
      { "NormalState", "Normalny" },
      /* word for minor disk errors */
      { "WarningState", "Ostrzeżenie" },
      /* Label in front of text when displaying that function was cancelled - should end in a space */
      { "cancelledLabel", "Anulowano: " },
      /* Label in front of text when displaying that a problem occured */
      { "errorLabel", "Błąd: " },
      /* Title of Fatal Message Dialog box */
      { "FatalTitle", "Krytyczny" },
      {
            "fsTrimPoolSuccessBody",
            "Żądanie fstrim zostało pomyślnie przesłane. Aby uzyskać więcej informacji na temat przyciętego rozmiaru w bajtach, zobacz /var/log/messages." },
      { "infoLabel", "Informacje: " },
      // Activate Progress Window Status Messages
      { "inProgressLabel", "W toku: " }, /*
       * Label in front of text when displaying NetWare Operation statuses to user
       * - should end in a space
       */
      { "statusLabel", "Stan: " }, /*
       * Label in front of text when displaying the NetWare operation result to
       * user - should end in a space
       */
      { "SuccessLabel", "Sukces: " }, /* Title of Success Dialog box */
      { "SuccessTitle", "Powodzenie" }, /*
       * Label in front of text when displaying an unknown result -
       * should end in a space
       */
      { "unknownLabel", "Nieznana: " }, /*
       * Label in front of text when displaying a warning that a problem occured
       * - should end in a space
       */
      { "warningLabel", "Ostrzeżenie: " }, /* NetWare Error Description Dialog title for ARK operations */
      { "ARKErrorTitle", "Błąd zarządzania wersjami archiwów" }, /*
       * NetWare Warning Description Dialog title for ARK operations
       */
      { "ARKWarningTitle", "Ostrzeżenie dotyczące zarządzania wersjami archiwów" }, /*
       * NetWare Error Description Dialog title for NCS operations
       */
      { "NCSErrorTitle", "Błąd klastrowania" }, /*
       * NetWare Warning Description Dialog title for NCS operations
       */
      { "NCSWarningTitle", "Ostrzeżenie dotyczące klastrowania" }, /*
       * NetWare Error Description Dialog title for NSS operations
       */
      { "NSSErrorTitle", "Błąd pamięci masowej" }, /*
       * NetWare Warning Description Dialog title for NSS operations
       */
      { "NSSWarningTitle", "Ostrzeżenie dotyczące pamięci masowej" }, /* Label next to refresh rate menu */
      { "refreshRateLabel", "Częstotliwość odświeżania: " }, /* ------------Menu Items----------- */
      /* Menu: Refresh */
      { "refreshTitle", "Odśwież" }, /* Submenu: Off (Manual Refresh only) */
      { "refreshOffTitle", "Wyłączone" }, /* Submenu: Now */
      { "refreshNowTitle", "Natychmiast" }, /* Submenu: every 5 Seconds */
      { "refresh5Title", "Co 5 sekund" }, /* Submenu: every 15 Seconds */
      { "refresh15Title", "Co 15 sekund" }, /* Submenu: every 30 Seconds */
      { "refresh30Title", "Co 30 sekund" }, /* Submenu: every 60 Seconds */
      { "refresh60Title", "Co 60 sekund" }, /* Submenu: every 5 minutes (300 seconds) */
      { "refresh300Title", "Co 5 minut" }, /* Submenu: every 15 minutes (900 seconds) */
      { "refresh900Title", "Co 15 minut" },
      /* Alternate label for newer log button (--->) */
      { "ButtonNewerLogAlt", "Pobierz nowsze pozycje dziennika" },
      /* Alternate label for newest log button (---|) */
      { "ButtonNewestLogAlt", "Pobierz najnowsze pozycje dziennika" },
      /* Alternate label for older log button (<---) */
      { "ButtonOlderLogAlt", "Pobierz starsze pozycje dziennika" },
      /* Alternate label for oldest log button (|---) */
      { "ButtonOldestLogAlt", "Pobierz najstarsze pozycje dziennika" }, /* label for advertising protocols list. */
      { "advertiseProtocolsLabel", "Protokoły ogłoszeniowe:" }, /* The clear filter button title. */
      { "clearFilterTitle", "Wyłącz filtr" }, /* Clear log table button */
      { "clearLogTitle", "Dziennik czyszczenia" }, /* Date/Time range dialog title for Job time filter */
      { "DateTimeRangeTitle", "Zakres daty i godziny" }, /* Days */
      { "daysTitle", "Dni" }, { "defalutJobTitle", "Zadanie domyślne" }, /* Deleted Jobs Panel title */
      { "deletedJobsTitle", "Usunięte zadania" }, { "deleteTitle", "Usuń" }, { "directoryLabel", "Katalog: " },
      /* The display latest log button title. */
      { "displayLatestLogTitle", "Pokaż ostatni dziennik" }, /*
       * menu item to display the Log Messages (scrollable text area) window.
       */
      { "displayLogMessages", "Wyświetl komunikaty dziennika" },
      /* Properties Panel label */
      { "distinguishedNameTitle", "Nazwa w pełni kwalifikowana" }, { "fileLabel", "Plik: " }, /* Filter Menu */
      { "filterTitle", "Filtr" }, { "ipAddressLabel", "Adres IP:" }, /* Jobs Table panel title */
      { "JobsTitle", "Zadania" }, /* Jobs Log Table panel title */
      { "JobsLogTitle", "Dziennik zadań" }, { "junctionList", "Lista łączeń:" },
      /* Message Title */
      { "messageTitle", "Wiadomość" }, { "mountPointLabel", "Punkt montowania: " }, /*
       * default path (mount point) - Mount Options Dialog - a mount point, like
       * /media/nss/vol
       */
      { "mountPointTitle", "Punkt montowania" }, { "newTitle", "Nowy" }, { "newDotsTitle", "Nowy..." },
      /* New Location Field */
      { "newLocationLabel", "Nowe położenie: " }, { "nullAction", "Parametr działania był pusty" }, /*
       * numDisplayMessage
       * Identifier
       */
      { "numDisplayMessage", "Liczba wyświetlanych komunikatów: " }, /* PoolNameField Label */
      { "poolNameLabel", "Nazwa puli: " }, { "poolNameTitle", "Nazwa puli" }, { "poolTitle", "Pula" }, /*
       * ---- General Properties
       * Panel Titles ----
       */
      /* Properties Panel title */
      { "propertiesTitle", "Właściwości" },
      { "renameDotsTitle", "Zmień nazwę..." }, /* start date and time title */
      { "startDateTimeTitle", "Data i godzina rozpoczęcia " }, /*
       * server Field in
       * NSS Dialogs
       */
      { "serverLabel", "Serwer: " }, /* Server Title */
      { "serverTitle", "Serwer" }, { "severityTitle", "Ważność" },
      /* Menu: Start Now */
      { "startNowTitle", "Uruchom teraz program" }, { "typesTitle", "Typy" }, { "volumeLabel", "Wolumen: " }, {
            "volumeTitle", "Wolumen" }, { "timeRangeTitle", "Zakres czasu (włącznie):" }, { "beforeLabel", "przed" },
      { "afterLabel", "po " }, { "noCmdParamError",
            "Nie można kontynuować, ponieważ nie został ustawiony żaden parametr polecenia." },
      { "sizeLabel", "Rozmiar: " }, { "sizeTitle", "Rozmiar" }, { "stateLabel", "Stan: " }, { "stateTitle", "Stan" },
      { "typeLabel", "Typ: " }, { "typeTitle", "Typ" }, { "mgmtContextsTitle", "Konteksty zarządzania" }, {
            "repairLevelsTitle", "Poziomy napraw" }, { "replicaSitesTitle", "Lokalizacje replik" }, {
                  "bccEnabledResourcesTitle", "Zasoby z obsługą BCC" }, { "cancelActionTitle",
                        "Działanie po wybraniu opcji anulowania" }, { "clusterLabel", "Klaster: " }, { "ClusterStateTitle",
                              "Stan klastra " }, { "connectionsDetailsForLabel", "Szczegóły połączenia dla: " }, {
                                    "connectionsTitle", "Połączenia" }, { "DestinationClusterTitle",
                                          "Klaster docelowy" }, { "failbackModeTitle", "Tryb powrotu po awarii" }, {
                                                "failoverModeTitle", "Tryb przełączania awaryjnego" }, {
                                                      "migrationNodeTargetTitle", "Obszar docelowy węzła migracji" }, {
                                                            "noActionTitle", "Działanie po wybraniu opcji Nie" }, {
                                                                  "onlineNodeTargetTitle",
                                                                  "Obszar docelowy węzła w trybie połączenia" }, {
                                                                        "poolInfoTitle", "Informacje o puli" }, {
                                                                              "resourceBehaviorTitle",
                                                                              "Działanie zasobu" }, { "resourceInfoTitle",
                                                                                    "Informacje o zasobach" }, {
                                                                                          "resourceScriptReplTitle",
                                                                                          "Zastąpienia skryptu zasobu" },
      { "resourceTitle", "Zasób" }, { "resourcesTitle", "Zasoby" }, { "selectedResourceTitle", "Wybrany zasób" }, {
            "selectedResourcesTitle", "Wybrane zasoby" }, { "startModeTitle", "Tryb rozpoczęcia" }, { "templateTitle",
                  "Szablon" }, { "yesActionTitle", "Działanie po wybraniu opcji Tak" }, { "RMEGroupTitle",
                        "Grupy RME" }, { "RMEGroupLongTitle", "Grupy wzajemnego wykluczania zasobu" }, { "RMEGroupATitle",
                              "Grupa A" }, { "RMEGroupBTitle", "Grupa B" }, { "RMEGroupCTitle", "Grupa C" }, {
                                    "RMEGroupDTitle", "Grupa D" }, { "passwordLabel", "Hasło: " }, {
                                          "retypePasswordLabel", "Wprowadź hasło ponownie: " }, { "treeLabel",
                                                "Drzewo: " }, { "treeTitle", "Drzewo" }, { "UserNameExample",
                                                      " (np.: jdoe lub jdoe.eng.example)" }, { "userNameLabel",
                                                            "Nazwa użytkownika: " }, { "userTitle", "Użytkownik" }, {
                                                                  "enableLabel", "Włącz" }, { "itemLabel", "elem." }, {
                                                                        "eventLogTitle", "Dziennik zdarzeń" }, {
                                                                              "nodeTitle", "Węzeł" },
      // Cluster options dialog
      { "ncsOptionsTitle", "Opcje klastra" }, { "ncsObjectsTitle", "Obiekty klastra" }, { "allOption", "Wszystkie" },
      // Request and session errors
      { "missingNextState",
            "Nie można kontynuować, ponieważ w żądaniu nie można odczytać wartości zmiennej następnego stanu." }, {
                  "missingNSSAction",
                  "Nie można kontynuować, ponieważ nie można odczytać wartości zmiennej sesji działania usługi NSS." }, {
                        "invalidNSSAction",
                        "Nie można kontynuować, ponieważ zmienna sesji działania usługi NSS zawiera nieprawidłową wartość." }, {
                              "invalidOSType",
                              "Nieprawidłowy system operacyjny serwera. To polecenie działa tylko na serwerach Linux i NetWare." }, {
                                    "invalidViewName",
                                    "Nie można kontynuować, ponieważ w danych sesji brakuje zmiennej określającej nazwę widoku aplikacji NSS (nazwa karty) lub jej wartość jest nieprawidłowa." }, {
                                          "invalidUnitPower", "{0} nie jest prawidłową wartością potęgi." }, {
                                                "invalidIPAddress",
                                                "{0} jest nieprawidłowym adresem IP!!" },
      /*
       * The alt text string associated with the Activate button.
       */
      { "altButtonActivate", "Aktywuj" },
      /*
       * The alt text string associated with the Add button.
       */
      { "altButtonAdd", "Dodaj" }, { "altButtonAddReplica", "Dodaj replikę" },
      /*
       * The alt text string associated with the Apply button.
       */
      { "altButtonApply", "Zastosuj" },
      /*
       * The alt text string associated with the Back button.
       */
      { "altButtonBack", "Wstecz" },
      /*
       * The alt text string associated with the Cancel button.
       */
      { "altButtonCancel", "Anuluj" },
      /*
       * The alt text string associated with the Close button.
       */
      { "altButtonClose", "Zamknij" }, { "altButtonCreateNewPool", "Nowa pula" },
      /*
       * The alt text string associated with the Deactivate button.
       */
      { "altButtonDeactivate", "Dezaktywuj" }, { "altButtonDecrementHour", "Zmniejsz godziną" }, {
            "altButtonDecrementMinute", "Zmniejsz minutę" },
      /*
       * The alt text string associated with the Delete button.
       */
      { "altButtonDelete", "Usuń" }, { "altButtonDeletedVolumes", "Usuń wolumeny" },
      /*
       * The alt text string associated with the Dismount button.
       */
      { "altButtonDismount", "Zdemontuj" },
      /*
       * The alt text string associated with the Down button.
       */
      { "altButtonDown", "W dół" },
      /*
       * The alt text string associated with the Finish button.
       */
      { "altButtonFinish", "Zakończ" }, { "altButtonFstrim", "Fstrim" }, { "altButtonIncreaseSize",
            "Zwiększ rozmiar" }, { "altButtonIncrementHour", "Zwiększ godzinę" }, { "altButtonIncrementMinute",
                  "Zwiększ minutę" }, { "altButtonInitializeHardDisk", "Inicjalizuj dysk twardy" }, {
                        "altButtonModify", "Modyfikuj" },
      /*
       * The alt text string associated with the Mount button.
       */
      { "altButtonMount", "Zamontuj" }, { "altButtonMove", "Przenieś" }, { "altButtonMultipath",
            "Wiele ścieżek" }, { "altButtonNew", "Nowy" }, { "altButtonNewPool", "Nowa pula" },
      /*
       * The alt text string associated with the Next button.
       */
      { "altButtonNext", "Dalej >" },
      /*
       * The alt text string associated with the No button.
       */
      { "altButtonNo", "Nie" },
      /*
       * The alt text string associated with the Offline button.
       */
      { "altButtonOffline", "Offline" },
      /*
       * The alt text string associated with the OK button.
       */
      { "altButtonOK", "OK" },
      /*
       * The alt text string associated with the Online button.
       */
      { "altButtonOnline", "Online" },
      /*
       * The alt text string associated with the Pause button.
       */
      { "altButtonPause", "Wstrzymaj" }, { "altButtonPausePurge", "Wstrzymaj likwidowanie" }, { "altButtonPrint",
            "Drukuj" }, { "altButtonPriority", "Priorytet" }, { "altButtonProperties", "Właściwości" }, {
                  "altButtonPurge", "Czyszczenie" }, { "altButtonRemoveReplica", "Usuń replikę" }, {
                        "altButtonRemoveSegment", "Usuń partycję" }, { "altButtonRename", "Zmień nazwę" }, {
                              "altButtonRepair", "Napraw" }, { "altButtonReschedule", "Zaplanuj ponownie" }, {
                                    "altButtonResetRegistry", "Resetuj rejestr" }, { "altButtonRestartPurge",
                                          "Restartuj likwidowanie" }, { "altButtonRestripe", "Rozłóż ponownie" }, {
                                                "altButtonResume", "Wznów" },
      /*
       * The alt text string associated with the Run Report button.
       */
      { "altButtonRunReport", "Wykonaj raport" },
      /*
       * The alt text string associated with the Salvage button.
       */
      { "altButtonSalvage", "Odzyskaj" }, { "altButtonSelectPath", "Wybierz ścieżkę" }, { "altButtonSetDefaultPath",
            "Ustaw ścieżkę domyślną" }, { "altButtonShutDown", "Zamknij" }, { "altButtonSnapshot", "Migawka" }, {
                  "altButtonSplit", "Podziel" },
      /*
       * The alt text string associated with the Start Service button.
       */
      { "altButtonStartService", "Uruchom usługę" }, { "altButtonStart", "Uruchom" },
      /*
       * The alt text string associated with the Statistics button.
       */
      { "altButtonStatistics", "Statystyka" }, { "altButtonStopService", "Zatrzymaj usługę" },
      /*
       * The alt text string associated with the Up button.
       */
      { "altButtonUp", "Do góry" }, { "altButtonUpdateNDS", "Aktualizuj katalog eDirectory" }, {
            "altButtonUserQuotas", "Przydziały użytkownika" }, { "altButtonViewDetails", "Wyświetl szczegóły" },
      /*
       * The alt text string associated with the Yes button.
       */
      { "altButtonYes", "Tak" },
      /*
       * This is a list of all the buttons images that a specifically implimented
       * for the pl Locale, they will be loaded when the Locale for pl
       * is loaded. you simply do a resourceHandle.getString( title )) to
       * get the titile for our pl locale and setIcon( new ImageIcon(
       * ResourceHandle.getMedia( icon ) ) ) to get the appropriate image that
       * matches the locale
       */
      /*
       * common button images
       */
      { "btnAdd", "pl/btnadd104_pl.gif" }, { "btnClose2", "pl/btnclose104_pl.gif" }, {
            "btnDisProperties", "pl/btnproperties_dis_pl.gif" }, { "btnProperties", "pl/btnproperties_pl.gif" }, {
                  "btnApply", "pl/btnapply_pl.gif" }, { "btnApplyDisabled", "pl/btnapply_pl_dis.gif" }, {
                        "btnBack", "pl/btnback2_pl.gif" }, { "btnBackDisabled", "pl/btnback2_pl_dis.gif" }, {
                              "btnClose", "pl/btnclose_pl.gif" }, { "btnCloseDisabled", "pl/btnclose_pl_dis.gif" }, {
                                    "btnCancel", "pl/btncancel_pl.gif" }, { "btnCancelDisabled",
                                          "pl/btncancel_pl_dis.gif" }, { "btnContinue", "pl/btncontinue_pl.gif" }, {
                                                "btnContinueDisabled", "pl/btncontinue_pl_dis.gif" }, {
                                                      "btnDisRepair", "pl/btnrepair104_dis_pl.gif" }, {
                                                            "btnDisRunReport", "pl/btnrunreport_dis_pl.gif" }, {
                                                                  "btnFinish", "pl/btnfinish_pl.gif" }, {
                                                                        "btnFinishDisabled",
                                                                        "pl/btnfinish_pl_dis.gif" }, {
                                                                              "btnNext", "pl/btnnext2_pl.gif" }, {
                                                                                    "btnNextDisabled",
                                                                                    "pl/btnnext2_pl_dis.gif" }, {
                                                                                          "btnNo", "pl/btnno_pl.gif" }, {
                                                                                                "btnNoDisabled",
                                                                                                "pl/btnno_pl_dis.gif" }, {
                                                                                                      "btnOK",
                                                                                                      "pl/btnok_pl.gif" }, {
                                                                                                            "btnOKDisabled",
                                                                                                            "pl/btnok_pl_dis.gif" }, {
                                                                                                                  "btnPrint",
                                                                                                                  "pl/btnprint_pl.gif" }, {
                                                                                                                        "btnPrintDisabled",
                                                                                                                        "pl/btnprint_pl_dis.gif" }, {
                                                                                                                              "btnRepair",
                                                                                                                              "pl/btnrepair104_pl.gif" }, {
                                                                                                                                    "btnRunReport",
                                                                                                                                    "pl/btnrunreport_pl.gif" }, {
                                                                                                                                          "btnYes",
                                                                                                                                          "pl/btnyes_pl.gif" }, {
                                                                                                                                                "btnYesDisabled",
                                                                                                                                                "pl/btnyes_pl_dis.gif" },
      /*
       * Menu Arrow
       */
      { "buttonDownArrow", "menu_down_arrow.gif" }, { "buttonLeftArrow", "leftArrow.gif" },
      /*
       * Right Arrow Button image
       */
      { "buttonRightArrow", "rightArrow.gif" },
      /*
       * View Details BUtton Image
       */
      { "buttonViewDetails", "viewdetails.gif" }, { "buttonSpacer", "1px_spacer.gif" },
      /*
       * Icons
       */
      { "cancelled", "cancelled32.gif" }, { "error", "error32.gif" }, { "error_16", "error_icon16.gif" }, {
            "error_32", "error_icon32.gif" },
      /*
       * Buttons
       */
      { "firstLeftOff", "first_left_off.gif" }, { "firstLeftOn", "first_left_on.gif" }, { "info_16",
            "info_icon16.gif" }, { "info_32", "info_icon32.gif" }, { "inProgress", "In-progress_framed32.gif" }, {
                  "lastRightOff", "last_right_off.gif" }, { "lastRightOn", "last_right_on.gif" }, {
                        "overlapOffOff", "overlap_off_off.gif" }, { "overlapOffOn", "overlap_off_on.gif" }, {
                              "overlapOnOff", "overlap_on_off.gif" }, { "note_16", "info_icon16.gif" }, {
                                                    "note_32", "info_icon32.gif" }, { "notice", "notice32.gif" },
      /*
       * Status Icons
       */
      { "status_critical", "Status_critical.gif" }, { "status_deleted", "Status_delete16.gif" }, {
            "status_disabled", "status_disabled_16.gif" }, { "status_info", "Status_info.gif" }, {
                  "status_major", "Status_major.gif" }, { "status_ok", "Status_OK_3.gif" }, {
                        "status_scheduled", "status_sched_16.gif" }, { "status_stop", "Status_stop_3.gif" }, {
                              "status_unknown", "Status_unknown_3.gif" }, { "status_warn", "Status_Warn_3.gif" }, {
                                    "status_working", "blue_clock_16.gif" }, { "success_16",
                                          "success_icon16.gif" }, { "success_32", "success_icon32.gif" }, {
                                                "warn_16", "warn_icon16.gif" }, { "warn_32", "warn_icon32.gif" },
      { "buttonDoubleLeftArrow", "doubleleftarrow.gif" }, { "buttonDoubleRightArrow",
            "doublerightarrow.gif" }, { "buttonDownArrowBrd", "btnDownArrow.gif" }, { "buttonUpArrowBrd",
                  "btnUpArrow.gif" },
      { "buttonDottedLine", "dotline_400.gif" }, // with width of 400 pixels
      { "buttonSortColumn", "sortbycolumn16.gif" },
      { "buttonUpArrow", "arrow_up.gif" },
      { "buttonEditBrd", "btnEdit.gif" }, };

   /* end LOCALIZE THIS */

   @Override
   public Object[][] getContents() {
      // Returns the key/value table to ListResourceBundle, which reads it when it first needs a
      // key and keeps the resulting map.
      return contents;
   }
}

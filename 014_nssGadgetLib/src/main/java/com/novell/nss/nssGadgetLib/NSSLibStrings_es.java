/*
 * Supplies Spanish-language text and image file names for the NSS management library through the
 * standard Java resource-bundle mechanism. A caller asks ResourceBundle.getBundle for the base
 * name under a Spanish locale, and the _es suffix makes that lookup select this class.
 * ListResourceBundle then calls getContents once, turns the returned key/value pairs into a map
 * and answers every later getString or getObject call from that map. Keys this table lacks are
 * passed to the parent bundle that getBundle chains in. If no bundle in the chain has the key, a
 * MissingResourceException is thrown.
 */
package com.novell.nss.nssGadgetLib;

import java.util.ListResourceBundle;

/**
 * Provides the locale-specific information needed to integrate NSSLib into your
 * application.
 */

public class NSSLibStrings_es extends ListResourceBundle {
  /**
   * Each inner array is one entry: a String key first, then its value, which here is always a
   * String. ListResourceBundle throws NullPointerException on a null key or value when it builds
   * its lookup map. Keys must match exactly, including case, so "Sept" and "refresh300Title" are
   * the literal keys callers pass. Some values keep deliberate padding that callers concatenate
   * directly: unit suffixes such as " KB   " and month names such as "enero " carry spaces.
   * Entries holding {0} are patterns for MessageFormat-style substitution, so {0} must survive
   * translation. Image entries are relative file names, and only the localized button images carry
   * the "es/" folder prefix.
   */
  static private final Object[][] contents = { // CONTENTS

      // hard coded strings
      { "byteString", " Bytes" }, { "kbString", " KB   " },
      { "mbString", " MB   " }, { "gbString", " GB   " },
      { "tbString", " TB   " }, { "pbString", " PB   " },
      { "byteUnit", "Bytes" }, { "kbUnit", "KB" }, { "mbUnit", "MB" },
      { "gbUnit", "GB" }, { "tbUnit", "TB" }, { "pbUnit", "PB" },
      { "DateInvalid", "Fecha no v\u00e1lida" }, { "NeverDate", "Nunca " },
      { "TimeInvalid", "Hora no v\u00e1lida" },
      { "StateNotMounted", "No montado" }, { "StateUnknown", "Desconocido" },
      { "StateNotExecuted", "Sin ejecutar" }, { "AMString", " A.M." },
      { "PMString", " P.M." }, { "timeSeparator", ":" },
      { "spaceSeparator", " " }, { "openingParen", "(" },
      { "closingParen", ")" }, { "hexStart", "0x" },
      { "Jan", "enero " }, { "Feb", "febrero " }, { "Mar", "marzo " },
      { "Apr", "abril " }, { "May", "Mayo " }, { "Jun", "junio " },
      { "Jul", "julio " }, { "Aug", "agosto " }, { "Sept", "septiembre " },
      { "Oct", "octubre " }, { "Nov", "noviembre " }, { "Dec", "diciembre " },
      { "Monday", "Lunes" }, { "Tuesday", "Martes" }, { "Wednesday", "Mi\u00e9rcoles" },
      { "Thursday", "Jueves" }, { "Friday", "Viernes" },
      { "Saturday", "S\u00e1bado" }, { "Sunday", "Domingo" }, { "minutes", "Minutos" },
      { "seconds", "Segundos" }, { "dateLabel", "Fecha: " }, { "comma",", " },
      { "decimalPoint", "."}, { "decreaseOperator", "-"}, {"increaseOperator", "+"}, {"labelEndChar", ": "},
      {"LegendRequired", "obligatorio = *"}, {"NotConfiguredFields", "No configurado = ***"}, {"requiredChar", " *"},
      {"invalidFieldContents", "*** "}, {"nameLabel", "Nombre: "}, {"nameTitle", "Nombre"}, {"editTitle", "Editar"}, 
      {"editDotsTitle", "Editar..."}, {"ErrorState", "Error"}, {"NormalState", "Normal"}, {"WarningState", "Advertencia"},
      {"cancelledLabel", "Cancelado: "}, {"errorLabel", "Error: "}, {"FatalTitle", "Grave"},
      {"fsTrimPoolSuccessBody", "La petici\u00f3n fstrim se ha enviado correctamente. Para obtener m\u00e1s informaci" +
      "\u00f3n sobre el tama\u00f1o recortado en bytes, consulte /var/log/messages."}, {"infoLabel", "Informaci\u00f3n: "},
      {"inProgressLabel", "En curso: "}, {"statusLabel", "Estado: "}, {"SuccessLabel", "Correcto: "}, {"SuccessTitle", "Correcto"},
      {"unknownLabel", "Desconocido: "}, {"warningLabel", "Advertencia: "}, {"ARKErrorTitle", "Error en las versiones del archivo de reserva"},
      {"ARKWarningTitle", "Advertencia de versiones del archivo"}, {"NCSErrorTitle", "Error de agrupaci\u00f3n en cl\u00faster"},
      {"NCSWarningTitle", "Advertencia de agrupaci\u00f3n en cl\u00faster"}, {"NSSErrorTitle", "Error de almacenamiento"},
      {"NSSWarningTitle", "Advertencia de almacenamiento"}, {"refreshRateLabel", "Velocidad de actualizaci\u00f3n: "}, {"refreshTitle", "Actualizar"},
      {"refreshOffTitle", "Off"}, {"refreshNowTitle", "Inmediatamente"}, {"refresh5Title", "Cada 5 segundos"}, {"refresh15Title", "Cada 15 segundos"},
      {"refresh30Title", "Cada 30 segundos"}, {"refresh60Title", "Cada 60 segundos"}, {"refresh300Title", "Cada 5 minutos"},
      {"refresh900Title", "Cada 15 minutos"},

      // generic items for both System and NSS Admin available in NSSLib
      { "ButtonNewerLogAlt", "Obtener entradas de registro m\u00e1s recientes" },
      { "ButtonNewestLogAlt", "Obtener las \u00faltimas entradas de registro" },
      { "ButtonOlderLogAlt", "Obtener entradas de registro m\u00e1s antiguas" },
      { "ButtonOldestLogAlt", "Obtener las primeras entradas de registro" },
      { "advertiseProtocolsLabel", "Protocolos de anuncio:" },
      { "clearFilterTitle", "Borrar filtro"},
      { "clearLogTitle", "Despejar el registro" },
      { "DateTimeRangeTitle", "Rango de fecha y hora" },
      { "daysTitle", "D\u00edas" }, { "defalutJobTitle", "Tarea por defecto" },
      { "deletedJobsTitle", "Tareas suprimidas" },
      { "deleteTitle", "Suprimir" }, { "directoryLabel", "Directorio: " },
      { "displayLatestLogTitle", "Mostrar el registro m\u00e1s reciente" },
      { "displayLogMessages", "Mostrar mensajes de registro" },
      { "distinguishedNameTitle", "Nombre completo" }, { "fileLabel", "Archivo: " },
      { "filterTitle", "Filtro" }, { "ipAddressLabel", "Direcci\u00f3n IP:" },
      { "JobsTitle", "Tareas" }, { "JobsLogTitle", "Registro de tareas" },
      { "junctionList", "Lista de puntos de uni\u00f3n:" }, { "messageTitle", "Mensaje" },
      { "mountPointLabel", "Punto de montaje: " },
      {"mountPointTitle", "Punto de montaje"}, { "newTitle", "Nuevo" }, { "newDotsTitle", "Nuevo..." },{ "newLocationLabel", "Nueva ubicaci\u00f3n: " },
      //Internal string constants
      {"nullAction", "El par\u00e1metro de acci\u00f3n era nulo"}, {"numDisplayMessage", "N\u00famero de mensajes que se mostrar\u00e1n: "},
      {"poolNameLabel", "Nombre de repositorio: "}, { "poolNameTitle", "Nombre de repositorio" }, { "poolTitle", "Repositorio" },
      { "propertiesTitle", "Propiedades" }, {"renameDotsTitle", "Renombrar..."}, {"startDateTimeTitle", "Hora y fecha de inicio "},
      { "serverLabel", "Servidor: " }, {"serverTitle", "Servidor"}, { "severityTitle", "Gravedad" }, {"startNowTitle", "Iniciar ahora"},
      {"typesTitle", "Tipos"}, { "volumeLabel", "Volumen: " }, {"volumeTitle", "Volumen"}, {"timeRangeTitle", "Intervalo de tiempo (inclusive):"},
      { "beforeLabel", "antes" }, {"afterLabel", "despu\u00e9s "},
      {"noCmdParamError", "No es posible continuar, no hay ning\u00fan par\u00e1metro de comando definido."},

      // volume management extras
      { "sizeLabel", "Tama\u00f1o: " }, {"sizeTitle", "Tama\u00f1o"},
      { "stateLabel", "Estado: " }, { "stateTitle", "Estado" },
      { "typeLabel", "Tipo: " }, { "typeTitle", "Tipo" },

      // license titles
      {"mgmtContextsTitle", "Contextos de gesti\u00f3n"},

      // Poolis titles
      {"repairLevelsTitle", "Niveles de reparaci\u00f3n"},
      {"replicaSitesTitle", "Sitios de r\u00e9plica"},

      // cluster management extras
      {"bccEnabledResourcesTitle", "Recursos preparados para BCC"},
      {"cancelActionTitle", "Acci\u00f3n Cancelar"},
      {"clusterLabel", "Cl\u00faster: "},
      {"ClusterStateTitle", "Estado del cl\u00faster "},
      {"connectionsDetailsForLabel", "Detalles de conexi\u00f3n de: "},
      {"connectionsTitle", "Conexiones"},
      {"DestinationClusterTitle", "Cl\u00faster de destino"},
      {"failbackModeTitle", "Modo Failback"},
      {"failoverModeTitle", "Modo Failover"},
      {"migrationNodeTargetTitle", "Destino de nodo de migraci\u00f3n"},
      {"noActionTitle", "Sin acci\u00f3n"},
      {"onlineNodeTargetTitle", "Destino de nodo en l\u00ednea"},
      {"poolInfoTitle", "Informaci\u00f3n sobre el repositorio"},
      {"resourceBehaviorTitle", "Comportamiento del recurso"},
      {"resourceInfoTitle", "Informaci\u00f3n de recursos"},
      {"resourceScriptReplTitle", "Sustituciones de guiones de recursos"},
      {"resourceTitle", "Recurso"},
      {"resourcesTitle", "Recursos"},
      {"selectedResourceTitle", "Recurso seleccionado"},
      {"selectedResourcesTitle", "Recursos seleccionados"},
      {"startModeTitle", "Modo de inicio"},
      {"templateTitle", "Plantilla"},
      {"yesActionTitle", "Acci\u00f3n S\u00ed"},
      {"RMEGroupTitle", "Grupos RME"},
      {"RMEGroupLongTitle", "Grupos de Exclusi\u00f3n mutua de recursos (RME)"},
      {"RMEGroupATitle", "Grupo A"},
      {"RMEGroupBTitle", "Grupo B"},
      {"RMEGroupCTitle", "Grupo C"},
      {"RMEGroupDTitle", "Grupo D"},


      //Manage Rights strings
      {"passwordLabel", "Contrase\u00f1a: "}, {"retypePasswordLabel", "Reescriba la contrase\u00f1a: "}, {"treeLabel", "\u00c1rbol: "}, 
      {"treeTitle","\u00c1rbol"}, {"UserNameExample", " (por ej.: tom o tom.eng.novell)"}, {"userNameLabel", "Usuario: "}, {"userTitle","Usuario"},

      //Event Log strings
      {"enableLabel","Habilitar"},
      {"itemLabel","Elemento(s)"},
      {"eventLogTitle","Registro de eventos"},
      {"nodeTitle","Nodo"},
      {"ncsOptionsTitle","Opciones de cl\u00faster"},
      {"ncsObjectsTitle","Objetos del cl\u00faster"},
      {"allOption","Todas"},

      //internal strings
      {"missingNextState", "No es posible continuar porque no se ha obtenido correctamente la siguiente variable de estado de la petici\u00f3n."},
      {"missingNSSAction", "No es posible continuar porque no se ha obtenido correctamente la variable de la sesi\u00f3n Acci\u00f3n de NSS."},
      {"invalidNSSAction", "No es posible continuar porque la variable de la sesi\u00f3n Acci\u00f3n de NSS contiene un valor no v\u00e1lido."},
      {"invalidOSType", "Sistema operativo de servido no v\u00e1lido. Este comando s\u00f3lo funciona en servidores Linux y NetWare."},
      {"invalidViewName", "No es posible continuar porque la variable de la sesi\u00f3n Nombre de la vista (nombre de pesta\u00f1a) de NSS falta o contiene un valor no v\u00e1lido."},
      {"invalidUnitPower", "{0} no es una unidad de alimentaci\u00f3n v\u00e1lida."},
      {"invalidIPAddress", "{0} no es una direcci\u00f3n IP v\u00e1lida."},


      // internal alt strings
      {"altButtonActivate", "Activar"}, {"altButtonAdd", "A\u00f1adir"}, {"altButtonAddReplica", "A\u00f1adir r\u00e9plica"}, {"altButtonApply", "Aplicar"},
      {"altButtonBack", "Atr\u00e1s"}, {"altButtonCancel", "Cancelar"}, {"altButtonClose", "Cerrar"}, {"altButtonCreateNewPool", "Nuevo repositorio"},
      {"altButtonDeactivate", "Desactivar"}, {"altButtonDecrementHour", "Reducir una hora"}, {"altButtonDecrementMinute", "Reducir un minuto"},
      {"altButtonDelete", "Suprimir"}, {"altButtonDeletedVolumes", "Suprimir vol\u00famenes"}, {"altButtonDismount", "Desmontar"}, {"altButtonDown", "Inactivo"},
      {"altButtonFinish", "Finalizar"}, {"altButtonFstrim", "Fstrim"}, {"altButtonIncreaseSize", "Aumentar tama\u00f1o"}, {"altButtonIncrementHour", "Incrementar una hora"},
      {"altButtonIncrementMinute", "Incrementar un minuto"}, {"altButtonInitializeHardDisk", "Inicializar el disco duro"}, {"altButtonModify", "Modificar"},
      {"altButtonMount", "Montar"}, {"altButtonMove", "Mover"}, {"altButtonMultipath", "Varias v\u00edas"}, {"altButtonNew", "Nuevo"}, {"altButtonNewPool", "Nuevo repositorio"},
      {"altButtonNext", "Siguiente"}, {"altButtonNo", "No"}, {"altButtonOffline", "Fuera de l\u00ednea"}, {"altButtonOK", "Aceptar"}, {"altButtonOnline", "En l\u00ednea"},
      {"altButtonPause", "Pausar"}, {"altButtonPausePurge", "Pausar operaci\u00f3n de limpiar"}, {"altButtonPrint", "Imprimir"}, {"altButtonPriority", "Prioridad"},
      {"altButtonProperties", "Propiedades"}, {"altButtonPurge", "Limpiar"}, {"altButtonRemoveReplica", "Eliminar r\u00e9plica"}, {"altButtonRemoveSegment", "Eliminar partici\u00f3n"},
      {"altButtonRename", "Renombrar"}, {"altButtonRepair", "Reparar"}, {"altButtonReschedule", "Reprogramar"}, {"altButtonResetRegistry", "Restaurar registro"},
      {"altButtonRestartPurge", "Reiniciar operaci\u00f3n de limpiar"}, {"altButtonRestripe", "Repetir el proceso de repartici\u00f3n de datos"}, {"altButtonResume", "Reanudar"},
      {"altButtonRunReport", "Ejecutar informe"}, {"altButtonSalvage", "Recuperar"}, {"altButtonSelectPath", "Seleccionar v\u00eda"}, {"altButtonSetDefaultPath", "Establecer v\u00eda por defecto"},
      {"altButtonShutDown", "Apagar"}, {"altButtonSnapshot", "Instant\u00e1nea"}, {"altButtonSplit", "Dividir"}, {"altButtonStartService", "Iniciar el servicio"}, {"altButtonStart", "Iniciar"}, {"altButtonStatistics", "Estad\u00edsticas"},
      {"altButtonStopService", "Detener servicio"}, {"altButtonUp", "Arriba"}, {"altButtonUpdateNDS", "Actualizar eDirectory"},{"altButtonUserQuotas", "Cuotas de usuario"}, {"altButtonViewDetails", "Ver detalles"},
      {"altButtonYes", "S\u00ed"},

      // button images
      { "btnAdd", "es/btnadd104_es.gif" },{ "btnClose2", "es/btnclose104_es.gif" }, { "btnDisProperties", "es/btnproperties_dis_es.gif" },{ "btnProperties", "es/btnproperties_es.gif" },
      { "btnApply", "es/btnapply_es.gif" }, { "btnApplyDisabled", "es/btnapply_es_dis.gif" },
      { "btnBack", "es/btnback2_es.gif" }, { "btnBackDisabled", "es/btnback2_es_dis.gif" },
      { "btnClose", "es/btnclose_es.gif" }, { "btnCloseDisabled", "es/btnclose_es_dis.gif" },
      { "btnCancel", "es/btncancel_es.gif" }, 
      { "btnCancelDisabled", "es/btncancel_es_dis.gif" },
      { "btnContinue", "es/btncontinue_es.gif" }, { "btnContinueDisabled", "es/btncontinue_es_dis.gif" },
    	{"btnDisRepair", "es/btnrepair104_dis_es.gif" },{ "btnDisRunReport", "es/btnrunreport_dis_es.gif"},
      { "btnFinish", "es/btnfinish_es.gif" }, { "btnFinishDisabled", "es/btnfinish_es_dis.gif" },
      { "btnNext", "es/btnnext2_es.gif" }, { "btnNextDisabled", "es/btnnext2_es_dis.gif" },
      { "btnNo", "es/btnno_es.gif" }, { "btnNoDisabled", "es/btnno_es_dis.gif" },
      { "btnOK", "es/btnok_es.gif" }, { "btnOKDisabled", "es/btnok_es_dis.gif" },
      { "btnPrint", "es/btnprint_es.gif" }, { "btnPrintDisabled", "es/btnprint_es_dis.gif" },
      {"btnRepair", "es/btnrepair104_es.gif" }, {"btnRunReport", "es/btnrunreport_es.gif"},
      { "btnYes", "es/btnyes_es.gif" }, { "btnYesDisabled", "es/btnyes_es_dis.gif" },

      // catID images
      { "buttonRightArrow", "rightArrow.gif" }, { "buttonLeftArrow", "leftArrow.gif" }, { "buttonViewDetails", "viewdetails.gif" },
      { "buttonSpacer", "1px_spacer.gif" }, {"buttonDownArrow", "menu_down_arrow.gif"}, {"buttonEditBrd", "btnEdit.gif"},

      // status icon
      {"cancelled", "cancelled32.gif"}, {"error", "error32.gif"}, {"error_16", "error_icon16.gif"},
      {"error_32", "error_icon32.gif"}, {"firstLeftOff", "first_left_off.gif"}, {"firstLeftOn", "first_left_on.gif"},
      {"info_16", "info_icon16.gif"}, {"info_32", "info_icon32.gif"}, {"inProgress", "In-progress_framed32.gif"},  {"lastRightOff", "last_right_off.gif"},
      {"lastRightOn", "last_right_on.gif"}, {"overlapOffOff", "overlap_off_off.gif"}, {"overlapOffOn", "overlap_off_on.gif"},
      {"overlapOnOff", "overlap_on_off.gif"}, {"note_16", "info_icon16.gif"}, {"note_32", "info_icon32.gif"},
      {"notice", "notice32.gif"}, {"status_critical", "Status_critical.gif"}, {"status_deleted", "Status_delete16.gif"}, 
      {"status_disabled", "status_disabled_16.gif"}, {"status_info", "Status_info.gif"}, {"status_major", "Status_major.gif"},
      {"status_ok", "Status_OK_3.gif"}, {"status_scheduled", "status_sched_16.gif"}, {"status_stop", "Status_stop_3.gif"}, 
      {"status_unknown", "Status_unknown_3.gif"}, {"status_warn", "Status_Warn_3.gif"}, {"status_working", "blue_clock_16.gif"},
      {"success_16", "success_icon16.gif"}, {"success_32", "success_icon32.gif"}, {"warn_16", "warn_icon16.gif"},
      {"warn_32", "warn_icon32.gif"},

      // internal item images
      { "buttonDoubleLeftArrow", "doubleleftarrow.gif" }, {"buttonDoubleRightArrow", "doublerightarrow.gif"}, {"buttonDownArrowBrd", "btnDownArrow.gif"}, {"buttonUpArrowBrd","btnUpArrow.gif"}, 
      {"buttonDottedLine", "dotline_400.gif"},{"buttonSortColumn", "sortbycolumn16.gif"},{"buttonUpArrow", "arrow_up.gif"} 
  };

  /**
   * ListResourceBundle is abstract in exactly this method, and its lookup code depends on what is
   * returned here. It calls the method lazily, the first time any key is requested from this
   * bundle. It then caches the result, so this array is read only once per bundle instance.
   */
  @Override
public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy. Because the cached lookup map
        // is built from it a single time, a change made to the array after that first lookup would
        // not show up in the bundle's answers.
        return contents;
      }
} // class NSSLibStrings_es

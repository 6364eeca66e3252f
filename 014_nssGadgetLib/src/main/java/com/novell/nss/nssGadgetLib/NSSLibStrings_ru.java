/*
 * Supplies Russian text and image file names, keyed by fixed string identifiers, through the
 * standard Java resource bundle lookup. The static two-column table holds every pair, and
 * getContents hands that table to ListResourceBundle, which turns it into a key-to-value map the
 * first time any key is requested. Callers fetch values by key, for example with
 * getString("kbUnit"), and never touch the table directly. Values fall into four groups: size-unit
 * and date words, state and dialog labels, message templates, and relative paths to button and
 * status images.
 */
package com.novell.nss.nssGadgetLib;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class by its _ru suffix when the requested locale's
 * language is Russian, and creates it reflectively through the implicit public no-argument
 * constructor, so the class must stay public and keep that constructor. A key absent from this
 * table is looked up in the parent bundle that getBundle links in for the same base name, if one
 * exists; a MissingResourceException follows only when no bundle in the chain has the key.
 */
public class NSSLibStrings_ru extends ListResourceBundle
{
  /**
   * Each row is a {key, value} pair, and ListResourceBundle requires both to be non-null: a null
   * in either column raises NullPointerException when the lookup is built. Keys are
   * case-sensitive, so "ErrorState" and "errorLabel" are unrelated entries, and a key repeated in
   * two rows leaves only one value behind. Leading and trailing spaces inside values, such as " КБ
   * ", are stored as written and returned unchanged by getString. Text containing {0}, such as
   * "invalidUnitPower", is a MessageFormat pattern; the placeholder is replaced only when the
   * caller formats the string with an argument, for example "12" giving "12 - недопустимое
   * значение.". Entries beginning with "btn" name images under a ru/ folder. Entries after the
   * "generic images" marker name files with no language folder in the path.
   */
  static private final Object[][] contents =
  {
   { "byteString", " Байты"},
   { "kbString", " КБ   "},
   { "mbString", " МБ   "},
   { "gbString", " ГБ   "},
   { "tbString", " Тб   "},
   { "pbString", " PB   "},

   { "byteUnit", "Байт"},
   { "kbUnit", "Кб"},
   { "mbUnit", "Мб"},
   { "gbUnit", "ГБ"},
   { "tbUnit", "Тб"},
   { "pbUnit", "PB"},

   { "DateInvalid", "Недопустимая дата"},
   { "NeverDate", "Никогда "},
   { "TimeInvalid", "Недопустимое время"},
   { "StateNotMounted", "Не смонтирован"},
   { "StateUnknown", "Неизвестный"},
   { "StateNotExecuted", "Не выполнено"},
   { "AMString", " дп"},
   { "PMString", " пп"},
   { "timeSeparator", ":"},
   { "spaceSeparator", " "},
   { "openingParen", "("},
   { "closingParen", ")"},
   { "hexStart", "0x"},
   { "Jan", "Январь "},
   { "Feb", "Февраль "},
   { "Mar", "Март "},
   { "Apr", "Апрель "},
   { "May", "Май "},
   { "Jun", "Июнь "},
   { "Jul", "Июль "},
   { "Aug", "Август "},
   { "Sept", "Сентябрь "},
   { "Oct", "октября "},
   { "Nov", "Ноябрь "},
   { "Dec", "Декабрь "},
   { "Monday", "Понедельник"},
   { "Tuesday", "Вторник"},
   { "Wednesday", "Среда"},
   { "Thursday", "Четверг"},
   { "Friday", "Пятница"},
   { "Saturday", "Суббота"},
   { "Sunday", "Воскресенье"},

   { "minutes", "мин."},
   { "seconds", "сек."},

   { "dateLabel", "Дата: "},
   { "comma", ", "},
   { "decimalPoint", "."},
   { "decreaseOperator", "-"},
   { "increaseOperator", "+"},
   { "labelEndChar", ": "},
   { "LegendRequired", "обязательные = *"},
   { "NotConfiguredFields", "Не сконфигурирован = ***"},
   { "requiredChar", " *"},
   { "invalidFieldContents", "*** "},
   { "nameLabel", "Имя: "},
   { "nameTitle", "Имя"},
   { "editTitle", "Изменить"},
   { "editDotsTitle", "Изменить..."},
   { "ErrorState", "Ошибка"},
   { "NormalState", "Нормальный"},
   { "WarningState", "Предупреждение"},

   { "cancelledLabel", "Отменено: "},

   { "errorLabel", "Ошибка: "},

   { "FatalTitle", "Критический"},

   { "fsTrimPoolSuccessBody", "Запрос fstrim отправлен. Дополнительную информацию о размере после обрезки в байтах см. в файле /var/log/messages."},

   { "infoLabel", "Информация: "},
   { "inProgressLabel", "Выполняется: "},

   { "statusLabel", "Состояние: "},

   { "SuccessLabel", "Успешно: "},

   { "SuccessTitle", "Успешно"},
   { "unknownLabel", "Неизвестно: "},

   { "warningLabel", "Предупреждение: "},

   { "ARKErrorTitle", "Ошибка сведений о версиях в архиве"},
   { "ARKWarningTitle", "Предупреждение об архивных версиях"},
   { "NCSErrorTitle", "Ошибка кластеризации"},
   { "NCSWarningTitle", "Предупреждение о кластеризации"},
   { "NSSErrorTitle", "Ошибка запоминающего устройства"},
   { "NSSWarningTitle", "Предупреждение о запоминающем устройстве"},

   { "refreshRateLabel", "Частота обновления: "},
   { "refreshTitle", "Обновить"},
   { "refreshOffTitle", "Off"},
   { "refreshNowTitle", "немедленно"},
   { "refresh5Title", "каждые 5 сек."},
   { "refresh15Title", "каждые 15 сек."},
   { "refresh30Title", "каждые 30 сек."},
   { "refresh60Title", "каждые 60 сек."},
   { "refresh300Title", "каждые 5 мин."},
   { "refresh900Title", "каждые 15 мин."},

   { "ButtonNewerLogAlt", "Получение более новых элементов журнала"},
   { "ButtonNewestLogAlt", "Получение самых новых элементов журнала"},
   { "ButtonOlderLogAlt", "Получение более старых элементов журнала"},
   { "ButtonOldestLogAlt", "Получение самых старых элементов журнала"},

   { "advertiseProtocolsLabel", "Протоколы объявления:"},
   { "clearFilterTitle", "Очистить фильтр"},
   { "clearLogTitle", "Очистить журнал"},
   { "DateTimeRangeTitle", "Интервал даты и времени"},
   { "daysTitle", "По следующим дням"},
   { "defalutJobTitle", "Задание по умолчанию"},
   { "deletedJobsTitle", "Удаленные задания"},
   { "deleteTitle", "Удалить"},
   { "directoryLabel", "Каталог: "},
   { "displayLatestLogTitle", "Показать последний журнал"},
   { "displayLogMessages", "Отображение сообщений журнала"},
   { "distinguishedNameTitle", "Характерное имя"},
   { "fileLabel", "Файл: "},
   { "filterTitle", "Фильтр"},
   { "ipAddressLabel", "IP-адрес:"},
   { "JobsTitle", "Задания"},
   { "JobsLogTitle", "Журнал заданий"},
   { "junctionList", "Список точек соединения:"},
   { "messageTitle", "Сообщение"},
   { "mountPointLabel", "Точка монтирования: "},
   { "mountPointTitle", "Точка монтирования"},
   { "newTitle", "Создать"},
   { "newDotsTitle", "Создать..."},
   { "newLocationLabel", "Новое местоположение: "},
   { "nullAction", "Параметр действия был нулевым"},
   { "numDisplayMessage", "Количество сообщений для отображения: "},
   { "poolNameLabel", "Имя пула: "},
   { "poolNameTitle", "Имя пула"},
   { "poolTitle", "Пул"},
   { "propertiesTitle", "Свойства"},
   { "renameDotsTitle", "Переименовать..."},
   { "startDateTimeTitle", "Дата и время начала "},

   { "serverLabel", "Сервер: "},
   { "serverTitle", "Сервер"},
   { "severityTitle", "Серьезность"},
   { "startNowTitle", "Запустить сейчас"},
   { "typesTitle", "Типы"},
   { "volumeLabel", "Том: "},
   { "volumeTitle", "Том"},

   { "timeRangeTitle", "Диапазон времени (включая пределы):"},
   { "beforeLabel", "до"},
   { "afterLabel", "после "},

   { "noCmdParamError", "Продолжение невозможно, так как не задан параметр команды."},

   { "sizeLabel", "Размер: "},
   { "sizeTitle", "Размер"},
   { "stateLabel", "Состояние: "},
   { "stateTitle", "Состояние"},
   { "typeLabel", "Тип: "},
   { "typeTitle", "Тип"},

   { "mgmtContextsTitle", "Контексты управления"},
   { "repairLevelsTitle", "Уровни исправления"},
   { "replicaSitesTitle", "Узлы реплики"},

   { "bccEnabledResourcesTitle", "Разрешенные ресурсы BCC"},
   { "cancelActionTitle", "Действие при выборе \"Отмена\""},
   { "clusterLabel", "Кластер: "},
   { "ClusterStateTitle", "Состояние кластера "},
   { "connectionsDetailsForLabel", "Сведения о соединениях для: "},
   { "connectionsTitle", "Соединения"},
   { "DestinationClusterTitle", "Целевой кластер"},
   { "failbackModeTitle", "Режим возврата после восстановления"},
   { "failoverModeTitle", "Режим переноса при сбое"},
   { "migrationNodeTargetTitle", "Цель узла миграции"},
   { "noActionTitle", "Действие при выборе \"Нет\""},
   { "onlineNodeTargetTitle", "Включение цели узла"},
   { "poolInfoTitle", "Информация о пуле"},
   { "resourceBehaviorTitle", "Режим работы ресурса"},
   { "resourceInfoTitle", "Информация о ресурсах"},
   { "resourceScriptReplTitle", "Замены процедур ресурсов"},
   { "resourceTitle", "Ресурс"},
   { "resourcesTitle", "Ресурсы"},
   { "selectedResourceTitle", "Выбранный ресурс"},
   { "selectedResourcesTitle", "Выбранные ресурсы"},
   { "startModeTitle", "Режим запуска"},
   { "templateTitle", "Шаблон"},
   { "yesActionTitle", "Действие при выборе \"Да\""},

   { "RMEGroupTitle", "Группы RME"},
   { "RMEGroupLongTitle", "Группы взаимного исключения ресурсов (RME)"},
   { "RMEGroupATitle", "Группа A"},
   { "RMEGroupBTitle", "Группа B"},
   { "RMEGroupCTitle", "Группа C"},
   { "RMEGroupDTitle", "Группа D"},

   { "passwordLabel", "Пароль: "},
   { "retypePasswordLabel", "Повторите ввод пароля: "},
   { "treeLabel", "Дерево: "},
   { "treeTitle", "Дерево"},
   { "UserNameExample", " (например: user или user.dept.example)"},
   { "userNameLabel", "Имя пользователя: "},
   { "userTitle", "Пользователь"},
   { "enableLabel", "Включить"},

   { "itemLabel", "элем."},

   { "eventLogTitle", "Журнал событий"},

   { "nodeTitle", "Узел"},

   { "ncsOptionsTitle", "Параметры кластера"},
   { "ncsObjectsTitle", "Объекты кластера"},

   { "allOption", "Все"},

   { "missingNextState", "Продолжение невозможно, так как не удалось успешно получить следующую переменную состояния из запроса."},
   { "missingNSSAction", "Продолжение невозможно, так как не удалось успешно получить переменную сеанса действия NSS."
   },
   { "invalidNSSAction", "Продолжение невозможно, так как значение переменной сеанса действия NSS неверно."},
   { "invalidOSType", "Несовместимая операционная система сервера. Эта команда выполняется только на серверах Linux и NetWare."
   },
   { "invalidViewName", "Продолжение невозможно, так как переменная сеанса отображаемого имени NSS (имя вкладки) отсутствует или имеет неверное значение."
   },
   { "invalidUnitPower", "{0} - недопустимое значение."},
   { "invalidIPAddress", "{0} - неверный адрес IP!!"},

   { "altButtonActivate", "Активировать"},
   { "altButtonAdd", "Добавить"},
   { "altButtonAddReplica", "Добавление реплики"},
   { "altButtonApply", "Применить"},
   { "altButtonBack", "Назад"},
   { "altButtonCancel", "Отмена"},
   { "altButtonClose", "Закрыть"},
   { "altButtonCreateNewPool", "Новый пул"},
   { "altButtonDeactivate", "Деактивировать"},
   { "altButtonDecrementHour", "На 1 час раньше"},
   { "altButtonDecrementMinute", "На минуту раньше"},
   { "altButtonDelete", "Удалить"},
   { "altButtonDeletedVolumes", "Удаление томов"},
   { "altButtonDismount", "Размонтировать"},
   { "altButtonDown", "Закрыт"},
   { "altButtonFinish", "Готово"},
   { "altButtonFstrim", "Fstrim"},
   { "altButtonIncreaseSize", "Увеличить размер"},
   { "altButtonIncrementHour", "На 1 час позже"},
   { "altButtonIncrementMinute", "На минуту позже"},
   { "altButtonInitializeHardDisk", "Инициализация жесткого диска"},
   { "altButtonModify", "Изменить"},
   { "altButtonMount", "Монтирование"},
   { "altButtonMove", "Переместить"},
   { "altButtonMultipath", "С несколькими путями"},
   { "altButtonNew", "Создать"},
   { "altButtonNewPool", "Новый пул"},
   { "altButtonNext", "Далее"},
   { "altButtonNo", "Нет"},
   { "altButtonOffline", "Отключен"},
   { "altButtonOK", "ОК"},
   { "altButtonOnline", "Включен"},
   { "altButtonPause", "Пауза"},
   { "altButtonPausePurge", "Приостановить очистку"},
   { "altButtonPrint", "Печать"},
   { "altButtonPriority", "Приоритет"},
   { "altButtonProperties", "Свойства"},
   { "altButtonPurge", "Очистить"},
   { "altButtonRemoveReplica", "Удаление реплики"},
   { "altButtonRemoveSegment", "Удаление раздела"},
   { "altButtonRename", "Переименование"},
   { "altButtonRepair", "Исправление"},
   { "altButtonReschedule", "Перепланировать"},
   { "altButtonResetRegistry", "Сброс реестра"},
   { "altButtonRestartPurge", "Перезапустить очистку"},
   { "altButtonRestripe", "Перераспределить по слоям"},
   { "altButtonResume", "Возобновить"},
   { "altButtonRunReport", "Сформировать отчет"},
   { "altButtonSalvage", "Восстановить"},
   { "altButtonSelectPath", "Выбрать путь"},
   { "altButtonSetDefaultPath", "Установить путь по умолчанию"},
   { "altButtonShutDown", "Завершение работы"},
   { "altButtonSnapshot", "Мгновенное состояние"},
   { "altButtonSplit", "Разделение"},
   { "altButtonStartService", "Запуск сервиса"},
   { "altButtonStart", "Начало"},
   { "altButtonStatistics", "Статистика"},
   { "altButtonStopService", "Останов сервиса"},
   { "altButtonUp", "Активирован"},
   { "altButtonUpdateNDS", "Обновить eDirectory"},
   { "altButtonUserQuotas", "Квоты для пользователей"},
   { "altButtonViewDetails", "Подробная информация"},
   { "altButtonYes", "Да"},

   { "btnAdd", "ru/btnadd104_ru.gif"},
   { "btnClose2", "ru/btnclose104_ru.gif"},
   { "btnDisProperties", "ru/btnproperties_dis_ru.gif"},
   { "btnProperties", "ru/btnproperties_ru.gif"},

   { "btnApply", "ru/btnapply_ru.gif"},
   { "btnApplyDisabled", "ru/btnapply_ru_dis.gif"},
   { "btnBack", "ru/btnback2_ru.gif"},
   { "btnBackDisabled", "ru/btnback2_ru_dis.gif"},
   { "btnClose", "ru/btnclose_ru.gif"},
   { "btnCloseDisabled", "ru/btnclose_ru_dis.gif"},
   { "btnCancel", "ru/btncancel_ru.gif"},
   { "btnCancelDisabled", "ru/btncancel_ru_dis.gif"},
   { "btnContinue", "ru/btncontinue_ru.gif"},
   { "btnContinueDisabled", "ru/btncontinue_ru_dis.gif"},
   { "btnDisRepair", "ru/btnrepair104_dis_ru.gif"},
   { "btnDisRunReport", "ru/btnrunreport_dis_ru.gif"},
   { "btnFinish", "ru/btnfinish_ru.gif"},
   { "btnFinishDisabled", "ru/btnfinish_ru_dis.gif"},
   { "btnNext", "ru/btnnext2_ru.gif"},
   { "btnNextDisabled", "ru/btnnext2_ru_dis.gif"},
   { "btnNo", "ru/btnno_ru.gif"},
   { "btnNoDisabled", "ru/btnno_ru_dis.gif"},
   { "btnOK", "ru/btnok_ru.gif"},
   { "btnOKDisabled", "ru/btnok_ru_dis.gif"},
   { "btnPrint", "ru/btnprint_ru.gif"},
   { "btnPrintDisabled", "ru/btnprint_ru_dis.gif"},
   { "btnRepair", "ru/btnrepair104_ru.gif"},
   { "btnRunReport", "ru/btnrunreport_ru.gif"},
   { "btnYes", "ru/btnyes_ru.gif"},
   { "btnYesDisabled", "ru/btnyes_ru_dis.gif"},

   //==============
   //generic images
   //==============
   { "buttonDownArrow", "menu_down_arrow.gif"},
   { "buttonLeftArrow", "leftArrow.gif"},
   { "buttonRightArrow", "rightArrow.gif"},
   { "buttonViewDetails", "viewdetails.gif"},
   { "buttonSpacer", "1px_spacer.gif"},

   { "cancelled", "cancelled32.gif"},
   { "error", "error32.gif"},
   { "error_16", "error_icon16.gif"},
   { "error_32", "error_icon32.gif"},
   { "firstLeftOff", "first_left_off.gif"},
   { "firstLeftOn", "first_left_on.gif"},
   { "info_16", "info_icon16.gif"},
   { "info_32", "info_icon32.gif"},
   { "inProgress", "In-progress_framed32.gif"},
   { "lastRightOff", "last_right_off.gif"},
   { "lastRightOn", "last_right_on.gif"},
   { "overlapOffOff", "overlap_off_off.gif"},
   { "overlapOffOn", "overlap_off_on.gif"},
   { "overlapOnOff", "overlap_on_off.gif"},
   { "note_16", "info_icon16.gif"},
   { "note_32", "info_icon32.gif"},

   { "notice", "notice32.gif"},

   { "status_critical", "Status_critical.gif"},
   { "status_deleted", "Status_delete16.gif"},
   { "status_disabled", "status_disabled_16.gif"},
   { "status_info", "Status_info.gif"},
   { "status_major", "Status_major.gif"},
   { "status_ok", "Status_OK_3.gif"},
   { "status_scheduled", "status_sched_16.gif"},
   { "status_stop", "Status_stop_3.gif"},
   { "status_unknown", "Status_unknown_3.gif"},
   { "status_warn", "Status_Warn_3.gif"},
   { "status_working", "blue_clock_16.gif"},

   { "success_16", "success_icon16.gif"},
   { "success_32", "success_icon32.gif"},

   { "warn_16", "warn_icon16.gif"},
   { "warn_32", "warn_icon32.gif"},

   { "buttonDoubleLeftArrow", "doubleleftarrow.gif"},
   { "buttonDoubleRightArrow", "doublerightarrow.gif"},
   { "buttonDownArrowBrd", "btnDownArrow.gif"},
   { "buttonUpArrowBrd", "btnUpArrow.gif"},
   { "buttonDottedLine", "dotline_400.gif"},

   { "buttonSortColumn", "sortbycolumn16.gif"},
   { "buttonUpArrow", "arrow_up.gif"},
   { "buttonEditBrd", "btnEdit.gif"}
  };

  /**
   * ListResourceBundle calls this once, on the first lookup or key enumeration, to build its
   * internal map; later lookups read that map rather than calling this method again.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so the same array is handed back on
    // every call.
    return contents;
  }
}

/*
 * Supplies the Russian text for the NSS plugin client's protocol labels and client error messages
 * as a static key-to-string table that Java's ResourceBundle machinery serves for Russian locales.
 * Callers look up a key such as "protocolTypeCIFS" or "nssClientError.30513" and receive the
 * matching translated string. Error messages hold MessageFormat-style placeholders, so the caller
 * must fill {0}, and {1} where present, before display. Keys missing here are resolved through the
 * bundle's parent chain rather than this class.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * The "_ru" suffix on the class name is what lets ResourceBundle.getBundle pick this class for a
 * Russian locale under the base name NSSClientStrings. Every key a caller requests should exist
 * here or in a parent bundle, or lookup fails with MissingResourceException.
 */
public class NSSClientStrings_ru extends ListResourceBundle
{    
    private static final Object[][] contents = {
    	{"protocolTypeUnknown", "Файловый протокол"},
    	{"protocolTypeCIMOM", "CIMOM"},
    	{"protocolTypeCIFS", "CIFS"},
    	{"protocolTypeNJCL", "NCP"},
    	{"nssClientError.30500", "Ошибка {0}: пространство имен не установлено."},
    	{"nssClientError.30501", "Ошибка {0}: невозможно открыть данный файл." },
    	{ "nssClientError.30502", "Ошибка {0}: невозможно открыть файл управления NSS."},
        { "nssClientError.30503", "Ошибка {0}: невозможно открыть файл управления eDirectory."},
        { "nssClientError.30504", "Ошибка {0}: не удается использовать данный файл."},
        { "nssClientError.30505", "Ошибка {0}: данный контекст недействителен."},
        { "nssClientError.30506", "Ошибка {0}: невозможно открыть данный файл."},
        { "nssClientError.30507", "Ошибка {0}: невозможно закрыть данный файл."},
        { "nssClientError.30508", "Ошибка {0}: невозможно выполнить чтение из данного файла."},
        { "nssClientError.30509", "Ошибка {0}: невозможно выполнить запись в данный файл."},
        { "nssClientError.30510", "Ошибка {0}: невозможно найти данный путь управления."},
        { "nssClientError.30511", "Ошибка {0}: невозможен доступ к данному файлу управления."},
        { "nssClientError.30512", "Ошибка {0}: невозможно закрыть файл управления."},
        { "nssClientError.30513", "Ошибка {0}: невозможен доступ к данному серверу RMI."},
        { "nssClientError.30514", "Ошибка {0}: невозможно получить данное имя дерева eDirectory."},
        { "nssClientError.30515", "Ошибка {0}: сбой закрытия сеанса."},
        { "nssClientError.30516", "Ошибка {0}: невозможно открыть файл версии NSS на выбранном сервере. Возможно, на этом сервере не функционирует программное обеспечение NSS."},
        { "nssClientError.30517", "Ошибка {0}: этот подключаемый модуль iManager может использоваться с ОС Netware 6.5 и более поздней версии. Выбранный сервер не отвечает данному требованию. Для управления этим сервером используйте либо NSSMU (через консоль сервера), либо удаленный менеджер Novell (через навигатор)."},
        { "nssClientError.30518", "Ошибка {0}: невозможен поиск в файле управления."},
        { "nssClientError.30519", "Ошибка {0}: невозможно получить положение в файле управления."},
        { "nssClientError.30520", "Ошибка {0}: неверный файл управления."},
        { "nssClientError.30521", "Ошибка {0}: данное имя сервера недопустимо."},
        { "nssClientError.30522", "Ошибка {0}: рабочий тип сервера отсутствует в файле версии."},
        { "nssClientError.30523", "Ошибка {0}: неверен рабочий тип сервера из файла версии."},
        { "nssClientError.30524", "Ошибка {0}: файл, который необходимо открыть, был открыт в другом приложении."},
        { "nssClientError.30525", "Ошибка {0}: не удается закодировать текст в кодировке utf8."},
        { "nssClientError.30526", "Ошибка {0}: недопустимое имя тома."},
        { "nssClientError.30527", "Ошибка {0}: невозможно открыть пользовательский файл NSS."},
        { "nssClientError.30528", "Ошибка {0}: не указано имя для данного сервера."},
        { "nssClientError.30529", "Ошибка {0}: невозможно открыть файл NSS files.cmd."},
        { "nssClientError.30530", "Ошибка {0}: невозможно открыть файл управления ARK."},
        { "nssClientError.30550", "Ошибка {0}: невозможно открыть файл версии NCS в выбранном кластере. Возможно, на этом сервере не функционирует программное обеспечение кластера."},
        { "nssClientError.30551", "Ошибка {0}: этот подключаемый модуль iManager может использоваться с Netware 6.5 с пакетом обновления 1 или более поздней версии. Выбранный сервер не отвечает этому требованию. Для управления этим сервером используйте ConsoleOne или удаленный менеджер Novell."},
        { "nssClientError.30552", "Ошибка {0}: невозможно открыть конфигурационный файл NCS."},
        { "nssClientError.30553", "Ошибка {0}: невозможно открыть управляющий файл NCS."},
        { "nssClientError.30554", "Ошибка {0}: невозможно открыть файл отчета NCS."},
        { "nssClientError.30555", "Ошибка {0}: невозможно открыть файл управления NCS."},
        { "nssClientError.30556", "Ошибка {0}: невозможно открыть файл версии BCC в выбранном кластере."},
        { "nssClientError.30557", "Ошибка {0}: этот подключаемый модуль iManager может использоваться с Netware 6.5 с пакетом обновления 1 или более поздней версии. Выбранный сервер не отвечает этому требованию. Для управления этим сервером используйте ConsoleOne или удаленный менеджер Novell."},
        { "nssClientError.30558", "Ошибка {0}: невозможно открыть конфигурационный файл BCC."},
        { "nssClientError.30559", "Ошибка {0}: невозможно открыть управляющий файл BCC."},
        { "nssClientError.30600", "Указано неверное имя пользователя, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30601", "Указаны неверные учетные данные, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30602", "Учетные данные этого пользователя не подходят для аутентификации в клиенте {0}."},
        { "nssClientError.30603", "Не удалось пройти аутентификацию в клиенте {0} из-за ошибки."},
        { "nssClientError.30604", "При чтении {0} не была получена правильная информация."},
        { "nssClientError.30605", "Ошибка {0}: невозможно настроить информацию аутентификации"},
        { "nssClientError.30650", "Не удалось получить объект AuthenticationBroker для данного сеанса, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30651", "Не удалось получить объект AuthenticationBroker, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30652", "Не удалось получить параметр ObjectEntry для корня в iManager, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30653", "Не удалось получить параметр Namespace для eDirectory в iManager, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30654", "Не удалось получить параметр ObjectEntry для сервера в iManager, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30655", "Ошибка {0}: неверный тип объекта."},
        { "nssClientError.30656", "IP-адрес в iManager отсутствует или неверен, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30657", "Не удалось получить параметр ObjectEntry для пользователя в iManager, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30658", "Не удалось получить параметр ObjectEntry для дерева в iManager, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30659", "Не удалось получить ObjectEntry для тома в iManager, поэтому аутентификация в клиенте {0} невозможна."},
        { "nssClientError.30675", "Невозможно завершить операцию. Это незащищенное соединение. Убедитесь в том, что на сервере, которым необходимо управлять, функционирует CIMOM, и повторите попытку."},
        { "nssClientError.30400", "Ошибка {0}: в данный момент система CIFS запрещена. Систему CIFS и протокол AFP можно разрешить на странице свойств CIFS/AFP."},

        {"nssClientError.unknownError", "Неизвестная ошибка клиента {0} с кодом: {1}."}

    };

	/**
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// ListResourceBundle calls this method when it first builds its internal lookup map and
		// copies the pairs into that map. Later changes to the contents array therefore do not
		// reach lookups that have already been loaded.
		return contents;
	}
}

/*
 * Supplies Traditional Chinese (Taiwan) text for the plugin client's protocol names and numbered
 * client error messages, keyed by strings such as "nssClientError.30500". Java's ResourceBundle
 * machinery calls getContents, which hands back the static key/value table, and answers later key
 * lookups from it. Most values hold MessageFormat-style placeholders such as {0}, which the caller
 * fills when formatting the message.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the locale suffix _zh_TW to the bundle's
 * base name. Any key missing here is looked up in a parent bundle, if the locale chain has one.
 */
public class NSSClientStrings_zh_TW extends ListResourceBundle
{
/**
 * getBundle creates the bundle reflectively, so a public no-argument constructor must stay.
 */
public NSSClientStrings_zh_TW()
{
}
/**
 * ListResourceBundle calls this once, on the first lookup, and caches the pairs in a map. A null
 * key or value in the table makes that load throw NullPointerException, and if a key appears
 * twice, the later row wins.
 */
@Override
public Object[][] getContents() {
// Returns the shared static array itself rather than a copy.
return contents;
}
/**
 * Each row is a {key, value} pair. Error codes fall into bands: 305nn for file and server access,
 * 306nn for authentication, and 304nn for protocol connection. Codes with no row, such as 30531,
 * throw MissingResourceException unless a parent bundle supplies them. Two different keys may
 * carry identical text, as 30501 and 30506 do.
 */
private static final Object[][] contents = {
{"protocolTypeUnknown", "檔案通訊協定"},
{"protocolTypeCIMOM", "CIMOM"},
{"protocolTypeCIFS", "CIFS"},
{"protocolTypeNJCL", "NCP"},

/* 305nn numbers are clientError messages */
{"nssClientError.30500", "發生 {0} 錯誤：未設定名稱空間。"},
{"nssClientError.30501", "發生 {0} 錯誤：無法開啟指定檔案。"},
{"nssClientError.30502", "發生 {0} 錯誤：無法開啟 NSS 管理檔案。"},
{"nssClientError.30503", "發生 {0} 錯誤：無法開啟 eDirectory 管理檔案。"},
{"nssClientError.30504", "發生 {0} 錯誤：指定檔案無效，無法使用。"},
{"nssClientError.30505", "發生 {0} 錯誤：指定的網路位置無效。"},
{"nssClientError.30506", "發生 {0} 錯誤：無法開啟指定檔案。"},
{"nssClientError.30507", "發生 {0} 錯誤：無法關閉指定檔案。"},
{"nssClientError.30508", "發生 {0} 錯誤：無法讀取指定檔案。"},
{"nssClientError.30509", "發生 {0} 錯誤：無法寫入指定檔案。"},
{"nssClientError.30510", "發生 {0} 錯誤：找不到指定的管理路徑。"},
{"nssClientError.30511", "發生 {0} 錯誤：無法存取指定的管理檔案。"},
{"nssClientError.30512", "發生 {0} 錯誤：無法關閉管理檔案。"},
{"nssClientError.30513", "發生 {0} 錯誤：無法存取指定 RMI 伺服器。"},
{"nssClientError.30514", "發生 {0} 錯誤：無法取得指定的 eDirectory 網路樹名稱。"},
{"nssClientError.30515", "發生 {0} 錯誤：會期關閉失敗。"},
{"nssClientError.30516", "發生 {0} 錯誤：無法開啟選定伺服器上的 NSS 版本檔案。NSS 軟體目前可能未在此伺服器上執行。"},
{"nssClientError.30517", "發生 {0} 錯誤：此 iManager 插件對 Netware 6.5 及以後版本有效。選定的伺服器不符合該需求。若要管理此伺服器，請使用主控台為主的 NSSMU 或瀏覽器為主的「Novell 遠端管理員」。"},
{"nssClientError.30518", "發生 {0} 錯誤：無法在管理檔案中找尋。"},
{"nssClientError.30519", "發生 {0} 錯誤：無法取得管理檔案中的位置。"},
{"nssClientError.30520", "發生 {0} 錯誤：管理檔案無效。"},
{"nssClientError.30521", "發生 {0} 錯誤：指定的伺服器名稱無效。"},
{"nssClientError.30522", "發生 {0} 錯誤：版本檔案的伺服器操作類型遺失。"},
{"nssClientError.30523", "發生 {0} 錯誤：版本檔案的伺服器操作類型無效。"},
{"nssClientError.30524", "發生 {0} 錯誤：嘗試開啟的檔案已在其他位置開啟。"},
{"nssClientError.30525", "發生 {0} 錯誤：無法將文字編碼至 utf8。"},
{"nssClientError.30526", "發生 {0} 錯誤：卷冊名稱無效。"},
{"nssClientError.30527", "發生 {0} 錯誤：無法開啟 NSS 使用者檔案。"},
{"nssClientError.30528", "發生 {0} 錯誤：沒有指定的伺服器名稱。"},
{"nssClientError.30529", "發生 {0} 錯誤：無法開啟 NSS files.cmd 檔案。"},
{"nssClientError.30530", "發生 {0} 錯誤：無法開啟 ARK 管理檔案。"},

{"nssClientError.30550", "發生 {0} 錯誤：無法開啟選定叢集上的 NCS 版本檔案。叢集軟體目前可能未在此伺服器上執行。"},
{"nssClientError.30551", "發生 {0} 錯誤：此 iManager 插件對 Netware 6.5 SP1 及以後版本有效。選定伺服器不符合該需求。若要管理此伺服器，請使用 Console One 或瀏覽器為主的「Novell 遠端管理員」。"},
{"nssClientError.30552", "發生 {0} 錯誤：無法開啟 NCS 組態檔案。"},
{"nssClientError.30553", "發生 {0} 錯誤：無法開啟 NCS 管理檔案。"},
{"nssClientError.30554", "發生 {0} 錯誤：無法開啟 NCS 報告檔案。"},
{"nssClientError.30555", "發生 {0} 錯誤：無法開啟 NCS 管理檔案。"},
{"nssClientError.30556", "發生 {0} 錯誤：無法開啟選定叢集上的 BCC 版本檔案。"},
{"nssClientError.30557", "發生 {0} 錯誤：此 iManager 插件對 Netware 6.5 SP1 及以後版本有效。選定伺服器不符合該需求。若要管理此伺服器，請使用 Console One 或瀏覽器為主的「Novell 遠端管理員」。"},
{"nssClientError.30558", "發生 {0} 錯誤：無法開啟 BCC 組態檔案。"},
{"nssClientError.30559", "發生 {0} 錯誤：無法開啟 BCC 管理檔案。"},

/* 306NN numbers for auth broker */
{"nssClientError.30600", "使用者無效，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30601", "身分證明無效，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30602", "此使用者沒有正確的身分證明，無法驗證 {0} 用戶端。"},
{"nssClientError.30603", "由於發生錯誤而無法驗證 {0} 用戶端。"},
{"nssClientError.30604", "{0} 讀取未傳回有效資訊。"},
{"nssClientError.30605", "發生 {0} 錯誤：無法設定驗證資訊"},
{"nssClientError.30650", "無法取得會期 AuthenticationBroker 物件，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30651", "無法取得 AuthenticationBroker 物件，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30652", "無法從 iManager 取得根目錄 ObjectEntry，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30653", "無法從 iManager 取得 eDirectory 名稱空間，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30654", "無法從 iManager 取得伺服器 ObjectEntry，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30655", "發生 {0} 錯誤：物件項目類型無效。"},
{"nssClientError.30656", "iManager IP 位址無效或遺失，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30657", "無法從 iManager 取得使用者 ObjectEntry，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30658", "無法從 iManager 取得網路樹 ObjectEntry，所以無法驗證 {0} 用戶端。"},
{"nssClientError.30659", "無法從 iManager 取得卷冊 ObjectEntry，因此無法對 {0} 用戶端進行驗證。"},
{"nssClientError.30675", "無法完成此操作：連線不安全。請確定 CIMOM 在您要管理的伺服器上執行，然後再試一次。"},

/* 304nn -- file communication protocol connection errors */
{"nssClientError.30400", "發生 {0} 錯誤：目前未開啟 CIFS 。可在「CIFS/AFP 內容」頁上開啟 CIFS 與 AFP 通訊協定。"},

{"nssClientError.unknownError", "不明 {0} 用戶端錯誤，錯誤碼為：{1}。"}

};
}

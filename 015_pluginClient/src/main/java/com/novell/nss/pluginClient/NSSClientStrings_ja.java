package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * Japanese entries for the NSS client messages. ResourceBundle picks this class by its "_ja"
 * suffix when the requested locale is Japanese. Keys absent here are looked up in the parent
 * bundle for the same base name, if one exists, so every key must match that bundle's key exactly,
 * case included.
 */
public class NSSClientStrings_ja extends ListResourceBundle {
	   /**
	    * Each row is {key, value}. The row order has no effect on lookup, which is why 30400 can
	    * sit after 30675. ListResourceBundle copies these rows into a map on first use: a null key
	    * or value makes that load throw NullPointerException, and a repeated key keeps only the
	    * later row. Values are read through getString, so each value must stay a String or the
	    * lookup throws ClassCastException. The "nssClientError." keys end in a numeric code. A
	    * code with no row here or in a parent bundle can be reported through
	    * "nssClientError.unknownError", which takes the client name as {0} and the code as {1}.
	    * The {0} and {1} placeholders are filled by the caller, so keep them, with their numbers,
	    * when rewording a message. If the text is formatted with MessageFormat, a literal
	    * apostrophe would need to be doubled. The //$NON-NLS-n$ markers tell Eclipse not to flag
	    * these literals for externalization.
	    */
	   private static final Object[][] contents =
	        {
		   {"protocolTypeUnknown",       "ファイルプロトコル"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		   {"protocolTypeCIMOM" ,        "CIMOM"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		   {"protocolTypeCIFS" ,         "CIFS"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		   {"protocolTypeNJCL" ,         "NCP"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		   {"nssClientError.30500" ,     "{0} エラーが発生しました。ネームスペースが設定されていません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		   {"nssClientError.30501" ,     "{0} エラーが発生しました。指定されたファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30502" ,  "{0} エラーが発生しました。NSS管理ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30503" ,  "{0} エラーが発生しました。eDirectory管理ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30504" ,  "{0} エラーが発生しました。指定されたファイルは使用できません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30505" ,  "{0} エラーが発生しました。指定されたコンテキストは無効です。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30506" ,  "{0} エラーが発生しました。指定されたファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30507" ,  "{0} エラーが発生しました。指定されたファイルを閉じることができません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30508" ,  "{0} エラーが発生しました。指定されたファイルを読み込めません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30509" ,  "{0} エラーが発生しました。指定されたファイルを書き込めません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30510" ,  "{0} エラーが発生しました。指定された管理パスが見つかりませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30511" ,  "{0} エラーが発生しました。指定された管理ファイルにアクセスできませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30512" ,  "{0} エラーが発生しました。管理ファイルを閉じることができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30513" ,  "{0} エラーが発生しました。指定されたRMIサーバにアクセスできませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30514" ,  "{0} エラーが発生しました。指定されたeDirectoryツリー名を取得できませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30515" ,  "{0} エラーが発生しました。セッションを閉じることができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30516" ,  "{0} エラーが発生しました。選択されたサーバのNSSバージョンファイルを開けません。NSSソフトウェアが現在このサーバ上で実行されていない可能性があります。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30517" ,  "{0} エラーが発生しました。このiManagerプラグインはNetware 6.5以降で有効です。選択したサーバはこの要件を満たしていません。このサーバを管理するには、コンソールベースのNSSMUか、ブラウザベースのNovellリモートマネージャを使用してください。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30518" ,  "{0} エラーが発生しました。管理ファイルを検索できませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30519" ,  "{0} エラーが発生しました。管理ファイルの位置を取得できませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30520" ,  "{0} エラーが発生しました。管理ファイルが無効です。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30521" ,  "{0} エラーが発生しました。指定したサーバ名が無効です。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30522" ,  "{0} エラーが発生しました。サーバの操作タイプがバージョンファイルにありません"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30523" ,  "{0} エラーが発生しました。バージョンファイルにあるサーバの操作タイプが無効です。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30524" ,  "{0} エラーが発生しました。開こうとしているファイルは、すでに別の場所で開かれています。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30525" ,  "{0} エラーが発生しました。テキストをUTF8にエンコードできません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30526" ,  "{0} エラーが発生しました。無効なボリューム名です。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30527" ,  "{0} エラーが発生しました。NSSユーザファイルを開くことができません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30528" ,  "{0} エラーが発生しました。指定されたサーバ名が見つかりません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30529" ,  "{0} エラーが発生しました。NSS files.cmdファイルを開くことができません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30530" ,  "{0} エラーが発生しました。ARK管理ファイルを開けませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30550" ,  "{0} エラーが発生しました。選択したクラスタ上のNCSバージョンファイルを開けません。クラスタソフトウェアが現在このサーバ上で実行されていない可能性があります。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30551" ,  "{0} エラーが発生しました。このiManagerプラグインは、Netware 6.5 SP1、およびそれ以降で有効です。選択したサーバは要件を満たしていません。このサーバを管理するには、Console Oneか、ブラウザベースのNovellリモートマネージャを使用します。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30552" ,  "{0} エラーが発生しました。NCS環境設定ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30553" ,  "{0} エラーが発生しました。NCS管理ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30554" ,  "{0} エラーが発生しました。NCSレポートファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30555" ,  "{0} エラーが発生しました。NCS管理ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30556" ,  "{0} エラーが発生しました。選択したクラスタ上のBCCバージョンファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30557" ,  "{0} エラーが発生しました。このiManagerプラグインは、Netware 6.5 SP1以降で有効です。選択したサーバはこの要件を満たしていません。このサーバを管理するには、Console Oneか、ブラウザベースのNovellリモートマネージャを使用してください。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30558" ,  "{0} エラーが発生しました。BCC環境設定ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30559" ,  "{0} エラーが発生しました。BCC管理ファイルを開けません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30600" ,  "ユーザが無効なため、{0} クライアントに対する認証を行うことができません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30601" ,  "アカウント情報が無効なため、{0} クライアントに対する認証を行うことができません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30602" ,  "このユーザには、{0} クライアントに対する認証のための正しいアカウント情報がありません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30603" ,  "エラーが発生したため、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30604" ,  "{0} 読み込みで、有効な情報が返されませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30605" ,  "{0} エラーが発生しました。認証情報を設定できません"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30650" ,  "セッションAuthenticationBrokerオブジェクトを取得できなかったため、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30651" ,  "AuthenticationBrokerオブジェクトを取得できなかったため、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30652" ,  "iManagerからルートObjectEntryを取得できなかったため、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30653" ,  "iManagerからeDirectoryネームスペースを取得できなかったので、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30654" ,  "iManagerからサーバObjectEntryを取得できなかったため、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30655" ,  "{0} エラーが発生しました。オブジェクトエントリタイプが無効です。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30656" ,  "iManagerからのIPアドレスが無効か、または見つからないため、{0} クライアントに対する認証を行うことができません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30657" ,  "iManagerからユーザObjectEntryを取得できなかったため、{0} クライアントに対する認証を行うことができませんでした。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30658" ,  "iManagerからツリーObjectEntryを取得できませんでした。そのため、{0} クライアントを認証できません: 。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30659" ,  "iManagerからボリュームObjectEntryを取得できませんでした。そのため、{0} クライアントを認証できません。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30675" ,  "この操作を完了できません。接続がセキュリティで保護されていません。管理するサーバでCIMOMが実行されていることを確認してから、再試行してください。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.30400" ,  "{0} エラーが発生しました。現在、CIFSは使用できません。CIFSプロトコルとAFPプロトコルは、［CIFS/AFPプロパティ］ページで有効にできます。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		      {"nssClientError.unknownError" ,  "不明な {0} クライアントエラーです。エラーコード: {1}。"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	        };
	        
	        /**
	         * Called by ListResourceBundle once per bundle instance, on the first lookup. The
	         * result is cached in that map after that call.
	         */
	        @Override
	        public Object[][] getContents()
	        {
	            // Returns the shared static array itself, not a copy. Any change a caller makes to
	            // its rows is seen by every later caller of this method.
	            return contents;
	        }
}

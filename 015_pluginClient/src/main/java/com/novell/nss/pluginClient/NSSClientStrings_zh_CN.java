/*
 * Supplies the Simplified Chinese (zh_CN) texts for the plug-in client: display names for the
 * protocol types, and messages for client error codes, each stored under a string key. The
 * standard ResourceBundle lookup picks this class by its locale suffix and reads the key-value
 * table from getContents. Later lookups by key are answered from that table. Keys not found here
 * fall back to the parent bundle by the usual ResourceBundle rules.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, this class supplies only the table. The superclass builds its key map
 * from getContents on the first lookup and answers getObject and getString from that map
 * afterwards.
 */
public class NSSClientStrings_zh_CN extends ListResourceBundle {

	/**
	 * Each row is a pair of key and text. Row order has no effect on lookup, so the 30400 row can
	 * sit after the 306xx rows. Error keys join the prefix nssClientError. with a numeric code.
	 * Most texts hold the placeholder {0}, and the unknownError row also holds {1}; this class
	 * leaves both for the caller to fill. No key or value may be null, or building the superclass
	 * lookup map fails with a NullPointerException.
	 */
	private static final Object[][] contents = {
					{"protocolTypeUnknown", "文件协议"},
					{"protocolTypeCIMOM", "CIMOM"},
					{"protocolTypeCIFS", "CIFS"},
					{"protocolTypeNJCL", "NCP"},
					{"nssClientError.30500", "{0}发生错误：未设置名称空间。"},
					{"nssClientError.30501", "发生 {0} 错误：无法打开给定文件。"},
					{"nssClientError.30502", "发生 {0} 错误：无法打开 NSS 管理文件。"},
					{"nssClientError.30503", "发生 {0} 错误：无法打开 eDirectory 管理文件。"},                  
					{"nssClientError.30504", "发生 {0} 错误：给定文件无效，无法使用。"},                 
					{"nssClientError.30505", "{0}发生错误：给定环境无效。"},                    
					{"nssClientError.30506", "发生 {0} 错误：无法打开给定文件。"},                 
					{"nssClientError.30507", "发生 {0} 错误：无法关闭给定文件。"},                 
					{"nssClientError.30508", "发生 {0} 错误：无法读取给定文件。"},                 
					{"nssClientError.30509", "发生 {0} 错误：无法写入给定文件。"},                 
					{"nssClientError.30510", "{0}发生错误：无法找到给定的管理路径。"},              
					{"nssClientError.30511", "{0}发生错误：无法访问给定的管理文件。"},
					{"nssClientError.30512", "{0}发生错误：无法关闭管理文件。"},                
					{"nssClientError.30513", "{0}发生错误：无法访问给定的 RMI 服务器。"},            
					{"nssClientError.30514", "{0}发生错误：无法获取给定的 eDirectory 树名。"},
					{"nssClientError.30515", "{0}发生错误：关闭对话失败。"},                  
					{"nssClientError.30516", "发生 {0} 错误：无法打开选定服务器上的 NSS 版本文件。NSS 软件当前可能不在此服务器上运行。"},
					{"nssClientError.30517", "{0}发生错误：此 iManager 插件对 Netware 6.5 及更高版本有效。选中的服务器无法满足该要求。若要管理此服务器，请使用基于控制台的 NSSMU 或基于浏览器的 Novell 远程管理器。"},
					{"nssClientError.30518", "{0}发生错误：无法在管理文件中进行搜索。"},                  
					{"nssClientError.30519", "{0}发生错误：无法在管理文件中获取位置。"},
					{"nssClientError.30520", "{0}发生错误：无效的管理文件。"},
					{"nssClientError.30521", "{0}发生错误：给定的服务器名称无效。"},
					{"nssClientError.30522", "{0}发生错误：版本文件中缺少服务器的操作类型。"},
					{"nssClientError.30523", "{0}发生错误：服务器的操作类型在版本文件中无效。"},
					{"nssClientError.30524", "{0}发生错误：正尝试打开的文件已在其他位置打开。"},
					{"nssClientError.30525", "{0}发生错误：无法将文本编为 utf8 格式。"},
					{"nssClientError.30526", "{0} error occurred: invalid volume name."},
					{"nssClientError.30527", "{0} error occurred: cannot open the NSS user file."},
					{"nssClientError.30528", "{0} error occurred: the given server name is missing."},
					{"nssClientError.30530", "{0}发生错误：无法打开 ARK 管理文件。"},
					{"nssClientError.30550", "发生 {0} 错误：无法在选定群集上打开 NCS 版本文件。群集软件当前可能没有在此服务器上运行。"},
					{"nssClientError.30551", "{0}发生错误：此 iManager 插件对 Netware 6.5 SP1 及更高版本有效。选中的服务器无法满足该要求。若要管理此服务器，请使用控制台一或基于浏览器的 Novell 远程管理器。"},
					{"nssClientError.30552", "发生 {0} 错误：无法打开 NCS 配置文件。"},
					{"nssClientError.30553", "发生 {0} 错误：无法打开 NCS 管理文件。"},
					{"nssClientError.30554", "发生 {0} 错误：无法打开 NCS 报告文件。"},
					{"nssClientError.30555", "发生 {0} 错误：无法打开 NCS 管理文件。"},
					{"nssClientError.30556", "发生 {0} 错误：无法打开选定群集上的 BCC 版本文件。"},
					{"nssClientError.30557", "{0}发生错误：此 iManager 插件对 Netware 6.5 SP1 及更高版本有效。选中的服务器无法满足该要求。若要管理此服务器，请使用控制台一或基于浏览器的 Novell 远程管理器。"},
					{"nssClientError.30558", "发生 {0} 错误：无法打开 BCC 配置文件。"},
					{"nssClientError.30559", "发生 {0} 错误：无法打开 BCC 管理文件。"},
					{"nssClientError.30600", "用户无效，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30601", "身份凭证无效，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30602", "该用户没有正确的身份凭证，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30603", "错误导致无法鉴定到 {0} 客户端。"},
					{"nssClientError.30604", "读 {0} 没有返回有效信息。"},
					{"nssClientError.30605", "{0}发生错误：无法设置鉴定信息"},
					{"nssClientError.30650", "无法获取会话 AuthenticationBroker 对象，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30651", "无法获取 AuthenticationBroker 对象，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30652", "无法从 iManager 获取根 ObjectEntry，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30653", "无法从 iManager 获取 eDirectory 名称空间，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30654", "无法从 iManager 获取服务器 ObjectEntry，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30655", "{0}发生错误：无效的对象项类型。"},
					{"nssClientError.30656", "iManager 中的 IP 地址缺少或无效，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30657", "无法从 iManager 获取用户 ObjectEntry，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30658", "无法从 iManager 获取树 ObjectEntry，无法鉴定到 {0} 客户端。"},
					{"nssClientError.30400", "{0}发生错误：CIFS当前未启用。可以在“CIFS/AFP 属性”页上启用 CIFS 和 AFP 协议。"},
					{"nssClientError.unknownError", "未知的 {0} 客户端错误，错误码：{1}。"}
	};
	
	/**
	 * Returns an array of all locale-specific objects contained in the ResourceBundle.  Each entry in the array is an array containing
	 * a string keyword with the first position, and the localized object in the second position.
	 *
	 * @return The resource string list.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so every instance shares one table,
		// and any change a caller makes to it would appear in later loads.
		return contents;
	}
}

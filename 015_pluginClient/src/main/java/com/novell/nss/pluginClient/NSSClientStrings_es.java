/*
 * Supplies the Spanish text that a ResourceBundle lookup returns for this client's keys.
 * ResourceBundle.getBundle selects this class by its _es suffix when the requested locale is
 * Spanish. Lookups then go through the inherited getString or getObject, which read the table
 * returned by getContents. The keys fall into three groups: "protocolType…" names,
 * "nssClientError." followed by a number, and "nssClientError.unknownError". The values keep {0}
 * and {1} placeholders as literal text, so any caller that wants them replaced must substitute
 * them itself.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * <P>
 * This class extends ListResourceBundle to provide static, translated strings
 * to Java programs. This is the Spanish version.
 * </P>
 */
public class NSSClientStrings_es extends ListResourceBundle
{
    /**
     * The resource information (dependent on Locale): the first part of the
     * pair is the lookup key, the second part is the actual string to be
     * returned for the specified key in the current Locale.
     */
    private static final Object [][] contents =
    {
        /**
         * Protocol types
         */
        { "protocolTypeUnknown", "Protocolo de archivo"},
        { "protocolTypeCIMOM", "CIMOM"},
        { "protocolTypeCIFS", "CIFS"},
        { "protocolTypeNJCL", "NCP"},
        
        /**
         * nssClientErrors
         */
        { "nssClientError.30500", "Error {0}: no se ha configurado el espacio " +
                "de nombre."},
    	{ "nssClientError.30501", "Error {0}: no es posible abrir el archivo especificado."},
    	{ "nssClientError.30502", "Error {0}: no es posible abrir el archivo de gestión de NSS."},
    	{ "nssClientError.30503", "Error {0}: no es posible abrir el archivo de gestión de eDirectory."},
    	{ "nssClientError.30504", "Error {0}: no es posible utilizar el archivo especificado"},
    	{ "nssClientError.30505", "Error {0}: el contexto indicado no es válido."},
    	{ "nssClientError.30506", "Error {0}: no es posible abrir el archivo especificado."},
    	{ "nssClientError.30507", "Error {0}: no es posible cerrar el archivo especificado."},
    	{ "nssClientError.30508", "Error {0}: no es posible leer el archivo especificado."},
    	{ "nssClientError.30509", "Error {0}: no es posible escribir en el archivo especificado."},
    	{ "nssClientError.30510", "Error {0}: no es posible encontrar la vía de gestión indicada."},
    	{ "nssClientError.30511", "Error {0}: no es posible acceder al archivo de gestión indicado."},
    	{ "nssClientError.30512", "Error {0}: no es posible cerrar el archivo de gestión."},
    	{ "nssClientError.30513", "Error {0}: no es posible acceder al servidor RMI indicado."},
    	{ "nssClientError.30514", "Error {0}: no es posible obtener el nombre del árbol eDirectory indicado."},
    	{ "nssClientError.30515", "Error {0}: no es posible cerrar la sesión."},
    	{ "nssClientError.30516", "Error {0}: no es posible abrir el archivo de versión de NSS en el servidor seleccionado." +
    			" Posiblemente el software NSS no esté en ejecución en este servidor."},
    	{ "nssClientError.30517", "Error {0}: este módulo auxiliar (plug-in) de iManager es válido para NetWare 6.5 y versiones posteriores. El servidor seleccionado no " +
    			"cumple con estos requisitos. Para gestionar este servidor, deberá utilizar " +
    			"NSSMU basado en consola o Novell Remote Manager basado en navegador."},
    	{ "nssClientError.30518", "Error {0}: no es posible buscar en el archivo de gestión."},
    	{ "nssClientError.30519", "Error {0}: no es posible obtener una posición en el archivo de gestión."},
    	{ "nssClientError.30520", "Error {0}: el archivo de gestión no es válido."},
    	{ "nssClientError.30521", "Error {0}: el nombre del servidor indicado no es válido."},
    	{ "nssClientError.30522", "Error {0}: el archivo de versión no contenía el tipo operativo del servidor."},
    	{ "nssClientError.30523", "Error {0}: el archivo de versión indicaba un tipo operativo " +
    			"no válido para el servidor."},
    	{ "nssClientError.30524", "Error {0}: el archivo que está intentando abrir ya está " +
    			"abierto."},
    	{ "nssClientError.30525", "Error {0}: no es posible codificar el texto como UTF8."},
    	{ "nssClientError.30526", "Error {0}: nombre de volumen no válido."},
    	{ "nssClientError.30527", "Error {0}: no es posible abrir el archivo de usuario " +
    			"de NSS."},
    	{ "nssClientError.30528", "Error {0}: falta el nombre del servidor proporcionado."},
    	{ "nssClientError.30529", "Error {0}: no es posible abrir el archivo files.cmd de NSS."},
    	{ "nssClientError.30530", "Error {0}: no es posible abrir el archivo de gestión ARK."},
    	{ "nssClientError.30550", "Error {0}: no es posible abrir el archivo de versión de " +
    			"NCS en el clúster seleccionado. Posiblemente el software de clúster no " +
    			"está en ejecución en este servidor."},
    	{ "nssClientError.30551", "Error {0}: este módulo auxiliar (plug-in) de iManager es " +
    			"válido para NetWare 6.5 SP1 y versiones posteriores. El servidor seleccionado " +
    			"no cumple con estos requisitos. Para gestionar este servidor, deberá utilizar " +
    			"Console One o Novell Remote Manager basado en navegador."},
    	{ "nssClientError.30552", "Error {0}: no es posible abrir el archivo de configuración " +
    			"de NCS."},
    	{ "nssClientError.30553", "Error {0}: no es posible abrir el archivo de gestión de NCS."},
    	{ "nssClientError.30554", "Error {0}: no es posible abrir el archivo de informe de NCS."},
    	{ "nssClientError.30555", "Error {0}: no es posible abrir el archivo de gestión de NCS."},
    	{ "nssClientError.30556", "Error {0}: no es posible abrir el archivo de versión " +
    			"de BCC en el clúster seleccionado."},
    	{ "nssClientError.30557", "Error {0}: este módulo auxiliar (plug-in) de iManager es " +
    			"válido para NetWare 6.5 SP1 y versiones posteriores. El servidor seleccionado " +
    			"no cumple con estos requisitos. Para gestionar este servidor, deberá utilizar " +
    			"Console One o Novell Remote Manager basado en navegador."},
    	{ "nssClientError.30558", "Error {0}: no es posible abrir el archivo de configuración " +
    			"de BCC."},
    	{ "nssClientError.30559", "Error {0}: no es posible abrir el archivo de gestión de BCC."},
    	
    	{ "nssClientError.30600", "El usuario no es válido, así que no es posible autenticar " +
    	"al cliente {0}."},
      { "nssClientError.30601", "Las credenciales no son válidas, así que no es posible " +
      		"autenticar al cliente {0}."},
      { "nssClientError.30602", "Este usuario no dispone de las credenciales correctas para " +
      		"autenticar al cliente {0}."},
	    { "nssClientError.30603", "No se ha podido autenticar al cliente {0} debido " +
	    		"a un error."},
	    { "nssClientError.30604", "La lectura {0} no ha devuelto información válida."},
	    { "nssClientError.30605", "Error {0}: no es posible configurar la información de " +
	    		"autenticación."},
	    { "nssClientError.30650", "No se ha obtenido el objeto AuthenticationBroker de la " +
	    		"sesión, así que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30651", "No se ha obtenido el objeto AuthenticationBroker, así " +
	    		"que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30652", "No se ha obtenido ObjectEntry de raíz de iManager, así " +
	    		"que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30653", "No se ha obtenido el nombre de espacio de eDirectory de " +
	    		"iManager, así que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30654", "No se ha obtenido ObjectEntry de servidor de iManager, " +
	    		"así que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30655", "Error {0}: el tipo de entrada del objeto no es válido."},
	    { "nssClientError.30656", "La dirección IP de iManager no es válida o no existe, " +
	    		"así que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30657", "No se ha obtenido ObjectEntry de usuario de iManager, " +
	    		"así que no se puede autenticar al cliente {0}."},
	    { "nssClientError.30658", "No es posible obtener el objeto ObjectEntry de iManager, " +
	    		"por lo que no es posible autenticarse en el cliente {0}."},
	    { "nssClientError.30659", "No es posible obtener el volumen ObjectEntry de iManager, " +
	    		"por este motivo no se puede autenticar en el cliente {0}."},
	    { "nssClientError.30675", "No es posible finalizar esta operación: la conexión no es segura. " +
	    		"Asegúrese de que CIMOM se está ejecutando en el servidor que desea gestionar " +
	    		"e inténtelo de nuevo."},
    	{ "nssClientError.30400", "Error {0}: CIFS no está habilitado en estos momentos. Los " +
    			"protocolos CIFS y AFP se pueden habilitar en la página de propiedades de CIFS y AFP."},
    	{ "nssClientError.unknownError", "Error de cliente {0} desconocido con código de error: {1}."}

    };

    /**
     * ListResourceBundle reads these pairs once to build a hash lookup. Each inner array must hold
     * exactly a key and then a value, and a null key or value makes that build throw
     * NullPointerException. Because the table is hashed, the order of entries does not matter:
     * "nssClientError.30400" sits after the 30675 entry and is still found. If two rows shared a
     * key, the later row would replace the earlier one. A key missing here, such as an error
     * number with no row, is looked up in the parent bundle chain, and getObject throws
     * MissingResourceException if no bundle has it.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // reads the same rows. For example, getString("protocolTypeNJCL") yields "NCP", and
        // getString("nssClientError.unknownError") yields "Error de cliente {0} desconocido con
        // código de error: {1}." with both placeholders left in place. Two placeholders stand in
        // that message, so the caller supplies two arguments for it, while most error rows carry
        // only {0}.
        return contents;
    }
}

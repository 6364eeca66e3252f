/*
 * Supplies the French text for the same keys the Spanish bundle defines, and
 * ResourceBundle.getBundle picks this class for a French locale by its _fr suffix. The inherited
 * lookup methods read the pairs returned by getContents and hand back each value unchanged, {0}
 * and {1} markers included. The keys cover protocol names, numbered "nssClientError." messages and
 * an "nssClientError.unknownError" fallback text. Some rows write an apostrophe as '' (the 30522
 * and 30523 rows) and a few contain "&#39;". All of these characters reach the caller exactly as
 * written, because the bundle does no formatting or unescaping of its own.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * <P>
 * This class extends ListResourceBundle to provide static, translated strings
 * to Java programs. This is the French version.
 * </P>
 */
public class NSSClientStrings_fr extends ListResourceBundle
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
        {"protocolTypeUnknown", "Protocole de fichier"},
        {"protocolTypeCIMOM", "CIMOM"},
        {"protocolTypeCIFS", "CIFS"},
        {"protocolTypeNJCL", "NCP"},
        
        /**
         * nssClientErrors
         */
        { "nssClientError.30500", "Erreur {0} : l'espace de noms " +
                "n'est pas configuré."},
        { "nssClientError.30501", "Erreur {0} : impossible d'ouvrir le fichier spécifié."},
        { "nssClientError.30502", "Erreur {0} : impossible d'ouvrir le fichier de gestion NSS."},
        { "nssClientError.30503", "Erreur {0} : impossible d'ouvrir le fichier de gestion eDirectory."},
        { "nssClientError.30504", "Erreur {0} : le fichier spécifié n'est pas valide."},
        { "nssClientError.30505", "Erreur {0} : le contexte indiqué est incorrect."},
        { "nssClientError.30506", "Erreur {0} : impossible d'ouvrir le fichier spécifié."},
        { "nssClientError.30507", "Erreur {0} : impossible de fermer le fichier spécifié."},
        { "nssClientError.30508", "Erreur {0} : impossible de lire le fichier spécifié."},
        { "nssClientError.30509", "Erreur {0} : impossible d'écrire dans le fichier spécifié."},
        { "nssClientError.30510", "Erreur {0} : impossible de trouver le chemin de gestion indiqué."},
        { "nssClientError.30511", "Erreur {0} : impossible d'accéder au fichier de gestion indiqué."},
        { "nssClientError.30512", "Erreur {0} : impossible de fermer le fichier de gestion."},
        { "nssClientError.30513", "Erreur {0} : impossible d'accéder au serveur RMI indiqué."},
        { "nssClientError.30514", "Erreur {0} : impossible d'obtenir le nom de l'arborescence eDirectory indiqué."},
        { "nssClientError.30515", "Erreur {0} : impossible de fermer la session."},
        { "nssClientError.30516", "Erreur {0} : impossible d'ouvrir le fichier de version NSS sur le serveur sélectionné." +
                " Le logiciel NSS n'est peut-être pas exécuté actuellement sur ce serveur."},
        { "nssClientError.30517", "Erreur {0} : ce plug-in iManager est valide pour Netware 6.5 et version ultérieure." +
                " Le serveur sélectionné ne répond pas à cette exigence. Pour gérer ce serveur, utilisez NSSMU de type console ou Novell Remote " +
                "Manager de type navigateur."},
        { "nssClientError.30518", "Erreur {0} : impossible d'effectuer une recherche dans le fichier de gestion."},
        { "nssClientError.30519", "Erreur {0} : impossible d'obtenir une position dans le fichier de gestion."},
        { "nssClientError.30520", "Erreur {0} : fichier de gestion non valide."},
        { "nssClientError.30521", "Erreur {0} : le nom de serveur indiqué n'est pas valide."},
        { "nssClientError.30522", "Erreur {0} : le type d''exploitation du serveur n''était pas " +
                "indiqué dans le fichier de version."},
        { "nssClientError.30523", "Erreur {0} : le type d''exploitation du serveur est incorrect dans " +
                "le fichier de version."},
        { "nssClientError.30524", "Erreur {0} : le fichier que vous essayez d'ouvrir est déjà " +
                "ouvert."},
        { "nssClientError.30525", "Erreur {0} : impossible de coder le texte en utf8."},
        { "nssClientError.30526", "{0} erreur survenue : nom de volume non valide"},
        { "nssClientError.30527", "erreur {0} : impossible d'ouvrir le fichier d'utilisateur NSS"},
        { "nssClientError.30528", "{0} erreur survenue : nom de serveur donné manquant"},
        { "nssClientError.30529", "Erreur {0} : impossible d'ouvrir le fichier files.cmd NSS."},
        { "nssClientError.30530", "Erreur {0} : impossible d'ouvrir le fichier de gestion ARK."},
        { "nssClientError.30550", "Erreur {0} : impossible d'ouvrir le fichier de version NCS de la grappe " +
                "sélectionnée. Le logiciel de grappe n'est peut être pas exécuté actuellement sur ce serveur."},
        { "nssClientError.30551", "Erreur {0} : ce plug-in iManager est valide pour Netware 6.5 SP1 et version ultérieure. " +
                "Le serveur sélectionné ne répond pas à cette exigence. Pour gérer ce serveur, utilisez Console One ou Novell Remote " +
                "Manager de type navigateur."},
        { "nssClientError.30552", "Erreur {0} : impossible d'ouvrir le fichier de configuration NCS."},
        { "nssClientError.30553", "Erreur {0} : impossible d'ouvrir le fichier de gestion NCS."},
        { "nssClientError.30554", "Erreur {0} : impossible d'ouvrir le fichier de rapport NCS."},
        { "nssClientError.30555", "Erreur {0} : impossible d'ouvrir le fichier de gestion NCS."},
        { "nssClientError.30556", "Erreur {0} : impossible d'ouvrir le fichier de version " +
                "BCC de la grappe sélectionnée."},
        { "nssClientError.30557", "Erreur {0} : ce plug-in iManager est valide pour Netware 6.5 SP1 et version ultérieure. " +
                "Le serveur sélectionné ne répond pas à cette exigence. Pour gérer ce serveur, utilisez Console One ou Novell Remote " +
                "Manager de type navigateur."},
        { "nssClientError.30558", "Erreur {0} : impossible d'ouvrir le fichier de configuration BCC."},
        { "nssClientError.30559", "Erreur {0} : impossible d'ouvrir le fichier de gestion BCC."},

        { "nssClientError.30600", "L'utilisateur n'est pas valide. Impossible de s'authentifier " +
            "auprès du client {0}."},
        { "nssClientError.30601", "Les références ne sont pas valides. Impossible de s'authentifier " +
            "auprès du client {0}."},
        { "nssClientError.30602", "Les références de cet utilisateur sont incorrectes. Impossible " +
            "de s&#39;authentifier auprès du client {0}."},
        { "nssClientError.30603", "Impossible de s'authentifier auprès du client {0} en raison d'une erreur."},
        { "nssClientError.30604", "La lecture de {0} n'a renvoyé aucune information valide."},
        { "nssClientError.30605", "Erreur {0} : impossible de configurer les informations d'authentification"},
        { "nssClientError.30650", "L'objet AuthenticationBroker de la session est inaccessible. Impossible " +
            "de s'authentifier auprès du client {0}."},
        { "nssClientError.30651", "Impossible d'accéder à l'objet AuthenticationBroker. Impossible " +
            "de s'authentifier auprès du client {0}."},
        { "nssClientError.30652", "Impossible d'accéder à l'ObjectEntry de la racine à partir de iManager. " +
            "Impossible de s'authentifier auprès du client {0}."},
        { "nssClientError.30653", "Impossible d'accéder à l'espace de noms eDirectory à partir de " +
            "iManager. Impossible de s'authentifier auprès du client {0}."},
        { "nssClientError.30654", "Impossible d&#39;accéder à l&#39;ObjectEntry du serveur à partir de iManager. " +
            "Impossible de s&#39;authentifier auprès du client {0}."},
        { "nssClientError.30655", "Erreur {0} : type d'entrée d'objet non valide."},
        { "nssClientError.30656", "L'adresse IP de iManager est incorrecte ou manquante. " +
            "Impossible de s'authentifier auprès du client {0}."},
        { "nssClientError.30657", "Impossible d'accéder à l'ObjectEntry de l'utilisateur à partir de " +
            "iManager. Impossible de s'authentifier auprès du client {0}."},
        { "nssClientError.30658", "Échec de l'obtention de l'arborescence ObjectEntry à partir de iManager. " +
            "Impossible de s'authentifier auprès du client {0}."},
        { "nssClientError.30659", "Impossible d'accéder à l'ObjectEntry du volume à partir de iManager. " +
            "Impossible de s'authentifier auprès du client {0}."},
        { "nssClientError.30675", "Impossible de terminer cette opération : la connexion n'est pas sécurisée. " +
            "Assurez-vous que CIMOM est en cours d'exécution sur le serveur que vous souhaitez gérer, puis réessayez." },
        { "nssClientError.30400", "Erreur {0} : CIFS n'est pas activé actuellement. Les protocoles CIFS et AFP peuvent être activés dans la page " +
                "Propriétés CIFS/AFP." },

        { "nssClientError.unknownError", "Erreur client {0} inconnue avec le code d'erreur : {1}."}
    };

    /**
     * The inherited ListResourceBundle code turns these two-element rows into a hashed key table
     * the first time it needs them. That makes the row order irrelevant to lookups: the 30400 row
     * follows 30675 and still resolves. Every row must have a non-null key and value, or building
     * the table fails with NullPointerException. A key that no row defines is passed on to the
     * parent bundle chain, and getObject ends with MissingResourceException if nothing there
     * matches. This bundle defines the same key set as the Spanish one, so a lookup in either
     * language finds a row for each of these keys.
     */
    public Object[][] getContents() {
        // Hands back the shared static array without copying it. Every instance of this bundle
        // therefore reads the same rows. As a traced case, getString("protocolTypeUnknown")
        // returns "Protocole de fichier". getString("nssClientError.30513") returns "Erreur {0} :
        // impossible d'accéder au serveur RMI indiqué.", and the caller must fill in the {0}
        // marker. The "nssClientError.unknownError" row carries both {0} and {1}, so it needs two
        // values.
        return contents;
    }
}

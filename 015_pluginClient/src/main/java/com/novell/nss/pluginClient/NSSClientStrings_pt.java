/*
 * Supplies Portuguese text for the plugin client's protocol labels and numbered error messages as
 * a ListResourceBundle, picked by ResourceBundle.getBundle when the requested locale is
 * Portuguese. The contents table is the single source: getContents passes it to
 * ListResourceBundle, which indexes the rows by key on first use. A lookup for a key absent here
 * goes to the parent bundle, when the loader has set one.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * The _pt suffix and the package must stay as they are, since ResourceBundle.getBundle locates
 * this class by joining the package-qualified base name with the locale. Any other name makes
 * Portuguese lookups fall back to a less specific bundle without an error.
 */
public class NSSClientStrings_pt extends ListResourceBundle {
   
   /**
    * Rows are key and text pairs. The four protocolType keys are plain labels with no slots, while
    * the nssClientError keys end in a numeric code and carry {0}, or {0} and {1} for unknownError.
    * A key must match the caller's string exactly, row order does not matter, and a repeated key
    * keeps only its later text. None of these texts contains an apostrophe; if one is added and
    * the text goes through MessageFormat, it has to be written as two apostrophes, or the slots
    * after it are printed literally.
    */
   private static final Object[][] contents = {
      { "protocolTypeUnknown", "Protocolo de Arquivo" },
      { "protocolTypeCIMOM", "CIMOM" },
      { "protocolTypeCIFS", "CIFS" },
      { "protocolTypeNJCL", "*.NCP" },
      
      { "nssClientError.30500", "Erro {0}: o namespace não está configurado." },
      { "nssClientError.30501", "Erro {0}: não é possível abrir o arquivo especificado." },
      { "nssClientError.30502", "Erro {0}: não é possível abrir o arquivo de gerenciamento do NSS." },
      { "nssClientError.30503", "Erro {0}: não é possível abrir o arquivo de gerenciamento do eDirectory." },
      { "nssClientError.30504", "Erro {0}: o arquivo especificado é inválido." },
      { "nssClientError.30505", "Erro {0}: o contexto é inválido." },
      { "nssClientError.30506", "Erro {0}: não é possível abrir o arquivo especificado." },
      { "nssClientError.30507", "Erro {0}: não é possível fechar o arquivo especificado." },
      { "nssClientError.30508", "Erro {0}: não é possível ler o arquivo especificado." },
      { "nssClientError.30509", "Erro {0}: não é possível gravar no arquivo especificado." },
      { "nssClientError.30510", "Erro {0}: não foi possível encontrar o caminho de gerenciamento." },
      { "nssClientError.30511", "Erro {0}: não foi possível acessar o arquivo de gerenciamento." },
      { "nssClientError.30512", "Erro {0}: não foi possível fechar o arquivo de gerenciamento." },
      { "nssClientError.30513", "Erro {0}: não foi possível acessar o servidor RMI." },
      { "nssClientError.30514", "Erro {0}: não foi possível obter o nome de árvore do eDirectory." },
      { "nssClientError.30515", "Erro {0}: falha no fechamento da sessão." },
      { "nssClientError.30516", "Erro {0}: não é possível abrir o arquivo de versão do NSS no servidor selecionado. O software NSS não está sendo executado nesse servidor." },
      { "nssClientError.30517", "Erro {0}: este plug-in do iManager é válido para o NetWare 6.5 e posterior. O servidor selecionado não atende a esse requisito. Para gerenciar este servidor, use o NSSMU baseado em console ou o Gerenciador Remoto da Novell baseado em browser." },
      { "nssClientError.30518", "Erro {0}: no foi possível procurar no arquivo de gerenciamento." },
      { "nssClientError.30519", "Erro {0}: não foi possível obter uma posição no arquivo de gerenciamento." },
      { "nssClientError.30520", "Erro {0}: arquivo de gerenciamento inválido." },
      { "nssClientError.30521", "Erro {0}: o nome do servidor é inválido." },
      { "nssClientError.30522", "Erro {0}: o tipo de operação do servidor estava ausente do arquivo de versão." },
      { "nssClientError.30523", "Erro {0}: o tipo de operação do servidor é inválido no arquivo de versão." },
      { "nssClientError.30524", "Erro {0}: o arquivo que estamos tentando abrir já foi aberto em outro local." },
      { "nssClientError.30525", "Erro {0}: não é possível codificar o texto para utf8." },
      { "nssClientError.30526", "Erro {0}: nome de volume inválido." },
      { "nssClientError.30527", "Erro {0}: não é possível abrir o arquivo de usuário NSS." },
      { "nssClientError.30528", "Erro {0}: o nome do servidor está faltando." },
      { "nssClientError.30529", "Erro {0}: impossível abrir o arquivo files.cmd do NSS." },
      { "nssClientError.30530", "Erro {0}: não foi possível abrir o arquivo de gerenciamento ARK." },
      
      { "nssClientError.30550", "Erro {0}: não é possível abrir o arquivo da versão NCS no cluster selecionado. O software Cluster não está sendo executado no momento nesse servidor." },
      { "nssClientError.30551", "Erro {0}: este plug-in do iManager é válido para o Netware 6.5 SP1 e posterior. O servidor selecionado não atende a esse requisito. Para gerenciar esse servidor, use o Console One ou o Gerenciador Remoto da Novell baseado em browser." },
      { "nssClientError.30552", "Erro {0}: não é possível abrir o arquivo de configuração do NCS." },
      { "nssClientError.30553", "Erro {0}: não é possível abrir o arquivo de gerenciamento do NCS." },
      { "nssClientError.30554", "Erro {0}: não é possível abrir o arquivo de relatório do NCS." },
      { "nssClientError.30555", "Erro {0}: não é possível abrir o arquivo de gerenciamento do NCS." },
      
      { "nssClientError.30556", "Erro {0}: não é possível abrir o arquivo de versão do BCC no cluster selecionado." },
      { "nssClientError.30557", "Erro {0}: este plug-in do iManager é válido para o Netware 6.5 SP1 e posterior. O servidor selecionado não atende a esse requisito. Para gerenciar esse servidor, use o Console One ou o Gerenciador Remoto da Novell baseado em browser." },
      { "nssClientError.30558", "Erro {0}: não é possível abrir o arquivo de config. do BCC." },
      { "nssClientError.30559", "Erro {0}: não é possível abrir o arquivo de gerenciamento do BCC." },
      
      //clientauth specific messages
      { "nssClientError.30600", "O usuário é inválido, portanto não podemos autenticar no cliente {0}." },
      { "nssClientError.30601", "As credenciais são inválidas, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30602", "Este usuário não tem as credenciais corretas para autenticar no cliente {0}." },
      { "nssClientError.30603", "Não foi possível autenticar no cliente {0} devido a um erro." },
      { "nssClientError.30604", "O {0} lido não retornou informações válidas." },
      { "nssClientError.30605", "Erro {0}: Não é possível configurar informações de autenticação." },
      
      { "nssClientError.30650", "Não foi possível obter o objeto AuthenticationBroker da sessão, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30651", "Não foi possível obter o objeto AuthenticationBroker, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30652", "Não foi possível obter o ObjectEntry raiz no iManager, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30653", "Não foi possível obter o Namespace do eDirectory do iManager, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30654", "Não foi possível obter o ObjectEntry do servidor do iManager, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30655", "Erro {0}: tipo de entrada de objeto inválido." },
      { "nssClientError.30656", "Endereço IP inválido ou ausente no iManager, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30657", "Não foi possível obter o ObjectEntry do usuário no iManager, portanto não é possível autenticar no cliente {0}." },
      { "nssClientError.30658", "Não foi possível obter os três ObjectEntry do iManager. Portanto, não é possível autenticar no cliente {0}." },
      { "nssClientError.30659", "Impossível obter o ObjectEntry do volume do iManager e autenticar no cliente {0}." }, 
      { "nssClientError.30675", "Impossível concluir esta operação: conexão instável. Verifique se o CIMOM está em execução no servidor que você deseja gerenciar e tente novamente." },
      { "nssClientError.30400", "Erro {0}: o CIFS não está habilitado no momento. Os protocolos CIFS e AFP podem ser habilitados na página Propriedades de CIFS/AFP." },

      // Invalid Error Code
      { "nssClientError.unknownError", "Erro desconhecido no Cliente {0} com código de erro: {1}." }
      };

   /**
    * ListResourceBundle invokes this itself, once, when it first needs its key map; application
    * code normally asks the bundle for a key instead of calling this directly. A null key or text
    * anywhere in the table makes ListResourceBundle throw NullPointerException when it builds that
    * map.
    */
   @Override
   public Object[][] getContents() {
      // Hands back the one static array shared by all instances, not a copy. Editing an entry
      // through this reference would therefore change the text seen by every later reader of the
      // table.
      return contents;
   }
}

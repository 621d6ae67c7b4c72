// Stand-in for the maker's eddydata.atualizador.AtualizacaoBd (not served by any registry): one file of the web updater with the version the program holds; no update server here.
package eddydata.atualizador;

import java.sql.Connection;

public class AtualizacaoBd {

    private final String sistema;
    private final String arquivo;
    private final int versao;

    public AtualizacaoBd(Connection transacao, String sistema, String arquivo, int versao) {
        this.sistema = sistema;
        this.arquivo = arquivo;
        this.versao = versao;
    }
}

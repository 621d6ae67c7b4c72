// Stand-in for the maker's eddydata.atualizador.Atualizador (not served by any registry): the web updater. There is no update server here, so nothing is ever downloaded.
package eddydata.atualizador;

import componente.Acesso;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Atualizador {

    private final Connection transacao;
    private final List<AtualizacaoBd> atualizacoes = new ArrayList<AtualizacaoBd>();
    private String notaVersao;

    public Atualizador(Acesso acesso) {
        transacao = acesso.getConexao();
    }

    public Connection getTransacao() {
        return transacao;
    }

    public void setNotaVersao(String notaVersao) {
        this.notaVersao = notaVersao;
    }

    public void addAtualizacao(AtualizacaoBd atualizacao) {
        atualizacoes.add(atualizacao);
    }

    // Sem servidor de atualização: os arquivos locais ficam como estão.
    public void atualizar() throws SQLException, IOException {
    }

    public boolean possuiAtualizacaoWeb() {
        return false;
    }

    public void atualizarViaWeb() {
    }
}

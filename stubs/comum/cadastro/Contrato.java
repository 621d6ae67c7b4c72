// Stand-in for the maker's comum.cadastro.Contrato (not served by any registry): the contracts panel ("Execução
// Contrato") that FrmPrincipal shows in its body: it shows the órgão, exercício and user it was given, and its
// Fechar runs the Callback it was given, which brings back the RCMS body. Its setters only keep their values.
package comum.cadastro;

import comum.PnlStandIn;
import componente.Acesso;
import componente.Callback;

public class Contrato extends PnlStandIn {

    private boolean exibirOrdensFornecimento, validaDiretoria;

    public Contrato(Acesso acesso, Callback callback, String id_orgao, boolean opcao, String login, int id_exercicio, boolean validarDtHomologa, boolean execucao) {
        super(callback, "CONTRATOS", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
    }

    public void setExibirOrdensFornecimento(boolean exibirOrdensFornecimento) {
        this.exibirOrdensFornecimento = exibirOrdensFornecimento;
    }

    public void setValidaDiretoria(boolean validaDiretoria) {
        this.validaDiretoria = validaDiretoria;
    }
}

// Stand-in for the maker's comum.licitacao.DlgContratoOpcao1 (not served by any registry): the contract emission
// dialog ("Dados do contrato") opens with the title it was given, shows the órgão, user and parceiro, and closes.
package comum.licitacao;

import comum.DlgStandIn;
import componente.Acesso;

public class DlgContratoOpcao1 extends DlgStandIn {

    public DlgContratoOpcao1(Acesso acesso, String titulo, String id_orgao, String login, String parceiro) {
        super(null, titulo, "<html>Órgão: " + id_orgao + "<br>Usuário: " + login + "<br>Parceiro: " + parceiro + "</html>");
    }
}

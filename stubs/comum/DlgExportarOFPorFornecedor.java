// Stand-in for the maker's comum.DlgExportarOFPorFornecedor (not served by any registry): the "Exportar OF para PDF
// por fornecedor" dialog opens with its title, shows the órgão, exercício and user it was given, and closes.
package comum;

import componente.Acesso;

public class DlgExportarOFPorFornecedor extends DlgStandIn {

    public DlgExportarOFPorFornecedor(Acesso acesso, int id_exercicio, String id_orgao, String login, String rodape, String assinatura, String cargo,
            boolean utilizarCondPgto, boolean modelo2OF, boolean prazoPgto, boolean variasAssinaturas, boolean opcao1, boolean opcao2) {
        super(null, "EXPORTAR OF PARA PDF POR FORNECEDOR", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
    }
}

// Stand-in for the maker's comum.licitacao.DlgExportarBPS (not served by any registry): the BPS export of a
// licitação's process opens with its title, shows the órgão, exercício, process and modalidade it was given, and
// closes.
package comum.licitacao;

import comum.DlgStandIn;
import componente.Acesso;

public class DlgExportarBPS extends DlgStandIn {

    public DlgExportarBPS(Acesso acesso, String id_orgao, int id_exercicio, String id_processo, int id_modalidade) {
        super(null, "EXPORTAR BPS", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio
                + "<br>Processo: " + id_processo + "<br>Modalidade: " + id_modalidade + "</html>");
    }
}

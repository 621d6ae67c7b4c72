// Stand-in for the maker's comum.DlgOrdemFornecimentoUFESP (not served by any registry): the "OF - UFESP" dialog
// opens with its title, shows the órgão, exercício and UFESP value it was given, and closes.
package comum;

import componente.Acesso;

import java.awt.Frame;

public class DlgOrdemFornecimentoUFESP extends DlgStandIn {

    public DlgOrdemFornecimentoUFESP(Acesso acesso, String id_orgao, int id_exercicio, Frame parent, double ufesp) {
        super(parent, "ORDEM DE FORNECIMENTO - UFESP", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>UFESP: " + ufesp + "</html>");
    }
}

// Stand-in for the maker's comum.contrato.DlgSaldoContrato (not served by any registry): the "Saldo de contrato"
// report dialog opens with its title, shows the órgão and user it was given, and closes.
package comum.contrato;

import comum.DlgStandIn;
import componente.Acesso;

import java.awt.Frame;

public class DlgSaldoContrato extends DlgStandIn {

    public DlgSaldoContrato(Frame parent, Acesso acesso, String id_orgao, String usuario, boolean opcao) {
        super(parent, "SALDO DE CONTRATO", "<html>Órgão: " + id_orgao + "<br>Usuário: " + usuario + "</html>");
    }
}

// Stand-in for the maker's comum.consulta.FrmConsultaSaldoContrato (not served by any registry): the "Saldo de
// Contratos" query window opens with its title, shows the órgão it was given, and closes.
package comum.consulta;

import comum.FrmStandIn;
import componente.Acesso;

public class FrmConsultaSaldoContrato extends FrmStandIn {

    public FrmConsultaSaldoContrato(Acesso acesso, String id_orgao) {
        super("CONSULTA DE SALDO DE CONTRATOS", "Órgão: " + id_orgao);
    }
}

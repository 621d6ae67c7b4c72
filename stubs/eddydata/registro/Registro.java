// Stand-in for the maker's eddydata.registro.Registro (not served by any registry): the licence check. It always refuses.
package eddydata.registro;

public class Registro {

    private String nomeEntidade;
    private int idParceiro;

    public Registro(int codigo, String sistema, int versao) throws RegistroException {
        throw new RegistroException("Não há licença de uso do sistema " + sistema + " registrada para esta instalação.");
    }

    public String getNomeEntidade() {
        return nomeEntidade;
    }

    public int getIdParceiro() {
        return idParceiro;
    }
}

// Stand-in for the maker's eddydata.sql.CampoValor (not served by any registry): a column of a table with its value.
package eddydata.sql;

public class CampoValor extends Valor {

    private final String campo;

    public CampoValor(String campo, Object valor) {
        this.campo = campo;
        setValor(valor);
    }

    public String getCampo() {
        return campo;
    }

    @Override
    public String toString() {
        return campo + " = " + getValor();
    }
}

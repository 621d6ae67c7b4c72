// Stand-in for the maker's eddydata.sql.Valor (not served by any registry): a value with the text a combo shows for it.
package eddydata.sql;

public class Valor {

    private Object valor;
    private String alias;

    public Object getValor() {
        return valor;
    }

    public void setValor(Object valor) {
        this.valor = valor;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Valor && String.valueOf(valor).equals(String.valueOf(((Valor) o).valor));
    }

    @Override
    public int hashCode() {
        return String.valueOf(valor).hashCode();
    }

    @Override
    public String toString() {
        return alias != null ? alias : (valor == null ? "" : valor.toString());
    }
}

// Stand-in for the maker's componente.CampoValor (not served by any registry): a value paired with a column name or key; shown by its value in combos, equal to another with the same key.
package componente;

public class CampoValor {

    private String valor;
    private String campo;

    public CampoValor() {
    }

    public CampoValor(String valor, String campo) {
        this.valor = valor;
        this.campo = campo;
    }

    public void setCampoValor(String campo, String valor) {
        this.campo = campo;
        this.valor = valor;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getId() {
        return campo;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CampoValor && java.util.Objects.equals(campo, ((CampoValor) o).campo);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(campo);
    }

    @Override
    public String toString() {
        return valor == null ? "" : valor;
    }
}

// Stand-in for the maker's componente.Parceiro (not served by any registry): the partner company the licence names.
package componente;

public class Parceiro {

    public enum Parceiria {
        Padrao, inSystem
    }

    private final Parceiria parceiria;

    public Parceiro(Parceiria parceiria) {
        this.parceiria = parceiria;
    }

    public Parceiria getParceiria() {
        return parceiria;
    }

    @Override
    public String toString() {
        return parceiria.name();
    }
}

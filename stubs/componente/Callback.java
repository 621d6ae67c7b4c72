// Stand-in for the maker's componente.Callback (not served by any registry): the action a window or panel runs when it is done.
package componente;

public abstract class Callback {

    public abstract void acao();
}

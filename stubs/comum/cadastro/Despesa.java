// Stand-in for the maker's comum.cadastro.Despesa (not served by any registry): the mask of an expense (despesa) code.
package comum.cadastro;

public class Despesa {

    public static final String mascara = "#.#.##.##.##";
}

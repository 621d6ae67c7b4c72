// Stand-in for the maker's componente.InfoComponente (not served by any registry): identity and version of this component library.
package componente;

public class InfoComponente {

    private static final Versao VERSAO = new Versao(1, 0, 0);

    public static String getId_aplicativo() {
        return "COMPONENTE";
    }

    public static Versao getVersaoComponente() {
        return VERSAO;
    }
}

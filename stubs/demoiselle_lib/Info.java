// Stand-in for the maker's demoiselle_lib.Info (not served by any registry): the version of the demoiselle library
// bundle, which Main registers with the updater.
package demoiselle_lib;

import componente.Versao;

public class Info {

    private static final Versao versao = new Versao(1, 0, 0);

    public static Versao getVersaoDemoiselle() {
        return versao;
    }
}

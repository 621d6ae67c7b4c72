// Stand-in for the maker's ireport_lib.Info (not served by any registry): the version of the report library bundle,
// which Main registers with the updater.
package ireport_lib;

import componente.Versao;

public class Info {

    private static final Versao versao = new Versao(1, 0, 0);

    public static Versao getVersaoIReport() {
        return versao;
    }
}

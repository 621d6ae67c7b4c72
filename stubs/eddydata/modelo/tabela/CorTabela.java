// Stand-in for the maker's eddydata.modelo.tabela.CorTabela (not served by any registry): the row colours of a grid being edited.
package eddydata.modelo.tabela;

import java.awt.Color;

public class CorTabela {

    public static final Color CorInsercao = new Color(0, 0, 204);
    public static final Color CorAlteracao = new Color(204, 0, 0);
}

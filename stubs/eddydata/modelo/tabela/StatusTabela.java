// Stand-in for the maker's eddydata.modelo.tabela.StatusTabela (not served by any registry): the editing state of a grid.
package eddydata.modelo.tabela;

public enum StatusTabela {
    NAVEGACAO, INSERCAO, ALTERACAO
}

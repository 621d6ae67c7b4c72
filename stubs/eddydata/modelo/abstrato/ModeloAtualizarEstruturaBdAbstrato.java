// Stand-in for the maker's eddydata.modelo.abstrato.ModeloAtualizarEstruturaBdAbstrato (not served by any registry): the database structure update that Login2 runs after connecting.
package eddydata.modelo.abstrato;

import componente.Acesso;

public abstract class ModeloAtualizarEstruturaBdAbstrato {

    public abstract void atualizar(Acesso acesso);
}

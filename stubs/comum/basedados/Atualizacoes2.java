// Stand-in for the maker's comum.basedados.Atualizacoes2 (not served by any registry): the maker's module upgrades
// the shared tables when the login connects; here the database comes whole from db/schema.sql, so the constructor
// Main calls with the login's Acesso changes nothing.
package comum.basedados;

import componente.Acesso;

public class Atualizacoes2 {

    public Atualizacoes2(Acesso acesso) {
    }
}

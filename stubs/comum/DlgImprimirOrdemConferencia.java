// Stand-in for the maker's comum.DlgImprimirOrdemConferencia (not served by any registry): the "OF - Simples
// Conferência" dialog opens with its title, shows the órgão, exercício and user it was given, and closes.
package comum;

import componente.Acesso;

public class DlgImprimirOrdemConferencia extends DlgStandIn {

    public DlgImprimirOrdemConferencia(Acesso acesso, String id_orgao, int id_exercicio, String login, String rodape) {
        super(null, "ORDEM DE FORNECIMENTO - SIMPLES CONFERÊNCIA", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
    }
}

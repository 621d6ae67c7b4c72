/*
 * Checks start-up and login. A refused licence ends the program through System.exit. The
 * administrator's login opens the main window with the órgão, exercise and administrator flag set.
 * A wrong password or an empty órgão keeps the login window open with a message.
 */
package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eddydata.modelo.Login2;

import java.security.Permission;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** The start and its licence refusal, and the login. */
class InicioTest {

    /**
     * Written by the thread that runs Main.main and read after join.
     */
    private String saida;

    @Test
    void licencaRecusadaEncerraOPrograma() throws Exception {
        // Every permission is granted except exit, which throws, so System.exit(status) becomes a
        // SecurityException whose message records the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread t = new Thread(() -> {
                try {
                    // Main.main runs on its own thread because the test thread must answer its
                    // message box.
                    Main.main(new String[0]);
                } catch (SecurityException e) {
                    saida = e.getMessage();
                }
            });
            t.start();
            String mensagem = Programa.responder(null);
            t.join(20000);
            assertTrue(mensagem.startsWith("Falha no registro do sistema."), mensagem);
            assertEquals("exit 0", saida);
        } finally {
            // Removing the manager lets later code exit normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    void loginDoAdministradorAbreAJanelaPrincipal() throws Exception {
        FrmPrincipal f = Programa.principal();
        assertEquals("PREFEITURA MUNICIPAL", Global.Orgao.nome);
        assertEquals(2026, Global.exercicio);
        assertTrue(Global.administrador);
        assertNotNull(Programa.achar(f, JLabel.class, l -> l.getText() != null && l.getText().contains("PREFEITURA MUNICIPAL")));
        assertNotNull(Programa.achar(f, RCMS.class, r -> r.isShowing()));
        // Login also leaves the generator for órgão 020000 and exercise 2026 in the database.
        assertNotNull(Programa.valor("select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = 'GEN_RCMS_020000_2026'"));
    }

    @Test
    void loginRecusaSenhaErradaEOrgaoVazio() throws Exception {
        Login2 login = Programa.abrirLogin();
        try {
            Programa.entrar(login, "admin", "errada");
            assertEquals("Usuário ou senha inválidos!", Programa.responder(null));
            assertTrue(login.isShowing());

            // Clearing every combo leaves no órgão chosen, so Entrar refuses even the right
            // password.
            Programa.naEdt(() -> Programa.todos(login, JComboBox.class).forEach(c -> c.setSelectedIndex(-1)));
            Programa.entrar(login, "admin", "admin");
            assertEquals("Selecione um órgão!", Programa.responder(null));
            assertTrue(login.isShowing());
        } finally {
            Programa.naEdt(login::dispose);
        }
    }
}

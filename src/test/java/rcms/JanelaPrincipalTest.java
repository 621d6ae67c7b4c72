/*
 * Logs in as a non-administrator whose profile denies the PARAMETRO item and who has an unread
 * comunicado. It then checks that the comunicado is shown, sent by e-mail and marked read, and
 * that the menu follows the profile. servidorSmtp runs a one-connection mail peer on a free local
 * port and records every line it receives in correio. trocarUsuario switches users through logoff,
 * and finally puts the administrator back for later tests.
 */
package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/** The main window of a user with a profile: its permissions, and a comunicado shown and e-mailed. */
class JanelaPrincipalTest {

    /**
     * StringBuffer is synchronized, so the server thread can append while the test thread reads.
     */
    private final StringBuffer correio = new StringBuffer();

    /** A one-message SMTP peer on this machine, that keeps what it is sent. */
    private int servidorSmtp() throws Exception {
        // Port 0 lets the system pick a free port, which the method returns for smtp_porta.
        ServerSocket servidor = new ServerSocket(0);
        new Thread(() -> {
            // Both sockets close when the first connection ends, so the peer handles a single
            // session.
            try (ServerSocket s = servidor; Socket c = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
                PrintWriter out = new PrintWriter(c.getOutputStream(), true);
                out.print("220 teste\r\n");
                out.flush();
                boolean dados = false;
                // Every line is kept. Inside DATA, lines are only collected until the lone "."
                // that gets 250. DATA itself gets 354, QUIT gets 221 and ends the loop, and any
                // other command gets 250.
                for (String linha; (linha = in.readLine()) != null;) {
                    correio.append(linha).append('\n');
                    if (dados) {
                        dados = !linha.equals(".");
                        if (!dados) {
                            out.print("250 ok\r\n");
                        }
                    } else if (linha.startsWith("DATA")) {
                        dados = true;
                        out.print("354 ok\r\n");
                    } else if (linha.startsWith("QUIT")) {
                        out.print("221 ok\r\n");
                        out.flush();
                        break;
                    } else {
                        out.print("250 ok\r\n");
                    }
                    out.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        // The port can be read before the thread accepts because the ServerSocket is already bound
        // when constructed.
        return servidor.getLocalPort();
    }

    private static void trocarUsuario(String login, String senha) throws Exception {
        FrmPrincipal f = Programa.principal();
        Programa.clicar(f.itmLogoff);
        // Logoff asks for confirmation; sim answers Yes, and the login window that follows gets
        // the new user.
        assertEquals("Deseja efetuar logoff?", Programa.sim());
        Programa.entrar(Programa.login(), login, senha);
    }

    @Test
    void perfilBloqueiaItemEComunicadoEMostradoEEnviado() throws Exception {
        Programa.principal();
        Programa.executar("update CONTABIL_ORGAO set EMAIL = 'compras@prefeitura.example' where ID_ORGAO = '020000'");
        Programa.executar("insert into USUARIO (ID_USUARIO, NOME, LOGIN, SENHA) values (3001, 'OPERADOR', 'OPERADOR', 'op')");
        Programa.executar("insert into USUARIO_PERFIL (ID_PERFIL, NOME, ID_SISTEMA) values (3001, 'COMPRAS', 'RCMS')");
        Programa.executar("insert into USUARIO_SISTEMA (ID_USUARIO, ID_PERFIL, ATIVO) values (3001, 3001, 'S')");
        Programa.executar("insert into ADMINISTRACAO_USUARIO (ID_USUARIO, ID_EXERCICIO) values (3001, 2026)");
        // 'N' on this item path denies it to profile 3001, so the menu item shows disabled.
        Programa.executar("insert into USUARIO_PERFIL_PERMISSAO (ID_PERFIL, ITEM, ACAO) values (3001, 'Principal, CONFIGURAR, PARAMETRO', 'N')");
        Programa.executar("insert into COMPRA_COMUNICADOS (ID_COMUNICADO, TITULO, MENSAGEM, E_MAIL) values (3001, 'Aviso de teste', 'Compras fechadas', 'chefe@prefeitura.example')");
        // LIDO 'N' makes the comunicado pending for user 3001 at login.
        Programa.executar("insert into COMPRA_COMUNIC_USUARIOS (ID_COMUNICADO, ID_USUARIO, LIDO) values (3001, 3001, 'N')");
        Global.propriedades.setProperty("smtp_porta", String.valueOf(servidorSmtp()));
        try {
            trocarUsuario("operador", "op");
            // The comunicado's title and message appear in a box right after login, before the
            // main window is checked.
            assertEquals("Aviso de teste\nCompras fechadas", Programa.responder(null));
            FrmPrincipal f = Programa.aberta(FrmPrincipal.class);
            Programa.esperarEdt();
            assertFalse(Global.administrador);
            assertEquals("OPERADOR", Global.Usuario.login);
            JMenuItem parametro = Programa.item("PARAMETRO");
            assertFalse(parametro.isEnabled());
            assertTrue(f.itmLogoff.isEnabled());
            // LIDO turns to 'S' once the comunicado has been handled; the mail is read only after
            // that.
            Programa.esperar(() -> "S".equals(Programa.valor("select LIDO from COMPRA_COMUNIC_USUARIOS where ID_COMUNICADO = 3001")) ? Boolean.TRUE : null);
            assertTrue(correio.toString().contains("RCPT TO:<chefe@prefeitura.example>"), correio.toString());
            assertTrue(correio.toString().contains("Comunicado N"), correio.toString());
        } finally {
            // Logging back in as admin restores the administrator session that principal looks for
            // in other tests.
            trocarUsuario("admin", "admin");
            Programa.esperar(() -> Global.administrador && Programa.janela(FrmPrincipal.class, w -> true) != null ? Boolean.TRUE : null);
        }
    }
}

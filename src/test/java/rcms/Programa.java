package rcms;

import componente.Parceiro;
import componente.Propriedades;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program behind the licence check as Main.main does after it, logs in, finds windows and
 * components, answers the program's message boxes and reads or writes the test database.
 */
public final class Programa {

    private Programa() {
    }

    /** The settings of acesso.ini, copied to target/ so that the login's saved choices stay out of the tree. */
    public static Propriedades propriedades() throws Exception {
        Files.copy(Paths.get("acesso.ini"), Paths.get("target/acesso.ini"), StandardCopyOption.REPLACE_EXISTING);
        Propriedades p = new Propriedades("target/acesso.ini");
        p.carregar();
        return p;
    }

    /** What Main.main does once the licence check has passed, then the login window. */
    public static eddydata.modelo.Login2 abrirLogin() throws Exception {
        final Propriedades p = propriedades();
        Global.propriedades = p;
        Global.setParceiro(new Parceiro(Parceiro.Parceiria.values()[0]));
        SwingUtilities.invokeLater(() -> Main.exibirLogin(p));
        return esperar(() -> janela(eddydata.modelo.Login2.class, w -> achar(w, AbstractButton.class, b -> "Entrar".equals(b.getText()) && b.isEnabled()) != null));
    }

    /** Types the user and password into the login window and presses Entrar. */
    public static void entrar(eddydata.modelo.Login2 login, String usuario, String senha) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            achar(login, JTextField.class, t -> !(t instanceof JPasswordField)).setText(usuario);
            achar(login, JPasswordField.class, t -> true).setText(senha);
        });
        clicar(achar(login, AbstractButton.class, b -> "Entrar".equals(b.getText())));
    }

    /** The main window, logging in as the seeded administrator when it is not open yet. */
    public static synchronized FrmPrincipal principal() throws Exception {
        FrmPrincipal f = janela(FrmPrincipal.class, w -> true);
        if (f == null) {
            entrar(abrirLogin(), "admin", "admin");
            f = esperar(() -> janela(FrmPrincipal.class, w -> true));
            esperarEdt();
        }
        return f;
    }

    /** The main window's menu item with this text or name, at any depth. */
    public static JMenuItem item(String texto) throws Exception {
        FrmPrincipal f = principal();
        for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
            JMenuItem m = item(f.getJMenuBar().getMenu(i), texto);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    private static JMenuItem item(JMenuItem m, String texto) {
        if (texto.equals(m.getText()) || texto.equals(m.getName())) {
            return m;
        }
        if (m instanceof JMenu) {
            for (Component c : ((JMenu) m).getMenuComponents()) {
                JMenuItem achado = c instanceof JMenuItem ? item((JMenuItem) c, texto) : null;
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    public static <T extends Window> T janela(Class<T> tipo, Predicate<T> condicao) {
        for (Window w : Window.getWindows()) {
            if (tipo.isInstance(w) && w.isShowing() && condicao.test(tipo.cast(w))) {
                return tipo.cast(w);
            }
        }
        return null;
    }

    public static <T extends Component> T achar(Container raiz, Class<T> tipo, Predicate<T> condicao) {
        List<T> todos = todos(raiz, tipo);
        for (T c : todos) {
            if (condicao.test(c)) {
                return c;
            }
        }
        return null;
    }

    public static <T extends Component> List<T> todos(Container raiz, Class<T> tipo) {
        List<T> lista = new ArrayList<>();
        if (tipo.isInstance(raiz)) {
            lista.add(tipo.cast(raiz));
        }
        for (Component c : raiz.getComponents()) {
            if (c instanceof Container) {
                lista.addAll(todos((Container) c, tipo));
            } else if (tipo.isInstance(c)) {
                lista.add(tipo.cast(c));
            }
        }
        return lista;
    }

    /** Presses a button without waiting for what it opens (a modal dialog would block the wait). */
    public static void clicar(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    public static void naEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static void esperarEdt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** Waits up to 20 s for a non-null answer. */
    public static <T> T esperar(Callable<T> s) throws Exception {
        for (int i = 0; i < 200; i++) {
            T t = s.call();
            if (t != null) {
                return t;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("tempo esgotado");
    }

    /** Waits for the next message box, answers it with the given option (null: OK / close) and returns its text. */
    public static String responder(Object opcao) throws Exception {
        final JOptionPane pane = esperar(() -> {
            JDialog d = janela(JDialog.class, w -> achar(w, JOptionPane.class, p -> true) != null);
            return d == null ? null : achar(d, JOptionPane.class, p -> true);
        });
        String texto = String.valueOf(pane.getMessage());
        naEdt(() -> pane.setValue(opcao == null ? Integer.valueOf(JOptionPane.OK_OPTION) : opcao));
        esperar(() -> pane.isShowing() ? null : Boolean.TRUE);
        return texto;
    }

    public static String sim() throws Exception {
        return responder(Integer.valueOf(JOptionPane.YES_OPTION));
    }

    public static String nao() throws Exception {
        return responder(Integer.valueOf(JOptionPane.NO_OPTION));
    }

    public static Connection banco() throws Exception {
        Propriedades p = propriedades();
        return DriverManager.getConnection("jdbc:firebirdsql://" + p.getProperty("host") + ":" + p.getProperty("porta") + "/"
                + p.getProperty("banco") + "?encoding=UTF8", p.getProperty("usuario"), p.getProperty("senha"));
    }

    /** Runs statements whose values are given as parameters (?), one array of values a statement. */
    public static void executar(String sql, Object... valores) throws Exception {
        try (Connection c = banco(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    /** First column of the first row, or null. */
    public static Object valor(String sql, Object... valores) throws Exception {
        try (Connection c = banco(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}

package rcms;

import componente.Parceiro;
import componente.Propriedades;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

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
        return login();
    }

    /** The login window, once its Entrar is enabled. */
    public static eddydata.modelo.Login2 login() throws Exception {
        return esperar(() -> janela(eddydata.modelo.Login2.class, w -> achar(w, AbstractButton.class, b -> "Entrar".equals(b.getText()) && b.isEnabled()) != null));
    }

    /** Types the user and password into the login window and presses Entrar. */
    public static void entrar(eddydata.modelo.Login2 login, String usuario, String senha) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            achar(login, JTextField.class, t -> !(t instanceof JPasswordField)).setText(usuario);
            achar(login, JPasswordField.class, t -> true).setText(senha);
        });
        clicar(botao(login, "Entrar"));
    }

    /** The main window, logging in as the seeded administrator when it is not open yet. */
    public static synchronized FrmPrincipal principal() throws Exception {
        FrmPrincipal f = janela(FrmPrincipal.class, w -> true);
        if (f == null) {
            entrar(abrirLogin(), "admin", "admin");
            f = aberta(FrmPrincipal.class);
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

    /** Waits for the showing window of the type. */
    public static <T extends Window> T aberta(Class<T> tipo) throws Exception {
        return esperar(() -> janela(tipo, w -> true));
    }

    /** Waits for the showing component of the type under raiz. */
    public static <T extends Component> T mostrado(Container raiz, Class<T> tipo) throws Exception {
        return esperar(() -> achar(raiz, tipo, c -> c.isShowing()));
    }

    /** Waits until the component is no longer showing. */
    public static void fechada(Component c) throws Exception {
        esperar(() -> c.isShowing() ? null : true);
    }

    /** The showing button with this text. */
    public static AbstractButton botao(Container raiz, String texto) {
        return achar(raiz, AbstractButton.class, b -> b.isShowing() && texto.equals(b.getText()));
    }

    /** Clicks the link label whose text (without its html tags) is this one, once it shows, and waits for the click to be handled. */
    public static void link(Container raiz, String texto) throws Exception {
        clicarMouse(esperar(() -> achar(raiz, JLabel.class, l -> l.isShowing() && l.getText() != null && l.getText().replaceAll("<[^>]+>", "").equals(texto))));
        esperarEdt();
    }

    /** A mouse click on a component whose mouse listeners act (link labels, grids), without waiting for what it opens. */
    public static void clicarMouse(Component c) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    /** Types the text into the field and leaves it (its focus listeners run, as when the user tabs out). */
    public static void digitar(JTextComponent c, String texto) throws Exception {
        naEdt(() -> c.setText(texto));
        depois(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /** Shows the main window's default body (the RCMS panel). */
    public static void corpoPadrao(FrmPrincipal f) throws Exception {
        naEdt(f::exibirCorpoPadrao);
    }

    /** The value of the named field, declared in the object's class or in one it extends. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object o, String nome) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(nome);
    }

    /** The value of the named field, cast to the type. */
    public static <T> T campo(Object o, String nome, Class<T> tipo) {
        return tipo.cast(campo(o, nome));
    }

    /** The report JasperViewer shows; the viewer is closed. */
    public static JasperPrint exibido() throws Exception {
        JasperViewer v = aberta(JasperViewer.class);
        try {
            return ((JRViewerController) campo(mostrado(v, JRViewer.class), "viewerContext")).getJasperPrint();
        } finally {
            naEdt(v::dispose);
        }
    }

    /** The lines of the report shown in JasperViewer, each the texts of one line left to right; the viewer is closed. */
    public static List<String> relatorio() throws Exception {
        JasperPrint p = exibido();
        TreeMap<Integer, TreeMap<Integer, String>> m = new TreeMap<>();
        for (int i = 0; i < p.getPages().size(); i++) {
            for (JRPrintElement e : p.getPages().get(i).getElements()) {
                if (e instanceof JRPrintText) {
                    m.computeIfAbsent(i * 100000 + e.getY(), k -> new TreeMap<>()).put(e.getX(), ((JRPrintText) e).getFullText());
                }
            }
        }
        List<String> l = new ArrayList<>();
        m.values().forEach(t -> l.add(String.join(" | ", t.values())));
        return l;
    }

    /** The cells of the report line whose cells include the given one (empty when none). */
    public static List<String> linha(List<String> l, String celula) {
        for (String s : l) {
            List<String> c = Arrays.asList(s.split(" \\| "));
            if (c.contains(celula)) {
                return c;
            }
        }
        return new ArrayList<>();
    }

    /** The texts of a table's column, top to bottom. */
    public static List<String> coluna(JTable t, int c) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            l.add(String.valueOf(t.getValueAt(i, c)));
        }
        return l;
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

    /** Runs on the EDT without waiting for a message box it may open. */
    public static void depois(Runnable r) throws Exception {
        SwingUtilities.invokeLater(r);
        esperarEdt();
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

    /** Waits for a showing dialog that holds a component of the type and returns that component. */
    private static <T extends Component> T noDialogo(Class<T> tipo) throws Exception {
        return esperar(() -> {
            JDialog d = janela(JDialog.class, w -> achar(w, tipo, c -> true) != null);
            return d == null ? null : achar(d, tipo, c -> true);
        });
    }

    /** Waits for the next message box, answers it with the given option (null: OK / close) and returns its text. */
    public static String responder(Object opcao) throws Exception {
        final JOptionPane pane = noDialogo(JOptionPane.class);
        String texto = String.valueOf(pane.getMessage());
        naEdt(() -> pane.setValue(opcao == null ? Integer.valueOf(JOptionPane.OK_OPTION) : opcao));
        fechada(pane);
        return texto;
    }

    /** Chooses the file in the next file dialog and approves it. */
    public static JFileChooser escolherArquivo(File arquivo) throws Exception {
        JFileChooser fc = noDialogo(JFileChooser.class);
        naEdt(() -> {
            fc.setSelectedFile(arquivo);
            fc.approveSelection();
        });
        return fc;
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

    /** The number of the database's open user connections, this one's own included. */
    public static Object conexoes() throws Exception {
        return valor("select count(*) from MON$ATTACHMENTS where MON$SYSTEM_FLAG = 0");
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

    /** Inserts a row, or updates the one with the same primary key. */
    public static void inserir(String tabela, String colunas, Object... valores) throws Exception {
        executar("update or insert into " + tabela + " (" + colunas + ") values (?" + ", ?".repeat(valores.length - 1) + ")", valores);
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

// Stand-in for the maker's eddydata.UsuarioPermissao (not served by any registry): builds the permission tree from the named menu items and applies a profile's permissions to them.
package eddydata;

import componente.Acesso;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class UsuarioPermissao {

    private static final String RAIZ = "Principal";

    private final boolean ocultar;
    private final Permissao permissao = new Permissao();
    private FontePermissaoPadrao fonte;

    /** ocultar: items the profile may not use are hidden (true) or disabled (false). */
    public UsuarioPermissao(boolean ocultar, Acesso acesso) {
        this.ocultar = ocultar;
    }

    public void setFontePermissao(FontePermissaoPadrao fonte) {
        this.fonte = fonte;
    }

    public Permissao getPermissao() {
        return permissao;
    }

    public void criarEstrutura(JMenuBar menu) {
        for (int i = 0; i < menu.getMenuCount(); i++) {
            percorrer(menu.getMenu(i), RAIZ, false);
        }
    }

    /** Hides or disables each named menu item whose stored action is 'N'. */
    public void aplicarEstruturaComponentes(JFrame janela) {
        JMenuBar menu = janela.getJMenuBar();
        for (int i = 0; i < menu.getMenuCount(); i++) {
            percorrer(menu.getMenu(i), RAIZ, true);
        }
    }

    /** Runs, for each item with actions, the action stored for the profile. */
    public void aplicarPermissoes() {
        for (Permissao.Item item : permissao.getItens()) {
            Permissao.Acao acao = item.getAcao(fonte.getAcao(item.getCaminho()));
            if (acao != null) {
                acao.acao();
            }
        }
    }

    private void percorrer(Component c, String caminho, boolean aplicar) {
        if (!(c instanceof JMenuItem)) {
            return;
        }
        JMenuItem m = (JMenuItem) c;
        if (m.getName() != null && m.getName().length() > 0) {
            caminho = caminho + ", " + m.getName();
            if (!aplicar) {
                Permissao.Item item = permissao.addItem(caminho);
                if (item.getDescricao() == null) {
                    item.setDescricao(m.getText());
                }
            } else if (Character.valueOf('N').equals(fonte.getAcao(caminho))) {
                if (ocultar) {
                    m.setVisible(false);
                } else {
                    m.setEnabled(false);
                }
            }
        }
        if (m instanceof JMenu) {
            for (Component filho : ((JMenu) m).getMenuComponents()) {
                percorrer(filho, caminho, aplicar);
            }
        }
    }
}

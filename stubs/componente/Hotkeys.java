// Part of the stand-in for the maker's componente.HotkeyDialog/HotkeyFrame: binds F5..F12 on a root pane to one handler.
package componente;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.function.IntConsumer;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

class Hotkeys {

    static void registrar(JRootPane raiz, IntConsumer evento) {
        for (int f = 5; f <= 12; f++) {
            final int tecla = f;
            String nome = "eventoF" + f;
            raiz.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1 + f - 1, 0), nome);
            raiz.getActionMap().put(nome, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    evento.accept(tecla);
                }
            });
        }
    }
}

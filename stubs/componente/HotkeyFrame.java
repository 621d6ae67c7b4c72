// Stand-in for the maker's componente.HotkeyFrame (not served by any registry): a JFrame whose F5..F12 keys call the eventoF5..eventoF12 hooks.
package componente;

import javax.swing.JFrame;

public class HotkeyFrame extends JFrame {

    public HotkeyFrame() {
        Hotkeys.registrar(getRootPane(), this::evento);
    }

    private void evento(int tecla) {
        switch (tecla) {
            case 5: eventoF5(); break;
            case 6: eventoF6(); break;
            case 7: eventoF7(); break;
            case 8: eventoF8(); break;
            case 9: eventoF9(); break;
            case 10: eventoF10(); break;
            case 11: eventoF11(); break;
            case 12: eventoF12(); break;
        }
    }

    protected void eventoF5() {
    }

    protected void eventoF6() {
    }

    protected void eventoF7() {
    }

    protected void eventoF8() {
    }

    protected void eventoF9() {
    }

    protected void eventoF10() {
    }

    protected void eventoF11() {
    }

    protected void eventoF12() {
    }
}

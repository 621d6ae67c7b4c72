// Stand-in for the maker's comum.modelo.FrmPrincipal (not served by any registry): the main window's base, a JFrame
// whose body panel shows the default panel or the panel a menu opens, until that panel's callback brings the default back.
package comum.modelo;

import componente.Callback;
import componente.Parceiro;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class FrmPrincipal extends JFrame {

    private final String titulo;
    private JPanel corpo;
    private JPanel corpoPadrao;

    /** Handed to the panels the menus open: their closing shows the default body again. */
    protected final Callback callback = new Callback() {
        @Override
        public void acao() {
            exibirCorpoPadrao();
        }
    };

    public FrmPrincipal(Parceiro parceiro, String titulo) {
        super(titulo);
        this.titulo = titulo;
    }

    public void setCorpo(JPanel corpo) {
        this.corpo = corpo;
    }

    public void setCorpoPadrao(JPanel corpoPadrao) {
        this.corpoPadrao = corpoPadrao;
    }

    public void exibirCorpoPadrao() {
        exibir(corpoPadrao, titulo);
    }

    public void exibirPanel(JPanel p, String janela) {
        exibir(p, titulo + " - " + janela);
    }

    private void exibir(JPanel p, String tituloJanela) {
        corpo.removeAll();
        corpo.add(p, BorderLayout.CENTER);
        setTitle(tituloJanela);
        corpo.revalidate();
        corpo.repaint();
    }

    public void centralizar() {
        setLocationRelativeTo(null);
    }
}

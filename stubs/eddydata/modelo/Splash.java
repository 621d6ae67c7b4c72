// Stand-in for the maker's eddydata.modelo.Splash (not served by any registry): shows an image for some milliseconds, then runs the callback and closes.
package eddydata.modelo;

import componente.Callback;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class Splash extends JWindow {

    public Splash(String caminhoImagem, int milissegundos, final Callback callback) {
        getContentPane().add(new JLabel(new ImageIcon(getClass().getResource(caminhoImagem))));
        pack();
        setLocationRelativeTo(null);
        Timer timer = new Timer(milissegundos, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                callback.acao();
                dispose();
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}

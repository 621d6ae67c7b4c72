// Stand-in for the maker's eddydata.calculadora.Interface (not served by any registry): a small four-operation calculator window.
package eddydata.calculadora;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Interface extends JFrame implements ActionListener {

    private final JTextField txtVisor = new JTextField("0");
    private double acumulado;
    private char operacao = '=';
    private boolean novoNumero = true;

    public Interface() {
        super("Calculadora");
        txtVisor.setEditable(false);
        txtVisor.setHorizontalAlignment(SwingConstants.RIGHT);
        txtVisor.setFont(new Font("Dialog", Font.BOLD, 18));
        JPanel teclas = new JPanel(new GridLayout(5, 4, 4, 4));
        for (String t : new String[]{"7", "8", "9", "/", "4", "5", "6", "*", "1", "2", "3", "-", "0", ",", "=", "+", "C"}) {
            JButton b = new JButton(t);
            b.addActionListener(this);
            teclas.add(b);
        }
        getContentPane().add(txtVisor, BorderLayout.NORTH);
        getContentPane().add(teclas, BorderLayout.CENTER);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setSize(240, 260);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        char t = e.getActionCommand().charAt(0);
        if (Character.isDigit(t) || t == ',') {
            String atual = novoNumero ? "" : txtVisor.getText();
            if (t != ',' || !atual.contains(",")) {
                txtVisor.setText(atual.isEmpty() && t == ',' ? "0," : atual + t);
            }
            novoNumero = false;
        } else if (t == 'C') {
            acumulado = 0;
            operacao = '=';
            novoNumero = true;
            txtVisor.setText("0");
        } else {
            double valor = Double.parseDouble(txtVisor.getText().replace(',', '.'));
            switch (operacao) {
                case '+': acumulado += valor; break;
                case '-': acumulado -= valor; break;
                case '*': acumulado *= valor; break;
                case '/': acumulado /= valor; break;
                default: acumulado = valor;
            }
            operacao = t;
            novoNumero = true;
            String r = Double.toString(acumulado);
            txtVisor.setText((r.endsWith(".0") ? r.substring(0, r.length() - 2) : r).replace('.', ','));
        }
    }
}

/*
 * Loads a plain-text resource named after the running version number and shows it read-only in a
 * scrolling text area with a single Fechar button. The constructor builds the form, fills the text
 * through lerNotas and scrolls to the top before centring on the parent; nothing is written back.
 */
package rcms;

import componente.HotkeyDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Shows the release notes of the running version, /rcms/notasversao/<versão>.txt, the same file
 * Main hands to the updater.
 */
public class DlgNotaVersao extends HotkeyDialog {

    private JButton btnFechar;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JTextArea txtNotas;

    public DlgNotaVersao(Frame parent) {
        super(parent, true);
        initComponents();
        // Runs after initComponents so txtNotas exists; the text stays fixed for the dialog's
        // lifetime.
        txtNotas.setText(lerNotas());
        // setText can leave the caret at the end of the inserted text, which scrolls the view to
        // the bottom; moving it to 0 opens the notes at their first line.
        txtNotas.setCaretPosition(0);
        setLocationRelativeTo(parent);
    }

    /**
     * Builds the path from getIntValue(), so a version value of 215 reads
     * /rcms/notasversao/215.txt from the classpath. The bytes are decoded as UTF-8, so the file
     * must be saved in that encoding for accented letters to show correctly.
     */
    private String lerNotas() {
        try (InputStream in = getClass().getResourceAsStream("/rcms/notasversao/" + Global.versao.getIntValue() + ".txt")) {
            // getResourceAsStream returns null when no such file is packaged; try-with-resources
            // accepts a null resource and skips closing it, so the fixed fallback text comes back
            // instead of an exception.
            return in == null ? "Esta versão não possui notas." : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            // A read error is not reported separately; the user sees only this line in the text
            // area.
            return "Falha ao ler as notas da versão.";
        }
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        txtNotas = new JTextArea();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnFechar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Notas da Versão");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("NOTAS DA VERSÃO");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        // The subtitle uses the string form of Global.versao, while lerNotas uses getIntValue(),
        // so the two need not look the same.
        jLabel2.setText("Versão " + Global.versao);
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/pergaminho_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        txtNotas.setEditable(false);
        txtNotas.setFont(new Font("Dialog", 0, 12));
        txtNotas.setLineWrap(true);
        txtNotas.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtNotas);
        // This 560 by 360 preferred size is what pack() uses for the text area; wrapping by word
        // keeps lines within that width.
        jScrollPane1.setPreferredSize(new Dimension(560, 360));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F5 - Fechar");
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // With one button the flexible leading gap alone pushes Fechar to the right edge.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnFechar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(btnFechar).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}

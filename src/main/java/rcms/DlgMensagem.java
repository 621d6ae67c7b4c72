/*
 * Collects a free-text reason and stores it in the MENSAGEM_PENDENTE column of the one RCMS row
 * picked out by chave. The constructor builds the form and centres it. The Ok button and eventoF6
 * check the text, write it trimmed in its own transaction and close, while Cancelar and eventoF5
 * close without writing. The dialog closes only on a successful save or on cancel, so a failed
 * update leaves the typed text in place for another try.
 */
package rcms;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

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
 * Asks why a requisição is marked pendente and writes it to RCMS.MENSAGEM_PENDENTE, shown as
 * "Motivo" by RCMSmnu's Visualizar Mensagens. chave = {ID_RCMS, ID_EXERCICIO, ID_ORGAO} as SQL
 * literals (getChaveNaPosicao).
 */
public class DlgMensagem extends HotkeyDialog {

    private final Acesso acesso;
    /**
     * Read in eventoF6 as the WHERE values and in initComponents for the header title; it needs at
     * least three entries, or those reads throw ArrayIndexOutOfBoundsException.
     */
    private final String[] chave;
    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JTextArea txtMensagem;

    public DlgMensagem(Acesso acesso, String[] chave) {
        super(null, true);
        this.acesso = acesso;
        this.chave = chave;
        initComponents();
        // Runs after initComponents, whose pack() has fixed the size; with a null argument Swing
        // centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        // Text made only of spaces or line breaks counts as empty, so the user is warned and the
        // dialog stays open with nothing written.
        if (txtMensagem.getText().trim().isEmpty()) {
            Util.mensagemAlerta("Informe o motivo da pendência!");
            return;
        }
        // The message goes in as the one bind parameter, while the three key parts are spliced in
        // as they are, so each must already be a valid SQL literal for its column.
        String sql = "update RCMS set MENSAGEM_PENDENTE = ? where ID_RCMS = " + chave[0]
                + " and ID_EXERCICIO = " + chave[1] + " and ID_ORGAO = " + chave[2];
        // Try-with-resources closes the statement and then the connection on every path, including
        // when prepareStatement or executeUpdate throws.
        try (Connection c = acesso.novaTransacao(); PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setString(1, txtMensagem.getText().trim());
            ps.executeUpdate();
            // The commit is explicit and dispose follows it, so the dialog disappears only once
            // the update is committed.
            c.commit();
            dispose();
        } catch (SQLException ex) {
            // The error is reported and the dialog remains open with the text intact.
            Util.erro("Falha ao salvar a mensagem.", ex);
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        txtMensagem = new JTextArea();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnOk = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mensagem");
        jPanel1.setBackground(new Color(237, 237, 237));
        // In BorderLayout.PAGE_START only the preferred height counts, so this fixes the header
        // band at 65 pixels while its width stretches.
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("RCMS PENDENTE - " + chave[0]);
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Informe o motivo da pendência");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The preferred gap with minimum 41 and maximum 32767 (Short.MAX_VALUE) takes up spare
        // width, pushing the icon to the right edge while title and subtitle stay left.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        txtMensagem.setFont(new Font("Dialog", 0, 12));
        txtMensagem.setLineWrap(true);
        txtMensagem.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtMensagem);
        jScrollPane1.setPreferredSize(new Dimension(420, 120));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnOk.setFont(new Font("Dialog", 0, 11));
        btnOk.setMnemonic('O');
        btnOk.setText("F6 - Ok");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF6();
            }
        });
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The leading container gap with DEFAULT_SIZE (-1) minimum and 32767 maximum grows with
        // the width, so the two buttons sit right-aligned.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnOk).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}

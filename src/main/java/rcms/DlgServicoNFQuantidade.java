/*
 * Displays a remaining quantity passed in by the caller and offers a text field for the quantity
 * to split. The outcome comes back through two pieces of state that the caller reads after the
 * dialog is disposed. eventoF6 (Ok) sets validar to true and eventoF5 (Cancelar) sets it to false,
 * and both close. The dialog does not parse, range-check or compare the typed text with the
 * remaining quantity, so the caller checks isValidar() first and only then reads
 * getTxtQuantidade().getText().
 */
package rcms;

import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Shows the quantity of the OF item still to be split into invoice items and asks how many to
 * split now. The caller checks the typed quantity when isValidar() is true.
 */
public class DlgServicoNFQuantidade extends HotkeyDialog {

    /**
     * Starts false and nothing changes it on a title-bar close, so closing the window reads the
     * same as Cancelar; only eventoF6 makes it true.
     */
    private boolean validar;
    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JLabel lblRestante;
    private JPanel pnlCorpo;
    private JTextField txtQuantidade;

    public DlgServicoNFQuantidade(Frame parent, double quantidadeRestante) {
        super(parent, true);
        initComponents();
        // Display only: the dialog keeps no copy of quantidadeRestante, so it has nothing to
        // compare the typed quantity against.
        lblRestante.setText(Util.parseSqlToBrFloat(quantidadeRestante));
        setLocationRelativeTo(parent);
    }

    public boolean isValidar() {
        return validar;
    }

    /**
     * Returns the field itself, so the caller gets the raw typed text, which may be empty or not a
     * number.
     */
    public JTextField getTxtQuantidade() {
        return txtQuantidade;
    }

    @Override
    protected void eventoF5() {
        // Reset explicitly so that, if the same instance is shown again, a cancel after an earlier
        // Ok is not read as Ok.
        validar = false;
        dispose();
    }

    @Override
    protected void eventoF6() {
        // Set before dispose so the flag is already true when the caller resumes and reads it.
        validar = true;
        dispose();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        pnlCorpo = new JPanel();
        jLabel1 = new JLabel();
        lblRestante = new JLabel();
        jLabel3 = new JLabel();
        txtQuantidade = new JTextField();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnOk = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Gerar Itens");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("GERAR ITENS DA NOTA");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Informe a quantidade a desmembrar");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        pnlCorpo.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Quantidade restante:");
        lblRestante.setFont(new Font("Dialog", 1, 11));
        jLabel3.setFont(new Font("Dialog", 0, 11));
        jLabel3.setText("Quantidade a desmembrar:");
        // The field starts with no text, so pressing Ok without typing returns an empty string.
        txtQuantidade.setFont(new Font("Dialog", 1, 11));
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // Labels are right-aligned in one column (TRAILING) and values left-aligned in the next,
        // so the colons line up; the field is fixed at 91 pixels wide because its minimum and
        // maximum are PREFERRED_SIZE (-2).
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(31, 31, 31).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(jLabel1).add(jLabel3)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblRestante).add(txtQuantidade, -2, 91, -2)).addContainerGap(-1, 32767)));
        // A fixed 20-pixel top gap and at least 20 below pad the two rows; each row aligns label
        // and value on their text baseline, and the field is held at 21 pixels high.
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(20, 20, 20).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(lblRestante)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel3).add(txtQuantidade, -2, 21, -2)).addContainerGap(20, 32767)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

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
        // The flexible leading gap keeps Ok and Cancelar right-aligned, with an UNRELATED gap
        // between them.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnOk).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}

/*
 * Modal dialog with one integer field for the requisição number. F6 or Gerar XLS first checks that
 * the field is not empty. It then creates an RCMSmnu for the current órgão and exercise and calls
 * its exportar with the number and the exercise. The dialog closes only when exportar returns
 * without an IOException, and F5 or Cancelar closes it with nothing generated.
 */
package rcms;

import componente.Acesso;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Asks the requisição and writes its price-collection spreadsheet through RCMSmnu.exportar, which
 * lets the user choose the file.
 */
public class RltColetaPrecosXLS extends HotkeyDialog {

    private final Acesso acesso;
    private JButton btnCancelar;
    private JButton btnGerar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private EddyNumericField txtRcms;

    public RltColetaPrecosXLS(Acesso acesso) {
        super(null, true);
        this.acesso = acesso;
        initComponents();
        // Called after initComponents, whose pack gives the dialog its size; a null argument
        // centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        // initComponents sets the field to integers only, so here the text is only tested for
        // emptiness; an empty field shows the alert and keeps the dialog open.
        if (txtRcms.getText().equals("")) {
            Util.mensagemAlerta("Informe uma requisição");
            return;
        }
        try {
            // The number comes from the text through Util.extrairInteiro. Global.exercicio goes
            // both to the RCMSmnu constructor and to exportar, so both refer to the same exercise.
            new RCMSmnu(acesso, null, Global.Orgao.id, Global.exercicio).exportar(Util.extrairInteiro(txtRcms.getText()), Global.exercicio);
            // Comes after exportar, so the dialog closes only when the export returned normally.
            dispose();
        } catch (IOException ex) {
            // On IOException the dialog stays open with the number still filled in, so the user
            // can try again.
            Util.erro("Falha ao gerar a planilha.", ex);
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        pnlCorpo = new JPanel();
        jLabel1 = new JLabel();
        txtRcms = new EddyNumericField();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnGerar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Coleta de Preço");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("COLETA DE PREÇO XLS");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Informe a requisição para gerar a planilha");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        pnlCorpo.setBackground(new Color(255, 255, 255));
        jLabel1.setText("Requisição:");
        txtRcms.setForeground(new Color(0, 0, 255));
        txtRcms.setDecimalFormat("");
        txtRcms.setFont(new Font("Dialog", 1, 11));
        // Matches the whole requisição number that eventoF6 reads from this field.
        txtRcms.setIntegerOnly(true);
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(31, 31, 31).add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(txtRcms, -2, 91, -2).addContainerGap(-1, 32767)));
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(33, 33, 33).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(txtRcms, -2, 21, -2)).addContainerGap(41, 32767)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnGerar.setFont(new Font("Dialog", 0, 11));
        btnGerar.setMnemonic('G');
        btnGerar.setText("F6 - Gerar XLS");
        // The button and the F6 key share eventoF6, just as Cancelar and F5 share eventoF5.
        btnGerar.addActionListener(new ActionListener() {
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
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnGerar).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnGerar).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}

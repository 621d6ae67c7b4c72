/*
 * Lets the user pick one month from a fixed twelve-entry combo box, preselected to the current
 * month, and reports the choice through the combo box itself. The caller builds the dialog, shows
 * it and, once it is disposed, reads getTxtMes(). eventoF6 (the Ok button) closes and leaves the
 * selection as it is. eventoF5 (Cancelar) and closing the window both set the selection to -1
 * before the dialog goes away. No other state is kept, so the selected index is the whole result.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Asks the reference month. getTxtMes() holds the chosen month (index 0 = janeiro), or index -1
 * when the dialog is cancelled or closed.
 */
public class DlgMes extends HotkeyDialog {

    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JComboBox txtMes;

    public DlgMes(Frame parent) {
        super(parent, true);
        initComponents();
        // Calendar.MONTH counts from 0, matching the combo order: in March it returns 2, which
        // selects "Março". This must follow initComponents, which fills the model; on an empty
        // model setSelectedIndex(2) would throw IllegalArgumentException.
        txtMes.setSelectedIndex(Calendar.getInstance().get(Calendar.MONTH));
        setLocationRelativeTo(parent);
    }

    /**
     * Hands out the live combo box rather than a value, so the caller reads getSelectedIndex() or
     * getSelectedItem() after the dialog closes; at index -1 the selected item is null.
     */
    public JComboBox getTxtMes() {
        return txtMes;
    }

    @Override
    protected void eventoF5() {
        // Index -1 clears the selection, which is how cancellation reaches the caller; it is set
        // before dispose so it is already in place when the caller resumes.
        txtMes.setSelectedIndex(-1);
        dispose();
    }

    @Override
    protected void eventoF6() {
        // The selection is left untouched, so Ok yields the month the user left selected, index 0
        // to 11.
        dispose();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        pnlCorpo = new JPanel();
        jLabel1 = new JLabel();
        txtMes = new JComboBox();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnOk = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mês");
        // Closing from the title bar runs windowClosing before DISPOSE_ON_CLOSE disposes the
        // window, so it reads the same as Cancelar.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                txtMes.setSelectedIndex(-1);
            }
        });
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("MÊS DE REFERÊNCIA");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione o mês");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        pnlCorpo.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Mês:");
        txtMes.setFont(new Font("Dialog", 0, 11));
        // The order of these twelve names is what gives index 0 = janeiro and lets Calendar.MONTH
        // serve directly as an index; reordering them breaks both.
        txtMes.setModel(new DefaultComboBoxModel(new String[]{"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"}));
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // txtMes has a fixed 150-pixel width, since -2 is GroupLayout.PREFERRED_SIZE for its
        // minimum and maximum; the trailing container gap with 32767 maximum takes any extra
        // width.
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(31, 31, 31).add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(txtMes, -2, 150, -2).addContainerGap(-1, 32767)));
        // A fixed 25-pixel gap above and a gap of at least 25 below pad the single row; label and
        // combo share a text baseline and the combo is held at 21 pixels high.
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(25, 25, 25).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(txtMes, -2, 21, -2)).addContainerGap(25, 32767)));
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
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnOk).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}

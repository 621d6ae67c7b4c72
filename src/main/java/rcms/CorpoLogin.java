/*
 * Panel with two combo boxes for choosing the organ and the fiscal year. preencherCombos must be
 * given an open connection to load both lists. It then reselects the values stored as
 * ultimo_exercicio and ultimo_orgao in the login's properties and passes the organ id to the
 * Login2 object. Each later organ action updates that id again, and salvarPropriedades writes the
 * current choices back to the properties file.
 */
package rcms;

import componente.Propriedades;
import componente.Util;

import eddydata.modelo.Login2;
import eddydata.modelo.ModeloCadastro;
import eddydata.sql.Valor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class CorpoLogin extends JPanel {

    /**
     * Source of the stored properties and receiver of the chosen organ id; it is set once in the
     * constructor.
     */
    private Login2 login;
    private JLabel lblExercicio;
    private JLabel lblOrgao;
    private JComboBox txtExercicio;
    private JComboBox txtOrgao;
    

    public CorpoLogin(Login2 login) {
        this.login = login;
        initComponents();
        
    }

    /**
     * Restores the last saved choices. It then calls the organ handler directly so the login's
     * organ id follows the current selection, whether or not selecting an item fired the listener.
     */
    private void selecionarCombos() {
        Propriedades p = login.getPropriedades();
        
        ModeloCadastro.selecionarItemCombo(txtExercicio, Util.extrairStr(p.getProperty("ultimo_exercicio")));
        ModeloCadastro.selecionarItemCombo(txtOrgao, Util.extrairStr(p.getProperty("ultimo_orgao")));
        
        int mes;
        try{
            mes = Integer.parseInt(p.getProperty("ultimo_mes"));
            mes--;
        }catch(NumberFormatException ex){
            mes = -1;
        }
        
        txtOrgaoActionPerformed(null);
    }

    /**
     * Clears both lists first so repeated calls do not duplicate items. A SQLException is rethrown
     * unchecked, which skips restoring the previous selection.
     */
    public void preencherCombos(Connection transacao) {
        txtExercicio.removeAllItems();
        txtOrgao.removeAllItems();
        Valor v;

        try {
            String sql;
            sql = "select ID_EXERCICIO from EXERCICIO order by 1";
            ResultSet rs = transacao.createStatement().executeQuery(sql);
            while (rs.next()) {
                v = new Valor();
                v.setAlias(rs.getString(1));
                // The exercise item shows the id as text but stores it as an int, so getExercicio
                // returns an Integer.
                v.setValor(rs.getInt(1));
                txtExercicio.addItem(v);
            }
            rs.getStatement().close();

            sql = "select ID_ORGAO, NOME from CONTABIL_ORGAO order by 1";
            rs = transacao.createStatement().executeQuery(sql);
            while (rs.next()) {
                v = new Valor();
                // Only the label is masked and combined with the name; the stored value stays the
                // raw id string that getOrgao returns and setId_orgao receives.
                v.setAlias(Util.mascarar("##.##.##", rs.getString(1)) + " - " + rs.getString(2));
                v.setValor(rs.getString(1));
                txtOrgao.addItem(v);
            }
            rs.getStatement().close();

        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        selecionarCombos();
    }

    /**
     * Returns the stored value of the selected item, or null when the list is empty or nothing is
     * selected.
     */
    public Object getExercicio() {
        if (txtExercicio.getSelectedItem() == null) {
            return null;
        } else {
            return ((Valor) txtExercicio.getSelectedItem()).getValor();
        }
    }

    public Object getOrgao() {
        if (txtOrgao.getSelectedItem() == null) {
            return null;
        } else {
            return ((Valor) txtOrgao.getSelectedItem()).getValor();
        }
    }

    /**
     * Save failures are printed and not thrown, so closing or logging in continues even if the
     * choices were not persisted.
     */
    public void salvarPropriedades() {
        Propriedades p = login.getPropriedades();
        p.setProperty("ultimo_exercicio", Util.extrairStr(getExercicio()));
        p.setProperty("ultimo_orgao", Util.extrairStr(getOrgao()));
        try {
            p.salvar();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() {
        lblOrgao = new JLabel();
        txtOrgao = new JComboBox();
        lblExercicio = new JLabel();
        txtExercicio = new JComboBox();

        setOpaque(false);

        lblOrgao.setFont(new Font("Dialog", 0, 11));
        lblOrgao.setText("Órgão:");

        txtOrgao.setFont(new Font("Dialog", 1, 11));
        txtOrgao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtOrgaoActionPerformed(evt);
            }
        });

        lblExercicio.setFont(new Font("Dialog", 0, 11));
        lblExercicio.setText("Exercício:");

        txtExercicio.setFont(new Font("Dialog", 1, 11));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(txtOrgao, 0, 163, Short.MAX_VALUE)
                .add(lblOrgao)
                .add(lblExercicio)
                .add(txtExercicio, 0, 163, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(lblOrgao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtOrgao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblExercicio)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtExercicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * The cast holds because every organ item stores a String from rs.getString; with nothing
     * selected, null is passed on.
     */
    private void txtOrgaoActionPerformed(ActionEvent evt) {
        login.setId_orgao((String) getOrgao());
    }
}
